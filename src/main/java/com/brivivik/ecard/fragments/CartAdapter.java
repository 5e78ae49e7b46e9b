/*
 * Binds the shopping cart fragment's oil list to cart rows, showing each item's volume, name, line
 * total and a price change label. The adapter keeps no copy of the data: count and items read
 * owner.oilItems directly. The fragment itself handles clicks on each row's remove button and
 * amount text, and finds the row through the position stored as the view's tag.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilData;
import com.brivivik.ecard.widget.ItemAdapter;

class CartAdapter extends ItemAdapter {

    final ShoppingCartFragment owner;
    private Context context;

    public CartAdapter(ShoppingCartFragment fragment, Context context) {
        super();
        owner = fragment;
        this.context = context;
    }

    @Override
    public int getItemViewId(int position) {
        return R.id.surface;
    }

    @Override
    public View createItemView(int position, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.shopping_cart_item, parent, false);
    }

    @Override
    public void bindItemView(int position, View itemView) {
        Button removeButton = (Button) itemView.findViewById(R.id.button_remove);
        TextView amountText = (TextView) itemView.findViewById(R.id.image_view);
        TextView nameText = (TextView) itemView.findViewById(R.id.text_oil_name);
        TextView totalText = (TextView) itemView.findViewById(R.id.text_total_price);
        TextView priceText = (TextView) itemView.findViewById(R.id.text_price);
        OilData item = (OilData) getItem(position);
        amountText.setText(String.format("%.0f", item.volume));
        nameText.setText(item.oilName);
        // Line total is unit price times volume, so 6.5 per litre times 30 shows 195.00.
        totalText.setText(String.format("%.2f", item.price * item.volume));
        // The sign of highPrice picks the label: zero clears it, a positive value shows an
        // increase in red, and a negative value shows a decrease in green.
        if (item.highPrice == 0.0) {
            priceText.setText("");
        } else if (item.highPrice > 0.0) {
            priceText.setTextColor(Color.RED);
            priceText.setText(owner.getString(R.string.increase_amount, owner.priceFormat.format(item.highPrice)));
        } else {
            priceText.setTextColor(Color.rgb(0, 139, 0));
            priceText.setText(owner.getString(R.string.decrease_amount, owner.priceFormat.format(item.highPrice)));
        }

        // Tags carry the row position so the shared click handler on the fragment can tell which
        // item was hit.
        removeButton.setTag(position);
        removeButton.setOnClickListener(owner);
        amountText.setOnClickListener(owner);
        amountText.setTag(position);
    }

    @Override
    public int getCount() {
        return owner.oilItems.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.oilItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
