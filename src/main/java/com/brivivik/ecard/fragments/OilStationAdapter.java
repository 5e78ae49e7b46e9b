/*
 * Array adapter that lists OilStation items from ArrayAdapter's own storage, showing index, name,
 * address and distance on each row. Rows reuse their cached OilStationViewHolder through the view
 * tag, and the distance text comes from one of two fragment string resources depending on whether
 * the distance is under 1000.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilStation;

class OilStationAdapter extends ArrayAdapter {
	
	final OilStationListFragment fragment;

	public OilStationAdapter(OilStationListFragment fragment, Context context) {
		super(context, 0);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OilStationViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.getContext()).inflate(
					R.layout.item_oil_station, parent, false);
			holder = new OilStationViewHolder(this);
			holder.indexText = (TextView) convertView
					.findViewById(R.id.index_text);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.station_name_text);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.station_address_text);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.distance_text);
			convertView.setTag(holder);
		} else {
			holder = (OilStationViewHolder) convertView.getTag();
		}
		OilStation station = (OilStation) this.getItem(position);
		holder.nameText.setText(station.name);
		holder.addressText.setText(station.address);
		// The index is the raw zero-based position, so the first row shows "0".
		holder.indexText.setText(String.valueOf(position));
		
		// Below 1000 the raw distance fills distance_meter; from 1000 up it is divided by 1000 for
		// distance_kilo, e.g. 850 goes into distance_meter unchanged. Fragment.getString needs the
		// fragment to be attached.
		if (station.distance < 1000) {
			holder.distanceText.setText(fragment.getString(R.string.distance_meter, station.distance));
		} else {
			holder.distanceText.setText(fragment.getString(R.string.distance_kilo, station.distance / 1000));
		}
		return convertView;
	}
}
