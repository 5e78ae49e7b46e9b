package com.brivivik.ecard.pay;

import android.app.Activity;

import com.brivivik.ecard.content.OrderInfo;

/**
 * 卡非卡统一支付：把订单交给手机上的支付客户端，结果经 PayCallback 回到界面。
 * 本机没有支付客户端，订单不会被支付，结果为 "6001"（取消）。
 */
public class OrderPayer {
	/** 用户取消或没有完成支付 */
	static final String STATUS_CANCELLED = "6001";

	private final Activity activity;

	public OrderPayer(Activity activity) {
		this.activity = activity;
	}

	/**
	 * orderType：1 油卡，2 油品，12 现金加油。
	 */
	public void pay(int orderType, OrderInfo orderInfo, PayCallback callback) {
		callback.onPayResult(new PayResult(STATUS_CANCELLED, "没有可用的支付客户端，订单" + orderInfo.orderId + "未支付"));
	}
}
