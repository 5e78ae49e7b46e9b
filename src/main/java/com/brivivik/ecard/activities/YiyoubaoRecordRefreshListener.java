/*
 * Pages oil records into the list. Pulling down resets loadedCount to 1, clears reachedEnd and
 * requests the first range. Pulling up requests the next range starting at loadedCount. Once
 * reachedEnd is set, pulling up sends no request and only shows the no-more-data toast and ends
 * the refresh after 500 ms.
 */
package com.brivivik.ecard.activities;

import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.brivivik.ecard.net.ApiRequests;

class YiyoubaoRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final YiyoubaoRecordActivity activity;
	
	YiyoubaoRecordRefreshListener(final YiyoubaoRecordActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.loadedCount = 1;
		activity.reachedEnd = false;

		// The request covers loadedCount through loadedCount + 20, for example 1 to 21 right after
		// a reset.
		activity.requestTask = ApiRequests.getInstance()
				.queryOilRecordRange(activity, activity,
						activity.loadedCount, activity.loadedCount + 20);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (activity.reachedEnd) {
			new Handler().postDelayed(new YiyoubaoRecordNoDataRunnable(this), 500);
			return;
		}
		activity.requestTask = ApiRequests.getInstance()
				.queryOilRecordRange(activity, activity,
						activity.loadedCount, activity.loadedCount + 20);
	}

}
