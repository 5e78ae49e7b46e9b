/*
 * Holds the seven text views of one record row so OilRecordSectionAdapter can rebind recycled
 * child views, where it is stored under the viewHolder tag key.
 */
package com.brivivik.ecard.fragments;

import android.widget.TextView;

class OilRecordItemHolder {
	
	public TextView dateText;
	public TextView stationText;
	public TextView priceText;
	public TextView typeText;
	public TextView amountText;
	public TextView gainText;
	public TextView totalText;
	
	final OilRecordSectionAdapter adapter;
	
	OilRecordItemHolder(OilRecordSectionAdapter adapter) {
		this.adapter = adapter;
	}

}
