/*
 * Dialog button handler that closes the line oil payment screen by finishing it.
 */
package com.brivivik.ecard.activities;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class PaymentBackListener implements OnButtonClickListener {
	final NewLineAddOilPaymentActivity activity;

	PaymentBackListener(NewLineAddOilPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
