/*
 * Cancelling the dialog calls cancel(true) on the fragment's resetTask when it is non-null, so a
 * dialog dismissed before any request started is ignored.
 */
package com.brivivik.ecard.fragments;

import android.content.DialogInterface;

class FindTradePasswordCancelListener implements DialogInterface.OnCancelListener {

    final FindTradePasswordFragment fragment;

    FindTradePasswordCancelListener(FindTradePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (fragment.resetTask != null) {
            (fragment.resetTask).cancel(true);
        }
    }
}
