/*
 * Drives the code resend link of the login-password fragment. Every tick lowers codeCountdown and
 * shows it in seconds on resetLink, and finishing zeroes the count and restores the retry text.
 */
package com.brivivik.ecard.fragments;

import android.os.CountDownTimer;

class LoginPassResendTimer extends CountDownTimer {
    final ModifyPasswordForLoginPassFragment fragment;
  
  LoginPassResendTimer(ModifyPasswordForLoginPassFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
  }

	@Override
	public void onFinish() {
		fragment.resetLink.setText("重新获取");
		fragment.codeCountdown = 0;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The count is lowered before it is shown, so a count starting at 60 shows "59 秒" on the
		// first tick.
		fragment.codeCountdown--;
		fragment.resetLink.setText(fragment.codeCountdown + " 秒");
	}
}
