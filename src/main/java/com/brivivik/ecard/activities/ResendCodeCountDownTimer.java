/*
 * Counts down on the resend-code button. Each tick decrements the activity's secondsLeft and shows
 * it, and finishing resets it to 0 and shows the retry text.
 */
package com.brivivik.ecard.activities;

import android.os.CountDownTimer;

class ResendCodeCountDownTimer extends CountDownTimer {
	final NewLineAddOilReisterActivity activity;

	ResendCodeCountDownTimer(NewLineAddOilReisterActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setText("重新获取");
		activity.secondsLeft = 0;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The activity must set secondsLeft before starting the timer; starting from 60, the first
		// tick shows "59 秒".
		activity.secondsLeft--;
		activity.sendCodeButton.setText(activity.secondsLeft + " 秒");
	}
}
