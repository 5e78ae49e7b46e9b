package com.brivivik.ecard.requestdata;

import java.util.ArrayList;

/**
 * An add-to-cart request; oilInfo holds OilItems.
 */
public class CartRequest
{
	public String accountId;                   // account id
	public ArrayList oilInfo = new ArrayList(); // oil list
}
