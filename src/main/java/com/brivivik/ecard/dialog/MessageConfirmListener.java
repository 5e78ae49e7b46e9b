/*
 * Confirm handler for MessageDialog2 that runs the caller's listener while the dialog is still
 * showing, then dismisses only if that listener has not already closed it.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class MessageConfirmListener
        implements View.OnClickListener {
    final MessageDialog2 dialog;

    MessageConfirmListener(MessageDialog2 messageDialog) {
        this.dialog = messageDialog;
    }

    public void onClick(View v) {
        if (dialog.confirmListener != null)
            dialog.confirmListener.onClick(v);

        if (dialog.isShowing())
            dialog.dismiss();
    }
}
