package com.velmelix.ibavapi.internal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.velmelix.ibavapi.client.AppLogger;
import com.velmelix.ibavapi.client.LogUtil;
import com.velmelix.ibavapi.client.wrappers.InvocationContext;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Common utility functions
 */
public class CommonUtil {
    private static final AppLogger LOG = LogUtil.getLogger(CommonUtil.class);

    /**
     * Gets Velmelix IBAV timestamp
     * @return String representing velmelix timestamp
     */
    public static String getTimestamp() {
        // A new formatter per call because SimpleDateFormat is not thread-safe. The Z pattern
        // letter writes the offset as +HHMM, for example +0530.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
        df.setTimeZone(TimeZone.getDefault());
        return df.format(new Date());
    }
    
    
    /**
     * Gets InvocationContext JsonObject from the header key-value pairs
     * @param headers	Map of http request and response headers key-value pairs
     * @return	InvocationContext JsonObject object containing header key-value pairs
     */
    public static JsonObject getInvocationContextJsonObject(Map<String, List<String>> headers) {
    	// Keys match the @SerializedName names in InvocationContext. Only the first value of each
    	// header is kept; absent or empty lists are skipped, and null headers give an empty
    	// object.
    	Map<String, Object> invocationMap = new HashMap<>();
    	if(headers != null) {
	    	if(headers.get("client_key")!=null && headers.get("client_key").size()>0) {
	    		invocationMap.put("client_key", headers.get("client_key").get(0));
	    	}
	    	if(headers.get("product")!=null && headers.get("product").size()>0) {
	    		invocationMap.put("product", headers.get("product").get(0));
	    	}
	    	if(headers.get("requestor_type")!=null && headers.get("requestor_type").size()>0) {
	    		invocationMap.put("requestor_type", headers.get("requestor_type").get(0));
	    	}
	    	if(headers.get("idempotent_request_key")!=null && headers.get("idempotent_request_key").size()>0) {
	    		invocationMap.put("idempotent_request_key", headers.get("idempotent_request_key").get(0));
	    	}
	    	if(headers.get("request_uuid")!=null && headers.get("request_uuid").size()>0) {
	    		invocationMap.put("request_uuid", headers.get("request_uuid").get(0));
	    	}
	    	if(headers.get("response_codes")!=null && headers.get("response_codes").size()>0) {
	    		invocationMap.put("response_codes", headers.get("response_codes").get(0));
	    	}
	    	if(headers.get("requestor")!=null && headers.get("requestor").size()>0) {
	    		invocationMap.put("requestor", headers.get("requestor").get(0));
	    	}
	    	// Logs the whole value list, which prints null when the header is absent.
	    	LOG.info("request_UUID: "+headers.get("request_uuid"));
    	}
    	
    	// Serializing the map and parsing it back yields a JsonObject with the same keys and
    	// string values.
    	Gson gson = new Gson();
    	String json = gson.toJson(invocationMap);
    	return gson.fromJson(json, JsonObject.class);
    }
    
    
    /**
     * Gets InvocationContext from the header key-value pairs
     * @param headers	Map of http request and response headers key-value pairs
     * @return	InvocationContext object containing header key-value pairs
     */
    public static InvocationContext getInvocationContext(Map<String, List<String>> headers) {
    	// Same extraction as getInvocationContextJsonObject; the seven keys fill InvocationContext
    	// fields through their @SerializedName names, and every other field stays null.
    	Map<String, Object> invocationMap = new HashMap<>();
    	if(headers != null) {
	    	if(headers.get("client_key")!=null && headers.get("client_key").size()>0) {
	    		invocationMap.put("client_key", headers.get("client_key").get(0));
	    	}
	    	if(headers.get("product")!=null && headers.get("product").size()>0) {
	    		invocationMap.put("product", headers.get("product").get(0));
	    	}
	    	if(headers.get("requestor_type")!=null && headers.get("requestor_type").size()>0) {
	    		invocationMap.put("requestor_type", headers.get("requestor_type").get(0));
	    	}
	    	if(headers.get("idempotent_request_key")!=null && headers.get("idempotent_request_key").size()>0) {
	    		invocationMap.put("idempotent_request_key", headers.get("idempotent_request_key").get(0));
	    	}
	    	if(headers.get("request_uuid")!=null && headers.get("request_uuid").size()>0) {
	    		invocationMap.put("request_uuid", headers.get("request_uuid").get(0));
	    	}
	    	if(headers.get("response_codes")!=null && headers.get("response_codes").size()>0) {
	    		invocationMap.put("response_codes", headers.get("response_codes").get(0));
	    	}
	    	if(headers.get("requestor")!=null && headers.get("requestor").size()>0) {
	    		invocationMap.put("requestor", headers.get("requestor").get(0));
	    	}
	    	LOG.info("request_UUID: "+headers.get("request_uuid"));
    	}
    	
    	
    	Gson gson = new Gson();
    	String json = gson.toJson(invocationMap);
    	return gson.fromJson(json, new TypeToken<InvocationContext>(){}.getType());
    }
    
    
    /**
     * Returns masked string for sensitive data input
     * @param data	input data to be masked
     * @param visibleLength length of charachtes to be exposed after masking
     * @return masked string
     */
    public static String maskString(String data, int visibleLength) {
    	// Null and empty both return an empty string, never the asterisk prefix.
    	if(data == null || data.equals("")) {
    		return "";
    	}
    	// JsonPrimitive.toString() wraps strings in quotes, which would otherwise be counted as
    	// characters; numbers and booleans carry no quotes and pass through unchanged.
    	if(data.charAt(0) == '\"' && data.charAt(data.length()-1) == '\"') {
    		data = data.substring(1,data.length()-1);
    	}
    	// The prefix is always ten asterisks whatever the hidden length, so the output does not
    	// reveal how long the original was.
    	if(visibleLength>=data.length()) {
    		return "**********";
    	}
    	// Example: data "1234567890" with visibleLength 4 gives maskLength 6 and returns
    	// "**********7890". A negative visibleLength makes substring throw.
    	int maskLength = data.length()-visibleLength;
    	return "**********" + data.substring(maskLength);
    }
    
    
    /**
     * Returns all field names to be marked as sensitive
     * @return Returns map of field names to their visible lengths
     */
    public static Map<String, Integer> getSensitiveInfo(){
    	// Keys are JSON field names; values are the trailing character count maskString leaves
    	// visible for every leaf under that name.
    	Map<String, Integer> sensitiveData = new HashMap<>();
    	sensitiveData.put("account_number", 4);
    	sensitiveData.put("routing_number", 4);
    	sensitiveData.put("first_name", 0);
    	sensitiveData.put("last_name", 0);
    	return sensitiveData;
    }
    
    
    
