/*
 * Ripple callback for the success screen's back control; once the ripple animation completes, it
 * runs the activity's normal back handling.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class OrderPaymentSuccessBackListener implements OnRippleCompleteListener {

	final OrderPaymentSuccessActivity activity;
	
	OrderPaymentSuccessBackListener(final OrderPaymentSuccessActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}

}
