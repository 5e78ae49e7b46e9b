/*
 * Array adapter that shows each OilData item from ArrayAdapter's own storage as a name and a
 * price. Rows follow the view-holder pattern: a new row caches its two text views in an
 * OilPriceViewHolder kept in the view tag, and a recycled row reuses it.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilData;

class OilPriceAdapter extends ArrayAdapter {
	
	final OilPricesQueryFragment fragment;

	public OilPriceAdapter(OilPricesQueryFragment fragment, Context context) {
		super(context, 0);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OilPriceViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.getContext()).inflate(
					R.layout.item_oil_price, parent, false);
			holder = new OilPriceViewHolder(this);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.name_text);
			holder.valueText = (TextView) convertView
					.findViewById(R.id.value_text);
			convertView.setTag(holder);
		} else {
			holder = (OilPriceViewHolder) convertView.getTag();
		}
		// Items are cast to OilData, so the adapter must only be filled with OilData objects.
		OilData item = (OilData) this.getItem(position);
		holder.nameText.setText(item.oilName);
		// price is shown to two decimals, e.g. 7.456 becomes "7.46".
		holder.valueText.setText(String.format("%.2f", item.price));
		return convertView;
	}
}
