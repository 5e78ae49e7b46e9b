package com.brivivik.ecard.pay;

import android.app.Activity;

import com.brivivik.ecard.content.OrderInfo;

import payclient.PaymentClient;

/**
 * Unified payment: hands the order to the phone's payment client; its answer goes back to the
 * screen through PayCallback.
 */
public class OrderPayer {
	private final Activity activity;

	public OrderPayer(Activity activity) {
		this.activity = activity;
	}

	/**
	 * orderType: 1 oil card, 2 oil, 12 cash refuelling. The order's status and cardNo are its
	 * subject and body.
	 */
	public void pay(int orderType, OrderInfo orderInfo, PayCallback callback) {
		String order = "orderType=" + orderType + "&outTradeNo=" + orderInfo.orderId + "&subject="
				+ orderInfo.status + "&body=" + orderInfo.cardNo;
		callback.onPayResult(new PayResult(new PaymentClient(activity).pay(order)));
	}
}
