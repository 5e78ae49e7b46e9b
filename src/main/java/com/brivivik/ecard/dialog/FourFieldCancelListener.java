/*
 * Cancel handler for FourFieldDialog: it closes the dialog first, then forwards the clicked view
 * to the caller's cancel listener if one was set.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class FourFieldCancelListener
        implements View.OnClickListener {
    final FourFieldDialog dialog;

    FourFieldCancelListener(FourFieldDialog fourFieldDialog) {
        this.dialog = fourFieldDialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.cancelListener != null)
            dialog.cancelListener.onClick(v);
    }
}
