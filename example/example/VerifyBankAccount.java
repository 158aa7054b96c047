/*
 * Runs the two instant verifications on one account from the command line and prints their
 * outcome. main builds a signing context and a BankAccount from the arguments. It then calls the
 * basic and then the extended check against one endpoint and hands each returned account to print.
 * A failed call is reported with its status and its error list.
 */
package example;

import com.velmelix.ibavapi.client.IBAVException;
import com.velmelix.ibavapi.client.wrappers.BankAccount;
import com.velmelix.ibavapi.client.wrappers.Error;
import com.velmelix.ibavapi.client.wrappers.InvocationContext;
import com.velmelix.ibavapi.client.wrappers.Metadata;

/**
 * Verifies one bank account against the sandbox, basic and then extended, as a caller does.
 * Arguments: account number, routing number, first name, last name and, optionally, the endpoint
 * (default: the sandbox stand-in on port 8089).
 */
public class VerifyBankAccount {

	public static void main(String[] args) {
		// A fifth argument overrides the endpoint; with fewer than four arguments, args[0] to
		// args[3] below fail.
		String endpoint = args.length > 4 ? args[4] : "http://127.0.0.1:8089/ibavapi/v1";
		// The current time in milliseconds makes the third argument differ on each run.
		InvocationContext context = new InvocationContext("sandbox_secret", "ibav", "example-" + System.currentTimeMillis(),
				"channel=example", "sandbox_api_key", "HmacSHA256");
		BankAccount account = new BankAccount(args[0], args[1]).withRuleSet("G1")
				.withMetadata(new Metadata().withContextAttr1("addfundsrc")).withName(args[2], args[3])
				.forClient("sandbox_client").verifiedBy("guest", "customer");
		try {
			// Both calls share one try, so a failing basic call skips the extended one.
			print("Basic", account.basicInstantBankAccountVerify(context, "false", endpoint));
			print("Extended", account.extendedInstantBankAccountVerify(context, "false", endpoint));
		} catch (IBAVException e) {
			System.out.println("Failed: HTTP status " + e.getHttpStatusCode() + ", timed out: " + e.isTimedOut()
					+ ", " + e.getMessage());
			// Either level can be null, so each is checked before the loop.
			if (e.getErrorResponse() != null && e.getErrorResponse().getErrors() != null) {
				for (Error error : e.getErrorResponse().getErrors()) {
					System.out.println("  error " + error.getCode() + " on " + error.getField() + ": " + error.getMessage());
				}
			}
		}
	}

	private static void print(String kind, BankAccount result) {
		// The basic response model carries no name-match fields, so only the extended call's
		// answer supplies them.
		System.out.println(kind + ": decision " + result.getRecommendedDecision() + ", risk level " + result.getRiskLevel()
				+ ", first name match " + result.getFirstNameMatch() + ", last name match " + result.getLastNameMatch());
		System.out.println("  additional data " + result.getAdditionalData());
		System.out.println("  request_uuid " + result.getInvocationContext().getRequestUuid() + ", HTTP status "
				+ result.getHttpStatusCode());
	}
}
