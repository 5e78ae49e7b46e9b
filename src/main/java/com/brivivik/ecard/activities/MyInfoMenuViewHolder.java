/*
 * Caches the title, icon and badge views of one MyInfoMenuAdapter row so a recycled row skips
 * findViewById; the adapter reference is set once in the constructor.
 */
package com.brivivik.ecard.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.brivivik.ecard.utils.BadgeView;

class MyInfoMenuViewHolder {
	public TextView titleView = null;
	public ImageView iconView = null;
	public BadgeView badgeView = null;

	final MyInfoMenuAdapter adapter;

	MyInfoMenuViewHolder(MyInfoMenuAdapter adapter) {
		this.adapter = adapter;
	}
}
