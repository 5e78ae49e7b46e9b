/*
 * Submit-button handler for one station row. It returns that station to whoever started
 * NewNearOilStationInfoActivity, using result code 10003 and the extras longitude, latitude and
 * title, then closes the activity.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;
import android.view.View;

import com.brivivik.ecard.data.NearInfo;

class StationItemClickListener implements View.OnClickListener {
  private final int position;
  final NearOilStationAdapter2 adapter;

  StationItemClickListener(NearOilStationAdapter2 adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    Intent result = new Intent();

    // The position is looked up in the activity's current list when the click happens, so it must
    // still point to the same station as when the row was bound.
    result.putExtra("longitude", adapter.activity.stationList.get(position).getLongitude());
    result.putExtra("latitude", adapter.activity.stationList.get(position).getLatitude());
    result.putExtra("title", adapter.activity.stationList.get(position).getName());

    adapter.activity.setResult(10003, result);
    adapter.activity.finish();
  }
}
