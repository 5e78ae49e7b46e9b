/*
 * Reads the new number from the bind-phone dialog and requests a change from phoneNo to that
 * number for accountNo, keeping the returned task in uploadTask.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;
import com.brivivik.ecard.net.ApiRequests;

class UserInfoLoadListener implements OnButtonClickListener {

    final UserInfoFragment fragment;
    private final Context context;
    private final UserInfoFragment parentFragment;

    UserInfoLoadListener(UserInfoFragment fragment, Context context,
            UserInfoFragment parentFragment) {
        this.fragment = fragment;
        this.context = context;
        this.parentFragment = parentFragment;
    }

    @Override
    public void onClick(View view) {
        // Storing newPhone on the fragment keeps the requested number readable there after this
        // listener returns.
        fragment.newPhone = fragment.bindPhoneDialog.getPhoneNumber();
        fragment.uploadTask = ApiRequests.getInstance().changePhone(
                context, fragment.accountNo, fragment.phoneNo,
                fragment.newPhone, parentFragment);
    }
}
