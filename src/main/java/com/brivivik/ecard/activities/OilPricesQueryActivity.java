/*
 * Shows OilPricesQueryFragment in a full-screen container and adds it only on a fresh start, so a
 * recreated activity keeps the restored instance.
 */
package com.brivivik.ecard.activities;

import android.os.Bundle;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.OilPricesQueryFragment;

public class OilPricesQueryActivity extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pager_fragment_container);
		if (savedInstanceState == null) {
			showQueryFragment();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void showQueryFragment(){
		getSupportFragmentManager().beginTransaction()
			.add(R.id.pager_fragment_container, new OilPricesQueryFragment())
			.commit();
	}
}
