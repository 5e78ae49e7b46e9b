package com.brivivik.ecard.activities;

import android.widget.TextView;

import com.brivivik.ecard.widget.FButton;

/**
 * Caches the views of one nearby-station row: name, three price/name pairs, address, distance,
 * the submit button and the id text.
 */
class OilStationViewHolder {
  public TextView titleView;
  public TextView fuelPrice1View;
  public TextView fuelName1View;
  public TextView fuelPrice2View;
  public TextView fuelName2View;
  public TextView fuelPrice3View;
  public TextView fuelName3View;
  public TextView addressView;
  public TextView distanceView;
  public FButton submitButton;
  public TextView pgidView;

  final NearOilStationAdapter2 adapter;

  OilStationViewHolder(NearOilStationAdapter2 adapter) {
    this.adapter = adapter;
  }

}
