package com.velmelix.ibavapi.client.wrappers;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.velmelix.ibavapi.client.AppLogger;
import com.velmelix.ibavapi.client.IBAVException;
import com.velmelix.ibavapi.client.LogUtil;

import io.swagger.annotations.ApiModelProperty;

/**
 * Inside this package the simple name Error means this class, not java.lang.Error. One entry of an
 * error response; absent fields stay null.
 */
public class Error {

	private static final AppLogger LOG = LogUtil.getLogger(Error.class);
	
    @Expose
	@SerializedName("code")
	private String code;
	@Expose
	@SerializedName("message")
	private String message;
	@Expose
	@SerializedName("field")
	private String field;

	 /**
	 * 
	 * 
	 * @return code
     */
    @ApiModelProperty(example = "error_field", value = "")
	public String getCode() {
		return code;
	}

	/**
	 * 
	 * The error returned if a mandatory field is missing value or if the value is invalid. This is accompanied by the field that caused the error.
	 * 
	 * @return message
     */
    @ApiModelProperty(example = "The error returned if a mandatory field is missing value or if the value is invalid. This is accompanied by the field that caused the error.", value = "")
	public String getMessage() {
		return message;
	}
	
	
	 /**
	 * 
	 * Name of the invalid parameter. 
	 * 
	 * @return field
     */
    @ApiModelProperty(example = "client_key", value = "Name of the invalid parameter.")
	public String getField() {
		return field;
	}

    /**
     * Returns null for null or empty JSON. Malformed JSON becomes an IBAVException with status 0
     * and no headers or body.
     */
    public static Error fromJson(String json) throws IBAVException {
		try {
			Gson gson = new Gson();
			return gson.fromJson(json, new TypeToken<Error>() {
		    }.getType());
		
		}
		catch (Exception e) {
			throw new IBAVException("Unable to generate Error object from Json String.", e, 0, null, null);
		}
	}

	/**
	 * Null fields are left out, following Gson's default.
	 */
	public String toJson() throws IBAVException {
	try {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
	catch (Exception e) {
		throw new IBAVException("Unable to generate Json String.", e, 0, null, null);
		}
	}
	

}
