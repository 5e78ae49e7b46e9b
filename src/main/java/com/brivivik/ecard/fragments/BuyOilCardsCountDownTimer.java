/*
 * Drives the code button's countdown label from the fragment's countdown counter, not from
 * millisUntilFinished: each tick decrements it, e.g. 60 becomes 59 and shows "59 秒".
 */
package com.brivivik.ecard.fragments;

import android.os.CountDownTimer;

class BuyOilCardsCountDownTimer extends CountDownTimer {

    final BuyOilCardsFragment fragment;

    BuyOilCardsCountDownTimer(BuyOilCardsFragment fragment,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.codeButton.setText("重新获取");
        // Zero marks the code as expired; the submit listener rejects codes once countdown is 0 or
        // below.
        fragment.countdown = 0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.countdown--;
        fragment.codeButton.setText(new StringBuilder().append(fragment.countdown)
                .append(" 秒").toString());
    }
}
