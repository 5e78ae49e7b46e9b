/*
 * Holds the title and value TextViews of one content_item row so ContentItemAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.brivivik.ecard.fragments;

import android.widget.TextView;

public class ContentItemViewHolder {
	public TextView titleView;
	public TextView subtitleView;
	final ContentItemAdapter adapter;
	
  protected ContentItemViewHolder(ContentItemAdapter adapter) {
  	this.adapter = adapter;
  }
}
