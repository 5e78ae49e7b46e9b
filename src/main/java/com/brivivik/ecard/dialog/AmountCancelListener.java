/*
 * Handles the amount dialog's cancel button: it dismisses the dialog first, then forwards the same
 * click to the caller's cancel listener if one is set.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class AmountCancelListener implements View.OnClickListener {
    final AmountDialog dialog;

    AmountCancelListener(AmountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (null != dialog.cancelListener)
            dialog.cancelListener.onClick(v);
    }

}
