/*
 * Decrements the fragment's elapsedTicks on every tick and resets it to 0 on finish, so it always
 * ends at exactly 0, whatever value it started from.
 */
package com.brivivik.ecard.fragments;

import android.os.CountDownTimer;

class FindPasswordFirstSecondCountDownTimer extends CountDownTimer {

    final FindPasswordFirstFragment fragment;

    FindPasswordFirstSecondCountDownTimer(FindPasswordFirstFragment fragment,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.elapsedTicks = 0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.elapsedTicks--;
    }
}
