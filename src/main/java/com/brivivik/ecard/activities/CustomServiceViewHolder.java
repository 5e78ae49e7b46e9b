/*
 * Holds a row's title and subtitle views so a recycled row skips the findViewById lookups.
 */
package com.brivivik.ecard.activities;

import android.widget.TextView;

public class CustomServiceViewHolder {
	public TextView titleView;
	public TextView subtitleView;
	
	final CustomServiceAdapter outer;

	protected CustomServiceViewHolder(CustomServiceAdapter outer) {
		this.outer = outer;
	}
}
