package com.brivivik.ecard.cn.sharesdk.onekeyshare.theme.classic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brivivik.ecard.cn.sharesdk.onekeyshare.OneKeyShare;

/**
 * The share sheet: the platform grid and a cancel button at the bottom of the screen. A tap
 * outside the sheet, the cancel button or back slides it out and closes it.
 */
public class ShareActivity extends Dialog implements View.OnClickListener {
	LinearLayout contentLayout;
	final OneKeyShare share;
	private boolean closing;

	public ShareActivity(Context context, OneKeyShare share) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.share = share;

		FrameLayout root = new FrameLayout(context);
		root.setBackgroundColor(0x7f000000);
		root.setOnClickListener(this);

		contentLayout = new BlockingLayout(this, context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundColor(Color.WHITE);
		contentLayout.addView(new PlatformGridView(this));

		Button cancel = new Button(context);
		cancel.setText("取消");
		cancel.setOnClickListener(this);
		contentLayout.addView(cancel, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		root.addView(contentLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		close();
	}

	@Override
	public void onBackPressed() {
		close();
	}

	/** Slides the sheet down; AnimationEndHandler finishes once it is out of sight. */
	void close() {
		if (closing) {
			return;
		}
		closing = true;
		Animation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
		slideOut.setDuration(300);
		slideOut.setAnimationListener(new AnimationEndHandler(this));
		contentLayout.startAnimation(slideOut);
	}

	void finish() {
		dismiss();
	}
}
