/*
 * Thread that runs OrderPaySuccessActivity.prepareSharePic away from the thread that starts it.
 */
package com.brivivik.ecard.activities;

class OrderPaySuccessThread extends Thread {
  final OrderPaySuccessActivity activity;

  OrderPaySuccessThread(OrderPaySuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.prepareSharePic();
  }
}
