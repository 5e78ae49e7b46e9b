/*
 * When the ripple animation on the close control completes, ends NewLineOilActivity with result
 * code 10003 and an empty result Intent, setting the result before finish() so it reaches the
 * starting activity.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class LineOilCloseListener implements OnRippleCompleteListener {

	final NewLineOilActivity activity;

	LineOilCloseListener(NewLineOilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		Intent data = new Intent();
		activity.setResult(10003, data);
		activity.finish();

	}

}
