/*
 * Leaves the account info screen as if the back key were pressed, once the action bar's ripple
 * view reports completion.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class AccountInfoBackListener implements OnRippleCompleteListener {
	final AccountInfoActivity activity;

	AccountInfoBackListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}
}
