/*
 * Confirm-button handler for a NewMainActivity dialog that passes the click straight to the
 * activity's handleDialogConfirm method.
 */
package com.brivivik.ecard.activities;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class MainDialogConfirmListener implements
		OnButtonClickListener {
	final NewMainActivity activity;

	MainDialogConfirmListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.handleDialogConfirm();
	}

}
