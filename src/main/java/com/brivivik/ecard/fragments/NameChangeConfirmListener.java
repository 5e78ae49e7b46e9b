/*
 * Submits a new account name from the prompt dialog once confirmed, and reports the result to the
 * listener fragment.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;
import com.brivivik.ecard.net.ApiRequests;

class NameChangeConfirmListener implements OnButtonClickListener {

    final UserInfoForSlaveFragment owner;
    private final Context context;
    private final UserInfoForSlaveFragment listener;

    NameChangeConfirmListener(UserInfoForSlaveFragment fragment, Context requestContext, UserInfoForSlaveFragment callback) {
        owner = fragment;
        context = requestContext;
        listener = callback;
    }

    @Override
    public void onClick(View v) {
        // The name is kept on the fragment as newName, and the request goes in its loginPassTask
        // field.
        owner.newName = owner.promptDialog.getInputText();
        owner.loginPassTask = ApiRequests.getInstance().updateAccountName(context, owner.newName, listener);
    }
}
