/*
 * Drives the paging of NewOilRecordForSlaveDialog's pull-to-refresh list. Pulling down restarts at
 * page 1 and clears noMoreData. Pulling up requests the next page, or, once noMoreData is set,
 * only schedules OilRecordNoDataRunnable. recordType 1 to 4 picks one of four ApiRequests queries,
 * each with page size 20 and the dialog as callback, and the returned task is kept so
 * OilRecordCancelListener can cancel it.
 */
package com.brivivik.ecard.dialog;

import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.brivivik.ecard.net.ApiRequests;

class OilRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final NewOilRecordForSlaveDialog dialog;
	OilRecordRefreshListener(NewOilRecordForSlaveDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		dialog.page = 1;
		dialog.noMoreData = false;
		// A recordType outside 1 to 4 sends no request, so nothing here ends the refresh
		// indicator.
		if (dialog.recordType == 1) {
			dialog.task = ApiRequests.getInstance().queryRecords(dialog.getActivity(), dialog.account, String.valueOf(dialog.page), 20, "", "", dialog);
		} else if (dialog.recordType == 2) {
			dialog.task = ApiRequests.getInstance().queryPayRecords(dialog.getActivity(), dialog.account, String.valueOf(dialog.page), 20, "", "", dialog);
		} else if (dialog.recordType == 3) {
			dialog.task = ApiRequests.getInstance().queryConsumeRecords(dialog.getActivity(), dialog.account, String.valueOf(dialog.page), 20, "", "", dialog);
		} else if (dialog.recordType == 4) {
			dialog.task = ApiRequests.getInstance().queryTransactions(dialog.getActivity(), dialog.account, String.valueOf(dialog.page), 20, dialog);
		}

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if(dialog.noMoreData){
			// The Handler binds to the calling thread's looper; after 500 ms the runnable shows
			// the toast and completes the refresh.
			Handler handler = new Handler();
			handler.postDelayed(new OilRecordNoDataRunnable(this), 500);
		}else{
			// The page advances before the request; for example, the first pull-up after a refresh
			// asks for page 2.
			dialog.page++;
			if (dialog.recordType == 1) {
				dialog.task = ApiRequests.getInstance().queryRecords(dialog.getActivity(), dialog.account, String.valueOf(dialog.page), 20, "", "", dialog);
			} else if (dialog.recordType == 2) {
				dialog.task = ApiRequests.getInstance().queryPayRecords(dialog.getActivity(), dialog.account, String.valueOf(dialog.page), 20, "", "", dialog);
			} else if (dialog.recordType == 3) {
				dialog.task = ApiRequests.getInstance().queryConsumeRecords(dialog.getActivity(), dialog.account, String.valueOf(dialog.page), 20, "", "", dialog);
			} else if (dialog.recordType == 4) {
				dialog.task = ApiRequests.getInstance().queryTransactions(dialog.getActivity(), dialog.account, String.valueOf(dialog.page), 20, dialog);
			}
		}

	}
}
