package com.brivivik.ecard.activities;

import android.os.Bundle;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.MyOrderDetailFragment;

public class MyOrderDetailActivity extends ActivityBase {

	
	private void showDetailFragment() {
		// Passes the launch extras straight through as the fragment arguments; the bare
		// "order_state" read has no effect.
		Bundle bundle = getIntent().getExtras();
		bundle.getString("order_state");
		MyOrderDetailFragment fragment = new MyOrderDetailFragment();
		fragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		if (savedInstanceState == null) {
			showDetailFragment();
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
