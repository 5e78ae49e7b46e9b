/*
 * Backs the banner ViewPager with a fixed list of prebuilt views, where each page is the view at
 * its position. A page is added to the pager when instantiated and removed when destroyed, and no
 * pager state is saved or restored.
 */
package com.brivivik.ecard.fragments;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Page的Adapter
 * 
 */
class MainPagerAdapter extends PagerAdapter {
	private List views = null;
  final MainFragment fragment;
	public MainPagerAdapter(MainFragment fragment, List views) {
		this.fragment = fragment;
		this.views = views;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
