package com.brivivik.ecard.requestdata;

/**
 * One line of a cart settlement request.
 */
public class CartItem
{
	public String shoppingCarHeaderSeq;   // cart header number
	public String shoppingCarDetailSeq;   // cart line number
	public String oilCode;                // oil code
	public double payPriceDiscountBefore; // unit price before discount
	public double payNumber;              // quantity
	public double payMoneyDiscountBefore; // amount before discount
	public double payMoneyDiscountAfter;  // amount after discount
}
