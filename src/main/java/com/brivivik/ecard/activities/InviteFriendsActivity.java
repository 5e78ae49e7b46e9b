/*
 * Hosts InviteFriendsFragment in a container view under a custom action bar. onCreate sets the
 * layout and adds the fragment only when there is no saved state; onClick and onDestroy add
 * nothing beyond the base class.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.InviteFriendsFragment;
import com.brivivik.ecard.widget.RippleView;

public class InviteFriendsActivity extends ActivityBase implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_invite);

		if (savedInstanceState == null) {
			addFragment();
		}
	}

	/**
	 * Adds a new fragment on first creation; after recreation the restored one is kept.
	 */
	private void addFragment() {

		FragmentManager fm = getSupportFragmentManager();
		InviteFriendsFragment fragment = new InviteFriendsFragment();
		// commit() is asynchronous, so the fragment is attached after onCreate returns rather than
		// at once.
		fm.beginTransaction()
				.add(R.id.activity_invite_friend_container, fragment).commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onClick(View v) {

	}

	@SuppressLint("InflateParams")
	@Override
	protected void initActionBar() {

		// Installs a custom title view: its back frame reports ripple completion to
		// InviteFriendsBackListener, and the right arrow and its frame are made invisible, which
		// keeps their space in the layout.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.common_head_bg));

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		View titleView = inflater.inflate(
				R.layout.action_bar_custom_view, null);

		leftButton = (ImageButton) titleView.findViewById(R.id.left_back);

		leftButton.setImageDrawable(getResources().getDrawable(
				R.drawable.common_head_back_icon));

		((RippleView) titleView.findViewById(R.id.back_frame))
				.setOnRippleCompleteListener(new InviteFriendsBackListener(this));

		rightButton = (ImageButton) titleView.findViewById(R.id.right_arrow);

		rightButton.setVisibility(View.INVISIBLE);

		((RippleView) titleView.findViewById(R.id.right_arrow_frame))
				.setVisibility(View.INVISIBLE);

		actionBar.setCustomView(titleView);
		actionBar.show();
	}

}
