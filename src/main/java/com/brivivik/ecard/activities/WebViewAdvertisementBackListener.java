/*
 * On ripple completion, sets result code 10003 with an empty intent and finishes the ad web view,
 * so a caller that started it for a result receives that code.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class WebViewAdvertisementBackListener implements OnRippleCompleteListener {

	final WebViewAdvertisementActivity activity;

	WebViewAdvertisementBackListener(
			final WebViewAdvertisementActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRippleComplete(RippleView rippleView) {
		Intent intent = new Intent();
		activity.setResult(10003, intent);
		activity.finish();
	}

}
