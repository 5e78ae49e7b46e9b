/*
 * Cancel handler for PhoneInputDialog: it dismisses first, then forwards the clicked view to the
 * caller's cancel listener when one is set.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class PhoneInputCancelListener
        implements View.OnClickListener {
    final PhoneInputDialog dialog;

    PhoneInputCancelListener(PhoneInputDialog phoneInputDialog) {
        this.dialog = phoneInputDialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.cancelListener != null)
            dialog.cancelListener.onClick(v);
    }
}
