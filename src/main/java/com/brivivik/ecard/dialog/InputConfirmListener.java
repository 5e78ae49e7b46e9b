/*
 * Confirm handler for InputDialog: it stores the trimmed field text in inputText before
 * dismissing, so the caller's confirm listener reads the final value through getInputText.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class InputConfirmListener
        implements View.OnClickListener {
    final InputDialog dialog;

    InputConfirmListener(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }

    public void onClick(View v) {
        dialog.inputText = dialog.inputEdit.getText().toString().trim();
        dialog.dismiss();
        if (dialog.confirmListener != null)
            dialog.confirmListener.onClick(v);
    }
}
