/*
 * Confirm button callback that first dismisses the tip dialog and then copies the dialog's
 * selectedCode into the activity's title field.
 */
package com.brivivik.ecard.activities;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class OrderPaymentConfirmListener implements OnButtonClickListener {

	final OrderPaymentActivity activity;

	OrderPaymentConfirmListener(final OrderPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tipDialog.dismiss();
		activity.title = activity.tipDialog.selectedCode;
	}

}
