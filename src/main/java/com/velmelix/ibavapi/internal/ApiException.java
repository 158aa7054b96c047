package com.velmelix.ibavapi.internal;

import java.util.List;
import java.util.Map;

/**
 * A failed API call: a non-2xx response with its status code, headers and body, or a failure
 * before any response (code 0), whose cause is kept.
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int code;
	private final Map<String, List<String>> responseHeaders;
	private final String responseBody;

	public ApiException(String message, Throwable cause, int code, Map<String, List<String>> responseHeaders,
			String responseBody) {
		super(message, cause);
		this.code = code;
		this.responseHeaders = responseHeaders;
		this.responseBody = responseBody;
	}

	/**
	 * @return HTTP status code, 0 when no response was received
	 */
	public int getCode() {
		return code;
	}

	/**
	 * @return response headers, names in lower case
	 */
	public Map<String, List<String>> getResponseHeaders() {
		return responseHeaders;
	}

	public String getResponseBody() {
		return responseBody;
	}
}
