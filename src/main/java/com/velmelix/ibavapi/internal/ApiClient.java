package com.velmelix.ibavapi.internal;

import com.google.gson.Gson;
import com.velmelix.ibavapi.internal.auth.HmacAuth;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Sends the API's requests over java.net.HttpURLConnection: the request model goes out as JSON,
 * signed when both a secret and an api key are set.
 */
public class ApiClient {

	private final Gson gson = new Gson();
	private String basePath;
	private String secret;
	private String clientApiKey;
	private String algorithm = "HmacSHA256";

	public void setBasePath(String basePath) {
		this.basePath = basePath;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setClientApiKey(String clientApiKey) {
		this.clientApiKey = clientApiKey;
	}

	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * POSTs one verification request.
	 *
	 * @param path       operation path under the base path
	 * @param body       request model, sent as JSON
	 * @param returnType response model that a 2xx body is parsed into
	 * @return status code, headers (names in lower case) and the parsed body
	 * @throws ApiException on a non-2xx status, with its code, headers and body, or with code 0
	 *                      and the IOException as cause when no response came
	 */
	public <T> ApiResponse<T> invokePost(String path, Object body, Class<T> returnType, String clientKey,
			String timestamp, String idempotentRequestKey, String product, String requestor, String requestorType,
			String xOPAYHeaders) throws ApiException {
		Map<String, String> headerParams = new LinkedHashMap<>();
		putIfNotNull(headerParams, "client_key", clientKey);
		putIfNotNull(headerParams, "timestamp", timestamp);
		putIfNotNull(headerParams, "idempotent_request_key", idempotentRequestKey);
		putIfNotNull(headerParams, "product", product);
		putIfNotNull(headerParams, "requestor", requestor);
		putIfNotNull(headerParams, "requestor_type", requestorType);
		putIfNotNull(headerParams, "X-OPAY-Headers", xOPAYHeaders);
		if (secret != null && clientApiKey != null) {
			new HmacAuth(clientApiKey, secret, algorithm).applyToParams(new ArrayList<Pair>(), headerParams);
		}

		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(basePath + path).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			connection.setRequestProperty("Accept", "application/json");
			for (Map.Entry<String, String> header : headerParams.entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
			try (OutputStream out = connection.getOutputStream()) {
				out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
			}
			int code = connection.getResponseCode();
			Map<String, List<String>> headers = new HashMap<>();
			for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
				// The null key holds the status line.
				if (header.getKey() != null) {
					headers.put(header.getKey().toLowerCase(Locale.ROOT), header.getValue());
				}
			}
			String responseBody = readBody(code >= 400 ? connection.getErrorStream() : connection.getInputStream());
			if (code < 200 || code >= 300) {
				throw new ApiException("HTTP " + code + " " + connection.getResponseMessage(), null, code, headers,
						responseBody);
			}
			return new ApiResponse<>(code, headers, gson.fromJson(responseBody, returnType));
		} catch (IOException e) {
			throw new ApiException(e.getMessage(), e, 0, null, null);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static void putIfNotNull(Map<String, String> headerParams, String name, String value) {
		if (value != null) {
			headerParams.put(name, value);
		}
	}

	private static String readBody(InputStream in) throws IOException {
		if (in == null) {
			return null;
		}
		try (InputStream stream = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			stream.transferTo(out);
			return out.toString(StandardCharsets.UTF_8);
		}
	}
}
