/*
 * Renders a sectioned list of sale-detail rows on top of SectionAdapter, which is built from the
 * LinkedHashMap of sections passed in. Header rows inflate a fixed header layout and bind no text.
 * Child rows split an ampersand-joined string into name, code, weight and price fields.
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

import java.util.LinkedHashMap;

public class BillSaleDetailAdapter extends SectionAdapter {
	final MyBillSaleDetailFragment fragment;
  int[] colors = new int[] { -16776961, Color.rgb(0, 139, 0), -65281 };
	private LayoutInflater inflater;

	public BillSaleDetailAdapter(MyBillSaleDetailFragment fragment, Context context, LinkedHashMap sections) {
	  super(sections);
	  this.fragment = fragment;
		// The inflater is created once from the given context and reused for every header and
		// child row.
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected View getHeaderView(int section, View convertView, ViewGroup parent) {
		String headerTitle = (String) getItem(section);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.schedule_header_item, null);
		}
		return convertView;
	}

	@Override
	protected View getChildView(int section, View convertView, ViewGroup parent) {
		// Each child item must be a String with at least four parts separated by '&'. For example,
		// "A&B&C&D" puts "A" in the name view and "D" in the price view. With fewer parts, the
		// array access throws ArrayIndexOutOfBoundsException.
		String[] data = ((String) getItem(section)).split("&");
		if (convertView == null) {
			// Inflation happens only when no recycled view is offered, so a recycled row keeps its
			// layout and only its four texts are replaced.
			convertView = inflater.inflate(R.layout.product_detail_item, null);
		}
		TextView nameView = (TextView) convertView.findViewById(R.id.pdef_name);
		nameView.setText(data[0]);
		TextView codeView = (TextView) convertView.findViewById(R.id.pdef_code);
		codeView.setText(data[1]);
		TextView wetView = (TextView) convertView.findViewById(R.id.pdef_weight);
		wetView.setText(data[2]);
		TextView priceView = (TextView) convertView.findViewById(R.id.pdef_price);
		priceView.setText(data[3]);
		return convertView;
	}
}
