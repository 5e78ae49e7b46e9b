/*
 * Drives the code countdown label of NewModifyLoginPassDialog. Each tick decrements the dialog's
 * countdown field and shows it with a seconds suffix. On finish the label shows the re-fetch text
 * and the counter is set to zero.
 */
package com.brivivik.ecard.dialog;

import android.os.CountDownTimer;

class LoginCodeCountDownTimer extends CountDownTimer {
	final NewModifyLoginPassDialog dialog;
	LoginCodeCountDownTimer(NewModifyLoginPassDialog dialog,long millisInFuture, long countDownInterval) {
		super(millisInFuture,countDownInterval);
		this.dialog = dialog;
	}
	
	@Override  
    public void onFinish() {
		dialog.hintText.setText("重新获取");
		dialog.countdown = 0;
	}  
  
	@Override  
    public void onTick(long millisUntilFinished) {
		// The label follows the counter, not millisUntilFinished; a counter starting at 60 shows
		// "59 秒" after the first tick.
		dialog.countdown--;
		dialog.hintText.setText(dialog.countdown+" 秒");
	}
}
