/*
 * Pull-to-refresh callback whose pull-down and pull-up handlers are both empty, so neither gesture
 * starts a reload or a page load from here.
 */
package com.brivivik.ecard.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ConsumptionRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final ConsumptionRecordFragment fragment;

    ConsumptionRecordRefreshListener(ConsumptionRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
