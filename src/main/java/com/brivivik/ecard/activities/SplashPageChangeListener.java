/*
 * Keeps the splash pager's shared state in step with the selected page: the index goes into both
 * the atomic counter and pageIndex, and the page indicator dots are updated to match.
 */
package com.brivivik.ecard.activities;

import android.support.v4.view.ViewPager;

import com.brivivik.ecard.R;

final class SplashPageChangeListener implements ViewPager.OnPageChangeListener {

	final SplashActivity activity;

	SplashPageChangeListener(final SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.counter.getAndSet(position);
		activity.pageIndex = position;
		// Example: with 3 dots and page 1 selected, dot 1 is set to focused and dots 0 and 2 to
		// unfocused.
		for (int i = 0; i < activity.dots.length; i++) {
			activity.dots[position]
					.setImageResource(R.drawable.page_indicator_focused);
			if (position != i) {
				activity.dots[i]
						.setImageResource(R.drawable.page_indicator_unfocused);
			}
		}
	}
}
