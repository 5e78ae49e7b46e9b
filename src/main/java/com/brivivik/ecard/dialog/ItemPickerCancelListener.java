/*
 * Cancel handler for ItemPickerDialog: it dismisses, then notifies the caller's cancel listener;
 * selectedCode keeps whichever row was last tapped.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class ItemPickerCancelListener
        implements View.OnClickListener {
    final ItemPickerDialog dialog;

    ItemPickerCancelListener(ItemPickerDialog itemPickerDialog) {
        this.dialog = itemPickerDialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.cancelListener != null)
            dialog.cancelListener.onClick(v);
    }
}
