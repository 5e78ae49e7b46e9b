package com.brivivik.ecard.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter that splits getView in two: making a row and filling it. A recycled row is
 * filled again only when it holds the view named by getItemViewId; otherwise a new row is made.
 */
public abstract class ItemAdapter extends BaseAdapter {

	/**
	 * The id of the view that every row made by createItemView holds.
	 */
	public abstract int getItemViewId(int position);

	public abstract View createItemView(int position, ViewGroup parent);

	public abstract void bindItemView(int position, View itemView);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		if (itemView == null || itemView.findViewById(getItemViewId(position)) == null) {
			itemView = createItemView(position, parent);
		}
		bindItemView(position, itemView);
		return itemView;
	}
}
