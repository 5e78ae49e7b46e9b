/*
 * When the ripple completes, closes NewNearOilStationInfoActivity with result code 10003 and an
 * empty Intent; MainNearStationRippleListener starts this activity with request code 10003.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class NearOilStationCloseListener implements
		OnRippleCompleteListener {

	final NewNearOilStationInfoActivity activity;

	NearOilStationCloseListener(NewNearOilStationInfoActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onRippleComplete(RippleView rippleView) {
		Intent data = new Intent();
		activity.setResult(10003, data);
		activity.finish();

	}

}
