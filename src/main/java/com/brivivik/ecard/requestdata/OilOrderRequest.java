package com.brivivik.ecard.requestdata;

import java.util.ArrayList;

/**
 * A cart order request; oilInfo holds OilItems.
 */
public class OilOrderRequest
{
	public String accountId;                   // account id
	public String areaCode;                    // area code
	public double dealTotalMoney;              // total amount
	public double discount;                    // discount amount
	public ArrayList oilInfo = new ArrayList(); // oil list
}
