package com.brivivik.ecard.requestdata;

/**
 * 购物车结算请求中的一行。
 */
public class CartItem
{
	public String shoppingCarHeaderSeq;   // 购物车头序号
	public String shoppingCarDetailSeq;   // 购物车明细序号
	public String oilCode;                // 油品编码
	public double payPriceDiscountBefore; // 优惠前单价
	public double payNumber;              // 数量
	public double payMoneyDiscountBefore; // 优惠前金额
	public double payMoneyDiscountAfter;  // 优惠后金额
}
