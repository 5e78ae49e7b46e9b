/*
 * Caches a row's title and subtitle TextViews and keeps the CardListAdapter that created the
 * holder.
 */
package com.brivivik.ecard.fragments;

import android.widget.TextView;

public class ItemViewHolder {
	final CardListAdapter owner;
	protected ItemViewHolder(CardListAdapter owner){
		this.owner = owner;
	}
	public TextView titleText;
	public TextView subtitleText;
}
