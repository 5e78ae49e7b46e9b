/*
 * Runs after the last order page: shows a no-more-data toast through the listener's fragment and
 * ends the list's refresh state so the pull-up spinner stops.
 */
package com.brivivik.ecard.fragments;

import com.brivivik.ecard.utils.ToastUtils;

class MyOrderEndRunnable implements Runnable {
 final MyOrderRefreshListener listener;
  MyOrderEndRunnable(MyOrderRefreshListener listener) {
  	this.listener = listener;
  }
	@Override
	public void run() {
		ToastUtils
				.showToast(listener.fragment.getActivity(), "没有数据了!");
		listener.fragment.listView.onRefreshComplete();
	}
}
