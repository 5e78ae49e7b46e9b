package com.brivivik.ecard.pay;

/**
 * The result of one payment. resultStatus: "9000" paid, "8000" being confirmed, "6001" cancelled
 * by the user, anything else failed.
 */
public class PayResult {
	private final String resultStatus;

	public PayResult(String resultStatus) {
		this.resultStatus = resultStatus;
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
