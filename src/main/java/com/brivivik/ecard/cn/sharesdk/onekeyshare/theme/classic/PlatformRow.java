/*
 * Lays out one page of the share grid as a vertical stack of horizontal rows. Each row has
 * lineSize cells. Each cell is a logo above a single-line label, built from either a ShareSDK
 * Platform or a CustomerLogo. setData must be called to populate the view. It stores the row count
 * and items, then builds every child view in one pass. Each cell is tagged with its item and wired
 * to the adapter's click listener, so a click can be traced back to the item it shows.
 */
package com.brivivik.ecard.cn.sharesdk.onekeyshare.theme.classic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.utils.ShareSDKR;

import com.mob.tools.utils.R;
import com.brivivik.ecard.cn.sharesdk.onekeyshare.CustomerLogo;

class PlatformRow extends LinearLayout {
	private PlatformPagerAdapter adapter;
	private OnClickListener clickListener;
	private Object[] items;
	private int columns;

	public PlatformRow(PlatformPagerAdapter adapter) {
		super(adapter.gridView.getContext());
		this.adapter = adapter;
		this.clickListener = adapter.clickListener;
	}

	/**
	 * Any item that is not a Platform is cast to CustomerLogo, so items must hold only those two
	 * types. Platforms get their logo and label from resources, while a CustomerLogo supplies its
	 * own bitmap and label.
	 */
	private LinearLayout createItemView(int pos, OnClickListener listener, Context ctx) {
		Bitmap logo;
		String text;
		if (items[pos] instanceof cn.sharesdk.framework.Platform) {
			logo = loadLogo((cn.sharesdk.framework.Platform) items[pos]);
			text = getPlatformLabel((cn.sharesdk.framework.Platform) items[pos]);
		} else {
			logo = ((CustomerLogo) items[pos]).logo;
			text = ((CustomerLogo) items[pos]).label;
		}

		LinearLayout ll = new LinearLayout(ctx);
		ll.setOrientation(LinearLayout.VERTICAL);

		ImageView iv = new ImageView(ctx);
		int dp_5 = R.dipToPx(ctx, 5);
		iv.setPadding(dp_5, dp_5, dp_5, dp_5);
		iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LinearLayout.LayoutParams lpIv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpIv.setMargins(dp_5, dp_5, dp_5, dp_5);
		lpIv.gravity = Gravity.CENTER_HORIZONTAL;
		iv.setLayoutParams(lpIv);
		iv.setImageBitmap(logo);
		ll.addView(iv);

		TextView tv = new TextView(ctx);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		tv.setSingleLine();
		tv.setIncludeFontPadding(false);
		LinearLayout.LayoutParams lpTv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpTv.gravity = Gravity.CENTER_HORIZONTAL;
		// The label takes the leftover height of the vertical cell, with the icon keeping its
		// natural size above it.
		lpTv.weight = 1.0f;
		lpTv.setMargins(dp_5, 0, dp_5, dp_5);
		tv.setLayoutParams(lpTv);
		tv.setText(text);
		ll.addView(tv);

		ll.setOnClickListener(listener);
		return ll;
	}

	/**
	 * h is the number of rows the items fill, rounded up. Rows past h are added empty, and slots
	 * past the last item become blank cells. For example, with lineSize 4, 2 items and columns 2:
	 * row 0 holds 2 items and 2 blank cells, and row 1 is empty. This keeps every page the same
	 * shape as the first.
	 */
	private void layoutItems() {
		Context ctx = getContext();
		int dp_5 = R.dipToPx(ctx, 5);
		setPadding(0, dp_5, 0, dp_5);
		setOrientation(LinearLayout.VERTICAL);

		int total = items == null ? 0 : items.length;
		int w = adapter.gridView.lineSize;
		int h = total / w;
		if (total % w > 0) {
			h++;
		}

		LinearLayout.LayoutParams lpItem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lpItem.weight = 1.0f;

		for (int i = 0; i < columns; i++) {
			// Each columnLayout uses LinearLayout's default horizontal orientation, so it forms
			// one row of cells inside this vertical layout.
			LinearLayout columnLayout = new LinearLayout(getContext());
			columnLayout.setLayoutParams(lpItem);
			columnLayout.setPadding(dp_5, 0, dp_5, 0);
			addView(columnLayout);

			if (i < h) {
				for (int j = 0; j < w; j++) {
					int pos = i * w + j;
					LinearLayout rowLayout;
					if (pos >= total) {
						rowLayout = new LinearLayout(getContext());
						rowLayout.setLayoutParams(lpItem);
						columnLayout.addView(rowLayout);
					} else {
						rowLayout = createItemView(pos, clickListener, getContext());
						// The tag carries the Platform or CustomerLogo this cell shows, for
						// whoever handles the click.
						rowLayout.setTag(items[pos]);
						rowLayout.setLayoutParams(lpItem);
						columnLayout.addView(rowLayout);
					}
				}
			}
		}
	}

	/**
	 * Looks up a drawable named "logo_" plus the lowercased platform name; for example, a name of
	 * "Wechat" gives "logo_wechat". A null platform or name yields a null bitmap.
	 */
	private Bitmap loadLogo(cn.sharesdk.framework.Platform platform) {
		Bitmap logo = null;
		if (platform != null && platform.getName() != null) {
			int resId = ShareSDKR.getBitmapRes(getContext(), ("logo_" + platform.getName()).toLowerCase());
			logo = BitmapFactory.decodeResource(getResources(), resId);
		}
		return logo;
	}

	/**
	 * Returns an empty string for a null platform or name. It returns null when no string resource
	 * matches the lowercased name, since only a positive resource id is used.
	 */
	private String getPlatformLabel(cn.sharesdk.framework.Platform platform) {
		String text = "";
		if (platform == null) {
			return text;
		}
		if (platform.getName() == null) {
			return text;
		}

		int stringRes = ShareSDKR.getStringRes(getContext(), platform.getName().toLowerCase());
		if (stringRes > 0) {
			text = getContext().getString(stringRes);
		} else {
			text = null;
		}

		return text;
	}

	/**
	 * Must be called before the row shows anything, because the layout is built only here. The
	 * columns value sets how many rows layoutItems creates.
	 */
	public void setData(int columns, Object[] items) {
		this.columns = columns;
		this.items = items;
		layoutItems();
	}
}
