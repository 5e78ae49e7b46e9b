/*
 * Shows a per-second countdown on the splash screen and then leaves it. Each tick lowers
 * countdownSeconds by one and displays the new value. onFinish lowers it once more only if it is
 * still positive, then calls goToMain.
 */
package com.brivivik.ecard.activities;

import android.os.CountDownTimer;

class SplashCountDownTimer extends CountDownTimer {

	final SplashActivity activity;

	SplashCountDownTimer(final SplashActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		if (activity.countdownSeconds > 0) {
			activity.countdownSeconds -= 1;
			activity.countdownText.setText(activity.countdownSeconds + "");
		}
		activity.goToMain();

	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.countdownSeconds -= 1;
		activity.countdownText.setText(activity.countdownSeconds + "");
	}

}
