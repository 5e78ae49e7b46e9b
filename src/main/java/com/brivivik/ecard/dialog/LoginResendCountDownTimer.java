/*
 * Lowers NewModifyLoginPassDialog's resendCountdown by one per tick without touching the UI, and
 * sets it to zero on finish, so it ends at 0 however many ticks ran.
 */
package com.brivivik.ecard.dialog;

import android.os.CountDownTimer;

class LoginResendCountDownTimer extends CountDownTimer {
	final NewModifyLoginPassDialog dialog;
	LoginResendCountDownTimer(NewModifyLoginPassDialog dialog,long millisInFuture, long countDownInterval) {
		super(millisInFuture,countDownInterval);
		this.dialog = dialog;
	}
	
	@Override  
    public void onFinish() {
		dialog.resendCountdown = 0;
	}  
  
	@Override  
    public void onTick(long millisUntilFinished) {
		dialog.resendCountdown--;
	}
}
