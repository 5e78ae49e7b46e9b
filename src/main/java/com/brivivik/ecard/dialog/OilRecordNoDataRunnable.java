/*
 * Runs after a delay once paging has run out: it shows a no-more-data toast and ends the list's
 * pull-to-refresh state.
 */
package com.brivivik.ecard.dialog;

import com.brivivik.ecard.utils.ToastUtils;

class OilRecordNoDataRunnable implements Runnable {
	final OilRecordRefreshListener owner;
	OilRecordNoDataRunnable(OilRecordRefreshListener owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		ToastUtils.show(owner.dialog.getActivity(), "没有数据了!");
		owner.dialog.listView.onRefreshComplete();
	}
}
