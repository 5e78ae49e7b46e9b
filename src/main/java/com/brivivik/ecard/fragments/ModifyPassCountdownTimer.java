/*
 * Each tick lowers the modify-password fragment's resendCount by one, and finishing sets it to
 * zero.
 */
package com.brivivik.ecard.fragments;

import android.os.CountDownTimer;

class ModifyPassCountdownTimer extends CountDownTimer {
    final ModifyPasswordFragment fragment;
    ModifyPassCountdownTimer(ModifyPasswordFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

	@Override
	public void onFinish() {
		fragment.resendCount = 0;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		fragment.resendCount--;
	}
}
