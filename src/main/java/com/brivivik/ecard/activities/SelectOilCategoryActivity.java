package com.brivivik.ecard.activities;

import android.os.Bundle;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.SelectOilCategoryFragment;

/**
 * 选择油品数量：在通用布局里承载 SelectOilCategoryFragment，调用方的 extras 作为它的参数。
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
		showCategoryFragment();
	}
}
