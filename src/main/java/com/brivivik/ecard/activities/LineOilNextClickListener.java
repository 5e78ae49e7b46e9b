/*
 * Confirm-dialog handler that copies the dialog's input into requestKey, then submits the order
 * using the request type fixed at construction.
 */
package com.brivivik.ecard.activities;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class LineOilNextClickListener implements OnButtonClickListener {
	private final int requestType;
	final LineOilNextActivity activity;

	LineOilNextClickListener(LineOilNextActivity activity, int requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}

	@Override
	public void onClick(View v) {
		// This is set first so that submitOrder runs with the newly entered text.
		activity.requestKey = activity.confirmDialog.getInputText();
		activity.submitOrder(requestType);
	}
}
