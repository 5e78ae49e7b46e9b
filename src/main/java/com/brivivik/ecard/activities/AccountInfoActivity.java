package com.brivivik.ecard.activities;

import android.os.Bundle;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.UserInfoFragment;

/**
 * Account info: puts UserInfoFragment in the fragment container; the content and the actions are
 * all in the fragment.
 */
public class AccountInfoActivity extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new UserInfoFragment()).commit();
		}
	}
}
