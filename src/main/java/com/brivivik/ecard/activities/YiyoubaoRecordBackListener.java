/*
 * Back control for the Yiyoubao record screen; it runs the activity's back handling once the
 * ripple animation completes.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class YiyoubaoRecordBackListener implements OnRippleCompleteListener {

	final YiyoubaoRecordActivity activity;

	YiyoubaoRecordBackListener(final YiyoubaoRecordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}

}
