package com.brivivik.ecard.fragments;

import android.widget.TextView;

/**
 * Caches the text views of one order row so findViewById runs once per inflated row.
 */
class OrderViewHolder {

	TextView titleText;
	TextView statusText;
	TextView priceText;
	TextView amountText;
	TextView nameText;
	TextView dateText;
	TextView totalText;
	TextView typeText;

	final MyOrderAdapter adapter;

	OrderViewHolder(MyOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
