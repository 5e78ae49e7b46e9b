/*
 * Button handler for the payment error dialog that only dismisses it.
 */
package com.brivivik.ecard.activities;

import android.content.DialogInterface;

class PaymentErrorDismissListener implements DialogInterface.OnClickListener {
	final PaymentMessageHandler handler;

	PaymentErrorDismissListener(PaymentMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
