/*
 * Feeds the station list of OilStationSelectDialog from the dialog's stations list instead of
 * ArrayAdapter storage. Each row shows a NearInfo name with a checkbox drawable on the left,
 * ticked only on the row equal to the dialog's selectedIndex. Moving the selection therefore needs
 * only an index change and notifyDataSetChanged.
 */
package com.brivivik.ecard.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.data.NearInfo;

class NearInfoAdapter extends ArrayAdapter { 
	final OilStationSelectDialog dialog;
	public NearInfoAdapter(OilStationSelectDialog dialog, Context context) {
		super(context, 0);
		this.dialog = dialog;
	}
	
	public NearInfo getNearInfo(int index) {
		// Returns null when the list is empty; otherwise the index must be in range.
		return dialog.stations.size() > 0 ? (NearInfo) dialog.stations.get(index) : null;
	}
	
	@Override
	public int getCount() {
		return dialog.stations.size() > 0 ? dialog.stations.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		return getNearInfo(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		NearInfoViewHolder holder = null;
		
		if (view == null) {
			// Only newly inflated rows call findViewById; recycled rows take their
			// NearInfoViewHolder from the tag.
			view = LayoutInflater.from(getContext()).inflate(R.layout.station_select_item, parent,false);
			holder = new NearInfoViewHolder(this);
			holder.nameView = ((TextView) view.findViewById(R.id.txt_name));
			view.setTag(holder);
		} else {
			holder = (NearInfoViewHolder) view.getTag();
		}
		
		NearInfo info=getNearInfo(position);
		holder.nameView.setText(info.getName());
		if (dialog.selectedIndex == position) {
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_single_on, 0, 0, 0);
		} else {
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_single_off, 0, 0, 0);
		}
		return view;
	}

}
