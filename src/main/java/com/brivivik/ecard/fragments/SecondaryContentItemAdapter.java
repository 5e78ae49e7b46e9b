/*
 * Binds KeyValuePair items into content_item rows, with the key as the title and the value beside
 * it. Recycling goes through a SecondaryContentItemViewHolder kept in each row's tag.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.KeyValuePair;

/**
 * 返回SecondaryContentItemAdapter，其中指定Key和Value元素的排列方式
 * 
 */
public class SecondaryContentItemAdapter extends ArrayAdapter<KeyValuePair> {
	public SecondaryContentItemAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SecondaryContentItemViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.getContext()).inflate(
					R.layout.content_item, parent, false);
			// The holder caches both TextViews, so a recycled row is rebound without calling
			// findViewById again.
			holder = new SecondaryContentItemViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.ci_title);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.ci_value);
			convertView.setTag(holder);
		} else {
			holder = (SecondaryContentItemViewHolder) convertView.getTag();
		}

		KeyValuePair item = this.getItem(position);
		holder.titleView.setText(item.key);
		holder.subtitleView.setText(item.value);
		// sortOrder is used as the drawable resource id shown left of the title, and a value of
		// zero skips setting any drawable.
		if (item.sortOrder != 0) {
			holder.titleView
					.setCompoundDrawablesWithIntrinsicBounds(item.sortOrder, 0,
							0, 0);
		}
		return convertView;
	}
}
