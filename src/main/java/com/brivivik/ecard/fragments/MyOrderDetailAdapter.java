/*
 * Sectioned order-detail list built on SectionAdapter; header rows inflate a fixed layout and bind
 * no text. Child rows split an ampersand-joined string and pick their fields by the fragment's
 * orderType. Type "1" shows four fields, and any other type shows five, including a status view
 * made visible.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.SectionAdapter;

import java.util.LinkedHashMap;

public class MyOrderDetailAdapter extends SectionAdapter {
	final MyOrderDetailFragment fragment;
  int[] colors = new int[] { -16776961, Color.rgb(0, 139, 0), -65281 };
	private LayoutInflater inflater;

	public MyOrderDetailAdapter(MyOrderDetailFragment fragment, Context context, LinkedHashMap sections) {
	  super(sections);
	  this.fragment = fragment;
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected View getHeaderView(int section, View convertView, ViewGroup parent) {
		String headerTitle = (String) getItem(section);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_schedule_header_item, null);
		}
		return convertView;
	}

	@Override
	protected View getChildView(int section, View convertView, ViewGroup parent) {
		// Type "1" needs at least four '&' parts and other types need five. For example,
		// "c&100&bank&ok&note" on a non-"1" order shows status "ok" and remark "note".
		String[] data = ((String) getItem(section)).split("&");
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_product_detail_item, null);
		}
		TextView nameView = (TextView) convertView.findViewById(R.id.opd_created);
		// The first field is mapped to a display name through CommonUtil.getOilCategoryName rather
		// than shown raw.
		nameView.setText(CommonUtil.getOilCategoryName(data[0]));
		TextView codeView = (TextView) convertView.findViewById(R.id.opd_amount);
		codeView.setText(data[1]);
		TextView wetView = (TextView) convertView.findViewById(R.id.opd_bank_name);
		wetView.setText(data[2]);
		if ("1".equals(fragment.orderType)) {
		  TextView priceView = (TextView) convertView.findViewById(R.id.opd_remark);
		  priceView.setText(data[3]);
		} else {
		  TextView statusView = (TextView) convertView.findViewById(R.id.opd_status);
			// The status view is made visible only in this branch.
			statusView.setVisibility(View.VISIBLE);
 			statusView.setText(data[3]);
			TextView remarkView = (TextView) convertView.findViewById(R.id.opd_remark);
			remarkView.setText(data[4]);
		}
		return convertView;
	}
}
