package com.velmelix.ibavapi.client;

import java.util.List;
import java.util.Map;

/**
 * Utility class for the common util
 *
 */
public class Util {
	private static final AppLogger LOG = LogUtil.getLogger(Util.class);

	/**
	 * Build the X_OPAY_HEADER from the client defined X_OPAY_HEADER attributes(eg.: {key1=value1;key2=value2})
	 *
	 * @param attributes  user defined X_OPAY_HEADER attributes
	 * @return Built X_OPAY_HEADER attribute string
	 */
	public static String buildXOPAYHeader(MultiMap<String> attributes) {
		String x_opay_headers = "";
		if (attributes != null && !attributes.isEmpty()) {
			for (Map.Entry<String, List<String>> entry : attributes.entrySet()) {
				// Keys are trimmed and values are not. Blank keys and null values are dropped.
				// Each value becomes its own key=value pair joined by ';', e.g. a=[1,2] gives
				// "a=1;a=2".
				if (entry.getKey() != null && entry.getKey().trim().length() > 0 && entry.getValue() != null
						&& entry.getValue().size() > 0) {
					for(int i=0;i<entry.getValue().size();i++) {
						if(entry.getValue().get(i) != null) {
							x_opay_headers += entry.getKey().trim() + "=" + entry.getValue().get(i) + ";";
						}
						
					}
				}
			}
		}
		// Removes the separator left after the last pair; an empty result stays "".
		if (x_opay_headers != null && x_opay_headers.length() > 0 && x_opay_headers.charAt(x_opay_headers.length() - 1) == ';') {
			x_opay_headers = x_opay_headers.substring(0, x_opay_headers.length() - 1);
		}
		
		return x_opay_headers;
	}
	
	/**
	 * Build X_OPAY_HEADER attributes map from the 'X_OPAY_HEADER' string
	 *
	 * @param x_opay_header_string  User defined X_OPAY_HEADER attribute string
	 * @return XOPAYHeader Map
	 */
	public static MultiMap<String> getXOpayHeaders(String x_opay_header_string){
		String[] keyValuePairs;
		MultiMap<String> attributes = null;
		// Returns null, not an empty map, for null or blank input.
		if(x_opay_header_string != null && !x_opay_header_string.trim().isEmpty()){
			attributes = new MultiMap<String>();
			// split drops trailing empty strings, so "a=1;" yields only a.
			keyValuePairs = x_opay_header_string.split(";");
			for(String pair : keyValuePairs){
				String key = null;
				String value = null;
				int index = pair.indexOf("=");
				// Only the first '=' splits, so "a=x=y" maps a to "x=y". A pair with no '=' or
				// starting with '=' is put with a null key and null value. "k=" is put with a null
				// value.
				if(index > 0) {
					key = pair.substring(0, index);
					if(((index+1) < pair.length())){
						value = pair.substring(index+1);
					}
				}
				attributes.put(key,value);
			}
		} 
		return attributes;
	}
	
	/**
	 * Form queryId from response uri
	 *
	 * @param url URI for response
	 * @return QueryId
	 */
	public static String getQueryIdFromUrl(String url){
		String queryId=null;
		if(url != null) {
			try {
				// Returns what follows "query_id=" (9 characters) up to the next '&'. Example:
				// "...?query_id=abc&x=1" gives "abc". Null when absent.
				int index = url.indexOf("query_id=");
				if(index >= 0) {
					int end = url.indexOf('&', index + 9);
					queryId = end >= 0 ? url.substring(index + 9, end) : url.substring(index + 9);
				}
			}catch(IndexOutOfBoundsException e) {
				LOG.error("Exception Occurred in getQueryIdFromUrl method.");
			}
		}
		return queryId;
	}
}
