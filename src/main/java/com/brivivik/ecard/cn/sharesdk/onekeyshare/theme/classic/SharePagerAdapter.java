package com.brivivik.ecard.cn.sharesdk.onekeyshare.theme.classic;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the pages of PlatformPagerAdapter in a ViewPager and tells it which page is shown.
 */
class SharePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
	private final PlatformPagerAdapter pages;

	SharePagerAdapter(PlatformPagerAdapter pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.a();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.a(position, null, container);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void onPageSelected(int position) {
		pages.a(position, 0);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
