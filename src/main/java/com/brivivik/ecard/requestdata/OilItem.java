package com.brivivik.ecard.requestdata;

/**
 * 订单、购物车请求中的一种油品。
 */
public class OilItem
{
	public String oilCode;                // 油品编码
	public double payPriceDiscountBefore; // 优惠前单价
	public double payNumber;              // 数量
	public double payMoneyDiscountBefore; // 优惠前金额
	public double payMoneyDiscountAfter;  // 优惠后金额
}
