/*
 * Merges NewMainActivity's allInfos and poiInfos into one new list, allInfos entries first, and
 * opens NewNearOilStationInfoActivity with it for a result under request code 10003.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

import java.util.ArrayList;

class MainNearStationRippleListener implements OnRippleCompleteListener {
	final NewMainActivity activity;

	MainNearStationRippleListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		ArrayList stationInfos = new ArrayList();
		stationInfos.addAll(activity.allInfos);
		stationInfos.addAll(activity.poiInfos);
		// When both lists are empty nothing is opened.
		if (stationInfos.size() > 0) {
			Intent intent = new Intent(activity,
					NewNearOilStationInfoActivity.class);
			intent.putParcelableArrayListExtra("near_oilstation_info",
					stationInfos);
			activity.startActivityForResult(intent, 10003);
		}

	}

}
