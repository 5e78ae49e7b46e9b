/*
 * Drives the resend-code button of a BoundBankCardFragment: each tick lowers the fragment's
 * resendCountdown and shows it in seconds, and finishing resets it to 0 and restores the resend
 * label.
 */
package com.brivivik.ecard.fragments;

import android.os.CountDownTimer;

class SmsCountdownTimer extends CountDownTimer{
	final BoundBankCardFragment fragment;
	SmsCountdownTimer(BoundBankCardFragment fragment, long millisInFuture, long countDownInterval){
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
	}

	@Override
	public void onFinish(){
		fragment.sendCodeButton.setText("重新获取");
		fragment.resendCountdown = 0;
	}
	
	/** Callback fired on regular interval. */
	@Override
	public void onTick(long millisUntilFinished) {
		// The shown value comes from the fragment's counter, not from millisUntilFinished, so the
		// counter must already hold the starting seconds.
		fragment.resendCountdown--;
		fragment.sendCodeButton.setText(fragment.resendCountdown + " 秒");
	}
		
}
