/*
 * Leaves the order screen through onBackPressed once the action bar ripple view reports
 * completion.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class MyOrderBackListener implements OnRippleCompleteListener {
	final MyOrderActivity activity;

	MyOrderBackListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}
}
