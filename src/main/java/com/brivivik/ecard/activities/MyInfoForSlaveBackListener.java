/*
 * Sends the ripple completion on the back control to NewMyInfoForSlaveActivity's onBackPressed, so
 * it behaves like pressing the system Back key.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class MyInfoForSlaveBackListener implements OnRippleCompleteListener {
	final NewMyInfoForSlaveActivity activity;

	MyInfoForSlaveBackListener(NewMyInfoForSlaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}
}
