/*
 * Has the register fragment refresh its region when the dialog button is pressed.
 */
package com.brivivik.ecard.fragments;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class RegionSelectListener implements OnButtonClickListener {

    final RegisterFragment owner;

    RegionSelectListener(RegisterFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.refreshRegion();
    }
}
