package com.brivivik.ecard.requestdata;

import java.util.ArrayList;

/**
 * 购物车结算请求，oilInfo 中为 CartItem。
 */
public class CartOrderRequest
{
	public String orderCode;                   // 订单编号
	public String orderType;                   // 订单类型
	public String areaCode;                    // 地区编码
	public double dealTotalMoney;              // 总金额
	public String remark;                      // 备注
	public String payType;                     // 支付方式
	public ArrayList oilInfo = new ArrayList(); // 油品列表
}
