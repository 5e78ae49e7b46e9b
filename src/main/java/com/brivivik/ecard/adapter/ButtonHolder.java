/*
 * Keeps the icon and button views of HomeAdapter's first row while no user is logged in.
 */
package com.brivivik.ecard.adapter;

import android.widget.ImageView;

import com.brivivik.ecard.widget.FButton;

class ButtonHolder {
    public ImageView icon;
    public FButton button;
    final HomeAdapter adapter;

    ButtonHolder(HomeAdapter adapter) {
        this.adapter =adapter;
    }
}
