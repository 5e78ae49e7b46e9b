package com.brivivik.ecard.pay;

/**
 * 支付结果回调：OrderPayer 付完（或没有付成）后把结果交给界面。
 */
public interface PayCallback {
	void onPayResult(PayResult result);
}
