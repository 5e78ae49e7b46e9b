/*
 * Opens the real-name registration screen from the recharge fragment's activity when the dialog
 * button is pressed, without waiting for a result.
 */
package com.brivivik.ecard.fragments;

import android.content.Intent;
import android.view.View;

import com.brivivik.ecard.activities.RealNameRegisterActivity;
import com.brivivik.ecard.dialog.OnButtonClickListener;

class RechargeRealNameListener implements OnButtonClickListener {

    final RechargeFragment owner;

    RechargeRealNameListener(RechargeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), RealNameRegisterActivity.class);
        owner.getActivity().startActivity(intent);
    }
}
