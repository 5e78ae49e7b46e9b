/*
 * Lists the storage fragment's oils with each name and chosen volume. The data comes from
 * owner.oilItems rather than ArrayAdapter's own list. Count, item and getView all go through
 * getOilData, so changes to that list show after notifyDataSetChanged.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilData;

class OilAdapter extends ArrayAdapter {

    final OnlineStorageOilFragment owner;

    public OilAdapter(OnlineStorageOilFragment fragment, Context context) {
        super(context, 0);
        owner = fragment;
    }

    /**
     * The position must lie within owner.oilItems, or get throws.
     */
    public OilData getOilData(int position) {
        return owner.oilItems.get(position);
    }

    @Override
    public int getCount() {
        return owner.oilItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getOilData(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OilViewHolder h;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.oil_item, parent, false);
            h = new OilViewHolder(this);
            h.nameText = (TextView) convertView.findViewById(R.id.text_name);
            h.volumeText = (TextView) convertView.findViewById(R.id.text_oil_amount);
            // The holder goes in the view's plain tag and is read back when the row is recycled.
            convertView.setTag(h);
        } else {
            h = (OilViewHolder) convertView.getTag();
        }

        OilData item = getOilData(position);
        // The shorter name is padded to line up with the other oil names
        h.nameText.setText(item.oilName); if(item.oilName.equals("0柴油")){
            h.nameText.setText(item.oilName+"  ");

        }
        // Zero volume shows a fixed text; any other volume is cast to int, so 12.9 litres shows as
        // 12.
        if (item.volume == 0.0) {
            h.volumeText.setText(owner.getActivity().getString(R.string.text_zero_amount));
        } else {
            h.volumeText.setText(owner.getActivity().getString(R.string.text_oil_volume, (int)item.volume));
        }

        return convertView;
    }
}
