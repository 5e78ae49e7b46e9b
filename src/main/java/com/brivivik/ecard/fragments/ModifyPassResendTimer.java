/*
 * Shows the code resend countdown on the modify-password fragment's getCodeView. Each tick lowers
 * codeCountdown and then shows it in seconds, and finishing zeroes the count and restores the
 * retry label.
 */
package com.brivivik.ecard.fragments;

import android.os.CountDownTimer;

class ModifyPassResendTimer extends CountDownTimer {
    final ModifyPasswordFragment fragment;
  
  ModifyPassResendTimer(ModifyPasswordFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
  }

	@Override
	public void onFinish() {
		fragment.getCodeView.setText("重新获取");
		fragment.codeCountdown = 0;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		fragment.codeCountdown--;
		fragment.getCodeView.setText(fragment.codeCountdown + " 秒");
	}
}
