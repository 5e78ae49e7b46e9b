/*
 * Steps the amount dialog's value down by one on each click, mirrors it into the text field and
 * updates the confirm button.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

class AmountDecrementListener implements View.OnClickListener {
    final AmountDialog dialog;

    AmountDecrementListener(AmountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Values of 1 or less are left as they are, so 1.5 becomes 0.5 but 1 stays 1.
        if (dialog.value > 1) {
            dialog.value = dialog.value - 1;
            dialog.valueEdit.setText(String.valueOf(dialog.value));
            // Puts the cursor after the last character of the new text.
            dialog.valueEdit.setSelection(dialog.valueEdit.getText().toString().trim().length());
            // As after a wheel scroll, confirm is disabled below the minimum.
            dialog.confirmButton.setEnabled(dialog.value >= dialog.minValue);
        }
    }

}
