package com.brivivik.ecard.cn.sharesdk.onekeyshare.theme.classic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.mob.tools.utils.R;
import com.brivivik.ecard.cn.sharesdk.onekeyshare.CustomerLogo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The grid of share targets, lineSize cells a line and pageSize cells a page, with one dot per
 * page below it. A tap on a platform closes the sheet and shares to it.
 */
class PlatformGridView extends LinearLayout implements View.OnClickListener {
	Platform[] platformList;
	HashMap hiddenPlatforms;
	ArrayList customerLogos;
	int lineSize = 4;
	int pageSize = 8;
	ImageView[] indicators;
	Bitmap activeDot;
	Bitmap inactiveDot;
	final ShareActivity dialog;

	PlatformGridView(ShareActivity dialog) {
		super(dialog.getContext());
		this.dialog = dialog;
		setOrientation(LinearLayout.VERTICAL);
		platformList = ShareSDK.getPlatformList();

		PlatformPagerAdapter pages = new PlatformPagerAdapter(this);
		int dp_5 = R.dipToPx(getContext(), 5);
		activeDot = dot(dp_5, Color.DKGRAY);
		inactiveDot = dot(dp_5, Color.LTGRAY);

		// A ViewPager does not wrap its content, so it gets the height of a full first page.
		int count = platformList == null ? 0 : platformList.length;
		int lines = Math.min(count, pageSize) / lineSize + (Math.min(count, pageSize) % lineSize > 0 ? 1 : 0);
		ViewPager pager = new ViewPager(getContext());
		SharePagerAdapter pagerAdapter = new SharePagerAdapter(pages);
		pager.setAdapter(pagerAdapter);
		pager.addOnPageChangeListener(pagerAdapter);
		addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				Math.max(lines, 1) * R.dipToPx(getContext(), 90)));

		LinearLayout dots = new LinearLayout(getContext());
		dots.setGravity(Gravity.CENTER_HORIZONTAL);
		indicators = new ImageView[pages.a()];
		for (int i = 0; i < indicators.length; i++) {
			indicators[i] = new ImageView(getContext());
			indicators[i].setPadding(dp_5, dp_5, dp_5, dp_5);
			dots.addView(indicators[i]);
		}
		addView(dots);
		if (indicators.length > 0) {
			pages.a(0, 0);
		}
	}

	private static Bitmap dot(int size, int color) {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return bitmap;
	}

	/** Each cell carries its Platform or CustomerLogo as the tag. */
	@Override
	public void onClick(View v) {
		Object item = v.getTag();
		dialog.close();
		if (item instanceof Platform) {
			dialog.share.share((Platform) item);
		} else if (item instanceof CustomerLogo && ((CustomerLogo) item).listener != null) {
			((CustomerLogo) item).listener.onClick(v);
		}
	}
}
