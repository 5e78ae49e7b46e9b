/*
 * Hosts BuyOilCardsFragment in a scroll container and copies four values from the launching
 * intent's extras into the fragment's arguments: category, mass, price and discounted money. The
 * custom action bar shows only a back control, handled by OilCardBuyBackListener.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.BuyOilCardsFragment;
import com.brivivik.ecard.widget.RippleView;

public class OilCardBuyActivity extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_scroll);
		if (savedInstanceState == null) {
			initFragment();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	//不显示按钮
		@Override
		@SuppressLint("InflateParams")
		protected void initActionBar() {
			ActionBar actionBar = getSupportActionBar();
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.iv_top_bg));
			LayoutInflater inflater = (LayoutInflater) 
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			View rootView = inflater.inflate(R.layout.action_bar_title_text_extra, null);
			leftButton = (ImageButton) rootView.findViewById(R.id.action_bar_extra_button_back);
			leftButton.setImageDrawable(getResources().getDrawable(R.drawable.action_bar_icon_back_pressed));
			RippleView backLayout = (RippleView) rootView
					.findViewById(R.id.set_action_bar_extra_left_layout);
			// Back is handled by the ripple layout's completion listener rather than by the image
			// button itself.
			backLayout.setOnRippleCompleteListener(new OilCardBuyBackListener(OilCardBuyActivity.this));
			// The right button and its ripple layout are hidden, leaving back as the only control.
			rightButton = (ImageButton) rootView.findViewById(R.id.action_bar_extra_button_right);
			rightButton.setVisibility(View.INVISIBLE);
			RippleView rightLayout = (RippleView) rootView.findViewById(R.id.set_action_bar_extra_right_layout);
			rightLayout.setVisibility(View.INVISIBLE);

			actionBar.setCustomView(rootView);
			actionBar.show();
		}
	
	private void initFragment(){
		
		Bundle bundle = new Bundle();
		// The launching intent must carry extras, because getExtras returns null when there are
		// none. A missing key gives null for the string, 0 for the long and 0.0 for the doubles.
		Bundle bun = getIntent().getExtras();
		String oilCategroy = bun.getString("oil_categroy");
		long oilMass = bun.getLong("oil_mass");
		double oilPrice = bun.getDouble("oil_price");
		double oilMoneu = bun.getDouble("moneyDiscount");
		bundle = new Bundle();
		BuyOilCardsFragment oilFragment = new BuyOilCardsFragment();
		bundle.putString("oil_categroy", oilCategroy);
		bundle.putLong("oil_mass", oilMass);
		bundle.putDouble("oil_price", oilPrice);
		bundle.putDouble("moneyDiscount", oilMoneu);
		// The arguments are attached before the transaction, so they travel with the fragment and
		// survive recreation.
		oilFragment.setArguments(bundle);
		// add() runs only on a fresh start; a recreated activity keeps the fragment restored from
		// its saved state.
		getSupportFragmentManager().beginTransaction()
		.add(R.id.scroll_container, oilFragment)
		.commit();
	}
}
