// Stand-in for the phone's payment client that OrderPayer hands an order to (unified payment): no
// client is here, so the order is never paid and pay answers "6001" (cancelled). Only a test's own
// call to answerPaidForTests(true) makes it answer "9000" (paid).
package payclient;

import android.app.Activity;

public class PaymentClient {
	private static boolean paidForTests;

	public PaymentClient(Activity activity) {
	}

	public static void answerPaidForTests(boolean paid) {
		paidForTests = paid;
	}

	/** Pays the order; gives the result status. */
	public String pay(String order) {
		return paidForTests ? "9000" : "6001";
	}
}
