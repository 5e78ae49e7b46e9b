/*
 * Asks the fragment to refresh its submit state whenever a watched compound button changes,
 * whether it became checked or unchecked.
 */
package com.brivivik.ecard.fragments;

import android.widget.CompoundButton;

class BuyOilCardsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final BuyOilCardsFragment fragment;

    BuyOilCardsCheckedListener(BuyOilCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.refreshSubmitState();
    }
}
