/*
 * Delayed task used by OilRecordSlaveRefreshListener when no further pages exist: it shows a "no
 * more data" toast and ends the refreshing state of the fragment's record list.
 */
package com.brivivik.ecard.fragments;

import com.brivivik.ecard.utils.ToastUtils;

class OilRecordSlaveNoMoreDataRunnable implements Runnable {
	
	final OilRecordSlaveRefreshListener listener;

	OilRecordSlaveNoMoreDataRunnable(OilRecordSlaveRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ToastUtils.show(listener.fragment.getActivity(), "没有数据了!");
		listener.fragment.recordList.onRefreshComplete();
	}

}
