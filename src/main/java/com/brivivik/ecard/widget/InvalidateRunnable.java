/*
 * Runnable that calls invalidate on its ripple view each time it runs, requesting a redraw of that
 * view.
 */
package com.brivivik.ecard.widget;

class InvalidateRunnable implements Runnable {

	final RippleView rippleView;

	InvalidateRunnable(RippleView rippleView) {
		this.rippleView = rippleView;
	}

	@Override
	public void run() {
		rippleView.invalidate();
	}
}
