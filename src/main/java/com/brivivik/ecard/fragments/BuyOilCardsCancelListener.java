/*
 * On dialog cancel, calls cancel(true) on the fragment's orderTask; the null check covers a cancel
 * before any order task was created.
 */
package com.brivivik.ecard.fragments;

import android.content.DialogInterface;

class BuyOilCardsCancelListener implements DialogInterface.OnCancelListener {

    final BuyOilCardsFragment fragment;

    BuyOilCardsCancelListener(BuyOilCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (fragment.orderTask != null) {
            (fragment.orderTask).cancel(true);
        }
    }
}
