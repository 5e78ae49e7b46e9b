package com.brivivik.ecard.activities;

import android.view.View;

/**
 * The drawer's logout button: asks before logging out.
 */
class MainLogoutClickListener implements View.OnClickListener {
	final NewMainActivity activity;

	MainLogoutClickListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showLogoutDialog();
	}
}
