package com.brivivik.ecard.requestdata;

import java.util.ArrayList;

/**
 * A sell-oil settlement request; oilInfo holds OilSettlementItems.
 */
public class OilSettlementRequest
{
	public String sailCode;                    // sell-oil order number
	public String settlementNo;                // settlement number
	public String areaCode;                    // area code
	public String saleType;                    // sell-oil type
	public double totalFree;                   // total amount
	public String stationName;                 // station name
	public String cardNumber;                  // card number
	public String userId;                      // user id
	public String payType;                     // payment type
	public ArrayList oilInfo = new ArrayList(); // oil list
}
