package com.brivivik.ecard.activities;

import android.os.Bundle;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.MyBillSaleDetailFragment;

/**
 * 售油账单明细：把启动时带来的 "datasalenumber"（销售单号）和 "state_code"（结算状态）交给
 * MyBillSaleDetailFragment。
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
		showDetailFragment();
	}
}
