/*
 * Dialog button handler that forwards the click to the line oil screen's onStationPicked.
 */
package com.brivivik.ecard.activities;

import android.view.View;

import com.brivivik.ecard.dialog.OnButtonClickListener;

class LineOilClickListener implements OnButtonClickListener {
	final NewLineOilActivity activity;

	LineOilClickListener(NewLineOilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onStationPicked();
	}
}
