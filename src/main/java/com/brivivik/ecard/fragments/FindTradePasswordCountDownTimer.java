/*
 * Shows the resend countdown on the fragment's sendCodeView: each tick decrements resendCountdown
 * and renders it, e.g. 60 becomes "59 秒".
 */
package com.brivivik.ecard.fragments;

import android.os.CountDownTimer;

class FindTradePasswordCountDownTimer extends CountDownTimer {

    final FindTradePasswordFragment fragment;

    FindTradePasswordCountDownTimer(FindTradePasswordFragment fragment,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // Finishing restores the "重新获取" label and forces the counter to 0, whatever value ticking
        // left it at.
        fragment.sendCodeView.setText("重新获取");
        fragment.resendCountdown = 0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.resendCountdown--;
        fragment.sendCodeView.setText(new StringBuilder()
                .append(fragment.resendCountdown).append(" 秒").toString());
    }
}
