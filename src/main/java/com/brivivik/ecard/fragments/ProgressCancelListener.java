/*
 * Cancelling the progress dialog cancels the instalments fragment's running request, if there is
 * one, passing true to cancel.
 */
package com.brivivik.ecard.fragments;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {

    final OilStorageInstalmentsFragment owner;

    ProgressCancelListener(OilStorageInstalmentsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.requestTask != null) {
            owner.requestTask.cancel(true);
        }
    }
}
