/*
 * Sends the ripple completion on the back control to NewMyInfoActivity's onBackPressed, so it acts
 * like the system Back key.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class MyInfoBackListener implements OnRippleCompleteListener {
	final NewMyInfoActivity activity;

	MyInfoBackListener(NewMyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}
}
