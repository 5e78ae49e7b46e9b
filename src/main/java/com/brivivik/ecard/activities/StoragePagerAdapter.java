/*
 * Pager adapter for OnlineStorageOilActivity that serves fragments from a list given at
 * construction, casting each one to FragmentBase.
 */
package com.brivivik.ecard.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brivivik.ecard.fragments.FragmentBase;

import java.util.List;

class StoragePagerAdapter extends FragmentPagerAdapter {

  private List fragments;
  final OnlineStorageOilActivity activity;

  public StoragePagerAdapter(OnlineStorageOilActivity activity, FragmentManager fm, List fragments) {
    super(fm);
    this.activity = activity;
    this.fragments = fragments;
  }

  public FragmentBase getFragment(int position) {
    return (FragmentBase) fragments.get(position);
  }

  @Override
  public int getCount() {
    // The page count is fixed at 2, so the list must hold at least two FragmentBase entries.
    return 2;
  }

  @Override
  public Fragment getItem(int position) {
    return getFragment(position);
  }
}
