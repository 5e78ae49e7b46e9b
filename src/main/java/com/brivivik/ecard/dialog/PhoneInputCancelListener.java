package com.brivivik.ecard.dialog;

import android.view.View;

/**
 * Closes the dialog, then calls the optional cancel callback.
 */
class PhoneInputCancelListener
        implements View.OnClickListener {
    final PhoneInputDialog dialog;

    PhoneInputCancelListener(PhoneInputDialog phoneInputCommonDialog) {
        this.dialog = phoneInputCommonDialog;
    }

    public void onClick(View paramView) {
        dialog.dismiss();
        if (dialog.cancelListener != null)
            dialog.cancelListener.onClick(paramView);
    }
}
