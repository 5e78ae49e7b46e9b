/*
 * Update-dialog button handler that first dismisses the dialog, then opens the update's APK URL
 * with an ACTION_VIEW intent. Whichever app handles that URI is left to perform the download.
 */
package com.brivivik.ecard.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brivivik.ecard.update.AppInfo;

class MainUpdateClickListener implements DialogInterface.OnClickListener {
	private final AppInfo updateInfo;
	final MainActivity activity;

	MainUpdateClickListener(MainActivity activity, AppInfo updateInfo) {
		this.activity = activity;
		this.updateInfo = updateInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Uri uri = Uri.parse(updateInfo.getApkUrl());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
	}
}
