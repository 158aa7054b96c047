package com.velmelix.ibavapi.internal.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

/**
 * Response body of the extended instant bank account validation: the basic response, the owner's
 * name as sent and how it matched.
 */
@ApiModel(description = "Response body of the extended instant bank account validation.")
public class InstantExtendedBankAccountValidationResponse extends InstantBasicBankAccountValidationResponse {
	@Expose
	@SerializedName("first_name")
	private String firstName = null;
	@Expose
	@SerializedName("last_name")
	private String lastName = null;
	@Expose
	@SerializedName("first_name_match")
	private String firstNameMatch = null;
	@Expose
	@SerializedName("last_name_match")
	private String lastNameMatch = null;
}
