/*
 * Updates the fragment's send-code button once per tick from resendCountdown, which is decremented
 * first, so 60 shows "59秒", with no space before the unit.
 */
package com.brivivik.ecard.fragments;

import android.os.CountDownTimer;

class FindPasswordFirstCountDownTimer extends CountDownTimer {

    final FindPasswordFirstFragment fragment;

    FindPasswordFirstCountDownTimer(FindPasswordFirstFragment fragment,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // On finish the label becomes "重新获取" and resendCountdown is zeroed, whatever value ticking
        // left it at.
        fragment.sendCodeButton.setText("重新获取");
        fragment.resendCountdown = 0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.resendCountdown--;
        fragment.sendCodeButton.setText(new StringBuilder().append(fragment.resendCountdown)
                .append("秒").toString());
    }
}
