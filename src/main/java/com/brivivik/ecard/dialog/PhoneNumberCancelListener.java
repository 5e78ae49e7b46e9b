/*
 * Cancel handler for PhoneNumberDialog: it dismisses first, then forwards the clicked view to the
 * caller's cancel listener when one is set.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class PhoneNumberCancelListener
        implements View.OnClickListener {
    final PhoneNumberDialog dialog;

    PhoneNumberCancelListener(PhoneNumberDialog phoneNumberDialog) {
        this.dialog = phoneNumberDialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.cancelListener != null)
            dialog.cancelListener.onClick(v);
    }
}
