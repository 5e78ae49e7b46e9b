package com.brivivik.ecard.respondata;

/**
 * One oil or cash record of a slave account: refuel, trapped fuel, clawback or cash account detail.
 */
public class OilRecord
{
	public String oilName;       // oil name
	public String oilAmount;     // oil volume (litres)
	public String oilPrice;      // unit price; the E-card price in cash account details
	public String oilMoney;      // amount
	public String createTime;    // time
	public String stationName;   // station name
	public String stationPrice;  // the station's posted price
	public String money;         // cash-back, or income or expense amount
	public String orderCode;     // refuel order number
	public String gasStatus;     // refuel status
	public String sailType;      // sale type; a record of "4" has no QR code
	public String type;          // trade type
	public String payNumber;     // quantity
	public String shareName;     // name
	public String balance;       // balance
	public String status;        // settlement status: 2 settled, 4 settlement failed, 5 settling
}
