package com.velmelix.ibavapi.internal.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

/**
 * Request body of the basic instant bank account validation. Gson fills the private fields from a
 * BankAccount's JSON by their names.
 */
@ApiModel(description = "Request body of the basic instant bank account validation.")
public class InstantBasicBankAccountValidationRequest {
	@Expose
	@SerializedName("account_number")
	private String accountNumber = null;
	@Expose
	@SerializedName("routing_number")
	private String routingNumber = null;
	@Expose
	@SerializedName("rule_set")
	private String ruleSet = null;
	@Expose
	@SerializedName("metadata")
	private InstantBankAccountValidationRequestMetadata metadata = null;
}
