/*
 * Lets a leftward swipe past the last splash page leave the splash. The x position of the finger
 * at touch-down is stored, and a move more than 100 px to the left of it while on the final page
 * calls goToMain.
 */
package com.brivivik.ecard.activities;

import android.view.MotionEvent;
import android.view.View;

class SplashTouchListener implements View.OnTouchListener {

	final SplashActivity activity;

	SplashTouchListener(final SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.scrollOffset = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			activity.scrollOffset = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: touch down at x=500 and move to x=380 gives 120, which is over 100.
			if (activity.scrollOffset - event.getX() > 100) {
				if (activity.pageIndex == activity.dots.length - 1) {
					activity.scrollOffset = 0;
					activity.goToMain();
				}
			}
			break;
		default:
			break;
		}
		// Returning false lets the pager still receive and handle every event.
		return false;
	}
}
