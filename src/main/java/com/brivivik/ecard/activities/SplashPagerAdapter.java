/*
 * Pager adapter over a fixed list of ready-made page views. instantiateItem adds the view at that
 * position to the pager and returns the same view as the page key, which lets isViewFromObject
 * match pages by identity. destroyItem removes the view at that position again.
 */
package com.brivivik.ecard.activities;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class SplashPagerAdapter extends PagerAdapter {

	final SplashActivity activity;

	private List pages = null;

	public SplashPagerAdapter(final SplashActivity activity, List pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		if (view == object) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void restoreState(Parcelable p, ClassLoader c) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null means no pager state is kept, and restoreState ignores whatever it is
		// given.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
