/*
 * Counts down the bound-bank-card fragment's retryCount: each tick lowers it by one, and finishing
 * the countdown sets it to zero.
 */
package com.brivivik.ecard.fragments;

import android.os.CountDownTimer;

class BoundBankCardCountdownTimer extends CountDownTimer {
    final BoundBankCardFragment fragment;
    BoundBankCardCountdownTimer(BoundBankCardFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

	@Override
	public void onFinish() {
		fragment.retryCount = 0;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		fragment.retryCount--;
	}
}
