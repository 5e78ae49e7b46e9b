/*
 * Confirm-dialog handler that stores the entered text as encryptKey, then starts payment with the
 * activity's current payType. The order matters so that the payment sees the new key.
 */
package com.brivivik.ecard.activities;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class PaymentConfirmClickListener implements OnButtonClickListener {
	final NewLineAddOilPaymentActivity activity;

	PaymentConfirmClickListener(NewLineAddOilPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.encryptKey = activity.confirmDialog.getInputText();
		activity.startPayment(activity.payType);
	}
}
