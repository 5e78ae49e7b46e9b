/*
 * Closes the share screen once an animation finishes: the end callback hides the activity's
 * content layout and then finishes the activity.
 */
package com.brivivik.ecard.cn.sharesdk.onekeyshare.theme.classic;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndHandler implements Animation.AnimationListener {
	final ShareActivity dialog;

	AnimationEndHandler(ShareActivity activity) {
		this.dialog = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The content is hidden before finish() so it is not shown again while the activity
		// closes.
		dialog.contentLayout.setVisibility(View.GONE);
		dialog.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
