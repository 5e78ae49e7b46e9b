package com.brivivik.ecard.province.adapters;

import android.content.Context;

/**
 * The items of a wheel from an array of texts, in array order.
 */
public class ArrayWheelAdapter extends BaseTextAdapter {

	private String[] items;

	public ArrayWheelAdapter(Context context, String[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index < 0 || index >= getCount()) {
			return null;
		}
		return items[index];
	}
}
