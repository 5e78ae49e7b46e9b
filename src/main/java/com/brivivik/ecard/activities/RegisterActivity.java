/*
 * Shows the registration screen by placing RegisterFragment into the common container of
 * activity_common; onClick handles no view ids.
 */
package com.brivivik.ecard.activities;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.RegisterFragment;

public class RegisterActivity extends ActivityBase implements OnClickListener {
	private void showRegisterFragment() {
		RegisterFragment f = new RegisterFragment();
		// Added only on first creation; after recreation the restored fragment is kept.
		getSupportFragmentManager().beginTransaction().add(R.id.common_container, f).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout provides common_container, so it must be set before the fragment transaction.
		setContentView(R.layout.activity_common);
		if (savedInstanceState == null) {
			showRegisterFragment();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
