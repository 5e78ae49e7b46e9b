/*
 * Dialog button callback with an empty onClick, so pressing that button starts no work in the
 * fragment.
 */
package com.brivivik.ecard.fragments;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class BuyOilCardsNoopClickListener implements OnButtonClickListener {

    final BuyOilCardsFragment fragment;

    BuyOilCardsNoopClickListener(BuyOilCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View dialog) {
    }
}
