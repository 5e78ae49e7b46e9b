/*
 * Cancelling the attached dialog also cancels the invoice settlement request task, interrupting it
 * if it is running. A null task means nothing is in flight.
 */
package com.brivivik.ecard.activities;

import android.content.DialogInterface;

class InvoiceCancelListener implements DialogInterface.OnCancelListener {
	final InvoiceSettlementActivity activity;

	InvoiceCancelListener(InvoiceSettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.requestTask != null) {
			activity.requestTask.cancel(true);
		}
	}
}
