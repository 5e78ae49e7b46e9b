/*
 * Routes both a finished ripple animation and an ordinary click to the activity's back handling,
 * so one object can serve either kind of back control.
 */
package com.brivivik.ecard.activities;

import android.view.View;

import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

class ActivityBaseBackListener implements OnRippleCompleteListener, View.OnClickListener {
	final ActivityBase activity;

	ActivityBaseBackListener(final ActivityBase activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}

}
