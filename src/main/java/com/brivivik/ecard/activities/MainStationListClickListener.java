/*
 * Station-list button handler that shows NewMainActivity's station dialog, built from the
 * activity's current filteredInfos list.
 */
package com.brivivik.ecard.activities;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class MainStationListClickListener implements
		OnButtonClickListener {
	final NewMainActivity activity;

	MainStationListClickListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showStationDialog(activity.filteredInfos);
	}

}
