/*
 * Cancel handler for InputDialog: it dismisses first, then passes the click to the caller's cancel
 * listener when one is registered.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class InputCancelListener
        implements View.OnClickListener {
    final InputDialog dialog;

    InputCancelListener(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.cancelListener != null)
            dialog.cancelListener.onClick(v);
    }
}
