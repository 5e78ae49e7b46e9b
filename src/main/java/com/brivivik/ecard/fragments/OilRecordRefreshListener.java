/*
 * Pull-to-refresh handler that pages through the order list for OilRecordFragment, 20 records per
 * request. It shares page, noMore and requestTask with the fragment, which is also passed to each
 * queryOrderList call to receive the result.
 */
package com.brivivik.ecard.fragments;

import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.brivivik.ecard.net.ApiRequests;

class OilRecordRefreshListener implements OnRefreshListener2 {
	
	final OilRecordFragment fragment;

	OilRecordRefreshListener(OilRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pulling down starts over at page 1 and clears noMore so later pull-ups can fetch again.
		fragment.page = 1;
		fragment.noMore = false;
		fragment.requestTask = ApiRequests.getInstance().queryOrderList(fragment.getActivity(),
				fragment.account,
				1, 20, fragment.page, fragment);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Once the last page is known no request is sent; the notice is posted 500 ms later
		// through a Handler bound to the current thread's looper.
		if (fragment.noMore) {
			new Handler().postDelayed(new OilRecordNoMoreDataRunnable(this), 500);
		} else {
			// page advances before the request, e.g. from 1 to 2 on the first pull-up after a
			// refresh.
			fragment.page += 1;
			fragment.requestTask = ApiRequests.getInstance().queryOrderList(fragment.getActivity(),
					fragment.account,
					1, 20, fragment.page, fragment);
		}
	}
}
