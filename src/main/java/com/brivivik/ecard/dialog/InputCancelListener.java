package com.brivivik.ecard.dialog;

import android.view.View;

/**
 * Dismisses, then runs the optional cancel callback.
 */
class InputCancelListener
        implements View.OnClickListener {
    final InputDialog dialog;

    InputCancelListener(InputDialog InputDialog) {
        this.dialog = InputDialog;
    }

    public void onClick(View paramView) {
        dialog.dismiss();
        if (dialog.cancelListener != null)
            dialog.cancelListener.onClick(paramView);
    }
}
