package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.MyOrderFragment;
import com.brivivik.ecard.widget.RippleView;

public class MyOrderActivity extends ActivityBase {

	boolean tagFlag;
	
	private void showOrderFragment() {
		Intent intent = getIntent();
		// The "TAG" extra is read here, so tagFlag holds its default false until the fragment step
		// runs from onCreate.
		tagFlag = intent.getBooleanExtra("TAG", false);
		// Adds the fragment only when the container holds none, so a recreated activity keeps
		// the restored MyOrderFragment.
		if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
			getSupportFragmentManager().beginTransaction()
			.add(R.id.content, new MyOrderFragment()).commit();
		}
	}
	
	
	@Override
	@SuppressLint("InflateParams")
	protected void initActionBar() {
		ActionBar bar = getSupportActionBar();
		// Only the custom view is shown; title and home-as-up are turned off by this display
		// option set.
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_action_bar));
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(R.layout.actionbar_custom_back, null);
		leftButton = (ImageButton) customView.findViewById(R.id.imgbtn_back);
		leftButton.setImageDrawable(getResources().getDrawable(R.drawable.arrow_back));
		RippleView mRippleView = (RippleView) customView.findViewById(R.id.base_ripple_back);
		mRippleView.setOnRippleCompleteListener(new MyOrderBackListener(this));
		
		rightButton = (ImageButton) customView.findViewById(R.id.imgbtn_right);
		// The right button and its ripple are hidden with INVISIBLE, not GONE, so they still hold
		// their space and the back button keeps its place.
		rightButton.setVisibility(View.INVISIBLE);
		RippleView mRippleView1 = (RippleView) customView.findViewById(R.id.base_ripple_right);
		mRippleView1.setVisibility(View.INVISIBLE);
		bar.setCustomView(customView);
		bar.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		// The action bar is built before the fragment is added, and leftButton and rightButton are
		// set here for the base class.
		initActionBar();
		showOrderFragment();
	}

}
