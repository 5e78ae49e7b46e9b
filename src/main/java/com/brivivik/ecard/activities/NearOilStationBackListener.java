/*
 * Dialog button handler that passes the click to NewNearOilStationInfoActivity's onAreaSelected
 * method, whatever view was clicked.
 */
package com.brivivik.ecard.activities;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class NearOilStationBackListener implements
		OnButtonClickListener {
	final NewNearOilStationInfoActivity activity;

	NearOilStationBackListener(NewNearOilStationInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onAreaSelected();

	}

}
