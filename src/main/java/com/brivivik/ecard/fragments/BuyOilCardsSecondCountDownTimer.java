/*
 * Lowers the fragment's retryCount by one on each tick and forces it to 0 on finish, so it reads
 * exactly 0 once the timer ends, however many ticks ran.
 */
package com.brivivik.ecard.fragments;

import android.os.CountDownTimer;

class BuyOilCardsSecondCountDownTimer extends CountDownTimer {

    final BuyOilCardsFragment fragment;

    BuyOilCardsSecondCountDownTimer(BuyOilCardsFragment fragment,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.retryCount = 0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.retryCount--;
    }
}
