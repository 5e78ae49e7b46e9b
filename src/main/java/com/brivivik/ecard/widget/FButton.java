package com.brivivik.ecard.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

/**
 * A flat button: a rounded face in one colour with a darker edge below it as its shadow. Pressed,
 * the face sinks onto the edge; disabled, it turns grey.
 */
public class FButton extends Button {

	private static final int BUTTON_COLOR = 0xFFFF8A00;
	private static final int SHADOW_COLOR = 0xFFCC6E00;
	private static final int DISABLED_COLOR = 0xFFCCCCCC;
	private static final int DISABLED_SHADOW_COLOR = 0xFFAAAAAA;
	private static final float SHADOW_HEIGHT_DP = 3;
	private static final float CORNER_RADIUS_DP = 4;
	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	private boolean shadowEnabled = true;
	private int shadowHeight;
	private float cornerRadius;

	public FButton(Context context) {
		super(context);
		init(null);
	}

	public FButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public FButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		shadowHeight = (int) dp(SHADOW_HEIGHT_DP);
		cornerRadius = dp(CORNER_RADIUS_DP);
		// White text on the coloured face, unless the layout gives a text colour.
		if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
			setTextColor(Color.WHITE);
		}
		refresh();
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	public void setShadowEnabled(boolean shadowEnabled) {
		this.shadowEnabled = shadowEnabled;
		refresh();
	}

	/**
	 * Rebuilds the background for the current shadow setting, keeping the text padding.
	 */
	private void refresh() {
		int edge = shadowEnabled ? shadowHeight : 0;
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { -android.R.attr.state_enabled },
				layers(DISABLED_COLOR, DISABLED_SHADOW_COLOR, edge, 0));
		background.addState(new int[] { android.R.attr.state_pressed },
				layers(SHADOW_COLOR, SHADOW_COLOR, edge, edge));
		background.addState(new int[0], layers(BUTTON_COLOR, SHADOW_COLOR, edge, 0));
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int right = getPaddingRight();
		int bottom = getPaddingBottom();
		setBackgroundDrawable(background);
		setPadding(left, top, right, bottom);
	}

	/**
	 * The edge fills the whole button; the face leaves the edge's height free below it, or sits
	 * on it when sunk.
	 */
	private Drawable layers(int faceColor, int edgeColor, int edge, int sink) {
		GradientDrawable edgeShape = new GradientDrawable();
		edgeShape.setColor(edgeColor);
		edgeShape.setCornerRadius(cornerRadius);
		GradientDrawable faceShape = new GradientDrawable();
		faceShape.setColor(faceColor);
		faceShape.setCornerRadius(cornerRadius);
		LayerDrawable layers = new LayerDrawable(new Drawable[] { edgeShape, faceShape });
		layers.setLayerInset(1, 0, sink, 0, edge - sink);
		return layers;
	}
}
