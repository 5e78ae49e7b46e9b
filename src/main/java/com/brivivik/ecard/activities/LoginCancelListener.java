/*
 * Cancelling the login dialog cancels the login task and the statement task, each with
 * interruption. Each task is checked for null separately, so either one may be absent.
 */
package com.brivivik.ecard.activities;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {
	final LoginActivity activity;

	LoginCancelListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.loginTask != null) {
			activity.loginTask.cancel(true);
		}
		if (activity.statementTask != null) {
			activity.statementTask.cancel(true);
		}
	}
}
