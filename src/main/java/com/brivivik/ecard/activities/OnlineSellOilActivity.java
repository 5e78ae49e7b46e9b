/*
 * Hosts OnlineStorageOilFragment in a scroll container. It passes fromType 2 and a tag taken from
 * a string resource, so the fragment can be found again by that tag. The custom action bar shows
 * only a back control, handled by OnlineSellOilBackListener.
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
import com.brivivik.ecard.fragments.OnlineStorageOilFragment;
import com.brivivik.ecard.widget.RippleView;

/**
 * 
 * @ClassName: OnlineSellOilActivity 
 * @Description: 网上售油
 * */
public class OnlineSellOilActivity extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_scroll);
		// A recreated activity skips initFragment because the fragment manager restores the tagged
		// fragment itself.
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
			
			// Inflated with a null parent, which the InflateParams suppression covers;
			// setCustomView then supplies the layout params.
			View rootView = inflater.inflate(R.layout.action_bar_title_text_extra, null);
			leftButton = (ImageButton) rootView.findViewById(R.id.action_bar_extra_button_back);
			leftButton.setImageDrawable(getResources().getDrawable(R.drawable.action_bar_icon_back_pressed));
			RippleView backLayout = (RippleView) rootView
					.findViewById(R.id.set_action_bar_extra_left_layout);
			backLayout.setOnRippleCompleteListener(new OnlineSellOilBackListener(OnlineSellOilActivity.this));
			rightButton = (ImageButton) rootView.findViewById(R.id.action_bar_extra_button_right);
			// The right button and its ripple layout are hidden but keep their space, so the title
			// layout does not shift.
			rightButton.setVisibility(View.INVISIBLE);
			RippleView rightLayout = (RippleView) rootView.findViewById(R.id.set_action_bar_extra_right_layout);
			rightLayout.setVisibility(View.INVISIBLE);

			actionBar.setCustomView(rootView);
			actionBar.show();
		}
	
	private void initFragment() {
		OnlineStorageOilFragment fragment = new OnlineStorageOilFragment();
		Bundle bundle = new Bundle();
		// fromType 2 is the only argument set for the fragment.
		bundle.putInt("fromType", 2);
		fragment.setArguments(bundle);
		// The container must be in the layout set in onCreate.
		getSupportFragmentManager().beginTransaction()
		.add(R.id.scroll_container, fragment, getResources().getString(R.string.fragment_online_storage_oil))
		.commit();
	}
}
