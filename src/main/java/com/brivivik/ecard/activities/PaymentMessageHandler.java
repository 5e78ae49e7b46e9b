/*
 * Handles a payment message whose obj is a transaction string, on the thread whose Looper was
 * current when the handler was created. If obj is null or empty, it shows a network failure
 * dialog; otherwise it starts UnionPay with that string and the fixed argument "00". Any obj that
 * is not a String fails the cast.
 */
package com.brivivik.ecard.activities;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class PaymentMessageHandler extends Handler {
	final NewLineAddOilPaymentActivity activity;

	PaymentMessageHandler(NewLineAddOilPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj == null
				|| ((String) msg.obj).length() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
			builder.setTitle("错误提示");
			builder.setMessage("网络连接失败,请重试!");
			builder.setNegativeButton("确定",
					new PaymentErrorDismissListener(this));
			builder.create().show();
			return;
		}
		String TN = (String) msg.obj;
		activity.startUnionPay(activity, TN, "00");
	}
}
