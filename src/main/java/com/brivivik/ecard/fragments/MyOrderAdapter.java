/*
 * List adapter that draws order rows straight from the owning MyOrderFragment's orders list
 * instead of ArrayAdapter's own storage. getCount, getItem and getView all index that list, so the
 * rows show whatever it holds when the list asks for views. Each row is a StationInfo whose fields
 * carry order data: cityName feeds the status text, score the amount, cityCode the date and
 * address the order type.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.respondata.StationInfo;

class MyOrderAdapter extends ArrayAdapter {
	
	final MyOrderFragment fragment;

	/**
	 * The resource id 0 is never used, because getView inflates item_order itself.
	 */
	public MyOrderAdapter(MyOrderFragment fragment, Context context) {
		super(context, 0);
		this.fragment = fragment;
	}

	public StationInfo getOrder(int location) {
		return (StationInfo) fragment.orders.get(location);
	}

	@Override
	public int getCount() {
		return fragment.orders.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getOrder(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		// Child views are looked up only when a row is first inflated; a recycled row carries its
		// OrderViewHolder in the view tag set below.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_order,
					parent, false);
			holder = new OrderViewHolder(this);
			Paint tp = new Paint();
			tp.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			// Title, price, name and total texts are drawn fake-bold through their own paints.
			holder.titleText.getPaint().setFakeBoldText(true);
			tp.setStrokeWidth(2.5f);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
			holder.priceText.getPaint().setFakeBoldText(true);
			holder.amountText = (TextView) convertView.findViewById(R.id.tv_amount);
			holder.nameText = (TextView) convertView.findViewById(R.id.teamText);
			holder.nameText.getPaint().setFakeBoldText(true);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.totalText = (TextView) convertView.findViewById(R.id.ival_text);
			holder.totalText.getPaint().setFakeBoldText(true);
			holder.typeText = (TextView) convertView.findViewById(R.id.out_text);
			
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		// Each bind writes only status, amount, date and type; the other holder views are not set
		// here.
		StationInfo order = this.getOrder(position);
		holder.statusText.setText(fragment.getOrderStatusText(order.cityName));
		// score is formatted to two decimals before it goes into the order_amount string, e.g.
		// 12.5 becomes "12.50".
		holder.amountText.setText(fragment.getString(R.string.order_amount,
				String.format("%.2f", order.score)));
		holder.dateText.setText(order.cityCode);
		// address codes "1" and "4" map to named product types; any other value, including an
		// empty string, shows the oil card label. address must not be null.
		if(order.address.equals("1")){
			holder.typeText.setText("随心购");
		} else if(order.address.equals("4")){
			holder.typeText.setText("易油宝");
		} else {
			holder.typeText.setText("油卡");
		}
		
		return convertView;
	}
}
