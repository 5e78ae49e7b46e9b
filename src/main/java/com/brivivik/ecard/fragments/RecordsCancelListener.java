/*
 * Cancelling the records dialog cancels the records fragment's running request, if there is one,
 * passing true to cancel.
 */
package com.brivivik.ecard.fragments;

import android.content.DialogInterface;

class RecordsCancelListener implements DialogInterface.OnCancelListener {

    final RechargeRecordsFragment owner;

    RecordsCancelListener(RechargeRecordsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.requestTask != null) {
            owner.requestTask.cancel(true);
        }
    }
}
