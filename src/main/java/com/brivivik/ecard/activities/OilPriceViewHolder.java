/*
 * Cache of the seven TextViews in one OilPriceListAdapter row. It is stored as a view tag so a
 * recycled row skips the lookups.
 */
package com.brivivik.ecard.activities;

import android.widget.TextView;

class OilPriceViewHolder {
  public TextView nameView;
  public TextView priceView;
  public TextView volumeView;
  public TextView rateView;
  public TextView totalView;
  public TextView changeView;
  public TextView amountView;
  final OilPriceListAdapter owner;

  OilPriceViewHolder(OilPriceListAdapter owner) {
    this.owner = owner;
  }

}
