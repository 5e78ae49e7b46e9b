/*
 * Lists cities for the region selection fragment, and marks rows whose oilGrade equals the
 * selected region's oilGrade with a selection icon on the right.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.StationFilter;

class RegionAdapter extends ArrayAdapter<StationFilter> {

    final SelectRegionFragment owner;

    public RegionAdapter(SelectRegionFragment fragment, Context context) {
        super(context, 0);
        owner = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegionViewHolder h = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.region_simple_item,
                    parent, false);
            h = new RegionViewHolder(this);
            h.nameText = (TextView) convertView.findViewById(R.id.text_name);
            // The holder lives in the row's plain tag for reuse.
            convertView.setTag(h);
        } else {
            h = (RegionViewHolder) convertView.getTag();
        }

        StationFilter item = getItem(position);
        h.nameText.setText(item.city);

        // Both branches set the right drawable, so a recycled row never keeps an icon from its
        // last position; several rows that share one oilGrade would all be marked.
        if (item.oilGrade.equals(owner.selectedRegion.oilGrade)) {
            h.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selection_icon, 0);
        } else {
            h.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selection_icon_default, 0);
        }

        return convertView;
    }
}
