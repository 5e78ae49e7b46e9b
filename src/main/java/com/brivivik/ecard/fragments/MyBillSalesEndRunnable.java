/*
 * Posted once every sales page is loaded: shows a no-more-data toast and ends the list's
 * pull-to-refresh state so its spinner stops.
 */
package com.brivivik.ecard.fragments;

import com.brivivik.ecard.utils.ToastUtils;

class MyBillSalesEndRunnable implements Runnable {
 final MyBillSalesRefreshListener listener;
  MyBillSalesEndRunnable(MyBillSalesRefreshListener listener) {
  	this.listener = listener;
  }
	@Override
	public void run() {
		ToastUtils
				.showToast(listener.fragment.getActivity(), "没有数据了!");
		listener.fragment.salesListView.onRefreshComplete();
	}
}
