/*
 * Shows two swipeable pages, an instalments page and an online oil storage page, in a
 * CustomViewPager driven by two radio-button tabs and an 8-pixel indicator strip half the screen
 * wide. onCreate inflates the layout, then initViews builds the fragment list and adapter, then
 * initListeners attaches the page listener. That order matters because the listener is set on the
 * pager that initViews finds. Tab clicks move the pager, and page changes go to a
 * StorageTabPageListener that receives this activity.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.OilStorageInstalmentsFragment;
import com.brivivik.ecard.fragments.OnlineStorageOilFragment;
import com.brivivik.ecard.widget.CustomViewPager;
import com.brivivik.ecard.widget.RippleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线储油
 */
public class OnlineStorageOilActivity extends ActivityBase implements View.OnClickListener {
	/** 还款页面 */
	RadioButton instalmentsTab;
	/** 储油记录 */
	RadioButton recordsTab;
	/** 底部滑动条 */
	ImageView bannerImage;
	/** 底部滑动条宽度：屏幕宽度的一半 */
	int halfScreenWidth;
	/** viewpager */
	private CustomViewPager viewPager;
	/** 装Fragment的链表 */
	@SuppressWarnings("rawtypes")
	private List fragments;
	/** 在线储油的Fragment */
	private OnlineStorageOilFragment onlineStorageFragment;
	/** 分期付款的Fragment */
	private OilStorageInstalmentsFragment instalmentsFragment;

	/**
	 * 初始化
	 */
	private void initViews() {
		viewPager = (CustomViewPager) findViewById(R.id.viewpager);
		// The list order is the page order: instalments at index 0 and online storage at index 1,
		// matching the indexes used in onClick.
		fragments = new ArrayList();
		onlineStorageFragment = new OnlineStorageOilFragment();
		Bundle arguments = new Bundle();
		// Only the online storage page gets fromType 1; the instalments fragment is created
		// without arguments.
		arguments.putInt("fromType", 1);
		onlineStorageFragment.setArguments(arguments);
		instalmentsFragment = new OilStorageInstalmentsFragment();
		fragments.add(instalmentsFragment);
		fragments.add(onlineStorageFragment);
		instalmentsTab = (RadioButton) findViewById(R.id.instalment_tab);
		instalmentsTab.setOnClickListener(this);
		recordsTab = (RadioButton) findViewById(R.id.record_tab);
		recordsTab.setOnClickListener(this);
		bannerImage = (ImageView) findViewById(R.id.banner_image);
		StoragePagerAdapter adapter = new StoragePagerAdapter(OnlineStorageOilActivity.this, getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		// With a limit equal to the page count (2), both fragments are kept alive, so switching
		// tabs does not recreate either page.
		viewPager.setOffscreenPageLimit(fragments.size());

		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Integer division; for a 1080-pixel-wide display this is 540, one tab's width.
		halfScreenWidth = metrics.widthPixels / 2;
		Bitmap cursorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
		// The indicator drawable is stretched to halfScreenWidth by 8 pixels, e.g. 540x8, so it
		// spans exactly one tab.
		cursorBitmap = Bitmap.createScaledBitmap(cursorBitmap, halfScreenWidth, 8, true);
		bannerImage.setImageBitmap(cursorBitmap);
	}

	/**
	 * 设置各种Listener
	 */
	private void initListeners() {
		viewPager.setOnPageChangeListener(new StorageTabPageListener(this));
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initActionBar() {
		ActionBar bar = getSupportActionBar();
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.navibar));
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View actionbarLayout = inflater.inflate(R.layout.action_bar_custom_layout, null);
		leftButton = (ImageButton) actionbarLayout.findViewById(R.id.back_button);
		leftButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbar_back));
		RippleView masker = (RippleView) actionbarLayout.findViewById(R.id.back_button_masker);
		masker.setOnRippleCompleteListener(new OnlineStorageOilBackListener(this));
		rightButton = (ImageButton) actionbarLayout.findViewById(R.id.right_button);
		// INVISIBLE rather than GONE keeps the right button's space, so the custom bar keeps its
		// shape while only the back button is usable.
		rightButton.setVisibility(View.INVISIBLE);
		RippleView rightMasker = (RippleView) actionbarLayout.findViewById(R.id.right_button_masker);
		rightMasker.setVisibility(View.INVISIBLE);
		bar.setCustomView(actionbarLayout);
		bar.show();
	}

	@Override
	public void onClick(View v) {
		// Any view id other than the two tabs is ignored.
		switch (v.getId()) {
		case R.id.instalment_tab:
			viewPager.setCurrentItem(0);
			break;
		case R.id.record_tab:
			viewPager.setCurrentItem(1);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because its findViewById calls would otherwise
		// return null.
		setContentView(R.layout.fragment_online_oil_layout);
		initViews();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
