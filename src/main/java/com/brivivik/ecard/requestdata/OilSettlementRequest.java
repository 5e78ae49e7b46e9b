package com.brivivik.ecard.requestdata;

import java.util.ArrayList;

/**
 * 售油结算请求，oilInfo 中为 OilSettlementItem。
 */
public class OilSettlementRequest
{
	public String sailCode;                    // 售油单号
	public String settlementNo;                // 结算单号
	public String areaCode;                    // 地区编码
	public String saleType;                    // 售油类型
	public double totalFree;                   // 总金额
	public String stationName;                 // 网点名称
	public String cardNumber;                  // 卡号
	public String userId;                      // 用户ID
	public String payType;                     // 支付方式
	public ArrayList oilInfo = new ArrayList(); // 油品列表
}
