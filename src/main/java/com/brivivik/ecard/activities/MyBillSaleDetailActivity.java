package com.brivivik.ecard.activities;

import android.os.Bundle;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.MyBillSaleDetailFragment;

/**
 * Sell-oil bill detail: hands the "datasalenumber" (sale number) and "state_code" (settlement
 * status) that it was started with to MyBillSaleDetailFragment.
 */
public class MyBillSaleDetailActivity extends ActivityBase {
	private void showDetailFragment() {
		MyBillSaleDetailFragment fragment = new MyBillSaleDetailFragment();
		Bundle args = new Bundle();
		args.putString("datasalenumber", getIntent().getStringExtra("datasalenumber"));
		args.putString("state_code", getIntent().getStringExtra("state_code"));
		fragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().add(R.id.common_container, fragment).commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common);
		if (savedInstanceState == null) {
			showDetailFragment();
		}
	}
}
