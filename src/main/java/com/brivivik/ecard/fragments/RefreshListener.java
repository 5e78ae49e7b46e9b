/*
 * Handles the instalments list's pull-to-refresh. Pulling down restarts from page 1, while pulling
 * up either loads a range or posts a no-more-data notice.
 */
package com.brivivik.ecard.fragments;

import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.brivivik.ecard.net.ApiRequests;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final OilStorageInstalmentsFragment owner;

    RefreshListener(OilStorageInstalmentsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        owner.page = 1;
        owner.hasMore = false;
        // The range runs from page to page plus 20, so page 1 asks for 1 to 21. The request is
        // kept where ProgressCancelListener can cancel it.
        owner.requestTask = ApiRequests.getInstance().queryIndexRange(owner.getActivity(), owner,
                owner.page, owner.page + 20);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // When hasMore is true, the notice runs after 500 ms on a Handler bound to the calling
        // thread.
        if (owner.hasMore) {
            Handler handler = new Handler();
            handler.postDelayed(new NoMoreDataRunnable(this), 500L);
        } else {
            owner.requestTask = ApiRequests.getInstance().queryIndexRange(owner.getActivity(), owner,
                    owner.page, owner.page + 20);
        }
    }
}
