/*
 * Dialog button handler that closes the invoice settlement screen by finishing its activity.
 */
package com.brivivik.ecard.activities;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class InvoiceFinishListener implements OnButtonClickListener {
	final InvoiceSettlementActivity activity;

	InvoiceFinishListener(InvoiceSettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
