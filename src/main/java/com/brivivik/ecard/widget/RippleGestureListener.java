/*
 * Gesture callbacks for a ripple view. Single taps are reported as consumed and trigger nothing
 * here. A long press starts the ripple from the press event's position and then marks the view as
 * long-pressed.
 */
package com.brivivik.ecard.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {

	final RippleView rippleView;

	RippleGestureListener(RippleView rippleView) {
		this.rippleView = rippleView;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent event) {
		super.onLongPress(event);

		rippleView.startRipple(event);
		rippleView.setLongPressed(true);
	}

}
