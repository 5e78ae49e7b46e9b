/*
 * Pages the order list for MyOrderFragment, storing each queryOrders request in requestTask with
 * the fragment as callback. Pulling down resets to page 1 and clears noMoreData. Pulling up
 * fetches the next page, or posts the end notice after 500 ms once noMoreData is set.
 */
package com.brivivik.ecard.fragments;

import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.brivivik.ecard.net.ApiRequests;

class MyOrderRefreshListener implements OnRefreshListener2 {
 final MyOrderFragment fragment;
  MyOrderRefreshListener(MyOrderFragment fragment) {
  	this.fragment = fragment;
  }
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// The reset comes before the request, so a refresh after the end restarts paging from the
		// first page.
		fragment.pageIndex = 1;
		fragment.noMoreData = false;
		fragment.requestTask = ApiRequests.getInstance().queryOrders(
				fragment.getActivity(), fragment.accountName, fragment.pageIndex,
				20, fragment);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (fragment.noMoreData) {
			Handler handler = new Handler();
			handler.postDelayed(new MyOrderEndRunnable(this), 500);
		} else {
			// pageIndex rises before the request, so a pull-up after page 1 asks for page 2, with
			// 20 records per page.
			fragment.pageIndex++;
			fragment.requestTask = ApiRequests.getInstance().queryOrders(
					fragment.getActivity(), fragment.accountName, fragment.pageIndex,
					20, fragment);
		}
	}
}
