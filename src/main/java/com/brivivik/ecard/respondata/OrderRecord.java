package com.brivivik.ecard.respondata;

/**
 * 加油记录中的一行：订单的销售单号、加油站和时间，以及其中一种油品的明细。
 */
public class OrderRecord
{
	public String sailCode;         // 销售单号
	public String stationName;      // 加油站名称
	public String orderCreateTime;  // 下单时间
	public String oilName;          // 油品名称
	public String salePrice;        // 单价
	public String saleNumber;       // 数量（升）
	public String saleMoney;        // 金额
}
