/*
 * Supplies the rows of AreaSelectDialog's list, reading the dialog's shared areas list directly,
 * so getCount and getItem are overridden instead of using ArrayAdapter's own storage. Each row
 * shows a StationFilter's city with a checkbox drawable on the right, chosen by that item's
 * enabled flag. Rows are recycled through an AreaViewHolder kept as the view tag.
 */
package com.brivivik.ecard.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.StationFilter;

class AreaAdapter extends ArrayAdapter {
	final AreaSelectDialog dialog;

	public AreaAdapter(AreaSelectDialog dialog, Context context) {
		super(context, 0);
		this.dialog = dialog;
	}

	public StationFilter getAreaAt(int index) {
		// Returns null when the list is empty; otherwise the index must be in range.
		return dialog.areas.size() > 0 ? (StationFilter) dialog.areas.get(index) : null;
	}
	
	@Override
	public int getCount() {
		return dialog.areas.size() > 0 ? dialog.areas.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		return getAreaAt(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		AreaViewHolder holder = null;
		
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.area_select_item, parent,false);
			holder = new AreaViewHolder(this);
			holder.nameView = ((TextView) view.findViewById(R.id.txt_name));
			view.setTag(holder);
		} else {
			holder = (AreaViewHolder) view.getTag();
		}
		
		StationFilter info=getAreaAt(position);
		holder.nameView.setText(info.city);
		// The tick comes from the item's own enabled flag, which AreaSelectDialog.onItemClick
		// moves between items.
		if (((StationFilter) this.dialog.areas.get(position)).enabled) {
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checkbox_single_on, 0);
		} else {
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checkbox_single_off, 0);
		}
		return view;
	}

}
