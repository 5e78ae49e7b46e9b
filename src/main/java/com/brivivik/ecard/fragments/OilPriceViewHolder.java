/*
 * Caches the name and price views of one oil price row so OilPriceAdapter can rebind a recycled
 * row without looking them up again.
 */
package com.brivivik.ecard.fragments;

import android.widget.TextView;

public class OilPriceViewHolder {
	
	public TextView nameText;
	public TextView valueText;
	
	final OilPriceAdapter adapter;
	
	protected OilPriceViewHolder(OilPriceAdapter adapter) {
		this.adapter = adapter;
	}

}
