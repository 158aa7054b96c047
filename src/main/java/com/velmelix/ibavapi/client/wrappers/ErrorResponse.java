/*
 * Models an error body from the service as a list of Error entries, with Gson conversion in both
 * directions. Conversion failures are wrapped in IBAVException with status 0 and no headers or
 * body.
 */
package com.velmelix.ibavapi.client.wrappers;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.velmelix.ibavapi.client.AppLogger;
import com.velmelix.ibavapi.client.IBAVException;
import com.velmelix.ibavapi.client.LogUtil;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class ErrorResponse {

	private static final AppLogger LOG = LogUtil.getLogger(ErrorResponse.class);
	
    @Expose
	@SerializedName("errors")
	private List<Error> errors;

	 /**
	 * 
	 * 
	 * @return errors
     */
    @ApiModelProperty(value = "")
	public List<Error> getErrors() {
		// Null when the parsed JSON had no "errors" field.
		return errors;
	}
	

    public static ErrorResponse fromJson(String json) throws IBAVException {
		try {
			Gson gson = new Gson();
			return gson.fromJson(json, new TypeToken<ErrorResponse>() {
		    }.getType());
		
		}
		catch (Exception e) {
			// Status 0 and null headers mark that no HTTP response is involved in this failure.
			throw new IBAVException("Unable to generate ErrorResponse object from Json String.", e, 0, null, null);
		}
	}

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
