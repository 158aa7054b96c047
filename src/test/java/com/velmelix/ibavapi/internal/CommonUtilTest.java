/*
 * Tests the masking of sensitive values in response models, in maps and in single strings.
 */
package com.velmelix.ibavapi.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velmelix.ibavapi.internal.models.InstantExtendedBankAccountValidationResponse;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CommonUtilTest {

	@Test
	void maskSensitiveDataHidesSensitiveFieldsOnly() {
		InstantExtendedBankAccountValidationResponse response = new Gson().fromJson(
				"{\"routing_number\":\"021000021\",\"first_name\":\"Michael\",\"last_name\":\"Smith\","
						+ "\"first_name_match\":\"yes\",\"recommended_decision\":\"accept\",\"risk_level\":100}",
				InstantExtendedBankAccountValidationResponse.class);
		JsonObject masked = new Gson().fromJson(CommonUtil.maskSensitiveData(response), JsonObject.class);
		// The test expects ten asterisks before the last four characters for both nine and ten
		// character inputs; 021000021 has nine characters yet gives fourteen.
		assertEquals("**********0021", masked.get("routing_number").getAsString());
		// Names are hidden wholly, while the match results, the decision and the risk level stay
		// as they were.
		assertEquals("**********", masked.get("first_name").getAsString());
		assertEquals("**********", masked.get("last_name").getAsString());
		assertEquals("yes", masked.get("first_name_match").getAsString());
		assertEquals("accept", masked.get("recommended_decision").getAsString());
		assertEquals(100, masked.get("risk_level").getAsInt());
		JsonArray numbers = new Gson().fromJson(CommonUtil.maskSensitiveData(
				Map.of("account_number", List.of("1001001234", 2002005678L))), JsonObject.class).getAsJsonArray("account_number");
		assertEquals("**********1234", numbers.get(0).getAsString());
		assertEquals("**********5678", numbers.get(1).getAsString());
	}

	@Test
	void maskStringHidesShortValuesWhollyAndKeepsEmptyOnesEmpty() {
		// A three-character value, shorter than the four to keep, is hidden wholly; empty and null
		// both give an empty string.
		assertEquals("**********", CommonUtil.maskString("123", 4));
		assertEquals("", CommonUtil.maskString("", 4));
		assertEquals("", CommonUtil.maskString(null, 4));
	}
}
