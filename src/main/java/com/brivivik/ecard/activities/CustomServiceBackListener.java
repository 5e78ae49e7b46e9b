/*
 * Returns from the custom service center screen through onBackPressed when the action bar ripple
 * view reports completion.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class CustomServiceBackListener implements OnRippleCompleteListener {
	final NewCustomServiceCenterActivity activity;

	CustomServiceBackListener(NewCustomServiceCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}
}
