/*
 * Sends one basic instant bank account validation call and returns its reply as a BankAccount.
 * process builds a fresh ApiClient from the account's endpoint and the credentials in baseMap, and
 * reads optional header values from the same map. populateBody turns the account into the request
 * model through a JSON round trip. After the call, wrapResponse folds the body, the reply headers
 * and the status code into one BankAccount. Every failure leaves process as an IBAVException.
 */
package com.velmelix.ibavapi.internal.handlers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.velmelix.ibavapi.client.AppLogger;
import com.velmelix.ibavapi.client.IBAVException;
import com.velmelix.ibavapi.client.LogUtil;
import com.velmelix.ibavapi.client.wrappers.BankAccount;
import com.velmelix.ibavapi.internal.ApiClient;
import com.velmelix.ibavapi.internal.ApiException;
import com.velmelix.ibavapi.internal.ApiResponse;
import com.velmelix.ibavapi.internal.CommonUtil;
import com.velmelix.ibavapi.internal.api.BasicInstantBankAccountValidationApi;
import com.velmelix.ibavapi.internal.models.InstantBasicBankAccountValidationRequest;
import com.velmelix.ibavapi.internal.models.InstantBasicBankAccountValidationResponse;

import java.util.Map;

public class BasicinstantVerifyBankAccountHandler {
	private static final AppLogger LOG = LogUtil.getLogger(BasicinstantVerifyBankAccountHandler.class);
	/**
	 * serializeNulls writes null fields as JSON null in the round trips below; pretty printing
	 * changes only the text layout, not what is parsed back.
	 */
	GsonBuilder builder = new GsonBuilder().serializeNulls();
	Gson gson = builder.setPrettyPrinting().create();

	/**
	 * Each baseMap key is optional, and a missing key leaves its value null. A value that is not a
	 * String throws ClassCastException, which the last catch wraps with code 0.
	 */
	public BankAccount process(BankAccount bankAccount, Map<String, Object> baseMap) throws IBAVException {
		try {

			ApiClient apiClient = new ApiClient();
			apiClient.setBasePath(bankAccount.getApiEndPoint());
			if (baseMap.containsKey("secret")) {
				apiClient.setSecret((String) baseMap.get("secret"));
			}
			if (baseMap.containsKey("api_key")) {
				apiClient.setClientApiKey((String) baseMap.get("api_key"));
			}
			if (baseMap.containsKey("auth_scheme")) {
				apiClient.setAlgorithm((String) baseMap.get("auth_scheme"));
			}

			BasicInstantBankAccountValidationApi apiInstance = new BasicInstantBankAccountValidationApi(
					apiClient);

			String clientKey = null;
			if (baseMap.containsKey("clientKey")) {
				clientKey = (String) baseMap.get("clientKey");
			}

			String timestamp = null;
			// A caller-supplied timestamp is used as given; otherwise CommonUtil.getTimestamp()
			// generates one, so a timestamp is sent even when the map omits it.
			if (baseMap.containsKey("timestamp")) {
				timestamp = (String) baseMap.get("timestamp");
			} else {
				timestamp = CommonUtil.getTimestamp();
			}

			String idempotentRequestKey = null;
			if (baseMap.containsKey("idempotentRequestKey")) {
				idempotentRequestKey = (String) baseMap.get("idempotentRequestKey");
			}

			InstantBasicBankAccountValidationRequest instantBasicBankAccountValidationRequest = populateBody(
					bankAccount);

			String product = null;
			if (baseMap.containsKey("product")) {
				product = (String) baseMap.get("product");
			}

			String requestor = null;
			if (baseMap.containsKey("requestor")) {
				requestor = (String) baseMap.get("requestor");
			}

			String requestorType = null;
			if (baseMap.containsKey("requestorType")) {
				requestorType = (String) baseMap.get("requestorType");
			}

			String xOPAYHeaders = null;
			if (baseMap.containsKey("xOPAYHeaders")) {
				xOPAYHeaders = (String) baseMap.get("xOPAYHeaders");
			}

			ApiResponse<InstantBasicBankAccountValidationResponse> result = apiInstance
					.basicinstantVerifyBankAccount(clientKey, timestamp, idempotentRequestKey, instantBasicBankAccountValidationRequest,
							product, requestor, requestorType, xOPAYHeaders);

			// The guard skips building these strings when debug logging is off; the body reaches
			// the log only in the form returned by CommonUtil.maskSensitiveData.
			if (LOG.isDebugEnabled()) {
				LOG.debug("Status code :" + result.getStatusCode());
				LOG.debug("Response Headers :" + result.getHeaders());
				if (result.getData() != null) {
					LOG.debug("MASKED Response Body :" + CommonUtil.maskSensitiveData(result.getData()));
				} else {
					LOG.debug("No Response Body Received");
				}
			}

			// The headers become the invocation_context object that wrapResponse stores in the
			// result.
			JsonObject headersJsonObject = CommonUtil.getInvocationContextJsonObject(result.getHeaders());
			BankAccount response = wrapResponse(result.getData(), headersJsonObject, result.getStatusCode());
			if (response == null)
				response = new BankAccount();

			return response;
		} catch (ApiException e) {
			// Keeps the HTTP code, response headers and body of the failed call.
			throw new IBAVException(e.getMessage(), e, e.getCode(), e.getResponseHeaders(), e.getResponseBody());
		} catch (Exception e) {
			// Any other failure, such as a null bankAccount or baseMap, gets code 0 and no headers
			// or body.
			throw new IBAVException(e.getMessage(), e, 0, null, null);
		}
	}

	/**
	 * The account is serialized and then parsed as the request type, so a value reaches the
	 * request only where both types use the same JSON name; Gson skips names the request type
	 * lacks.
	 */
	private InstantBasicBankAccountValidationRequest populateBody(BankAccount bankAccount) {
		String bankAccountJson = gson.toJson(bankAccount);
		return gson.fromJson(
				bankAccountJson,
				new TypeToken<InstantBasicBankAccountValidationRequest>() {
				}.getType());
	}

	private BankAccount wrapResponse(InstantBasicBankAccountValidationResponse instantBasicBankAccountValidationResponse,
			JsonObject headers, int statusCode) {
		String json = gson.toJson(instantBasicBankAccountValidationResponse);

		// A success reply with no body gives null data; the headers and status code still apply.
		JsonObject jsonObj = instantBasicBankAccountValidationResponse == null ? new JsonObject() : gson.fromJson(json, JsonObject.class);
		// Any body values under these two names are discarded and replaced from the reply: for a
		// 200 reply, http_status_code becomes 200 and invocation_context holds the header object.
		jsonObj.remove("invocation_context");
		jsonObj.remove("http_status_code");
		jsonObj.add("invocation_context", headers);
		jsonObj.addProperty("http_status_code", statusCode);

		json = gson.toJson(jsonObj);

		// Names in the merged JSON that BankAccount does not declare are dropped when it is parsed
		// back.
		return gson.fromJson(json,
				new TypeToken<BankAccount>() {
				}.getType());
	}

}
