/*
 * Rechecks the register fragment's submit state each time the agreement box changes, whatever the
 * new checked value is.
 */
package com.brivivik.ecard.fragments;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterFragment owner;

    AgreementCheckListener(RegisterFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.updateSubmitState();
    }
}
