package com.brivivik.ecard.requestdata;

/**
 * 分期购买请求中的一项。
 */
public class FuturesItem
{
	String futuresId; // 产品ID
	int amount;       // 数量

	public void setFuturesId(String futuresId) {
		this.futuresId = futuresId;
	}
	public String getFuturesId() {
		return futuresId;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public int getAmount() {
		return amount;
	}
}
