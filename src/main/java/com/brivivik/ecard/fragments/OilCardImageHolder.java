/*
 * Holds the oil card row's ImageView, whose background ImageLoadListener swaps while an image
 * loads.
 */
package com.brivivik.ecard.fragments;

import android.widget.ImageView;

public class OilCardImageHolder {

    final OilCardAdapter owner;
    public ImageView imageView;

    protected OilCardImageHolder(OilCardAdapter owner) {
        this.owner = owner;
    }
}
