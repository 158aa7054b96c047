package com.velmelix.ibavapi.internal.api;

import com.velmelix.ibavapi.internal.ApiClient;
import com.velmelix.ibavapi.internal.ApiException;
import com.velmelix.ibavapi.internal.ApiResponse;
import com.velmelix.ibavapi.internal.models.InstantExtendedBankAccountValidationRequest;
import com.velmelix.ibavapi.internal.models.InstantExtendedBankAccountValidationResponse;

/**
 * The extended instant bank account validation operation.
 */
public class ExtendedInstantBankAccountValidationApi {

	/**
	 * Path of the operation under the base path.
	 */
	public static final String PATH = "/bank_accounts/extended_instant_verify";

	private final ApiClient apiClient;

	public ExtendedInstantBankAccountValidationApi(ApiClient apiClient) {
		this.apiClient = apiClient;
	}

	/**
	 * Verifies a bank account; null header values are left out of the request.
	 *
	 * @return status code, headers and the validation result
	 * @throws ApiException when the call fails or the API answers with a non-2xx status
	 */
	public ApiResponse<InstantExtendedBankAccountValidationResponse> extendedinstantVerifyBankAccount(String clientKey,
			String timestamp, String idempotentRequestKey, InstantExtendedBankAccountValidationRequest body,
			String product, String requestor, String requestorType, String xOPAYHeaders) throws ApiException {
		return apiClient.invokePost(PATH, body, InstantExtendedBankAccountValidationResponse.class, clientKey, timestamp,
				idempotentRequestKey, product, requestor, requestorType, xOPAYHeaders);
	}
}
