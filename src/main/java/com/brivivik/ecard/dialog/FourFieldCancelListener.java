package com.brivivik.ecard.dialog;

import android.view.View;

/**
 * Closes the dialog, then calls the optional cancel callback.
 */
class FourFieldCancelListener
        implements View.OnClickListener {
    final FourFieldDialog dialog;

    FourFieldCancelListener(FourFieldDialog TwoFieldCommonDialog) {
        this.dialog = TwoFieldCommonDialog;
    }

    public void onClick(View paramView) {
        dialog.dismiss();
        if (dialog.cancelListener != null)
            dialog.cancelListener.onClick(paramView);
    }
}
