package com.brivivik.ecard.respondata;

/**
 * 子账户的一条油品或现金记录：加油、被圈存、被回拨、现金账户明细。
 */
public class OilRecord
{
	public String oilName;       // 油品名称
	public String oilAmount;     // 油量（升）
	public String oilPrice;      // 单价；现金账户明细中为E卡价
	public String oilMoney;      // 金额
	public String createTime;    // 时间
	public String stationName;   // 加油站名称
	public String stationPrice;  // 加油站挂牌价
	public String money;         // 返现或收支金额
	public String orderCode;     // 加油订单号
	public String gasStatus;     // 加油状态
	public String sailType;      // 销售类型，"4" 的记录没有二维码
	public String type;          // 交易类型
	public String payNumber;     // 数量
	public String shareName;     // 名称
	public String balance;       // 余额
	public String status;        // 结算状态：2 已结算、4 结算异常、5 结算中
}
