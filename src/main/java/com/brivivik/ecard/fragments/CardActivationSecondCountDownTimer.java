/*
 * Lowers the fragment's retryCount by one on each tick and sets it to 0 when the timer finishes,
 * leaving 0 regardless of how many ticks fired.
 */
package com.brivivik.ecard.fragments;

import android.os.CountDownTimer;

class CardActivationSecondCountDownTimer extends CountDownTimer {

    final CardActivationFragment fragment;

    CardActivationSecondCountDownTimer(CardActivationFragment fragment,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    public void onFinish() {
        fragment.retryCount = 0;
    }

    public void onTick(long millisUntilFinished) {
        fragment.retryCount--;
    }
}
