package com.brivivik.ecard.requestdata;

import java.util.ArrayList;

/**
 * 存油下单请求，oilInfo 中为 OilItem。
 */
public class OrderRequest
{
	public String accountId;                   // 账户ID
	public String orderType;                   // 订单类型
	public String areaCode;                    // 地区编码
	public ArrayList oilInfo = new ArrayList(); // 油品列表
}
