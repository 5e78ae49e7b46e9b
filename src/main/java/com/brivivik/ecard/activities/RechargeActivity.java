/*
 * Shows the recharge screen. onCreate sets the shared activity_common layout and adds
 * RechargeFragment to its container unless one is already there. initActionBar builds a custom bar
 * whose left ripple view goes back through RechargeBackListener and whose right-hand button and
 * ripple view are hidden. onClick handles no view ids.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.RechargeFragment;
import com.brivivik.ecard.widget.RippleView;

public class RechargeActivity extends ActivityBase implements OnClickListener {
	private void showRechargeFragment() {
		// The new fragment is created before the check and is discarded if the container already
		// holds one.
		RechargeFragment f = new RechargeFragment();
		// The fragment is added only when the container has none, so recreation after a
		// configuration change keeps the restored one.
		if (getSupportFragmentManager().findFragmentById(R.id.common_container) != null) {
			return;
		}
		getSupportFragmentManager().beginTransaction().add(R.id.common_container, f).commit();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initActionBar() {
		ActionBar actionBar = getSupportActionBar();
		// Only the custom view is shown in the bar.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		Drawable bg = getResources().getDrawable(R.drawable.ic_action_bar);
		actionBar.setBackgroundDrawable(bg);
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = mInflater.inflate(R.layout.action_bar_layout, null);

		leftButton = (ImageButton) customView.findViewById(R.id.left_button);
		leftButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
		RippleView leftRippleView = (RippleView) customView.findViewById(R.id.left_ripple_view);
		leftRippleView.setOnRippleCompleteListener(new RechargeBackListener(this));

		rightButton = (ImageButton) customView.findViewById(R.id.right_button);
		// The right-hand controls are set INVISIBLE, which keeps their space in the layout.
		rightButton.setVisibility(View.INVISIBLE);
		RippleView rightRippleView = (RippleView) customView.findViewById(R.id.right_ripple_view);
		rightRippleView.setVisibility(View.INVISIBLE);
		actionBar.setCustomView(customView);
		actionBar.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set first because the container lookup and the add both need
		// common_container.
		setContentView(R.layout.activity_common);
		showRechargeFragment();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
