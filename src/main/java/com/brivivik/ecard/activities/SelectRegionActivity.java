package com.brivivik.ecard.activities;

import android.os.Bundle;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.SelectRegionFragment;

/**
 * Select region: holds SelectRegionFragment; the current region that the caller puts in the Intent
 * ("dataRegion") becomes the fragment's arguments, and the fragment puts the chosen region back
 * into the same Intent as the result.
 */
public class SelectRegionActivity extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common);
		SelectRegionFragment f = new SelectRegionFragment();
		f.setArguments(getIntent().getExtras());
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.common_container, f).commit();
		}
	}
}
