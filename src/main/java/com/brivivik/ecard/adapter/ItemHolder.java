/*
 * Caches an item row's icon and title views, which HomeAdapter stores as that row's tag.
 */
package com.brivivik.ecard.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
    public ImageView icon;
    public TextView title;
	final HomeAdapter adapter;

    ItemHolder(HomeAdapter adapter) {
        this.adapter =adapter;
    }
}
