/*
 * Starts a device query when the dialog button is pressed. Results go to the ResponseListener
 * given at construction rather than to the fragment, and the returned task is stored in the
 * fragment's requestTask.
 */
package com.brivivik.ecard.fragments;

import android.content.Context;
import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;

class UserInfoQueryListener implements OnButtonClickListener {

    final UserInfoFragment fragment;
    private final Context context;
    private final ResponseListener request;

    UserInfoQueryListener(UserInfoFragment fragment, Context context,
            ResponseListener request) {
        this.fragment = fragment;
        this.context = context;
        this.request = request;
    }

    @Override
    public void onClick(View dialog) {
        fragment.requestTask = ApiRequests.getInstance().queryDevice(context, request);
    }
}
