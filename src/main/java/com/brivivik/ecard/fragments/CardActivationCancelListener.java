/*
 * On dialog cancel, calls cancel(true) on the fragment's activateTask if one exists; when no task
 * was started, nothing else happens.
 */
package com.brivivik.ecard.fragments;

import android.content.DialogInterface;

class CardActivationCancelListener implements DialogInterface.OnCancelListener {

    final CardActivationFragment fragment;

    CardActivationCancelListener(CardActivationFragment fragment) {
        this.fragment = fragment;
    }

    public void onCancel(DialogInterface dialog) {
        if (fragment.activateTask != null) {
            fragment.activateTask.cancel(true);
        }
    }
}
