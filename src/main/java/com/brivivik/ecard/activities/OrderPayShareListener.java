/*
 * Share-button handler for OrderPaySuccessActivity. A logged-in user starts a card-list query,
 * with the activity as both context and callback, and the returned task is stored in the
 * activity's shareTask. A user who is not logged in is sent to LoginActivity with a PageTarget
 * extra naming OrderPaySuccessActivity, and the payment screen is closed.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;

import com.brivivik.ecard.utils.PageTarget;
import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;
import com.brivivik.ecard.net.ApiRequests;

class OrderPayShareListener implements OnRippleCompleteListener {
  final OrderPaySuccessActivity activity;

  OrderPayShareListener(OrderPaySuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRippleComplete(RippleView rippleView) {
    if (ECardApplication.getInstance().isLoggedIn()) {
      activity.shareTask = ApiRequests.getInstance().queryCardList(activity, activity);
    } else {
      Intent intent = new Intent(activity, LoginActivity.class);
      intent.putExtra("enum", PageTarget.OrderPaySuccessActivity);
      activity.startActivity(intent);
      activity.finish();
    }

  }
}
