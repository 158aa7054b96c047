/*
 * Runs the extended instant bank account validation call and returns its outcome as a BankAccount.
 * It follows the same path as the basic handler but uses the extended request and response models.
 * process configures a per-call ApiClient from the account's endpoint and the secret, api_key and
 * auth_scheme entries, gathers optional header values from baseMap, and builds the body with
 * populateBody. After the call, wrapResponse merges the body, headers and status code into one
 * BankAccount, and errors of any kind surface as IBAVException.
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
import com.velmelix.ibavapi.internal.api.ExtendedInstantBankAccountValidationApi;
import com.velmelix.ibavapi.internal.models.InstantExtendedBankAccountValidationRequest;
import com.velmelix.ibavapi.internal.models.InstantExtendedBankAccountValidationResponse;

import java.util.Map;

public class ExtendedinstantVerifyBankAccountHandler {
	private static final AppLogger LOG = LogUtil.getLogger(ExtendedinstantVerifyBankAccountHandler.class);
	/**
	 * serializeNulls keeps null fields in the JSON text used by the conversions in populateBody
	 * and wrapResponse.
	 */
	GsonBuilder builder = new GsonBuilder().serializeNulls();
	Gson gson = builder.setPrettyPrinting().create();

	/**
	 * baseMap keys are looked up one by one, and absent keys pass null to the API call. The
	 * exception is timestamp, which is generated when it is absent.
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

			ExtendedInstantBankAccountValidationApi apiInstance = new ExtendedInstantBankAccountValidationApi(
					apiClient);

			String clientKey = null;
			if (baseMap.containsKey("clientKey")) {
				clientKey = (String) baseMap.get("clientKey");
			}

			String timestamp = null;
			if (baseMap.containsKey("timestamp")) {
				timestamp = (String) baseMap.get("timestamp");
			} else {
				timestamp = CommonUtil.getTimestamp();
			}

			String idempotentRequestKey = null;
			if (baseMap.containsKey("idempotentRequestKey")) {
				idempotentRequestKey = (String) baseMap.get("idempotentRequestKey");
			}

			InstantExtendedBankAccountValidationRequest instantExtendedBankAccountValidationRequest = populateBody(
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

			// The eight values are passed by position, so swapping two String arguments would
			// still compile but would send wrong headers.
			ApiResponse<InstantExtendedBankAccountValidationResponse> result = apiInstance
					.extendedinstantVerifyBankAccount(clientKey, timestamp, idempotentRequestKey, instantExtendedBankAccountValidationRequest,
							product, requestor, requestorType, xOPAYHeaders);

			if (LOG.isDebugEnabled()) {
				LOG.debug("Status code :" + result.getStatusCode());
				LOG.debug("Response Headers :" + result.getHeaders());
				if (result.getData() != null) {
					// Only the masked form of the body reaches the debug log; a reply without a
					// body logs a note instead.
					LOG.debug("MASKED Response Body :" + CommonUtil.maskSensitiveData(result.getData()));
				} else {
					LOG.debug("No Response Body Received");
				}
			}

			JsonObject headersJsonObject = CommonUtil.getInvocationContextJsonObject(result.getHeaders());
			BankAccount response = wrapResponse(result.getData(), headersJsonObject, result.getStatusCode());
			// This fallback gives callers a BankAccount object rather than null.
			if (response == null)
				response = new BankAccount();

			return response;
		} catch (ApiException e) {
			// The ApiException's code, headers and body are carried into the IBAVException for the
			// caller.
			throw new IBAVException(e.getMessage(), e, e.getCode(), e.getResponseHeaders(), e.getResponseBody());
		} catch (Exception e) {
			// Everything else, for example a ClassCastException from a non-String map value, is
			// wrapped with status 0 and null headers and body.
			throw new IBAVException(e.getMessage(), e, 0, null, null);
		}
	}

	/**
	 * Round-trips the account through JSON into the extended request type; values reach the
	 * request only where both types share a JSON name.
	 */
	private InstantExtendedBankAccountValidationRequest populateBody(BankAccount bankAccount) {
		String bankAccountJson = gson.toJson(bankAccount);
		return gson.fromJson(
				bankAccountJson,
				new TypeToken<InstantExtendedBankAccountValidationRequest>() {
				}.getType());
	}

	private BankAccount wrapResponse(InstantExtendedBankAccountValidationResponse instantExtendedBankAccountValidationResponse,
			JsonObject headers, int statusCode) {
		String json = gson.toJson(instantExtendedBankAccountValidationResponse);

		// A success reply with no body gives null data; the headers and status code still apply.
		JsonObject jsonObj = instantExtendedBankAccountValidationResponse == null ? new JsonObject() : gson.fromJson(json, JsonObject.class);
		// Earlier values under these two names are discarded before the reply's own are added, so
		// the body cannot override the reply's headers or status code.
		jsonObj.remove("invocation_context");
		jsonObj.remove("http_status_code");
		jsonObj.add("invocation_context", headers);
		jsonObj.addProperty("http_status_code", statusCode);

		json = gson.toJson(jsonObj);

		// Fields with no counterpart in BankAccount are dropped when the merged object is parsed
		// back.
		return gson.fromJson(json,
				new TypeToken<BankAccount>() {
				}.getType());
	}

}
