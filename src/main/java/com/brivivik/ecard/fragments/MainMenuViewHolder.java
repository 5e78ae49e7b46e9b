/*
 * Caches the name TextView of one main grid cell so MainMenuAdapter can rebind recycled cells.
 */
package com.brivivik.ecard.fragments;

import android.widget.TextView;

public class MainMenuViewHolder {
	public TextView nameView;
	final MainMenuAdapter adapter;
	
  protected MainMenuViewHolder(MainMenuAdapter adapter) {
  	this.adapter = adapter;
  }
}
