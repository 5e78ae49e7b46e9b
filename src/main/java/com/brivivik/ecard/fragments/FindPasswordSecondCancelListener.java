/*
 * When the dialog is cancelled, calls cancel(true) on the fragment's resetTask if set; a null task
 * means nothing was started that could be stopped.
 */
package com.brivivik.ecard.fragments;

import android.content.DialogInterface;

class FindPasswordSecondCancelListener implements DialogInterface.OnCancelListener {

    final FindPasswordSecondFragment fragment;

    FindPasswordSecondCancelListener(FindPasswordSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (fragment.resetTask != null) {
            (fragment.resetTask).cancel(true);
        }
    }
}
