// Stand-in for the UnionPay payment screen (com.unionpay.uppay.PayActivity): no bank is reached,
// so it returns at once with "pay_result" = "cancel" (or "fail" without a trade number). Only a
// test's own call to answerPaidForTests(true) makes it return "success".
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class PayActivity extends Activity {
	private static boolean paidForTests;

	public static void answerPaidForTests(boolean paid) {
		paidForTests = paid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String tn = getIntent().getStringExtra("tn");
		String result;
		if (TextUtils.isEmpty(tn)) {
			result = "fail";
		} else if (paidForTests) {
			result = "success";
		} else {
			result = "cancel";
		}
		Intent data = new Intent();
		data.putExtra("pay_result", result);
		setResult(RESULT_OK, data);
		finish();
	}
}
