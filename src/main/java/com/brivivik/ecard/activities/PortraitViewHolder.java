/*
 * Holder stored as a grid cell's tag so PortraitGridAdapter can reuse that cell's ImageView
 * without another lookup.
 */
package com.brivivik.ecard.activities;

import android.widget.ImageView;

class PortraitViewHolder {
  public ImageView portraitView;
  final NewSelectHeadPortraitActivity activity;

  PortraitViewHolder(NewSelectHeadPortraitActivity activity) {
    this.activity = activity;
    portraitView = null;
  }
}
