/*
 * Dialog button handler that dismisses the dialog, then opens the APK URL from the given AppInfo
 * with an ACTION_VIEW intent, so any installed app that handles that URL can take it.
 */
package com.brivivik.ecard.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brivivik.ecard.update.AppInfo;

class MainOpenUrlDialogListener implements
		DialogInterface.OnClickListener {
	final NewMainActivity activity;
	private final AppInfo appInfo;

	MainOpenUrlDialogListener(NewMainActivity activity, AppInfo appInfo) {
		this.activity = activity;
		this.appInfo = appInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Uri uri = Uri.parse(appInfo.getApkUrl());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
	}
}
