/*
 * Closes the custom amount dialog and clears the fragment's dialog field, which lets
 * CategoryClickListener open a new dialog on the next tap.
 */
package com.brivivik.ecard.fragments;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class OilAmountCancelListener implements OnButtonClickListener {

    final CategoryClickListener clickListener;

    OilAmountCancelListener(CategoryClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        clickListener.adapter.owner.dialog.dismiss();
        clickListener.adapter.owner.dialog = null;
    }
}
