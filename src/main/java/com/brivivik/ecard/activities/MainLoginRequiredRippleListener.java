/*
 * After the ripple completes, a signed-in user gets NewMainActivity's change-station dialog;
 * anyone else is sent to LoginActivity with NewLineOilActivity as its PageTarget, but only when
 * the activity's checkNearStations returns true.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;

import com.brivivik.ecard.utils.PageTarget;
import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class MainLoginRequiredRippleListener implements OnRippleCompleteListener {
	final NewMainActivity activity;

	MainLoginRequiredRippleListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		if (ECardApplication.getInstance().isLoggedIn()) {
			activity.showChangeStationDialog();
		} else {
			if (activity.checkNearStations()) {
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("enum", PageTarget.NewLineOilActivity);
				activity.startActivity(intent);
			}
		}

	}

}
