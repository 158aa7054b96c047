/*
 * Tests the JSON round trip of BankAccount and two failures that happen without any HTTP exchange,
 * both reported with status 0.
 */
package com.velmelix.ibavapi.client.wrappers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velmelix.ibavapi.client.IBAVException;

import org.junit.jupiter.api.Test;

class BankAccountTest {

	@Test
	void jsonRoundTripKeepsTheFields() throws IBAVException {
		// toJson then fromJson must give back the account number, routing number, rule set,
		// metadata and name.
		String json = new BankAccount("1001001234", "021000021").withRuleSet("G1")
				.withMetadata(new Metadata().withContextAttr1("addfundsrc")).withName("Michael", "Smith").toJson();
		BankAccount account = BankAccount.fromJson(json);
		assertEquals("1001001234", account.getAccountNumber());
		assertEquals("021000021", account.getRoutingNumber());
		assertEquals("G1", account.getRuleSet());
		assertEquals("addfundsrc", account.getMetadata().getContextAttr1());
		assertEquals("Smith", account.getLastName());
	}

	@Test
	void malformedJsonGivesStatusZero() {
		// The JSON lacks its closing brace, so parsing fails; the exception carries status 0, the
		// code used when no response exists.
		IBAVException e = assertThrows(IBAVException.class, () -> BankAccount.fromJson("{\"risk_level\": \"high\""));
		assertEquals(0, e.getHttpStatusCode());
	}

	@Test
	void invalidLiveModeFailsBeforeAnyRequest() {
		InvocationContext context = new InvocationContext("s", "p", "k", null, "a", "HmacSHA256");
		// Nothing listens on port 1: a request would fail as timed out.
		IBAVException e = assertThrows(IBAVException.class, () -> new BankAccount("1", "2")
				.basicInstantBankAccountVerify(context, "TRUE", "http://127.0.0.1:1/ibavapi/v1"));
		// Status 0 together with timed out false and live_mode in the message shows that the
		// refusal came from checking the mode argument, not from the connection.
		assertEquals(0, e.getHttpStatusCode());
		assertFalse(e.isTimedOut());
		assertTrue(e.getMessage().contains("live_mode"));
	}
}
