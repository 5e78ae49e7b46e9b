/*
 * Applies the countdown dialog's value as the selected cart item's volume, then asks the fragment
 * for a new price.
 */
package com.brivivik.ecard.fragments;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;
import com.brivivik.ecard.utils.ToastUtils;

class CountdownFinishListener implements OnButtonClickListener {

    final ShoppingCartFragment owner;

    CountdownFinishListener(ShoppingCartFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Values below 1 are reset to 1 with a toast, and the dialog stays open, so 0.5 becomes 1
        // and nothing is saved.
        if (owner.countdownDialog.getValue() < 1.0) {
            owner.countdownDialog.setValue(1);
            ToastUtils.show(owner.getActivity(), "最少值为1");
            return;
        }

        owner.oilItems.get(owner.selectedPosition).volume = owner.countdownDialog.getValue();
        owner.countdownDialog.dismiss();
        owner.requestPrice();
    }
}
