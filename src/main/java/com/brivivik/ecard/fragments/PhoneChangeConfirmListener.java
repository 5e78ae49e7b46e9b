/*
 * Sends a phone number change from the bind-phone dialog, passing the account, the phone bound now
 * and the new one.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;
import com.brivivik.ecard.net.ApiRequests;

class PhoneChangeConfirmListener implements OnButtonClickListener {

    final UserInfoForSlaveFragment owner;
    private final Context context;
    private final UserInfoForSlaveFragment listener;

    PhoneChangeConfirmListener(UserInfoForSlaveFragment fragment, Context requestContext, UserInfoForSlaveFragment callback) {
        owner = fragment;
        context = requestContext;
        listener = callback;
    }

    @Override
    public void onClick(View v) {
        // The new number is saved on the fragment first, and the request lands in its avatarTask
        // field.
        owner.newPhone = owner.bindPhoneDialog.getPhoneNumber();
        owner.avatarTask = ApiRequests.getInstance().changePhone(context, owner.userAccount, owner.boundPhone, owner.newPhone, listener);
    }
}
