/*
 * Dialog button handler that opens the real-name registration screen on top of the instalment
 * details screen. The details screen is not finished, so it stays in the back stack.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;
import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class InstalmentsRealNameListener implements OnButtonClickListener {
	final InstalmentsProductDetails activity;

	InstalmentsRealNameListener(InstalmentsProductDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(activity, RealNameRegisterActivity.class);
		activity.startActivity(intent);
	}
}
