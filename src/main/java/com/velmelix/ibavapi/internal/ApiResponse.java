package com.velmelix.ibavapi.internal;

import java.util.List;
import java.util.Map;

/**
 * A successful API response.
 *
 * @param <T> type of the parsed body
 */
public class ApiResponse<T> {

	private final int statusCode;
	private final Map<String, List<String>> headers;
	private final T data;

	public ApiResponse(int statusCode, Map<String, List<String>> headers, T data) {
		this.statusCode = statusCode;
		this.headers = headers;
		this.data = data;
	}

	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * @return response headers, names in lower case
	 */
	public Map<String, List<String>> getHeaders() {
		return headers;
	}

	public T getData() {
		return data;
	}
}
