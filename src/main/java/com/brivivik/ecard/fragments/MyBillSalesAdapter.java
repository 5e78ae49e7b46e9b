/*
 * Lists sale records, reading both the count and the rows directly from the fragment's sales list
 * rather than the ArrayAdapter's own storage. Each sale_record_item row shows a status label, the
 * weight to two decimals and the record code. A bottom divider appears only on the last row.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.respondata.ShopInfo;

class MyBillSalesAdapter extends ArrayAdapter {
  final MyBillSalesFragment fragment;
	public MyBillSalesAdapter(MyBillSalesFragment fragment, Context context) {
		super(context, 0);
		this.fragment = fragment;
	}
	
	public int findPosition(ShopInfo data) {
		return super.getPosition(data);
	}

	public ShopInfo getRecord(int position) {
		// Records come from fragment.sales at bind time, so changes to that list show up once the
		// list view redraws.
		return (ShopInfo) fragment.sales.get(position);
	}

	@Override
	public int getCount() {
		return fragment.sales.size();
	}

	@Override
	public Object getItem(int location) {
		return getRecord(location);
	}

	@Override
	public int getPosition(Object object) {
		return findPosition((ShopInfo) object);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyBillSalesViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.sale_record_item, parent, false);
			holder = new MyBillSalesViewHolder(this);
			// The holder caches the three text views plus the layout and divider views, so
			// recycled rows skip the lookups.
			holder.dateView = (TextView) convertView.findViewById(R.id.sale_date);
			holder.amountView = (TextView) convertView.findViewById(R.id.sale_amount);
			holder.remarkView = (TextView) convertView.findViewById(R.id.sale_remark);
  		holder.itemLayout = convertView.findViewById(R.id.ubi_item_layout);
  		holder.bottomLine = convertView.findViewById(R.id.sale_bottom_line);
			convertView.setTag(holder);
		} else {
			holder = (MyBillSalesViewHolder) convertView.getTag();
		}

		ShopInfo item = this.getRecord(position);
		// item.remark holds the sale status code, which the fragment turns into its label.
		holder.dateView.setText(fragment.getStatusText(item.remark));
		// The weight is formatted to two decimals (3.456 becomes "3.46") and then placed into the
		// format_list_saleweight string.
		holder.amountView.setText(fragment.getString(R.string.format_list_saleweight, String.format("%.2f", item.weight)));
		holder.remarkView.setText(item.code);
	  // With five records, only position 4 shows the line. Every other row sets it invisible,
	  // which also hides it on a recycled row that was last in an earlier pass.
	  if (position == (getCount() - 1)) {
	  	holder.bottomLine.setVisibility(View.VISIBLE);
	  } else {
	  	holder.bottomLine.setVisibility(View.INVISIBLE);
	  }
		return convertView;
	}
}
