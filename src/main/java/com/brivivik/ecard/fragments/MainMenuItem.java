/*
 * Record for one main-menu entry: a title string resource, an icon drawable resource and the
 * Intent tied to the entry, read by MainMenuAdapter.
 */
package com.brivivik.ecard.fragments;

import android.content.Intent;

class MainMenuItem {
 final MainFragment fragment;
  public MainMenuItem(MainFragment fragment, int titleRes, int iconRes, Intent intent) {
  	this.fragment = fragment;
	this.titleRes = titleRes;
	this.iconRes = iconRes;
	this.intent = intent;
  }

  int titleRes;
  int iconRes;
  Intent intent;
}
