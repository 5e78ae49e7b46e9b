package com.brivivik.ecard.requestdata;

/**
 * One item of an instalment purchase request.
 */
public class FuturesItem
{
	String futuresId; // product id
	int amount;       // quantity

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
