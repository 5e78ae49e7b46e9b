/*
 * Shows oil order choices as image tiles for the category selection fragment, and marks the choice
 * whose amount matches the fragment's current volume. Each tile carries its order as a tag. Its
 * click listener either switches the volume or opens an amount dialog.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilOrder;

class CategoryAdapter extends ArrayAdapter<OilOrder> {

    final SelectOilCategoryFragment owner;

    public CategoryAdapter(SelectOilCategoryFragment fragment, Context context) {
        super(context, 0);
        owner = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is stored under the R.id.holder tag key, so a recycled row reuses its image
        // view lookup.
        CategoryViewHolder h = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.category_item,
                    parent, false);
            h = new CategoryViewHolder(this);
            h.imageView = (ImageView) convertView.findViewById(R.id.image_category);
            convertView.setTag(R.id.holder, h);
        } else {
            h = (CategoryViewHolder) convertView.getTag(R.id.holder);
        }

        OilOrder item = getItem(position);
        // The entry matching the current volume shows its selected image
        if (owner.oilData != null && item.amount == owner.oilData.volume)
            h.imageView.setImageResource(item.quantity);
        else
            h.imageView.setImageResource(item.count);
        // CategoryClickListener reads the order back from this tag.
        h.imageView.setTag(R.id.order, item);
        h.imageView.setOnClickListener(new CategoryClickListener(this));

        return convertView;
    }
}
