/*
 * Dialog button handler that only hides the invoice settlement screen's progress indicator; the
 * activity stays open.
 */
package com.brivivik.ecard.activities;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class InvoiceSubmitListener implements OnButtonClickListener {
	final InvoiceSettlementActivity activity;

	InvoiceSubmitListener(InvoiceSettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideProgress();
	}
}
