/*
 * Renders KeyValuePair items as two-line rows, with the key as the title and the value as the
 * subtitle. Recycled rows are reused through an ItemViewHolder kept in the view's tag.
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

public class CardListAdapter extends ArrayAdapter {

    public CardListAdapter(Context context) {
        super(context, 0);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;

        // Views are looked up once per inflated row; a recycled convertView already carries its
        // holder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.card_list_item, parent, false);
            holder = new ItemViewHolder(this);

            holder.titleText = (TextView) convertView
                    .findViewById(R.id.title_text1);
            holder.subtitleText = (TextView) convertView
                    .findViewById(R.id.subtitle1);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        KeyValuePair current = (KeyValuePair) getItem(position);

        holder.titleText.setText(current.key);
        holder.subtitleText.setText(current.value);

        // sortOrder doubles as a drawable resource ID placed to the left of the title; 0 means no
        // icon and skips the call.
        if (current.sortOrder != 0) {
            holder.titleText.setCompoundDrawablesWithIntrinsicBounds(
                    current.sortOrder, 0, 0, 0);
        }

        return convertView;
    }
}
