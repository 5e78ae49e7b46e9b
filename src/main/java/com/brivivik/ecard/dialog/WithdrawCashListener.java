/*
 * Button callback that takes the text from the poundage dialog's confirmDialog and submits it as
 * the card number to the hosting withdraw activity.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

import com.brivivik.ecard.activities.NewWithDrawCashActivity;

class WithdrawCashListener
        implements OnButtonClickListener {
    final PoundageDialog dialog;

    WithdrawCashListener(PoundageDialog poundageDialog) {
        this.dialog = poundageDialog;
    }

    @Override
    public void onClick(View v) {
       // Requires dialog.context to be a NewWithDrawCashActivity; any other context makes the cast
       // throw ClassCastException.
       String cardNo = dialog.confirmDialog.getInputText();
        ((NewWithDrawCashActivity)dialog.context).submitWithdraw(cardNo);
    }
}
