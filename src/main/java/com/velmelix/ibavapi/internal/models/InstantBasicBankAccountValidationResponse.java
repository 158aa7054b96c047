package com.velmelix.ibavapi.internal.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

import java.util.Map;

/**
 * Response body of the basic instant bank account validation. Gson fills the private fields; the
 * handler copies them into a BankAccount by their names.
 */
@ApiModel(description = "Response body of the basic instant bank account validation.")
public class InstantBasicBankAccountValidationResponse {
	@Expose
	@SerializedName("routing_number")
	private String routingNumber = null;
	@Expose
	@SerializedName("rule_set")
	private String ruleSet = null;
	@Expose
	@SerializedName("metadata")
	private MetadataVO metadata = null;
	@Expose
	@SerializedName("recommended_decision")
	private String recommendedDecision = null;
	@Expose
	@SerializedName("risk_level")
	private Integer riskLevel = null;
	@Expose
	@SerializedName("additional_data")
	private Map<String, String> additionalData = null;
}
