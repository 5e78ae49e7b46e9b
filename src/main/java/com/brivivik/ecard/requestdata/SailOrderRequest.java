package com.brivivik.ecard.requestdata;

import java.util.ArrayList;

/**
 * 售油下单请求，oilInfo 中为 OilSettlementItem。
 */
public class SailOrderRequest
{
	public String accountId;                   // 账户ID
	public String sailType;                    // 售油类型
	public String dealClient;                  // 交易渠道
	public String areaCode;                    // 地区编码
	public double dealTotalNumber;             // 总数量
	public double dealTotalMoney;              // 总金额
	public String address;                     // 地址，填石油公司编码
	public String addressName;                 // 石油公司名称
	public String tradingPassword;             // 交易密码
	public double accountAmount;               // 账户余额
	public ArrayList oilInfo = new ArrayList(); // 油品列表
}
