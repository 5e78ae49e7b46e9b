/*
 * Forwards a click on the amount dialog's confirm button to the caller's confirm listener, if set;
 * it does not dismiss the dialog itself.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class AmountConfirmListener implements View.OnClickListener {
    final AmountDialog dialog;

    AmountConfirmListener(AmountDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        if (null != dialog.confirmListener)
            dialog.confirmListener.onClick(v);
    }

}
