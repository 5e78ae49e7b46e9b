/*
 * Click listener tied to an ActivityBase whose onClick body takes no action, so a view using it
 * does nothing when clicked.
 */
package com.brivivik.ecard.activities;

import android.view.View;

class ActivityBaseClickListener2 implements View.OnClickListener {
  final ActivityBase activity;

  ActivityBaseClickListener2(ActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

  }
}
