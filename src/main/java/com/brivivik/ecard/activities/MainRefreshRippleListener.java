/*
 * When the ripple animation completes, toggles NewMainActivity's side drawer, the same action
 * MainBroadcastReceiver takes for index 3.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class MainRefreshRippleListener implements OnRippleCompleteListener {
	final NewMainActivity activity;

	MainRefreshRippleListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.toggleDrawer();
	}

}
