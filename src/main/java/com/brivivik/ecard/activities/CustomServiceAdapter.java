/*
 * Builds one list row per key/value pair for the custom service center screen. Each new row is a
 * ripple-wrapped layout whose completion events go to the activity, and its text views are cached
 * in a holder so recycled rows skip the lookups.
 */
package com.brivivik.ecard.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.KeyValuePair;
import com.brivivik.ecard.widget.RippleView;

class CustomServiceAdapter extends ArrayAdapter<KeyValuePair> {
	final NewCustomServiceCenterActivity activity;

	public CustomServiceAdapter(NewCustomServiceCenterActivity activity,
			Context context) {
		// Resource id 0 is passed because getView inflates its own layout and never uses the
		// ArrayAdapter default.
		super(context, 0);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Context context = getContext();
		CustomServiceViewHolder holder = null;
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.layout_news_custom_service_item, parent, false);
			((RippleView) view).setOnRippleCompleteListener(activity);
			holder = new CustomServiceViewHolder(this);
			holder.titleView = (TextView) view
					.findViewById(R.id.custom_service_item_title);
			holder.subtitleView = (TextView) view.findViewById(R.id.order_name);
			view.setTag(holder);
		} else {
			holder = (CustomServiceViewHolder) view.getTag();
		}

		final KeyValuePair item = getItem(position);
		holder.titleView.setText(item.key);
		holder.subtitleView.setText(item.value);
		// sortOrder is used as a left drawable resource id. A value of 0 skips the call, so the
		// row keeps whatever drawable it already had.
		if (item.sortOrder != 0) {
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(
					item.sortOrder, 0, 0, 0);
		}
		return view;
	}
}
