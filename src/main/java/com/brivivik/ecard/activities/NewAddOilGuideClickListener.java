/*
 * Closes the oil map guide and records the current app versionCode through setGuideOilMap,
 * committed at once.
 */
package com.brivivik.ecard.activities;

import android.view.View;

import com.brivivik.ecard.data.PreferenceStore;

class NewAddOilGuideClickListener implements View.OnClickListener {
	final NewAddOilGuideMapActivity activity;

	NewAddOilGuideClickListener(NewAddOilGuideMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// finish only schedules the close, so the preference lines below still run.
		activity.finish();
		PreferenceStore.setGuideOilMap(activity.getPackageInfo().versionCode);
		PreferenceStore.commitChanges();
	}
}
