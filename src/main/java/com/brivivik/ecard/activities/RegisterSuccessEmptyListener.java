/*
 * Ripple callback with an empty body, so a ripple control can be given a listener that does
 * nothing when its animation completes.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class RegisterSuccessEmptyListener implements OnRippleCompleteListener{
	final RegisterSuccessActivity activity;

	RegisterSuccessEmptyListener(final RegisterSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
	}
}
