// Stand-in for Android-PullToRefresh's list (com.handmark.pulltorefresh.library.
// PullToRefreshListView): a ListView with a header row (position 0, the "refreshing" text when
// pulled down) and a footer row (the "loading" text when pulled up).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
	private TextView headerText;
	private TextView footerText;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new ListView(context);
		headerText = indicator(context, "正在刷新...");
		footerText = indicator(context, "正在加载...");
		list.addHeaderView(wrap(context, headerText), null, false);
		list.addFooterView(wrap(context, footerText), null, false);
		return list;
	}

	private static TextView indicator(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(0, pad, 0, pad);
		tv.setVisibility(View.GONE);
		return tv;
	}

	/** The text sits in a frame that shrinks to nothing while the text is gone. */
	private static View wrap(Context context, TextView text) {
		FrameLayout frame = new FrameLayout(context);
		frame.addView(text);
		return frame;
	}

	@Override
	protected void showRefreshing(boolean fromEnd, boolean show) {
		(fromEnd ? footerText : headerText).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		return list.getChildCount() == 0
				|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		int count = list.getChildCount();
		return count == 0 || (list.getLastVisiblePosition() == list.getCount() - 1
				&& list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
