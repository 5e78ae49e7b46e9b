/*
 * Runs DiscountActivity.prepareSharePic on its own thread when started, so the work does not block
 * the thread that starts it.
 */
package com.brivivik.ecard.activities;

class DiscountRefreshThread extends Thread {

    final DiscountActivity activity;

    DiscountRefreshThread(DiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.prepareSharePic();
    }

}
