/*
 * Caches the seven text views of one OilRecordAdapter row so a recycled row, found through its
 * view tag, can be rebound without new lookups.
 */
package com.brivivik.ecard.fragments;

import android.widget.TextView;

public class OilRecordViewHolder {
	
	public TextView nameText;
	public TextView stationText;
	public TextView timeText;
	public TextView amountText;
	public TextView gainText;
	public TextView titleText;
	public TextView typeText;
	
	final OilRecordAdapter adapter;
	
	protected OilRecordViewHolder(OilRecordAdapter adapter) {
		this.adapter = adapter;
	}

}
