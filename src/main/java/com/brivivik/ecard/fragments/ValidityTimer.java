/*
 * Lowers the register fragment's retryCount by one on each tick and sets it to zero when the timer
 * finishes.
 */
package com.brivivik.ecard.fragments;

import android.os.CountDownTimer;

class ValidityTimer extends CountDownTimer {

    final RegisterFragment owner;

    ValidityTimer(RegisterFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = fragment;
    }

    @Override
    public void onFinish() {
        owner.retryCount = 0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.retryCount--;
    }
}
