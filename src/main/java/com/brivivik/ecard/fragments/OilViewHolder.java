/*
 * Caches an oil row's name and volume text views, with a link back to its adapter.
 */
package com.brivivik.ecard.fragments;

import android.widget.TextView;

public class OilViewHolder {

    public TextView nameText;
    public TextView volumeText;

    final OilAdapter owner;

    protected OilViewHolder(OilAdapter adapter) {
        owner = adapter;
    }
}