    /**
     * Returns a new Map of data masking the sensitive fields for LOGS
     * @param data Map data that needs to be masked
     * @return Returns new Java Map in which sensitive data is masked
     */
    public static Map<String, Object> maskSensitiveHashData(Object data){
    	Gson gson = new Gson();
    	// Numbers in the result come back as Double, since Gson maps untyped JSON numbers that
    	// way.
    	return gson.fromJson(maskSensitiveData(data), Map.class);
    }   
    
   
    
    /**
     * Returns a new json data masking the sensitive fields for LOGS
     * @param data object data that needs to be masked
     * @return Returns new json string in which sensitive data is masked
     */
    public static String maskSensitiveData(Object data){
    	// data must serialize to a JSON object; null, an array or a primitive makes
    	// getAsJsonObject throw. Masking works on the parsed copy, so data itself is not changed.
    	Map<String, Integer> sensitiveData = getSensitiveInfo();
    	Gson gson = new Gson();
    	String jsonString = gson.toJson(data);
    	JsonObject jsonObject  = new JsonParser().parse(jsonString).getAsJsonObject();
    	maskObject(jsonObject, sensitiveData);
    	return jsonObject.toString();
    }
    
    
    /**
     * Masks sensitive fields within JsonObject
     * @param jsonObject Json object that needs to be masked
     * @param sensitiveData data that is sensitive
     */
    private static void maskObject(JsonObject jsonObject, Map<String, Integer> sensitiveData) {
    	Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
    	// setValue replaces a value without adding or removing keys, so it is allowed while
    	// iterating the entry set.
    	for(Map.Entry<String,JsonElement> entry : entrySet){
    		// A sensitive key masks every primitive beneath it, nested objects and arrays
    		// included; other keys are only searched deeper.
    		if(sensitiveData.containsKey(entry.getKey())) {
    			//Put whole data of entry.getValue() into masked string
    			if(entry.getValue().isJsonObject()) {
    				maskEntireObject((JsonObject) entry.getValue(), sensitiveData.get(entry.getKey()));
    				
    			}else if(entry.getValue().isJsonArray()){
    				maskEntireArray((JsonArray) entry.getValue(), sensitiveData.get(entry.getKey()));
    			}else{
    				entry.setValue(new JsonPrimitive(maskString(entry.getValue().toString(),sensitiveData.get(entry.getKey()))));
    			}
    		}else {
    			if(entry.getValue().isJsonObject()) {
    				maskObject((JsonObject) entry.getValue(), sensitiveData);
    			}else if(entry.getValue().isJsonArray()){
    				maskArray((JsonArray) entry.getValue(), sensitiveData);
    			}
    		}
    	}
    }
    
    
    /**
     * Masks sensitive fields within JsonArray
     * @param jsonArray Json Array that needs to be masked
     * @param sensitiveData data that is sensitive
     */
    private static void maskArray(JsonArray jsonArray, Map<String, Integer> sensitiveData) {
    	// Primitives in a non-sensitive array need no masking; only nested containers are searched
    	// for sensitive keys.
    	for(JsonElement json: jsonArray) {
    		if(json.isJsonObject()) {
    			maskObject((JsonObject) json, sensitiveData);
    		}else if(json.isJsonArray()){
    			maskArray((JsonArray) json, sensitiveData);
    		}
    	}
    }
    
    /**
     * Masks entire JsonObject data with visibleLength
     * @param jsonObject Json object that needs to be masked
     * @param visibleLength length of visible characters
     */
    private static void maskEntireObject(JsonObject jsonObject, int visibleLength) {
    	Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
    	for(Map.Entry<String,JsonElement> entry : entrySet){
    		if(entry.getValue().isJsonObject()) {
    			maskEntireObject((JsonObject) entry.getValue(), visibleLength);
    		}else if(entry.getValue().isJsonArray()){
    			maskEntireArray((JsonArray) entry.getValue(), visibleLength);
    		}else{
    			entry.setValue(new JsonPrimitive(maskString(entry.getValue().toString(),visibleLength)));
    		}
    	}
    }
    
    /**
     * Masks entire JsonArray data with visibleLength
     * @param jsonArray Json Array that needs to be masked
     * @param visibleLength length of visible characters
     */
    private static void maskEntireArray(JsonArray jsonArray, int visibleLength) {
    	for(int i = 0; i < jsonArray.size(); i++) {
    		JsonElement json = jsonArray.get(i);
    		if(json.isJsonObject()) {
    			maskEntireObject((JsonObject) json, visibleLength);
    		}else if(json.isJsonArray()){
    			maskEntireArray((JsonArray) json, visibleLength);
    		}else{
    			jsonArray.set(i, new JsonPrimitive(maskString(json.toString(),visibleLength)));
    		}
    	}
    }
}
