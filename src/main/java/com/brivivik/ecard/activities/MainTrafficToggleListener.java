/*
 * Toggles the traffic layer on NewMainActivity's map and swaps the given icon to traffic_on or
 * traffic_off to match the new state.
 */
package com.brivivik.ecard.activities;

import android.view.View;
import android.widget.ImageView;

import com.brivivik.ecard.R;

class MainTrafficToggleListener implements
		View.OnClickListener {
	private final ImageView iconView;
	final NewMainActivity activity;

	MainTrafficToggleListener(NewMainActivity activity, ImageView view) {
		this.activity = activity;
		this.iconView = view;
	}

	@Override
	public void onClick(View view) {
		// A click before the map exists does nothing, and the icon keeps its current image.
		if (activity.aMap != null) {
			if (activity.aMap.isTrafficEnabled()) {
				activity.aMap.setTrafficEnabled(false);
				iconView.setImageResource(R.drawable.traffic_off);
			} else {
				activity.aMap.setTrafficEnabled(true);
				iconView.setImageResource(R.drawable.traffic_on);
			}
		}

	}

}
