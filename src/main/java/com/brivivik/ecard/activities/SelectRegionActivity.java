package com.brivivik.ecard.activities;

import android.os.Bundle;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.SelectRegionFragment;

/**
 * 选择区域：放 SelectRegionFragment；调用方放在 Intent 里的当前区域（"dataRegion"）作为碎片参数，
 * 选中的区域由碎片放回同一个 Intent 作为结果。
 */
public class SelectRegionActivity extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common);
		SelectRegionFragment f = new SelectRegionFragment();
		f.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.common_container, f).commit();
	}
}
