/*
 * Submits a card application for accountNo with the tip dialog's four text fields, passed in
 * first-to-fourth order, and keeps the returned task in the fragment's emailTask.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;
import com.brivivik.ecard.net.ApiRequests;

class UserInfoSubmitListener implements OnButtonClickListener {

    final UserInfoFragment fragment;
    private final Context context;
    private final UserInfoFragment parentFragment;

    UserInfoSubmitListener(UserInfoFragment fragment, Context context,
            UserInfoFragment parentFragment) {
        this.fragment = fragment;
        this.context = context;
        this.parentFragment = parentFragment;
    }

    @Override
    public void onClick(View view) {
        // The argument order must match applyCard's parameters; the dialog texts are read at click
        // time, not when the listener is built.
        fragment.emailTask = ApiRequests.getInstance().applyCard(
                context, fragment.accountNo, fragment.tipDialog.getFirstText(),
                fragment.tipDialog.getSecondText(), fragment.tipDialog.getThirdText(),
                fragment.tipDialog.getFourthText(), parentFragment);
    }
}
