/*
 * Lowers the fragment's elapsedTicks by one per tick and sets it to 0 on finish, so the field
 * reads exactly 0 once the timer has run out.
 */
package com.brivivik.ecard.fragments;

import android.os.CountDownTimer;

class FindTradePasswordSecondCountDownTimer extends CountDownTimer {

    final FindTradePasswordFragment fragment;

    FindTradePasswordSecondCountDownTimer(FindTradePasswordFragment fragment,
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
