/*
 * Stand-in for the provider's sandbox server, which cannot be reached from here. It serves the two
 * verification operations on 127.0.0.1 under /ibavapi/v1 from the clients and accounts in
 * sandbox-data.json. Not part of the library.
 */
package sandbox;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the provider's sandbox server: checks the signature, validates the request and
 * answers the decision for the account it finds.
 */
public class SandboxServer {

	public static final String BASE_PATH = "/ibavapi/v1";
	private static final String BASIC_PATH = BASE_PATH + "/bank_accounts/basic_instant_verify";
	private static final String EXTENDED_PATH = BASE_PATH + "/bank_accounts/extended_instant_verify";
	private static final String[] ECHOED_HEADERS = { "client_key", "product", "requestor", "requestor_type",
			"idempotent_request_key" };

	private final Gson gson = new Gson();
	private final Map<String, JsonObject> clientsByApiKey = new HashMap<>();
	private final Map<String, JsonObject> accounts = new HashMap<>();
	private final HttpServer server;

	private SandboxServer(int port) throws IOException {
		try (InputStream in = SandboxServer.class.getResourceAsStream("sandbox-data.json")) {
			JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			for (JsonElement client : data.getAsJsonArray("clients")) {
				clientsByApiKey.put(text(client.getAsJsonObject(), "api_key"), client.getAsJsonObject());
			}
			for (JsonElement account : data.getAsJsonArray("bank_accounts")) {
				JsonObject a = account.getAsJsonObject();
				accounts.put(text(a, "routing_number") + "/" + text(a, "account_number"), a);
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(BASE_PATH, this::handle);
		server.start();
	}

	/**
	 * Starts the stand-in on 127.0.0.1.
	 *
	 * @param port port to listen on, 0 for a free one
	 */
	public static SandboxServer start(int port) throws IOException {
		return new SandboxServer(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * Runs the stand-in until the process is stopped.
	 *
	 * @param args the port
	 */
	public static void main(String[] args) throws IOException {
		SandboxServer sandbox = start(Integer.parseInt(args[0]));
		System.out.println("Sandbox stand-in listening on http://127.0.0.1:" + sandbox.getPort() + BASE_PATH);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Headers request = exchange.getRequestHeaders();
		Headers response = exchange.getResponseHeaders();
		response.set("Content-Type", "application/json");
		for (String name : ECHOED_HEADERS) {
			if (request.getFirst(name) != null) {
				response.set(name, request.getFirst(name));
			}
		}
		response.set("request_uuid", UUID.randomUUID().toString());
		String path = exchange.getRequestURI().getPath();
		if (!BASIC_PATH.equals(path) && !EXTENDED_PATH.equals(path)) {
			send(exchange, 404, errors(error("not_found", "No operation at " + path, "path")));
		} else if (!"POST".equals(exchange.getRequestMethod())) {
			send(exchange, 405, errors(error("method_not_allowed", "Use POST", "method")));
		} else if (!authorized(request)) {
			send(exchange, 401, errors(error("unauthorized", "The api key is unknown or the signature does not match", "signature")));
		} else {
			JsonObject body;
			try (InputStream in = exchange.getRequestBody()) {
				JsonElement parsed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
				body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
			} catch (JsonParseException e) {
				send(exchange, 400, errors(error("invalid_request", "The body is not JSON", "body")));
				return;
			}
			JsonArray errors = validate(request, body);
			if (errors.size() > 0) {
				JsonObject errorBody = new JsonObject();
				errorBody.add("errors", errors);
				send(exchange, 400, errorBody);
			} else {
				send(exchange, 200, verify(body, EXTENDED_PATH.equals(path)));
			}
		}
	}

	/**
	 * Recomputes the HMAC of client_key and timestamp, joined by a newline, with the secret of the
	 * api key's client and the algorithm the request names.
	 */
	private boolean authorized(Headers request) {
		JsonObject client = request.getFirst("api_key") == null ? null : clientsByApiKey.get(request.getFirst("api_key"));
		String signature = request.getFirst("signature");
		String algorithm = request.getFirst("auth_scheme");
		if (client == null || signature == null || algorithm == null) {
			return false;
		}
		String data = orEmpty(request.getFirst("client_key")) + "\n" + orEmpty(request.getFirst("timestamp"));
		try {
			Mac mac = Mac.getInstance(algorithm);
			mac.init(new SecretKeySpec(text(client, "secret").getBytes(StandardCharsets.UTF_8), algorithm));
			byte[] expected = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
			return MessageDigest.isEqual(expected, Base64.getDecoder().decode(signature));
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return false;
		}
	}

	private JsonArray validate(Headers request, JsonObject body) {
		JsonArray errors = new JsonArray();
		for (String header : new String[] { "client_key", "timestamp" }) {
			if (isBlank(request.getFirst(header))) {
				errors.add(error("missing_field", header + " is required", header));
			}
		}
		for (String field : new String[] { "account_number", "routing_number" }) {
			if (isBlank(text(body, field))) {
				errors.add(error("missing_field", field + " is required", field));
			}
		}
		String routingNumber = text(body, "routing_number");
		if (!isBlank(routingNumber) && !validRoutingNumber(routingNumber)) {
			errors.add(error("invalid_field", "routing_number must be 9 digits with a valid check digit", "routing_number"));
		}
		return errors;
	}

	/**
	 * ABA check: 3, 7 and 1 times the digits in turn add up to a multiple of 10.
	 */
	private static boolean validRoutingNumber(String routingNumber) {
		if (!routingNumber.matches("[0-9]{9}")) {
			return false;
		}
		int[] weights = { 3, 7, 1 };
		int sum = 0;
		for (int i = 0; i < 9; i++) {
			sum += weights[i % 3] * (routingNumber.charAt(i) - '0');
		}
		return sum % 10 == 0;
	}

	private JsonObject verify(JsonObject body, boolean extended) {
		JsonObject account = accounts.get(text(body, "routing_number") + "/" + text(body, "account_number"));
		JsonObject result = new JsonObject();
		result.addProperty("routing_number", text(body, "routing_number"));
		result.addProperty("rule_set", text(body, "rule_set"));
		if (body.has("metadata") && !body.get("metadata").isJsonNull()) {
			result.add("metadata", body.get("metadata"));
		}
		JsonObject additionalData = new JsonObject();
		if (account == null) {
			decide(result, additionalData, "decline", 500, "account_not_found",
					"The account could not be found. Please check the account and routing numbers.");
		} else if (account.get("open").getAsBoolean()) {
			decide(result, additionalData, "accept", 100, "account_open", null);
		} else {
			decide(result, additionalData, "decline", 900, "account_closed",
					"The account is closed. Please contact your bank.");
		}
		result.add("additional_data", additionalData);
		if (extended) {
			result.addProperty("first_name", text(body, "first_name"));
			result.addProperty("last_name", text(body, "last_name"));
			result.addProperty("first_name_match", nameMatch(account, body, "first_name"));
			result.addProperty("last_name_match", nameMatch(account, body, "last_name"));
		}
		return result;
	}

	private static void decide(JsonObject result, JsonObject additionalData, String decision, int riskLevel,
			String reasonCode, String notifyText) {
		result.addProperty("recommended_decision", decision);
		result.addProperty("risk_level", riskLevel);
		additionalData.addProperty("provider_reason_code", reasonCode);
		additionalData.addProperty("notify_consumer", notifyText == null ? "no" : "yes");
		if (notifyText != null) {
			additionalData.addProperty("notify_consumer_text", notifyText);
		}
	}

	private static String nameMatch(JsonObject account, JsonObject body, String field) {
		String given = text(body, field);
		if (account == null || isBlank(given)) {
			return "unknown";
		}
		return given.trim().equalsIgnoreCase(text(account, field)) ? "yes" : "no";
	}

	private static JsonObject error(String code, String message, String field) {
		JsonObject error = new JsonObject();
		error.addProperty("code", code);
		error.addProperty("message", message);
		error.addProperty("field", field);
		return error;
	}

	private static JsonObject errors(JsonObject error) {
		JsonArray errors = new JsonArray();
		errors.add(error);
		JsonObject body = new JsonObject();
		body.add("errors", errors);
		return body;
	}

	private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
		byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String text(JsonObject object, String name) {
		JsonElement value = object.get(name);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	private static boolean isBlank(String value) {
		return value == null || value.trim().isEmpty();
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}
}
