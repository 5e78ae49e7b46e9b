package com.brivivik.ecard.datepicker.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns drags and flings on the wheel into wheel movement.
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

	final WheelView wheel;

	WheelGestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		wheel.stopMoving();
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		wheel.drag((int) -distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		wheel.fling((int) velocityY);
		return true;
	}
}
