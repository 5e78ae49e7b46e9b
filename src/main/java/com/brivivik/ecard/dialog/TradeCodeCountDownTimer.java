/*
 * Drives the code countdown label of NewModifyTradePassDialog. Each tick decrements its countdown
 * field and shows it with a seconds suffix. On finish the label shows the re-fetch text and the
 * counter is set to zero.
 */
package com.brivivik.ecard.dialog;

import android.os.CountDownTimer;

class TradeCodeCountDownTimer extends CountDownTimer {
	final NewModifyTradePassDialog dialog;
	TradeCodeCountDownTimer(NewModifyTradePassDialog dialog,long millisInFuture, long countDownInterval) {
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
		// The label follows the counter, not millisUntilFinished, so the counter must start at the
		// number of seconds to show.
		dialog.countdown--;
		dialog.hintText.setText(dialog.countdown+" 秒");
	}
}
