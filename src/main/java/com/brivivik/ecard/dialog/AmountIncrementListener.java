package com.brivivik.ecard.dialog;

import android.view.View;

class AmountIncrementListener implements View.OnClickListener {
    final AmountDialog dialog;

    AmountIncrementListener(AmountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.value += 1;
        if (dialog.value > 999999) dialog.value = 999999;
        // value is a double, so the text shows a decimal form such as "101.0".
        dialog.valueEdit.setText(String.valueOf(dialog.value));
        dialog.valueEdit.setSelection(dialog.valueEdit.getText().toString().trim().length());
        // As after a wheel scroll, confirm is enabled once the value reaches the minimum.
        dialog.confirmButton.setEnabled(dialog.value >= dialog.minValue);
    }

}
