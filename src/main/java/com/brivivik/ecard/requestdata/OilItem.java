package com.brivivik.ecard.requestdata;

/**
 * One oil in an order or cart request.
 */
public class OilItem
{
	public String oilCode;                // oil code
	public double payPriceDiscountBefore; // unit price before discount
	public double payNumber;              // quantity
	public double payMoneyDiscountBefore; // amount before discount
	public double payMoneyDiscountAfter;  // amount after discount
}
