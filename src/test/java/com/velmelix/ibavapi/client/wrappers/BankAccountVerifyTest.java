/*
 * Runs both verification calls through BankAccount against SandboxServer on a free local port. A
 * bare HttpServer supplies an empty 200 answer, and a closed port supplies a missing one. One
 * SandboxServer serves all tests: startSandbox starts it and stopSandbox stops it. The two helpers
 * build each account and context, so only the varied argument differs between tests.
 */
package com.velmelix.ibavapi.client.wrappers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.velmelix.ibavapi.client.IBAVException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sandbox.SandboxServer;

/**
 * The two verification calls, as a caller makes them, against the sandbox stand-in.
 */
class BankAccountVerifyTest {

	private static SandboxServer sandbox;
	private static String endpoint;

	@BeforeAll
	static void startSandbox() throws IOException {
		sandbox = SandboxServer.start(0);
		endpoint = "http://127.0.0.1:" + sandbox.getPort() + SandboxServer.BASE_PATH;
	}

	@AfterAll
	static void stopSandbox() {
		sandbox.stop();
	}

	private static InvocationContext context(String secret) {
		// SandboxServer looks up the client by api key and recomputes the signature with that
		// client's secret, so a call passes only when this secret matches it.
		return new InvocationContext(secret, "ibav", "key-1", "channel=web", "sandbox_api_key", "HmacSHA256");
	}

	private static BankAccount account(String accountNumber, String routingNumber, String firstName) {
		return new BankAccount(accountNumber, routingNumber).withRuleSet("G1").withName(firstName, "smith")
				.forClient("sandbox_client").verifiedBy("guest", "customer");
	}

	@Test
	void basicAcceptsAnOpenAccountAndDeclinesAClosedOne() throws IBAVException {
		BankAccount open = account("1001001234", "021000021", "Michael").basicInstantBankAccountVerify(context("sandbox_secret"),
				"false", endpoint);
		// Accept comes only from an account that SandboxServer finds and marks open; the client
		// key comes back because the server echoes the client_key header.
		assertEquals("accept", open.getRecommendedDecision());
		assertEquals(200, open.getHttpStatusCode());
		assertEquals("sandbox_client", open.getInvocationContext().getClientKey());
		assertNotNull(open.getInvocationContext().getRequestUuid());
		BankAccount closed = account("2002005678", "011000015", "Jane").basicInstantBankAccountVerify(context("sandbox_secret"),
				"false", endpoint);
		// 011000015 passes the routing check (weights 3, 7, 1 give a sum of 20), so the decline
		// comes from verify, for an account that is missing or closed.
		assertEquals("decline", closed.getRecommendedDecision());
	}

	@Test
	void extendedMatchesTheOwnersName() throws IBAVException {
		// SandboxServer compares names trimmed and ignoring case, so MICHAEL is expected to match
		// and Mike not.
		BankAccount match = account("1001001234", "021000021", "MICHAEL").extendedInstantBankAccountVerify(
				context("sandbox_secret"), "false", endpoint);
		assertEquals("yes", match.getFirstNameMatch());
		assertEquals("yes", match.getLastNameMatch());
		BankAccount other = account("1001001234", "021000021", "Mike").extendedInstantBankAccountVerify(
				context("sandbox_secret"), "false", endpoint);
		assertEquals("no", other.getFirstNameMatch());
	}

	@Test
	void refusedRequestsCarryStatusAndErrors() {
		// 021000022 fails the routing check: weights 3, 7, 1 over its digits sum to 31, not a
		// multiple of 10, so validate answers 400 on field routing_number.
		IBAVException badRouting = assertThrows(IBAVException.class, () -> account("1001001234", "021000022", "Michael")
				.basicInstantBankAccountVerify(context("sandbox_secret"), "false", endpoint));
		assertEquals(400, badRouting.getHttpStatusCode());
		assertEquals("routing_number", badRouting.getErrorResponse().getErrors().get(0).getField());
		IBAVException wrongSecret = assertThrows(IBAVException.class, () -> account("1001001234", "021000021", "Michael")
				.extendedInstantBankAccountVerify(context("wrong"), "false", endpoint));
		// A signature made with "wrong" differs from the one the server recomputes, so it answers
		// 401 before reading the body.
		assertEquals(401, wrongSecret.getHttpStatusCode());
	}

	@Test
	void nothingListeningGivesStatusZeroAndTimedOut() throws IOException {
		int port;
		// The socket closes before the call, leaving a free port that nothing listens on; the
		// refused connection is expected to give status 0 and timed out.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		IBAVException e = assertThrows(IBAVException.class, () -> account("1001001234", "021000021", "Michael")
				.basicInstantBankAccountVerify(context("sandbox_secret"), "false", "http://127.0.0.1:" + port + "/ibavapi/v1"));
		assertEquals(0, e.getHttpStatusCode());
		assertTrue(e.isTimedOut());
	}

	@Test
	void successWithNoBodyKeepsStatusAndHeaders() throws IOException, IBAVException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.getResponseHeaders().add("request_uuid", "r-1");
			// Length -1 sends the 200 with no body. Gson then parses the empty body to null, so
			// only the status and the request_uuid header are left to carry over.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		try {
			String empty = "http://127.0.0.1:" + server.getAddress().getPort() + "/ibavapi/v1";
			BankAccount basic = account("1001001234", "021000021", "Michael").basicInstantBankAccountVerify(
					context("sandbox_secret"), "false", empty);
			assertEquals(200, basic.getHttpStatusCode());
			assertEquals("r-1", basic.getInvocationContext().getRequestUuid());
			BankAccount extended = account("1001001234", "021000021", "Michael").extendedInstantBankAccountVerify(
					context("sandbox_secret"), "false", empty);
			assertEquals(200, extended.getHttpStatusCode());
		} finally {
			server.stop(0);
		}
	}
}
