package com.brivivik.ecard.dialog;

import android.view.View;

/**
 * No validation here; the enabled-state rule in afterTextChanged is the only gate on confirm.
 */
class FourFieldConfirmListener
        implements View.OnClickListener {
    final FourFieldDialog dialog;

    FourFieldConfirmListener(FourFieldDialog paramTwofieldCommonDialog) {
        this.dialog = paramTwofieldCommonDialog;
    }

    public void onClick(View paramView) {
        dialog.dismiss();
        if (dialog.confirmListener != null)
            dialog.confirmListener.onClick(paramView);
    }
}
