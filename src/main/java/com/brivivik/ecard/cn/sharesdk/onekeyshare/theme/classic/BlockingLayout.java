/*
 * A horizontal LinearLayout that keeps a reference to the share activity and takes every touch
 * event that reaches it.
 */
package com.brivivik.ecard.cn.sharesdk.onekeyshare.theme.classic;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

class BlockingLayout extends LinearLayout {
	final ShareActivity dialog;

	BlockingLayout(ShareActivity activity, Context context) {
		super(context);
		dialog = activity;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes each touch, so touches that land here are not passed further.
		return true;
	}
}
