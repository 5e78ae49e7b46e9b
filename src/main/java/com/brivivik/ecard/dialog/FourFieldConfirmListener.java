/*
 * Confirm handler for FourFieldDialog: it closes the dialog, then hands the click to the caller's
 * confirm listener, which can read the four trimmed values through the dialog's getters.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class FourFieldConfirmListener
        implements View.OnClickListener {
    final FourFieldDialog dialog;

    FourFieldConfirmListener(FourFieldDialog fourFieldDialog) {
        this.dialog = fourFieldDialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.confirmListener != null)
            dialog.confirmListener.onClick(v);
    }
}
