package com.brivivik.ecard.requestdata;

import java.util.ArrayList;

/**
 * A cart settlement request; oilInfo holds CartItems.
 */
public class CartOrderRequest
{
	public String orderCode;                   // order number
	public String orderType;                   // order type
	public String areaCode;                    // area code
	public double dealTotalMoney;              // total amount
	public String remark;                      // remark
	public String payType;                     // payment type
	public ArrayList oilInfo = new ArrayList(); // oil list
}
