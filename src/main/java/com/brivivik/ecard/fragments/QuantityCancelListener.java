/*
 * Closes the quantity dialog and nulls the fragment's field for it, without changing any volume or
 * total.
 */
package com.brivivik.ecard.fragments;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class QuantityCancelListener implements OnButtonClickListener {

    final OnlineStorageOilFragment owner;

    QuantityCancelListener(OnlineStorageOilFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.quantityDialog.dismiss();
        owner.quantityDialog = null;
    }
}
