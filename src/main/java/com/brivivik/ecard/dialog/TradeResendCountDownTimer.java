/*
 * Lowers NewModifyTradePassDialog's resendCountdown by one per tick without touching the UI, and
 * sets it to zero on finish, so it ends at 0 whatever number of ticks fired.
 */
package com.brivivik.ecard.dialog;

import android.os.CountDownTimer;

class TradeResendCountDownTimer extends CountDownTimer {
	final NewModifyTradePassDialog dialog;
	TradeResendCountDownTimer(NewModifyTradePassDialog dialog,long millisInFuture, long countDownInterval) {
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
