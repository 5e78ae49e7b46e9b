/*
 * Renders the invoice settlement activity's oilItems as read-only list rows; each item is an
 * ampersand-joined string. How the last columns are laid out depends on the activity's type field.
 */
package com.brivivik.ecard.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.utils.CommonUtil;

class InvoiceOilAdapter extends BaseAdapter {
	final InvoiceSettlementActivity activity;

	private LayoutInflater inflater;

	public InvoiceOilAdapter(InvoiceSettlementActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * 获取某个索引处的字符串
	 */
	public String getItemText(int index) {
		// Items are expected to be Strings; the cast fails for any other element type.
		return (String) activity.oilItems.get(index);
	}

	@Override
	public int getCount() {
		return activity.oilItems.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getItemText(position);
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row reports itself disabled, so rows cannot be clicked or selected.
		return false;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		String item = (String) activity.oilItems.get(position);
		// The fields are read by index: category code, volume, unit price, then one or two more.
		// For example, "A&40&7.5&300" shows the volume as "40L", the price as "7.5/L" and, for
		// type "oil", the total as "￥300".
		String[] array = item.split("&");
		if (convertView == null) {
			view = inflater.inflate(R.layout.listeoilheadsubmitadpter, null);
		} else {
			view = convertView;
		}

		TextView date = (TextView) view
				.findViewById(R.id.listeoilheadsubmitadpter_date);
		date.setText(CommonUtil.getOilCategoryName(array[0]));

		TextView oilVolume = (TextView) view
				.findViewById(R.id.listeoilheadsubmitadpter_oilVolume);
		oilVolume.setText(String.format("%sL", array[1]));

		TextView oilPrice = (TextView) view
				.findViewById(R.id.listeoilheadsubmitadpter_oilPrice);
		oilPrice.setText(String.format("%s/L", array[2]));

		if ("oil".equals(activity.type)) {
			TextView totalValue = (TextView) view
					.findViewById(R.id.listeoilheadsubmitadpter_totalValue);
			totalValue.setText(String.format("￥%s", array[3]));
		} else {
			TextView iccard = (TextView) view
					.findViewById(R.id.listeoilheadsubmitadpter_invoiceType);
			iccard.setVisibility(View.VISIBLE);
			iccard.setText(array[3]);
			TextView invoice_value = (TextView) view
					.findViewById(R.id.listeoilheadsubmitadpter_totalValue);
			invoice_value.setText(array[4]);
		}
		return view;
	}
}
