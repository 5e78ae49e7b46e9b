/*
 * Pauses banner auto-play while the pager is pressed or dragged, and turns it back on for release
 * or any other action such as cancel.
 */
package com.brivivik.ecard.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class MainPageTouchListener implements OnTouchListener {
 final MainFragment fragment;
  MainPageTouchListener(MainFragment fragment) {
  	this.fragment = fragment;
  }


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			fragment.autoPlay = false;
			break;
		case MotionEvent.ACTION_UP:
			fragment.autoPlay = true;
			break;
		default:
			fragment.autoPlay = true;
			break;
		}
		// Returning false leaves the event unconsumed, so the pager still handles the swipe
		// itself.
		return false;
	}
}
