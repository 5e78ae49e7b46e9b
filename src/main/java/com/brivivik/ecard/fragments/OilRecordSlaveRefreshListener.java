/*
 * Pull-to-refresh handler for OilRecordForSlaveFragment that pages through one of four record
 * queries chosen by the fragment's recordType, 20 rows per page. Pulling down resets to page 1 and
 * clears noMore; pulling up either posts the no-more-data notice or advances page and repeats the
 * same query. The fragment holds page, noMore, recordType and requestTask, and is passed as the
 * callback for every request.
 */
package com.brivivik.ecard.fragments;

import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.brivivik.ecard.net.ApiRequests;

class OilRecordSlaveRefreshListener implements OnRefreshListener2 {
	
	final OilRecordForSlaveFragment fragment;

	OilRecordSlaveRefreshListener(OilRecordForSlaveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		fragment.page = 1;
		fragment.noMore = false;
		// recordType picks the query: 1 records, 2 pay records, 3 consume records, 4 transactions;
		// any other value sends nothing and leaves requestTask as it was.
		if (fragment.recordType==1) {
			// Types 1 to 3 pass the page as a string plus two empty strings for their last
			// arguments; type 4 takes no such extra arguments.
			fragment.requestTask = ApiRequests.getInstance()
					.queryRecords(fragment.getActivity(),
							fragment.account,
							String.valueOf(fragment.page),
							20,
							"", "", fragment);
		} else if (fragment.recordType==2) {
			fragment.requestTask = ApiRequests.getInstance()
					.queryPayRecords(fragment.getActivity(),
							fragment.account,
							String.valueOf(fragment.page),
							20,
							"", "", fragment);
		} else if (fragment.recordType==3) {
			fragment.requestTask = ApiRequests.getInstance()
					.queryConsumeRecords(fragment.getActivity(),
							fragment.account,
							String.valueOf(fragment.page),
							20,
							"", "", fragment);
		} else if (fragment.recordType == 4) {
			fragment.requestTask = ApiRequests.getInstance()
					.queryTransactions(fragment.getActivity(), fragment.account,
							String.valueOf(fragment.page),
							20, fragment);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (fragment.noMore) {
			// Nothing is fetched once noMore is set; the notice is posted 500 ms later through a
			// Handler bound to the calling thread's looper.
			new Handler().postDelayed(new OilRecordSlaveNoMoreDataRunnable(this), 500);
		} else {
			// page advances before dispatch, so the request asks for the next page, e.g. page 3
			// after page 2 was loaded.
			fragment.page += 1;
			// Same recordType dispatch as on pull-down, now with the advanced page.
			if (fragment.recordType==1) {
				fragment.requestTask = ApiRequests.getInstance()
						.queryRecords(fragment.getActivity(),
								fragment.account,
								String.valueOf(fragment.page),
								20,
								"", "", fragment);
			} else if (fragment.recordType==2) {
				fragment.requestTask = ApiRequests.getInstance()
						.queryPayRecords(fragment.getActivity(),
								fragment.account,
								String.valueOf(fragment.page),
								20,
								"", "", fragment);
			} else if (fragment.recordType==3) {
				fragment.requestTask = ApiRequests.getInstance()
						.queryConsumeRecords(fragment.getActivity(),
								fragment.account,
								String.valueOf(fragment.page),
								20,
								"", "", fragment);
			} else if (fragment.recordType == 4) {
				fragment.requestTask = ApiRequests.getInstance()
						.queryTransactions(fragment.getActivity(), fragment.account,
								String.valueOf(fragment.page),
								20, fragment);
			}
		}
	}

}
