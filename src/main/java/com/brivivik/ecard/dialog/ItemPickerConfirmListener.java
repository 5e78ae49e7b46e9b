/*
 * Confirm handler for ItemPickerDialog: it dismisses, then calls the confirm listener, which reads
 * the choice from the dialog's public selectedCode field.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class ItemPickerConfirmListener
        implements View.OnClickListener {
    final ItemPickerDialog dialog;

    ItemPickerConfirmListener(ItemPickerDialog itemPickerDialog) {
        this.dialog = itemPickerDialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.confirmListener != null)
            dialog.confirmListener.onClick(v);
    }
}
