/*
 * Click listener that keeps a reference to an ActivityBase; its onClick callback takes no action
 * for any view.
 */
package com.brivivik.ecard.activities;

import android.view.View;

class ActivityBaseClickListener implements
		View.OnClickListener {
	final ActivityBase activity;

	ActivityBaseClickListener(ActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

	}

}
