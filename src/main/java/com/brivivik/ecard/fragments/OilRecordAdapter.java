/*
 * Adapter for order records that reads straight from the owning OilRecordFragment's records list
 * instead of ArrayAdapter's storage. Count, item lookup and row binding all index that list, so it
 * is the one source of rows. Each row copies seven OrderRecord fields into text views held by an
 * OilRecordViewHolder, cached in the row's view tag.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.respondata.OrderRecord;

class OilRecordAdapter extends ArrayAdapter {
	
	final OilRecordFragment fragment;

	public OilRecordAdapter(OilRecordFragment fragment, Context context) {
		super(context, 0);
		
		this.fragment = fragment;
	}

	/**
	 * Delegates to ArrayAdapter's own position lookup, which searches the adapter's internal
	 * storage rather than fragment.records.
	 */
	public int getRecordPosition(OrderRecord record) {
		return super.getPosition(record);
	}

	public OrderRecord getRecord(int location) {
		return (OrderRecord) fragment.records.get(location);
	}

	@Override
	public int getCount() {
		return fragment.records.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getRecord(position);
	}

	/**
	 * Routed through getRecordPosition, so passing an item that is not an OrderRecord throws
	 * ClassCastException.
	 */
	@Override
	public int getPosition(Object item) {
		return this.getRecordPosition((OrderRecord) item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OilRecordViewHolder holder;
		// A new row is inflated and its seven text views cached in a holder; a recycled row gets
		// that holder back from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_oil_record,
					parent, false);
			holder = new OilRecordViewHolder(this);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
			holder.stationText = (TextView) convertView.findViewById(R.id.price_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.value_text);
			holder.amountText = (TextView) convertView.findViewById(R.id.amount_text);
			holder.gainText = (TextView) convertView.findViewById(R.id.type_text);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			holder.typeText = (TextView) convertView.findViewById(R.id.charge_type_text);
			convertView.setTag(holder);
		} else {
			holder = (OilRecordViewHolder) convertView.getTag();
		}
		// oilName is written to both nameText and titleText; saleNumber goes into gainText and
		// salePrice into typeText.
		OrderRecord record = this.getRecord(position);
		holder.nameText.setText(record.oilName);
		holder.stationText.setText(record.stationName);
		holder.timeText.setText(record.orderCreateTime);
		holder.amountText.setText(record.saleMoney);
		holder.gainText.setText(record.saleNumber);
		holder.titleText.setText(record.oilName);
		holder.typeText.setText(record.salePrice);
		return convertView;
	}
}
