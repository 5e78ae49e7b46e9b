/*
 * Supplies the read-only rows of the payment summary from the activity's orderInfo, whose count
 * field selects the data source: 2 means fuel items, 1 means cards, and any other value gives an
 * empty list. getCount, getItem and getView all branch on that same value, so a position is valid
 * only for the list that count currently selects.
 */
package com.brivivik.ecard.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilCard;
import com.brivivik.ecard.content.OilData;

class OrderPaymentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final OrderPaymentActivity activity;

	public OrderPaymentAdapter(final OrderPaymentActivity activity,
			Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (activity.orderInfo.count == 2) {
			return activity.orderInfo.oilItems.size();
		} else if (activity.orderInfo.count == 1) {
			return activity.orderInfo.cards.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (activity.orderInfo.count == 2) {
			return activity.orderInfo.oilItems.get(position);
		} else if (activity.orderInfo.count == 1) {
			return activity.orderInfo.cards.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled view is passed in; otherwise the given view
		// is filled again in place.
		if (convertView == null)
			convertView = inflater
					.inflate(R.layout.listitem_orderpayment, null);
		OilData oilData = null;
		OilCard oilCard = null;
		if (activity.orderInfo.count == 2) {
			oilData = (OilData) getItem(position);
		} else if (activity.orderInfo.count == 1) {
			oilCard = (OilCard) getItem(position);
		}
		if (oilData != null) {
			TextView oilModel = (TextView) convertView
					.findViewById(R.id.oilmodel);
			oilModel.setText(oilData.oilName);

			TextView oilQuantity = (TextView) convertView
					.findViewById(R.id.oilquantity);
			// Volume is shown with no decimals and the total is volume times unit price. For
			// example, volume 40.0 at price 7.25 shows "40L", "7.25/L" and "￥290.00".
			oilQuantity.setText(String.format("%.0fL", oilData.volume));

			TextView oilPrice = (TextView) convertView
					.findViewById(R.id.oilprice);
			oilPrice.setText(String.format("%.2f/L", oilData.price));

			TextView oilTotal = (TextView) convertView
					.findViewById(R.id.oiltotal);
			oilTotal.setText(String.format("￥%.2f", oilData.volume * oilData.price));
		}
		if (oilCard != null) {
			TextView oilModel = (TextView) convertView
					.findViewById(R.id.oilmodel);
			oilModel.setText(oilCard.name);

			TextView oilQuantity = (TextView) convertView
					.findViewById(R.id.oilquantity);
			oilQuantity.setText(String.format("%dL", oilCard.quantity));

			TextView oilPrice = (TextView) convertView
					.findViewById(R.id.oilprice);
			oilPrice.setText(String.format("%.2f/L", oilCard.price));

			TextView oilTotal = (TextView) convertView
					.findViewById(R.id.oiltotal);
			// The card total also multiplies by the number of cards. For example, quantity 100 at
			// price 6.80 for 2 cards shows ￥1360.00.
			oilTotal.setText(String.format("￥%.2f",
					oilCard.quantity * oilCard.price * oilCard.count));
			TextView oilCount = (TextView) convertView
					.findViewById(R.id.oilcount);
			// The count view is shown only in the card branch, with the count followed by the 张
			// suffix, for example "2张".
			oilCount.setVisibility(View.VISIBLE);
			oilCount.setText(oilCard.count + "张");
		}
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row is disabled, so tapping the summary list does nothing.
		return false;
	}
}
