/*
 * Caches a row's name TextView on the view tag, so recycled rows skip findViewById.
 */
package com.brivivik.ecard.dialog;

import android.widget.TextView;

public class AreaViewHolder {
	public TextView nameView;		
	final AreaAdapter owner;
	protected AreaViewHolder(AreaAdapter owner){
		this.owner = owner;
	}	
}
