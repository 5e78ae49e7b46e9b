/*
 * Tells the user there is no more data, then ends the refresh indicator on the instalments
 * fragment's list.
 */
package com.brivivik.ecard.fragments;

import com.brivivik.ecard.utils.ToastUtils;

class NoMoreDataRunnable implements Runnable {

    final RefreshListener owner;

    NoMoreDataRunnable(RefreshListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        ToastUtils.show(owner.owner.getActivity(), "没有数据了!");
        owner.owner.listView.onRefreshComplete();
    }
}
