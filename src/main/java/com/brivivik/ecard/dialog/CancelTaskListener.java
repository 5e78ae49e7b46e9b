/*
 * When the find-trade-password dialog is cancelled, this cancels that dialog's task with the
 * argument true, but only if a task has been set.
 */
package com.brivivik.ecard.dialog;

import android.content.DialogInterface;

class CancelTaskListener implements DialogInterface.OnCancelListener {
    final NewFindTradePassDialog dialog;

    CancelTaskListener(NewFindTradePassDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.dialog.task != null) {
            this.dialog.task.cancel(true);
        }
    }

}
