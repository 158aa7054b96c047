package com.velmelix.ibavapi.client;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmelix.ibavapi.client.wrappers.ErrorResponse;
import com.velmelix.ibavapi.client.wrappers.InvocationContext;
import com.velmelix.ibavapi.internal.CommonUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

/**
 * IBAV Exception class.
 */
public class IBAVException extends Exception {
	
	private static final long serialVersionUID = 1L;
	private static final AppLogger LOG = LogUtil.getLogger(IBAVException.class);
	
	/**
	 * Stays 0 when no HTTP exchange happened; the wrappers pass 0 for local failures.
	 */
	private int httpStatuscode=0;
	private boolean isTimedOut;
	private ErrorResponse errorResponse;
	private InvocationContext invocationContext;
	
	/**
	 * Constructor - Builds an exception for the given elements
	 *
	 * @param message  HTTP response message
	 * @param throwable exception
	 * @param code HTTP status code
	 * @param responseHeaders response headers
	 * @param responseBody response body 
	 */
	public IBAVException(String message,Throwable throwable, int code ,Map<String, List<String>> responseHeaders,String responseBody){
		
		super(message, throwable);
		// Headers and body are logged only at debug level.
		if (LOG.isDebugEnabled()) {
			LOG.debug("Status code :" + code);
			LOG.debug("Response Message :" + message);
			LOG.debug("Response Headers :" + responseHeaders);
			LOG.debug("Response Body :" + responseBody);
		}
		this.httpStatuscode=code;
		this.invocationContext = CommonUtil.getInvocationContext(responseHeaders);
		// Only the direct cause of the wrapped throwable is checked, not the throwable itself. A
		// refused connection also sets isTimedOut, not just a read timeout.
		if (throwable != null && (throwable.getCause() instanceof SocketTimeoutException
						|| throwable.getCause() instanceof ConnectException)) {
			LOG.warn(throwable.getMessage());
			this.isTimedOut = true;
		}
		// A body that fails to parse is logged and swallowed, so errorResponse stays null. Gson
		// also returns null for a null or empty body, with no exception.
		try {
			Gson gson = new Gson();
			this.errorResponse = gson.fromJson(responseBody, new TypeToken<ErrorResponse>() {
		    }.getType());						
		} catch (Exception e) {
			if(e.getMessage() != null) {
				LOG.error("Exception Occurred. "+ e.getMessage());
			}else {
				LOG.error("Exception Occurred.");
			}
		}
		
	}

	/**
	 * Getter - get the httpStatuscode
	 *
	 * @return httpStatuscode
	 */
	public int getHttpStatusCode() {
		return httpStatuscode;
	}

	/**
	 * Getter - get the isTimedOut
	 *
	 * @return isTimedOut boolean
	 */
	public boolean isTimedOut() {
		return isTimedOut;
	}

	/**
	 * Getter - get the errorResponse
	 *
	 * @return errorResponse
	 */
	public ErrorResponse getErrorResponse() {
		return errorResponse;
	}

	/**
	 * Getter - get the InvocationContext
	 *
	 * @return invocationContext
	 */
	public InvocationContext getInvocationContext() {
		return invocationContext;
	}

}
