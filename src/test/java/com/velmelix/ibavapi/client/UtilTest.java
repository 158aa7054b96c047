/*
 * Tests the X-OPAY header parser and builder, and the extraction of query_id from a URL.
 */
package com.velmelix.ibavapi.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class UtilTest {

	@Test
	void xOpayHeadersRoundTripKeepsEveryValueOfAKey() {
		// tag appears twice; MultiMap keeps both values under one key, so the rebuilt header comes
		// out unchanged.
		MultiMap<String> attributes = Util.getXOpayHeaders("channel=web;tag=a;tag=b");
		assertEquals("channel=web;tag=a;tag=b", Util.buildXOPAYHeader(attributes));
	}

	@Test
	void xOpayHeadersDropBlankKeysAndEmptyValues() {
		// The test expects "=x" to be kept first as a null key with a null value, "k=" to be
		// dropped, the builder to skip the null entry and blank input to give null.
		MultiMap<String> attributes = Util.getXOpayHeaders("=x;k=;a=1");
		Map.Entry<String, List<String>> blank = attributes.entrySet().iterator().next();
		assertNull(blank.getKey());
		assertNull(blank.getValue().get(0));
		assertEquals("a=1", Util.buildXOPAYHeader(attributes));
		assertNull(Util.getXOpayHeaders(" "));
	}

	@Test
	void queryIdEndsAtTheNextParameter() {
		assertEquals("abc", Util.getQueryIdFromUrl("https://host/reports?query_id=abc&x=1"));
		assertEquals("abc", Util.getQueryIdFromUrl("https://host/reports?x=1&query_id=abc"));
		assertNull(Util.getQueryIdFromUrl("https://host/reports?x=1"));
	}
}
