package com.velmelix.ibavapi.internal.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

/**
 * Request body of the extended instant bank account validation: the basic request and the
 * owner's name.
 */
@ApiModel(description = "Request body of the extended instant bank account validation.")
public class InstantExtendedBankAccountValidationRequest extends InstantBasicBankAccountValidationRequest {
	@Expose
	@SerializedName("first_name")
	private String firstName = null;
	@Expose
	@SerializedName("last_name")
	private String lastName = null;
}
