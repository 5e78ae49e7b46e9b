/*
 * Counts the find-trade-password dialog's passSeconds down by one on each tick and sets it to 0
 * when the countdown ends.
 */
package com.brivivik.ecard.dialog;

import android.os.CountDownTimer;

class PassCountDownTimer extends CountDownTimer {
    final NewFindTradePassDialog dialog;

    PassCountDownTimer(NewFindTradePassDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        dialog.passSeconds = 0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        dialog.passSeconds--;
    }

}
