package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.ShoppingCartFragment;
import com.brivivik.ecard.widget.RippleView;

/**
 * Shopping cart: holds ShoppingCartFragment; the cart's logic is all in the fragment.
 */
public class ShoppingCartActivity extends ActivityBase {

	private void showCartFragment() {
		getSupportFragmentManager().beginTransaction()
		.add(R.id.content, new ShoppingCartFragment()).commit();
	}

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
		RippleView backRipple = (RippleView) customView.findViewById(R.id.base_ripple_back);
		backRipple.setOnRippleCompleteListener(new ShoppingCartBackListener(this));

		rightButton = (ImageButton) customView.findViewById(R.id.imgbtn_right);
		rightButton.setVisibility(View.INVISIBLE);
		RippleView rightRipple = (RippleView) customView.findViewById(R.id.base_ripple_right);
		rightRipple.setVisibility(View.INVISIBLE);
		bar.setCustomView(customView);
		bar.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		if (savedInstanceState == null) {
			showCartFragment();
		}
	}
}
