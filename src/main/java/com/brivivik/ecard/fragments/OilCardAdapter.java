/*
 * Shows oil card images for the first buy-card fragment, one tile per order. Images load through
 * the Universal Image Loader into each row's holder. Each tile keeps its order as a tag for the
 * buy click listener.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilOrder;

class OilCardAdapter extends ArrayAdapter<OilOrder> {

    final BuyOilCard1Fragment owner;

    public OilCardAdapter(BuyOilCard1Fragment fragment, Context context) {
        super(context, 0);
        owner = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OilOrder item = getItem(position);

        // The holder sits under the R.id.order tag key on the row, while the order itself sits
        // under R.id.holder on the image view; these two keys are swapped compared with
        // CategoryAdapter.
        OilCardImageHolder h = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.oil_card_item,
                    parent, false);
            h = new OilCardImageHolder(this);
            h.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            convertView.setTag(R.id.order, h);
        } else {
            h = (OilCardImageHolder) convertView.getTag(R.id.order);
        }
        // The image loads on every bind, so a reused row shows its current card.
        ImageLoader.getInstance().loadImage(item.imageUrl, new ImageLoadListener(this, h));

        h.imageView.setTag(R.id.holder, item);
        h.imageView.setOnClickListener(new OilCardBuyClickListener(this));

        return convertView;
    }
}
