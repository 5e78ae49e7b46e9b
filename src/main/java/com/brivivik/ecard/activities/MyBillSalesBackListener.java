/*
 * Leaves the bill sales screen through onBackPressed once the action bar ripple view reports
 * completion.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class MyBillSalesBackListener implements OnRippleCompleteListener {
	final MyBillSalesActivity activity;

	MyBillSalesBackListener(MyBillSalesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}
}
