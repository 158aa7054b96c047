package com.velmelix.ibavapi.internal.auth;

import com.velmelix.ibavapi.internal.Pair;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a request: sends the api key, the algorithm and a Base64 HMAC, keyed by the secret, of the
 * client_key and timestamp headers joined by a newline (an absent header counts as empty).
 */
public class HmacAuth implements Authentication {

	private final String apiKey;
	private final String secret;
	private final String algorithm;

	public HmacAuth(String apiKey, String secret, String algorithm) {
		this.apiKey = apiKey;
		this.secret = secret;
		this.algorithm = algorithm;
	}

	@Override
	public void applyToParams(List<Pair> queryParams, Map<String, String> headerParams) {
		String clientKey = headerParams.getOrDefault("client_key", "");
		String timestamp = headerParams.getOrDefault("timestamp", "");
		try {
			Mac mac = Mac.getInstance(algorithm);
			mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), algorithm));
			byte[] signature = mac.doFinal((clientKey + "\n" + timestamp).getBytes(StandardCharsets.UTF_8));
			headerParams.put("api_key", apiKey);
			headerParams.put("auth_scheme", algorithm);
			headerParams.put("signature", Base64.getEncoder().encodeToString(signature));
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException("Unable to sign the request with " + algorithm + ": " + e.getMessage(), e);
		}
	}
}
