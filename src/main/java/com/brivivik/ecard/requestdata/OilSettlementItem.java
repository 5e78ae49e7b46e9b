package com.brivivik.ecard.requestdata;

/**
 * 售油、结算请求中的一种油品。
 */
public class OilSettlementItem
{
	public String oilCode;               // 油品编码
	public double payPriceDiscountAfter; // 优惠后单价
	public double payNumber;             // 数量
}
