/*
 * Pages the sales list for MyBillSalesFragment, storing each request in salesTask with the
 * fragment as callback. Pulling down resets to page 1 and clears allLoaded before requesting.
 * Pulling up asks for the next page, or posts the end notice after 500 ms once allLoaded is set.
 */
package com.brivivik.ecard.fragments;

import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.brivivik.ecard.net.ApiRequests;

class MyBillSalesRefreshListener implements OnRefreshListener2 {
 final MyBillSalesFragment fragment;
  MyBillSalesRefreshListener(MyBillSalesFragment fragment) {
  	this.fragment = fragment;
  }
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Resetting page and allLoaded first means a refresh always restarts at the first page,
		// even after the end was reached.
		fragment.page = 1;
		fragment.allLoaded = false;
		fragment.salesTask = ApiRequests.getInstance().queryOrderList(fragment.getActivity(),
				fragment.cardNumber, fragment.page,
				20, 1, fragment);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (fragment.allLoaded) {
			Handler handler = new Handler();
			handler.postDelayed(new MyBillSalesEndRunnable(this), 500);
		} else {
			// page rises before the request, so after page 1 the next pull-up asks for page 2,
			// with 20 records per page.
			fragment.page++;
			fragment.salesTask = ApiRequests.getInstance().queryOrderList(fragment.getActivity(),
					fragment.cardNumber, fragment.page,
					20, 1, fragment);
		}
	}
}
