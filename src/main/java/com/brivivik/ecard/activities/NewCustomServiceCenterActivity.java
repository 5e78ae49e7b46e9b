package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.KeyValuePair;
import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

public class NewCustomServiceCenterActivity extends ActivityBase implements
		AdapterView.OnItemClickListener, OnRippleCompleteListener {
	private int selectedIndex;
	private ListView listView;

	@Override
	@SuppressLint("InflateParams")
	protected void initActionBar() {
		ActionBar bar = getSupportActionBar();
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_action_bar));
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(R.layout.actionbar_custom_back, null);
		leftButton = (ImageButton) customView.findViewById(R.id.imgbtn_back);
		leftButton.setImageDrawable(getResources().getDrawable(R.drawable.arrow_back));
		RippleView mRippleView = (RippleView) customView.findViewById(R.id.base_ripple_back);
		mRippleView.setOnRippleCompleteListener(new CustomServiceBackListener(this));
		rightButton = (ImageButton) customView.findViewById(R.id.imgbtn_right);
		rightButton.setVisibility(View.INVISIBLE);
		RippleView mRippleView1 = (RippleView) customView.findViewById(R.id.base_ripple_right);
		mRippleView1.setVisibility(View.INVISIBLE);
		bar.setCustomView(customView);
		bar.show();
	}

	@Override
	public void onRippleComplete(RippleView v) {
		Bundle bundle;
		Intent intent;
		// selectedIndex starts at 0, so a ripple before any row click opens the first page.
		switch (selectedIndex) {
		case 0:
			intent = new Intent(this, htmlActivity.class);
			bundle = new Bundle();
			bundle.putInt("htmltype", 0);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case 1:
			intent = new Intent(this, htmlActivity.class);
			bundle = new Bundle();
			bundle.putInt("htmltype", 1);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case 2:
			intent = new Intent(this, htmlActivity.class);
			bundle = new Bundle();
			bundle.putInt("htmltype", 2);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case 3:
			intent = new Intent(this, htmlActivity.class);
			bundle = new Bundle();
			bundle.putInt("htmltype", 3);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case 4:
			intent = new Intent(this, htmlActivity.class);
			bundle = new Bundle();
			bundle.putInt("htmltype", 4);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case 5:
			intent = new Intent(this, htmlActivity.class);
			bundle = new Bundle();
			bundle.putInt("htmltype", 5);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case 6:
			intent = new Intent(this, htmlActivity.class);
			bundle = new Bundle();
			bundle.putInt("htmltype", 6);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case 7:
			intent = new Intent(this, htmlActivity.class);
			bundle = new Bundle();
			bundle.putInt("htmltype", 7);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_custom_service_center);
		initActionBar();
		setupServiceList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only records the row; the page opens when the ripple completes.
		this.selectedIndex = position;
	}

	private void setupServiceList() {
		listView = (ListView) findViewById(R.id.customer_service_list);
		CustomServiceAdapter adapter = new CustomServiceAdapter(this, this);
		// Row order sets the index sent as "htmltype"; reordering these rows changes which page
		// each one opens.
		adapter.add(new KeyValuePair(getString(R.string.service_card), ""));
		adapter.add(new KeyValuePair(getString(R.string.service_about), ""));
		adapter.add(new KeyValuePair(getString(R.string.service_new_help), ""));
		adapter.add(new KeyValuePair(getString(R.string.service_problem_help), ""));
		adapter.add(new KeyValuePair(getString(R.string.service_booking_help), ""));
		adapter.add(new KeyValuePair(getString(R.string.service_car_help), ""));
		adapter.add(new KeyValuePair(getString(R.string.service_payment), ""));
		adapter.add(new KeyValuePair(getString(R.string.service_refund), ""));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Counts rows after every add so the height matches the list.
		int count = adapter.getCount();
		// Fit the list height to all rows plus 1px dividers between them
		int divider1 = getResources().getDimensionPixelOffset(R.dimen.divider_height_1);
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// With 8 rows and a row dimen of d, height is 8d + 7 + 10; the changed params are never
		// reapplied through setLayoutParams.
		params.height = count * divider1 + (count - 1) * 1 + 10;
	}
}
