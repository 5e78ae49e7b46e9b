/*
 * Saves the remember-password checkbox state to PreferenceStore on every toggle and commits it
 * immediately, rather than leaving it for a later commit.
 */
package com.brivivik.ecard.activities;

import android.widget.CompoundButton;

import com.brivivik.ecard.data.PreferenceStore;

class LoginRememberListener implements CompoundButton.OnCheckedChangeListener {
	final LoginActivity activity;

	LoginRememberListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PreferenceStore.setSavePassword(isChecked);
		PreferenceStore.commitChanges();
	}
}
