/*
 * Dialog button callback that closes the dialog it is attached to; the payment handler's network
 * error alert uses it for its only button.
 */
package com.brivivik.ecard.activities;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final OrderPaymentHandler handler;

	DismissClickListener(final OrderPaymentHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
