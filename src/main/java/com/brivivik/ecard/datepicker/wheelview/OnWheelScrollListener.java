package com.brivivik.ecard.datepicker.wheelview;

/**
 * Hears when a wheel starts moving under a drag or fling and when it has settled on an item.
 */
public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
