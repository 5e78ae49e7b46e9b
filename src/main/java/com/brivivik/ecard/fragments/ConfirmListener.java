/*
 * Checks the agreement box when the dialog is confirmed; that change fires any checked-change
 * listener set on the box.
 */
package com.brivivik.ecard.fragments;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class ConfirmListener implements OnButtonClickListener {

    final RegisterFragment owner;

    ConfirmListener(RegisterFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.agreeCheckBox.setChecked(true);
    }
}
