package com.brivivik.ecard.respondata;

/**
 * One line of the refuel records: the order's sale number, station and time, and the details of one
 * of its oils.
 */
public class OrderRecord
{
	public String sailCode;         // sale number
	public String stationName;      // station name
	public String orderCreateTime;  // order time
	public String oilName;          // oil name
	public String salePrice;        // unit price
	public String saleNumber;       // quantity (litres)
	public String saleMoney;        // amount
}
