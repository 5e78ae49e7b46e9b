package com.brivivik.ecard.requestdata;

/**
 * One oil in a sell-oil or settlement request.
 */
public class OilSettlementItem
{
	public String oilCode;               // oil code
	public double payPriceDiscountAfter; // unit price after discount
	public double payNumber;             // quantity
}
