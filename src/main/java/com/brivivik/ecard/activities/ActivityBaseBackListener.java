package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

/**
 * Shared back button for ActivityBase screens, using onBackPressed.
 */
class ActivityBaseBackListener implements OnRippleCompleteListener {
	final ActivityBase activity;

	ActivityBaseBackListener(final ActivityBase activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}

}
