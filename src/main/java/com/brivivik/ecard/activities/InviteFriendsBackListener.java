/*
 * Leaves the invite friends screen through onBackPressed once the action bar ripple view reports
 * completion.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class InviteFriendsBackListener implements OnRippleCompleteListener {
	final InviteFriendsActivity activity;

	InviteFriendsBackListener(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}
}
