/*
 * Opens the real-name registration screen from the storage fragment's activity when the dialog
 * button is pressed; no result is awaited.
 */
package com.brivivik.ecard.fragments;

import android.content.Intent;
import android.view.View;

import com.brivivik.ecard.activities.RealNameRegisterActivity;
import com.brivivik.ecard.dialog.OnButtonClickListener;

class OrderDialogListener implements OnButtonClickListener {

    final OnlineStorageOilFragment owner;

    OrderDialogListener(OnlineStorageOilFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), RealNameRegisterActivity.class);
        owner.getActivity().startActivity(intent);
    }
}
