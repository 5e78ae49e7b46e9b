package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brivivik.ecard.R;

import java.util.ArrayList;

public class NearOilStationInfo extends ActivityBase {

	private NearOilStationAdapter adapter;
	private ListView listView;
	ArrayList nearInfo;
	@Override
	@SuppressLint("InflateParams")
	protected void initActionBar() {
		super.initActionBar();
	}

	/**
	 * Any result closes this screen, whatever the request or result code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		finish();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_near_oilstation);
		initViews();
		// nearInfo is read but never handed to the adapter, which was built in initViews before
		// this line.
		nearInfo = getIntent().getParcelableArrayListExtra("nearInfo");
		listView.setAdapter(adapter);
	}

	private void initViews() {
		// rightButton must already exist from the base action bar setup that runs in
		// super.onCreate.
		rightButton.setVisibility(View.VISIBLE);
		listView = (ListView) findViewById(R.id.nearoilstation_listview);
		adapter = new NearOilStationAdapter(this, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
