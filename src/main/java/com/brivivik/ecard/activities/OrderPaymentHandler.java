/*
 * Expects the payment transaction number as a String in msg.obj. A null or empty value shows an
 * alert that the network connection failed and asks the user to retry. Any other value is passed
 * to startUnionPay along with mode "00".
 */
package com.brivivik.ecard.activities;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class OrderPaymentHandler extends Handler {
	final OrderPaymentActivity activity;

	OrderPaymentHandler(final OrderPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj == null || ((String) msg.obj).length() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("错误提示");
			builder.setMessage("网络连接失败,请重试!");
			builder.setNegativeButton("确定",
					new DismissClickListener(this));
			builder.create().show();
			return;
		}
		String tn = (String) msg.obj;

		activity.startUnionPay(activity, tn, "00");
	}

}
