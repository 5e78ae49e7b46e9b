package com.brivivik.ecard.activities;

import android.os.Bundle;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.SelectOilCategoryFragment;

/**
 * Select oil quantities: holds SelectOilCategoryFragment in the common layout, with the caller's
 * extras as its arguments.
 */
public class SelectOilCategoryActivity extends ActivityBase {

	private void showCategoryFragment() {
		SelectOilCategoryFragment f = new SelectOilCategoryFragment();
		// The fragment reads "dataOilData" from its arguments and hands the result back through
		// this activity's intent.
		f.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.common_container, f).commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common);
		if (savedInstanceState == null) {
			showCategoryFragment();
		}
	}
}
