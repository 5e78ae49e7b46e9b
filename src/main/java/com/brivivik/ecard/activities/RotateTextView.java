/*
 * Draws the text rotated 45 degrees counterclockwise about the canvas origin, its top-left corner,
 * by rotating the canvas before the normal TextView drawing.
 */
package com.brivivik.ecard.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class RotateTextView extends TextView {

	public RotateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.rotate(-45);
		super.onDraw(canvas);
	}

}
