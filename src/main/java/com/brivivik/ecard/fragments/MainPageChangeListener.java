/*
 * Keeps the main fragment's banner state in step with the pager. On selection it stores the page
 * index in bannerIndex and marks only that page's indicator dot as selected.
 */
package com.brivivik.ecard.fragments;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.brivivik.ecard.R;

final class MainPageChangeListener implements OnPageChangeListener {
 final MainFragment fragment;
  MainPageChangeListener(MainFragment fragment) {
  	this.fragment = fragment;
  }

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		// Storing the index lets the auto-scroll loop continue from a page the user swiped to.
		fragment.bannerIndex.getAndSet(index);
		for (int i = 0; i < fragment.indicators.length; i++) {
			// The selected dot is set on every pass and every other dot is reset, so for index 2
			// of four dots only dot 2 ends selected.
			fragment.indicators[index].setImageResource(R.drawable.banner_indicator_selected);
			// 不是当前选中的page，其小圆点设置为未选中的状态
			if (index != i) {
				fragment.indicators[i].setImageResource(R.drawable.banner_indicator_normal);
			}
		}
	}
}
