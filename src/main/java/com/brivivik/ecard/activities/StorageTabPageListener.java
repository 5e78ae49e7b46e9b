/*
 * Page listener for OnlineStorageOilActivity's two-page pager. It slides the banner indicator
 * image while pages scroll and highlights the matching tab once a page is selected.
 */
package com.brivivik.ecard.activities;

import android.graphics.Matrix;
import android.support.v4.view.ViewPager;

import com.brivivik.ecard.R;

class StorageTabPageListener implements ViewPager.OnPageChangeListener {
  final OnlineStorageOilActivity activity;

  StorageTabPageListener(OnlineStorageOilActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // The banner moves halfScreenWidth for each page plus the scroll fraction. With
    // halfScreenWidth 540, position 0 at offset 0.5 gives x 270, and position 1 at offset 0 gives
    // x 540.
    Matrix matrix = new Matrix();
    switch (position) {
      case 0:
        matrix.setTranslate(0, 0);
        break;
      case 1:
        matrix.setTranslate(activity.halfScreenWidth, 0);
        break;
    }
    matrix.postTranslate(activity.halfScreenWidth * positionOffset, 0);
    activity.bannerImage.setImageMatrix(matrix);
  }

  @Override
  public void onPageSelected(int pos) {
    // The selected tab is checked and given the primary theme colour, and the other tab goes back
    // to the normal title colour. Positions above 1 change nothing.
    switch (pos) {
      case 0:
        activity.instalmentsTab.setChecked(true);
        activity.instalmentsTab.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
        activity.recordsTab.setTextColor(activity.getResources().getColor(R.color.title_normal_color));
        break;
      case 1:
        activity.recordsTab.setChecked(true);
        activity.recordsTab.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
        activity.instalmentsTab.setTextColor(activity.getResources().getColor(R.color.title_normal_color));
        break;
    }
  }
}
