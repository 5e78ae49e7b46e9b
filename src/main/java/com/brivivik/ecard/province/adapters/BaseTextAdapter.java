package com.brivivik.ecard.province.adapters;

import android.content.Context;

import com.brivivik.ecard.datepicker.wheelview.adapters.AbstractWheelTextAdapter;

/**
 * Base of the picker wheels' adapters: a subclass gives the count and the text of each item.
 */
public abstract class BaseTextAdapter extends AbstractWheelTextAdapter {

	protected BaseTextAdapter(Context context) {
		super(context);
	}
}
