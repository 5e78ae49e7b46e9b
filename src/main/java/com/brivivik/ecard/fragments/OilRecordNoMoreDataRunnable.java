/*
 * Delayed task for a pull-up when no more pages exist: it shows a "no more data" toast and ends
 * the refresh state of the fragment's record list.
 */
package com.brivivik.ecard.fragments;

import com.brivivik.ecard.utils.ToastUtils;

class OilRecordNoMoreDataRunnable implements Runnable {
	
	final OilRecordRefreshListener listener;

	OilRecordNoMoreDataRunnable(OilRecordRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ToastUtils.show(listener.fragment.getActivity(), "没有数据了!");
		// Without onRefreshComplete the pull-to-refresh list would stay in its refreshing state.
		listener.fragment.recordList.onRefreshComplete();
	}

}
