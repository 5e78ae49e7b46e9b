package com.brivivik.ecard.activities;

import android.os.Bundle;

import com.brivivik.ecard.R;

public class MyScoresActivity extends ActivityBase {

	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		// The content is left empty, so this screen shows only the base layout.
		initContent();
	}


	private void initContent() {
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
