/*
 * Posted when the record list has no more pages: it shows a "no more data" toast and ends the
 * list's pull-to-refresh state.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.utils.ToastUtils;

class YiyoubaoRecordNoDataRunnable implements Runnable {

	final YiyoubaoRecordRefreshListener listener;

	YiyoubaoRecordNoDataRunnable(final YiyoubaoRecordRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ToastUtils.showToast(ECardApplication.getInstance(), "没有数据了!");
		listener.activity.listView.onRefreshComplete();
	}

}
