/*
 * Counts the fragment's countDown down once per tick and shows it on the send-code button, e.g. 60
 * becomes "59 秒"; the label follows the counter, not millisUntilFinished.
 */
package com.brivivik.ecard.fragments;

import android.os.CountDownTimer;

class CardActivationCountDownTimer extends CountDownTimer {

    final CardActivationFragment fragment;

    CardActivationCountDownTimer(CardActivationFragment fragment,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    public void onFinish() {
        // On finish the button reads "重新获取" and countDown is forced to 0.
        fragment.sendCodeButton.setText("重新获取");
        fragment.countDown = 0;
    }

    public void onTick(long millisUntilFinished) {
        fragment.countDown--;
        fragment.sendCodeButton.setText(new StringBuilder().append(
                fragment.countDown).append(" 秒").toString());
    }
}
