/*
 * Holds a station row's name TextView on the view tag, together with the adapter that built it.
 */
package com.brivivik.ecard.dialog;

import android.widget.TextView;

public class NearInfoViewHolder {
	public TextView nameView;
	final NearInfoAdapter owner;
	protected NearInfoViewHolder(NearInfoAdapter owner){
		this.owner = owner;
	}
}
