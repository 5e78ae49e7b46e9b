package com.brivivik.ecard.requestdata;

import java.util.ArrayList;

/**
 * A store-oil order request; oilInfo holds OilItems.
 */
public class OrderRequest
{
	public String accountId;                   // account id
	public String orderType;                   // order type
	public String areaCode;                    // area code
	public ArrayList oilInfo = new ArrayList(); // oil list
}
