/*
 * Caches a category row's image view, with a link back to its adapter.
 */
package com.brivivik.ecard.fragments;

import android.widget.ImageView;

public class CategoryViewHolder {

    public ImageView imageView;

    final CategoryAdapter owner;

    protected CategoryViewHolder(CategoryAdapter adapter) {
        owner = adapter;
    }
}
