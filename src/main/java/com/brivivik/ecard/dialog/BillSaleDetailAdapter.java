/*
 * Renders sectioned sale-detail rows for NewMyBillSaleDetailDialog on top of SectionAdapter, which
 * holds the map and decides which positions are headers. Every header uses the same static label
 * layout. Each child item is an "&"-separated string spread across four columns.
 */
package com.brivivik.ecard.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.utils.SectionAdapter;

import java.util.LinkedHashMap;

public  class BillSaleDetailAdapter extends SectionAdapter{
	final NewMyBillSaleDetailDialog dialog;
	private LayoutInflater inflater;
	
	public BillSaleDetailAdapter(NewMyBillSaleDetailDialog _dialog, Context mainActivity,LinkedHashMap map) {
		super(map);
		this.dialog = _dialog;
		this.inflater = LayoutInflater.from(mainActivity);
	}
	
	@Override
	protected View getHeaderView(int section, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The layout is inflated with no parent, so its root layout parameters are not
			// applied; a recycled view is returned unchanged.
			convertView = this.inflater.inflate(R.layout.info_fillup_label, null);
		}
		return convertView;
	}
	
	@Override
	protected View getChildView(int section, View convertView, ViewGroup parent) {
		String data = (String) getItem(section);
		// The record needs at least four fields, and String.split drops trailing empty ones;
		// "a&b&c&d" fills col1 to col4 in that order.
		String[] values = data.split("&");
		
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.info_fillup_item, null);
		}
		
		TextView col1 = (TextView) convertView.findViewById(R.id.col1);
		TextView col2 = (TextView) convertView.findViewById(R.id.col2);
		TextView col3 = (TextView) convertView.findViewById(R.id.col3);
		TextView col4 = (TextView) convertView.findViewById(R.id.col4);
		
		col1.setText(values[0]);
		col2.setText(values[1]);
		col3.setText(values[2]);
		col4.setText(values[3]);
		
		return convertView;
	}

}
