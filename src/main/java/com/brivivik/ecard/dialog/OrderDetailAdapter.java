/*
 * Renders sectioned order rows for NewMyOrderDetailDialog on top of SectionAdapter. The dialog's
 * payTime chooses the layouts: "4" uses the gift label and item layouts with three columns, and
 * any other value uses the record layouts. In the record layouts, col0 depends on the dialog's
 * oil-type text and col4 on orderType. Each item is an "&"-separated string read by position.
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

public  class OrderDetailAdapter extends SectionAdapter{
	final NewMyOrderDetailDialog dialog;
	private LayoutInflater inflater;
	
	public OrderDetailAdapter(NewMyOrderDetailDialog _dialog, Context mainActivity,LinkedHashMap map) {
		super(map);
		this.dialog = _dialog;
		this.inflater = LayoutInflater.from(mainActivity);
	}
	
	@Override
	protected View getHeaderView(int section, View convertView, ViewGroup parent) {
		// The layout is chosen only at inflation, so a recycled view keeps the layout picked for
		// the payTime of that moment.
		if (convertView == null) {
			if (dialog.payTime.equals("4")){
				convertView = this.inflater.inflate(R.layout.info_gifts_label, null);
			}else{
				convertView = this.inflater.inflate(R.layout.info_records_label, null);
			}
		}
		if (!dialog.payTime.equals("4")){
			TextView yd = (TextView) convertView.findViewById(R.id.col0);
			String flagDate = dialog.oilTypeText.getText().toString().trim();
			// col0 is hidden while the oil-type label reads "油品" and shown for any other text.
			if(flagDate.equals("油品")){
				yd.setVisibility(View.GONE);
			}else{
				yd.setVisibility(View.VISIBLE);
			}
		}
		
		return convertView;
	}
	
	@Override
	protected View getChildView(int section, View convertView, ViewGroup parent) {
		String data = (String) getItem(section);
		// A record needs 3 fields when payTime is "4", 4 when orderType is "1", and 5 otherwise;
		// for example, "A&B&C&D&E" fills col1 with findOilName("A"), then col2, col3, col4 and
		// col5.
		String[] values = data.split("&");
		
		if (convertView == null) {
			if (dialog.payTime.equals("4")){
				convertView = this.inflater.inflate(R.layout.info_gifts_item, null);
			}else{
				convertView = this.inflater.inflate(R.layout.info_records_item, null);
			}
		}
		
		if (!dialog.payTime.equals("4")){
			TextView col1 = (TextView) convertView.findViewById(R.id.col1);
			TextView col2 = (TextView) convertView.findViewById(R.id.col2);
			TextView col3 = (TextView) convertView.findViewById(R.id.col3);
			TextView col5 = (TextView) convertView.findViewById(R.id.col5);
			
			col1.setText(dialog.findOilName(values[0]));
			col2.setText(values[1]);
			col3.setText(values[2]);
			if ("1".equals(dialog.orderType)) {
				col5.setText(values[3]);
			} else {
				TextView yd = (TextView) convertView.findViewById(R.id.col4);
				yd.setVisibility(View.VISIBLE);
				yd.setText(values[3]);
				col5.setText(values[4]);
			}
		}else{
			TextView col1 = (TextView) convertView.findViewById(R.id.col6);
			TextView col2 = (TextView) convertView.findViewById(R.id.col7);
			TextView col3 = (TextView) convertView.findViewById(R.id.col8);
			col1.setText(values[0]);
			col2.setText(values[1]);
			col3.setText(values[2]);
		}
		return convertView;
	}

}
