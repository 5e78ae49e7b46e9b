/*
 * Ripple callback for the registration success screen's back control; it runs the activity's back
 * handling once the ripple completes.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class RegisterSuccessBackListener implements OnRippleCompleteListener {
	final RegisterSuccessActivity activity;

	RegisterSuccessBackListener(final RegisterSuccessActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}

}
