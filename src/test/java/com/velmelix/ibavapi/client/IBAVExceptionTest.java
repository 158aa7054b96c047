/*
 * Checks that an IBAVException built from the parts of an ApiException exposes the status, the
 * parsed error list and an invocation context read from the response headers. The ApiException is
 * filled as ApiClient fills one for a non-2xx answer.
 */
package com.velmelix.ibavapi.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.velmelix.ibavapi.client.wrappers.Error;
import com.velmelix.ibavapi.internal.ApiException;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class IBAVExceptionTest {

	@Test
	void keepsStatusErrorsAndInvocationContextOfAFailedCall() {
		// Header names are in lower case, as ApiClient stores them; request_uuid and client_key
		// are what the context is expected to read back.
		ApiException apiException = new ApiException("HTTP 400", null, 400,
				Map.of("request_uuid", List.of("uuid-1"), "client_key", List.of("client-1")),
				"{\"errors\":[{\"code\":\"missing_field\",\"field\":\"account_number\",\"message\":\"required\"}]}");
		IBAVException e = new IBAVException(apiException.getMessage(), apiException, apiException.getCode(),
				apiException.getResponseHeaders(), apiException.getResponseBody());
		assertEquals(400, e.getHttpStatusCode());
		assertFalse(e.isTimedOut());
		Error error = e.getErrorResponse().getErrors().get(0);
		assertEquals("missing_field", error.getCode());
		assertEquals("account_number", error.getField());
		assertEquals("required", error.getMessage());
		assertEquals("uuid-1", e.getInvocationContext().getRequestUuid());
		assertEquals("client-1", e.getInvocationContext().getClientKey());
	}
}
