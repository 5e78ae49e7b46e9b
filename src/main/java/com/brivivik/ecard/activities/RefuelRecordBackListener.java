/*
 * Back control for the refuel record screen; it calls onBackPressed once the ripple animation has
 * finished.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class RefuelRecordBackListener implements OnRippleCompleteListener {
	final RefuelRecordActivity activity;

	RefuelRecordBackListener(final RefuelRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}

}
