/*
 * Sends a card application when its dialog is confirmed, passing the account and the four texts
 * typed into the fragment's tip dialog, and keeps the request on the fragment.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;
import com.brivivik.ecard.net.ApiRequests;

class ApplyCardConfirmListener implements OnButtonClickListener {

    final UserInfoForSlaveFragment owner;
    private final Context context;
    private final UserInfoForSlaveFragment listener;

    ApplyCardConfirmListener(UserInfoForSlaveFragment fragment, Context requestContext, UserInfoForSlaveFragment callback) {
        owner = fragment;
        context = requestContext;
        listener = callback;
    }

    @Override
    public void onClick(View v) {
        // The returned request lands in the emailTask field, and the result goes to the listener
        // fragment.
        owner.emailTask = ApiRequests.getInstance().applyCard(context,owner.userAccount,owner.tipDialog.getFirstText(),owner.tipDialog.getSecondText(),owner.tipDialog.getThirdText(),
                owner.tipDialog.getFourthText(),listener);
    }
}
