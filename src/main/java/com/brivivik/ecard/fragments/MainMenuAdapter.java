/*
 * Fills main_grid_item cells from MainMenuItem entries, showing each title resource with its icon
 * drawn left of the text. A MainMenuViewHolder in each cell's tag caches the name view for
 * recycled cells.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;

/**
 * Main页的快速入口适配器
 * 
 */
class MainMenuAdapter extends ArrayAdapter<MainMenuItem> {
 final MainFragment fragment;
  public MainMenuAdapter(MainFragment fragment, Context context) {
	super(context, 0);
	this.fragment = fragment;
  }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MainMenuViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.getContext()).inflate(
					R.layout.main_grid_item, parent, false);
			holder = new MainMenuViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.main_grid_item_name);
			convertView.setTag(holder);
		} else {
			holder = (MainMenuViewHolder) convertView.getTag();
		}

		MainMenuItem item = this.getItem(position);
		// titleRes and iconRes are resource ids. The icon is set on every bind, replacing any icon
		// left on a recycled cell.
		holder.nameView.setText(item.titleRes);
		holder.nameView
				.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
		return convertView;
	}
}
