package com.brivivik.ecard.pay;

/**
 * Payment result callback: OrderPayer hands the screen the result once paid (or not).
 */
public interface PayCallback {
	void onPayResult(PayResult result);
}
