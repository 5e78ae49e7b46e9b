package com.brivivik.ecard.activities;

import android.os.Bundle;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.UserInfoFragment;

/**
 * 账户信息：在碎片容器里放 UserInfoFragment，内容和操作都在碎片里。
 */
public class AccountInfoActivity extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new UserInfoFragment()).commit();
	}
}
