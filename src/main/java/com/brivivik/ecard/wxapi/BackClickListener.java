/*
 * Ripple-complete callback for the action bar's left holder that runs the payment result screen's
 * back handling, which returns to the main screen.
 */
package com.brivivik.ecard.wxapi;

import com.brivivik.ecard.widget.RippleView;
import com.brivivik.ecard.widget.OnRippleCompleteListener;

class BackClickListener implements OnRippleCompleteListener {
	final WXPayEntryActivity activity;

	BackClickListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}
}
