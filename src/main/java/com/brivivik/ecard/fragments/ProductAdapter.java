/*
 * Feeds a list of InstalmentsProductList items to an AdapterView, one product_list_item row per
 * item. getView reuses a recycled row by reading its RecordViewHolder from the view tag; otherwise
 * it inflates the layout and caches the child views in a new holder. Either way, it then fills the
 * cached views from the product at that position.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.respondata.InstalmentsProductList;

import java.util.ArrayList;

public class ProductAdapter extends BaseAdapter {
	private Context context;
	private ArrayList products;

	public ProductAdapter(Context context, ArrayList products){
		this.context = context;
		this.products = products;
	}
	
	@Override
	public int getCount(){
		return products.size();
	}
	@Override
	public Object getItem(int position){
		return products.get(position);
	}
	@Override
	public long getItemId(int position){
		// Every row reports id 0, so rows are told apart only by their position.
		return 0;
	}
	@Override
	public View getView(int position, View view, ViewGroup viewGroup){
		RecordViewHolder viewHolder = null;
		if(view == null){
			viewHolder = new RecordViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.product_list_item, viewGroup, false);
			viewHolder.dateView = (TextView)view.findViewById(R.id.record_date_view);
			viewHolder.amountView = (TextView)view.findViewById(R.id.loan_amount);
			viewHolder.titleView = (TextView)view.findViewById(R.id.record_title_view);
			viewHolder.statusView = (TextView)view.findViewById(R.id.order_status);
			viewHolder.remarkView = (TextView)view.findViewById(R.id.order_remark);
			viewHolder.iconView = (ImageView) view.findViewById(R.id.partener_icon_view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (RecordViewHolder)view.getTag();
		}
		InstalmentsProductList product = (InstalmentsProductList) getItem(position);
		// "OILMONEY" products hide the partner icon and use the cash-repayment background for the
		// type label; every other type shows the icon with the other background.
		if(product.type.equals("OILMONEY")){
			viewHolder.iconView.setVisibility(View.INVISIBLE);
			viewHolder.remarkView.setBackgroundResource(R.drawable.home_cashrepayment);
		} else {	
			viewHolder.iconView.setVisibility(View.VISIBLE);
			viewHolder.remarkView.setBackgroundResource(R.drawable.home_glasses_bg);
		}
		viewHolder.remarkView.setText(product.typeName);
		// The view names do not match their contents: the title view shows the total amount with a
		// fixed suffix, the date view shows the name, the amount view shows the freezing period in
		// days, and the status view shows the yield as a percentage.
		viewHolder.titleView.setText(product.totalAmount + "L起购");
		viewHolder.dateView.setText(product.name);		
		viewHolder.amountView.setText(product.freezingPeriod + "天");
		viewHolder.statusView.setText(product.yieldRate + "%");
		return view;
	}
}
