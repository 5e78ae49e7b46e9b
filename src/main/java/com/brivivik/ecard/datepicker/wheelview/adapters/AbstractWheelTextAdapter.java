package com.brivivik.ecard.datepicker.wheelview.adapters;

import android.content.Context;

/**
 * The items of a wheel, as texts.
 */
public abstract class AbstractWheelTextAdapter {

	protected Context context;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public abstract int getCount();

	public abstract CharSequence getItemText(int index);
}
