package com.velmelix.ibavapi.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velmelix.ibavapi.internal.models.InstantExtendedBankAccountValidationResponse;

import org.junit.jupiter.api.Test;

class CommonUtilTest {

	@Test
	void maskSensitiveDataHidesRoutingNumberAndNamesOnly() {
		InstantExtendedBankAccountValidationResponse response = new Gson().fromJson(
				"{\"routing_number\":\"021000021\",\"first_name\":\"Michael\",\"last_name\":\"Smith\","
						+ "\"first_name_match\":\"yes\",\"recommended_decision\":\"accept\",\"risk_level\":100}",
				InstantExtendedBankAccountValidationResponse.class);
		JsonObject masked = new Gson().fromJson(CommonUtil.maskSensitiveData(response), JsonObject.class);
		assertEquals("**********0021", masked.get("routing_number").getAsString());
		assertEquals("**********", masked.get("first_name").getAsString());
		assertEquals("**********", masked.get("last_name").getAsString());
		assertEquals("yes", masked.get("first_name_match").getAsString());
		assertEquals("accept", masked.get("recommended_decision").getAsString());
		assertEquals(100, masked.get("risk_level").getAsInt());
	}

	@Test
	void maskStringHidesShortValuesWhollyAndKeepsEmptyOnesEmpty() {
		assertEquals("**********", CommonUtil.maskString("123", 4));
		assertEquals("", CommonUtil.maskString("", 4));
		assertEquals("", CommonUtil.maskString(null, 4));
	}
}
