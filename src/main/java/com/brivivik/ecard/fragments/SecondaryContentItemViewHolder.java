package com.brivivik.ecard.fragments;

import android.widget.TextView;

/**
 * Holds the title and value TextViews of one content_item row so SecondaryContentItemAdapter can
 * rebind a recycled row without looking them up again.
 */
public class SecondaryContentItemViewHolder {
	public TextView titleView;
	public TextView subtitleView;
	final SecondaryContentItemAdapter adapter;
	
  protected SecondaryContentItemViewHolder(SecondaryContentItemAdapter adapter) {
  	this.adapter = adapter;
  }
}
