/*
 * Counts down the register fragment's resend seconds on the get-code button. Each tick shows the
 * seconds left, and the end shows a retry label.
 */
package com.brivivik.ecard.fragments;

import android.os.CountDownTimer;

class VerifyCodeTimer extends CountDownTimer {

    final RegisterFragment owner;

    VerifyCodeTimer(RegisterFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = fragment;
    }

    @Override
    public void onFinish() {
        owner.getCodeButton.setText("重新获取");
        // Finishing forces the count to zero, whatever value the ticks left behind.
        owner.resendSeconds = 0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.resendSeconds--;
        owner.getCodeButton.setText(owner.resendSeconds + " 秒");
    }
}
