/*
 * Caches a region row's name text view, with a link back to its adapter.
 */
package com.brivivik.ecard.fragments;

import android.widget.TextView;

public class RegionViewHolder {

    public TextView nameText;

    final RegionAdapter owner;

    protected RegionViewHolder(RegionAdapter adapter) {
        owner = adapter;
    }
}
