/*
 * Caches the index, name, address and distance views of one station row so OilStationAdapter can
 * rebind recycled rows without repeated findViewById calls.
 */
package com.brivivik.ecard.fragments;

import android.widget.TextView;

public class OilStationViewHolder {
	
	public TextView indexText;
	public TextView nameText;
	public TextView addressText;
	public TextView distanceText;
	
	final OilStationAdapter adapter;
	
	protected OilStationViewHolder(OilStationAdapter adapter) {
		this.adapter = adapter;
	}

}
