/*
 * Caches the icon and five text views of one record row, tied to the ProductAdapter instance that
 * created it.
 */
package com.brivivik.ecard.fragments;

import android.widget.ImageView;
import android.widget.TextView;

class RecordViewHolder {
	ImageView iconView;
	TextView remarkView;
	TextView amountView;
	TextView dateView;
	TextView statusView;
	TextView titleView;
	final ProductAdapter adapter;
	
	RecordViewHolder(ProductAdapter adapter) {
		this.adapter = adapter;
	}
}
