/*
 * Rebuilds the amount dialog's value from its four digit wheels whenever a wheel stops scrolling,
 * and enables confirm only when that value reaches the minimum.
 */
package com.brivivik.ecard.dialog;

import com.brivivik.ecard.datepicker.wheelview.WheelView;

class AmountWheelListener implements com.brivivik.ecard.datepicker.wheelview.OnWheelScrollListener {
    final AmountDialog dialog;

    AmountWheelListener(AmountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Wheels at 0, 5, 0 and 7 give 507; this replaces any fraction or higher digits value held
        // before, and the text field is not updated here.
        dialog.value = 1000 * dialog.thousandsWheel.getCurrentItem()
                + 100 * dialog.hundredsWheel.getCurrentItem()
                + 10 * dialog.tensWheel.getCurrentItem()
                + dialog.unitsWheel.getCurrentItem();
        if (dialog.value >= dialog.minValue) {
            dialog.confirmButton.setEnabled(true);
        } else {
            dialog.confirmButton.setEnabled(false);
        }
    }

}
