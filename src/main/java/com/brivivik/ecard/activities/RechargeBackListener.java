/*
 * Back control for the recharge screen; when its ripple animation finishes, it calls the
 * activity's onBackPressed.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class RechargeBackListener implements OnRippleCompleteListener {
	final RechargeActivity activity;

	RechargeBackListener(final RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}

}
