/*
 * Cancel handler for MessageDialog2: it closes the dialog first, then forwards the click to the
 * caller's cancel listener if set.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class MessageCancelListener
        implements View.OnClickListener {
    final MessageDialog2 dialog;

    MessageCancelListener(MessageDialog2 messageDialog) {
        this.dialog = messageDialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.cancelListener != null)
            dialog.cancelListener.onClick(v);
    }
}
