package com.brivivik.ecard.requestdata;

import java.util.ArrayList;

/**
 * A sell-oil order request; oilInfo holds OilSettlementItems.
 */
public class SailOrderRequest
{
	public String accountId;                   // account id
	public String sailType;                    // sell-oil type
	public String dealClient;                  // trade channel
	public String areaCode;                    // area code
	public double dealTotalNumber;             // total quantity
	public double dealTotalMoney;              // total amount
	public String address;                     // address: the oil company's code
	public String addressName;                 // oil company name
	public String tradingPassword;             // trade password
	public double accountAmount;               // account balance
	public ArrayList oilInfo = new ArrayList(); // oil list
}
