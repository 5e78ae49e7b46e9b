/*
 * Gates order submission: a logged-in user submits at once, while a user who is not logged in must
 * first pass a verification code check.
 */
package com.brivivik.ecard.fragments;

import android.view.View;

import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.dialog.OnButtonClickListener;
import com.brivivik.ecard.utils.ToastUtils;

class BuyOilCardsSubmitClickListener implements OnButtonClickListener {

    final BuyOilCardsFragment fragment;

    BuyOilCardsSubmitClickListener(BuyOilCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View dialog) {
        // 判断是否为未登录状态
        if (ECardApplication.getInstance().isLoggedIn()) {
            fragment.submitOrder();
        } else {
            // The checks run in a fixed order: expiry, then phone match, then code match. An
            // expired code reports expiry even if the phone number has also changed.
            if (fragment.countdown <= 0) {
                ToastUtils.show(fragment.getActivity(), "验证码已失效，请重新获取！");
            } else if (!fragment.phoneEdit.getText().toString().trim()
                    .equals(fragment.codePhone)) {
                ToastUtils.show(fragment.getActivity(), "验证码与手机号码不匹配！");
            } else {
                if (fragment.inputCode.equals(fragment.verifyCode)) {
                    fragment.submitOrder();
                } else {
                    ToastUtils.show(fragment.getActivity(), "验证码错误，请重新输入！");
                }
            }
        }
    }
}
