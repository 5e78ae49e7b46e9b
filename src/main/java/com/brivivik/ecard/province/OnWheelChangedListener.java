package com.brivivik.ecard.province;

/**
 * Hears each change of a wheel's current item. The screens name the call two ways, onChanged and
 * onWheelChanged; a listener overrides either one, and the wheel calls onChanged.
 */
public interface OnWheelChangedListener {

	default void onChanged(WheelView wheel, int oldValue, int newValue) {
		onWheelChanged(wheel, oldValue, newValue);
	}

	default void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
	}
}
