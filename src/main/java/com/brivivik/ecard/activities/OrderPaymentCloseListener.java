/*
 * Dialog button callback that finishes the whole payment activity, not just the dialog, when it is
 * pressed.
 */
package com.brivivik.ecard.activities;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class OrderPaymentCloseListener implements OnButtonClickListener {

	final OrderPaymentActivity activity;

	OrderPaymentCloseListener(final OrderPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
