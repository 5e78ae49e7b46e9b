/*
 * Leaves the line oil registration screen through onBackPressed once the action bar ripple view
 * reports completion.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class NewLineAddOilBackListener implements OnRippleCompleteListener {
	final NewLineAddOilReisterActivity activity;

	NewLineAddOilBackListener(NewLineAddOilReisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}
}
