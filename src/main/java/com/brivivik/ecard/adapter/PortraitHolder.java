/*
 * Holds the portrait image and the name, school and card-number views of HomeAdapter's logged-in
 * profile row.
 */
package com.brivivik.ecard.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PortraitHolder {
    public ImageView icon;
    public TextView nameView;
    public TextView schoolView;
    public TextView numberView;
	final HomeAdapter adapter;

    PortraitHolder(HomeAdapter adapter) {
        this.adapter =adapter;
    }
}
