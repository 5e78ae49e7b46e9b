/*
 * Sends an email entered in the fragment's email dialog to the server for the logged-in account.
 * The returned task is kept in bindPhoneTask, and the parent fragment is passed as the last
 * argument to updateEmail.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.View;

import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.dialog.OnButtonClickListener;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.utils.ToastUtils;

class UserInfoEmailConfirmListener implements OnButtonClickListener {

    final UserInfoFragment fragment;
    private final Context context;
    private final UserInfoFragment parentFragment;

    UserInfoEmailConfirmListener(UserInfoFragment fragment, Context context,
            UserInfoFragment parentFragment) {
        this.fragment = fragment;
        this.context = context;
        this.parentFragment = parentFragment;
    }

    @Override
    public void onClick(View view) {
        // A null or empty current email takes the dialog's first entry from getEmail; a user who
        // is not logged in gets no request and no message in this branch.
        if (fragment.emailAddress == null || "".equals(fragment.emailAddress)) {
            if (ECardApplication.getInstance().isLoggedIn()) {
                // The account ID comes from the application's user data, which this call expects
                // to exist once isLoggedIn returns true.
                fragment.bindPhoneTask = ApiRequests.getInstance().updateEmail(
                        context, ECardApplication.getInstance().getUserData().accountId,
                        fragment.emailDialog.getEmail(), parentFragment);
            }
        } else {
            // With an email already set, the new address, which the dialog has checked against its
            // confirmation, is sent instead of the first entry.
            if (ECardApplication.getInstance().isLoggedIn()) {
                fragment.bindPhoneTask = ApiRequests
                        .getInstance()
                        .updateEmail(
                                context,
                                ECardApplication.getInstance().getUserData().accountId,
                                fragment.emailDialog.getValue(), parentFragment);
            } else {
                ToastUtils.show(context, "您输入的二次电子邮件地址不匹配，请重新输入！");
            }
        }
    }
}
