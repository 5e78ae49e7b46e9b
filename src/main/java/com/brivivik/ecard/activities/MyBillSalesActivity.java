package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.MyBillSalesFragment;
import com.brivivik.ecard.widget.RippleView;

/**
 * My bills (sell-oil records): shows MyBillSalesFragment in the common layout.
 */
public class MyBillSalesActivity extends ActivityBase {
	private void showRecordFragment() {
		getSupportFragmentManager().beginTransaction().add(R.id.common_container, new MyBillSalesFragment()).commit();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		Drawable bg = getResources().getDrawable(R.drawable.ic_action_bar);
		actionBar.setBackgroundDrawable(bg);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(R.layout.action_bar_layout, null);

		leftButton = (ImageButton) customView.findViewById(R.id.left_button);
		leftButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
		RippleView leftRippleView = (RippleView) customView.findViewById(R.id.left_ripple_view);
		leftRippleView.setOnRippleCompleteListener(new MyBillSalesBackListener(this));

		rightButton = (ImageButton) customView.findViewById(R.id.right_button);
		rightButton.setVisibility(View.INVISIBLE);
		RippleView rightRippleView = (RippleView) customView.findViewById(R.id.right_ripple_view);
		rightRippleView.setVisibility(View.INVISIBLE);
		actionBar.setCustomView(customView);
		actionBar.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common);
		if (savedInstanceState == null) {
			showRecordFragment();
		}
	}
}
