/*
 * Sectioned list adapter for oil volume records; the LinkedHashMap goes straight to
 * SectionAdapter, and this class supplies header and child views. Headers are a fixed layout with
 * no data bound. Each child item is an "&"-separated string split into fields that fill an
 * OilRecordItemHolder, with a colored gain value and a computed total.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.utils.SectionAdapter;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;

class OilRecordSectionAdapter extends SectionAdapter {
	
	final OilMassQueryFragment fragment;
	private LayoutInflater inflater;

	public OilRecordSectionAdapter(OilMassQueryFragment fragment, Context context, LinkedHashMap map) {
		super(map);
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected View getHeaderView(int position, View convertView,
			ViewGroup parent) {
		// Headers carry no per-item data, so a recycled header view is returned unchanged.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.item_oil_record_header, null);
		}
		return convertView;
	}

	@Override
	protected View getChildView(int position, View convertView,
			ViewGroup parent) {
		// The child item must be a String with at least six "&"-separated fields; a shorter one
		// throws ArrayIndexOutOfBoundsException below.
		String record = (String) getItem(position);
		String[] data = record.split("&");
		OilRecordItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_oil_mass_record, null);
			holder = new OilRecordItemHolder(this);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.mass_date_text);
			holder.stationText = (TextView) convertView
					.findViewById(R.id.mass_station_text);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.mass_price_text);
			holder.typeText = (TextView) convertView
					.findViewById(R.id.mass_type_text);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.mass_amount_text);
			holder.gainText = (TextView) convertView
					.findViewById(R.id.mass_gain_text);
			holder.totalText = (TextView) convertView
					.findViewById(R.id.total_text);
			// The holder is stored under the keyed tag R.id.viewHolder and read back with the same
			// key below.
			convertView.setTag(R.id.viewHolder, holder);
		} else {
			holder = (OilRecordItemHolder) convertView.getTag(R.id.viewHolder);
		}
		// Fields are read in order 0 date, 1 station, 2 price, 3 type, 4 amount and 5 gain,
		// matching the holder field names.
		holder.dateText.setText(data[0]);
		holder.stationText.setText(data[1]);
		holder.priceText.setText(data[2]);
		holder.typeText.setTextColor(Color.rgb(102, 102, 102));
		holder.typeText.setText(data[3]);
		holder.amountText.setText(data[4]);
		// The pattern keeps at least one integer digit and exactly two decimals.
		DecimalFormat df = new DecimalFormat("###0.00");
		// A gain of "--" is shown as is; otherwise it is parsed and colored: positive red with a
		// leading plus, negative dark green, zero as "0.00". E.g. "3.5" shows "+3.50" and "-1"
		// shows "-1.00".
		if (!data[5].equals("--")) {
			float gain = Float.parseFloat(data[5]);
			if (gain > 0) {
				holder.gainText.setTextColor(Color.RED);
				holder.gainText.setText("+" + df.format(gain));
			} else if (gain < 0) {
				holder.gainText.setTextColor(Color.rgb(0, 139, 0));
				holder.gainText.setText(df.format(gain));
			} else {
				holder.gainText.setText("0.00");
			}
		} else {
			holder.gainText.setText(data[5]);
		}
		// A total appears only when neither field 3 nor field 1 is "--"; it is their product to
		// two decimals, e.g. 2 and 3.5 give "7.00". Any other non-numeric value in either field
		// throws NumberFormatException.
		if (!data[3].equals("--") && !data[1].equals("--")) {
			float total = Float.parseFloat(data[3]) * Float.parseFloat(data[1]);
			holder.totalText.setTextColor(Color.rgb(102, 102, 102));
			holder.totalText.setText(String.format("%.2f", total));
		} else {
			holder.totalText.setText("--");
		}
		return convertView;
	}

}
