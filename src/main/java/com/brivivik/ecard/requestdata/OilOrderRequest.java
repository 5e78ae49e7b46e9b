package com.brivivik.ecard.requestdata;

import java.util.ArrayList;

/**
 * 购物车下单请求，oilInfo 中为 OilItem。
 */
public class OilOrderRequest
{
	public String accountId;                   // 账户ID
	public String areaCode;                    // 地区编码
	public double dealTotalMoney;              // 总金额
	public double discount;                    // 优惠金额
	public ArrayList oilInfo = new ArrayList(); // 油品列表
}
