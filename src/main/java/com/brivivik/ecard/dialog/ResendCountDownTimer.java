/*
 * Drives the find-trade-password dialog's resend label: each tick lowers resendSeconds by one and
 * shows it with a seconds suffix, and finishing restores the fixed retry text and zeroes the
 * count.
 */
package com.brivivik.ecard.dialog;

import android.os.CountDownTimer;

class ResendCountDownTimer extends CountDownTimer {
    final NewFindTradePassDialog dialog;

    ResendCountDownTimer(NewFindTradePassDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        dialog.resendView.setText("重新获取");
        dialog.resendSeconds = 0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        dialog.resendSeconds--;
        dialog.resendView.setText(dialog.resendSeconds + " 秒");
    }

}
