// Stand-in for Android-PullToRefresh's base view (com.handmark.pulltorefresh.library.
// PullToRefreshBase): wraps a refreshable view; a drag down at its start or up at its end beyond a
// threshold (or setRefreshing) calls the listener, and onRefreshComplete ends the refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	private float downY;
	private boolean dragging;
	private final int touchSlop;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the view shows its first item at the top, so a drag down can pull. */
	protected abstract boolean isReadyForPullStart();

	/** True when the view shows its last item at the bottom, so a drag up can pull. */
	protected abstract boolean isReadyForPullEnd();

	/** Shows or hides the "refreshing" indicator at the start or at the end. */
	protected abstract void showRefreshing(boolean fromEnd, boolean show);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	/**
	 * Starts a refresh as a pull would: from the start (pull down) or from the end (pull up). Does
	 * nothing while refreshing.
	 */
	public final void setRefreshing(boolean fromEnd) {
		if (refreshing) {
			return;
		}
		refreshing = true;
		showRefreshing(fromEnd, true);
		if (listener != null) {
			if (fromEnd) {
				listener.onPullUpToRefresh(this);
			} else {
				listener.onPullDownToRefresh(this);
			}
		}
	}

	public final void onRefreshComplete() {
		if (refreshing) {
			refreshing = false;
			showRefreshing(false, false);
			showRefreshing(true, false);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = event.getY() - downY;
				if (!refreshing && ((dy > touchSlop && isReadyForPullStart()) || (dy < -touchSlop && isReadyForPullEnd()))) {
					dragging = true;
				}
				break;
		}
		return dragging;
	}

	/** A drag of three touch slops or more refreshes when it is let go. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!dragging) {
			return false;
		}
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP) {
			dragging = false;
			float dy = event.getY() - downY;
			if (Math.abs(dy) >= 3 * touchSlop) {
				setRefreshing(dy < 0);
			}
		} else if (action == MotionEvent.ACTION_CANCEL) {
			dragging = false;
		}
		return true;
	}
}
