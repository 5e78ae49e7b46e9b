package com.brivivik.ecard.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * A small red count shown over a corner of another view. It is drawn in the overlay of the
 * target's parent, so the target stays where its layout put it. Hidden until show().
 */
public class BadgeView extends TextView implements View.OnLayoutChangeListener {

	private static final int POSITION_TOP_LEFT = 1;
	private static final int POSITION_TOP_RIGHT = 2;
	private static final int POSITION_BOTTOM_LEFT = 3;
	private static final int POSITION_BOTTOM_RIGHT = 4;

	private static final int BADGE_COLOR = 0xFFE53935;

	private final View target;
	private int badgePosition = POSITION_TOP_RIGHT;

	public BadgeView(Context context, View target) {
		super(context);
		this.target = target;
		float density = getResources().getDisplayMetrics().density;
		GradientDrawable background = new GradientDrawable();
		background.setColor(BADGE_COLOR);
		background.setCornerRadius(8 * density);
		setBackgroundDrawable(background);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		setGravity(Gravity.CENTER);
		int padding = (int) (4 * density);
		setPadding(padding, 0, padding, 0);
		setMinWidth((int) (16 * density));
		setVisibility(View.GONE);
		target.addOnLayoutChangeListener(this);
	}

	/**
	 * The corner: 1 top left, 2 top right (the default), 3 bottom left, 4 bottom right.
	 */
	public void setBadgePosition(int badgePosition) {
		this.badgePosition = badgePosition;
		place();
	}

	public void show() {
		if (getParent() == null) {
			ViewParent parent = target.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).getOverlay().add(this);
			}
		}
		setVisibility(View.VISIBLE);
		place();
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		// Called from TextView's own constructor too, before target is set.
		if (target != null) {
			place();
		}
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		place();
	}

	/**
	 * Lays the badge out by hand at the chosen corner of the target: overlay views get no layout
	 * pass of their own.
	 */
	private void place() {
		if (getVisibility() != View.VISIBLE) {
			return;
		}
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		measure(unspecified, unspecified);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		int left;
		int top;
		switch (badgePosition) {
		case POSITION_TOP_LEFT:
			left = target.getLeft();
			top = target.getTop();
			break;
		case POSITION_BOTTOM_LEFT:
			left = target.getLeft();
			top = target.getBottom() - height;
			break;
		case POSITION_BOTTOM_RIGHT:
			left = target.getRight() - width;
			top = target.getBottom() - height;
			break;
		default:
			left = target.getRight() - width;
			top = target.getTop();
			break;
		}
		layout(left, top, left + width, top + height);
	}
}
