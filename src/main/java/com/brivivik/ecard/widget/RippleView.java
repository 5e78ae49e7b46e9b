package com.brivivik.ecard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that draws a circle spreading from where it is tapped, then reports the tap to
 * its OnRippleCompleteListener. Its children only show: every touch inside goes to the ripple.
 * <p>
 * The listener is called at the end of performClick, so a click always ends in onRippleComplete;
 * the circle goes on drawing for a short while after it.
 */
public class RippleView extends RelativeLayout {

	/** How long the circle takes to reach the farthest corner, in milliseconds. */
	private static final int RIPPLE_DURATION = 200;
	/** Delay between two frames of the circle, in milliseconds. */
	private static final int FRAME_RATE = 10;
	/** Grey, so the circle shows on the dark title bar as on white rows. */
	private static final int RIPPLE_COLOR = 0xFF888888;
	private static final int RIPPLE_ALPHA = 0x60;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private GestureDetector gestureDetector;
	private InvalidateRunnable invalidateRunnable;
	private OnRippleCompleteListener onCompletionListener;

	private boolean longPressed;
	private boolean rippling;
	private long rippleStart;
	private float rippleX;
	private float rippleY;
	private float maxRadius;
	/** Where the last touch was, or -1 when the next click does not come from a touch. */
	private float touchX = -1;
	private float touchY = -1;

	public RippleView(Context context) {
		super(context);
		init(context);
	}

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RippleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// A layout with no background skips draw(); the circle is drawn there.
		setWillNotDraw(false);
		setClickable(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(RIPPLE_COLOR);
		gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
		invalidateRunnable = new InvalidateRunnable(this);
	}

	public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
		this.onCompletionListener = listener;
	}

	void setLongPressed(boolean longPressed) {
		this.longPressed = longPressed;
	}

	/**
	 * Starts a circle at the event's point, unless one is already spreading or a long press
	 * already started one.
	 */
	void startRipple(MotionEvent event) {
		startRipple(event.getX(), event.getY());
	}

	private void startRipple(float x, float y) {
		if (rippling || longPressed) {
			return;
		}
		rippleX = x;
		rippleY = y;
		float dx = Math.max(x, getWidth() - x);
		float dy = Math.max(y, getHeight() - y);
		maxRadius = (float) Math.sqrt(dx * dx + dy * dy);
		rippleStart = SystemClock.uptimeMillis();
		rippling = true;
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			touchX = event.getX();
			touchY = event.getY();
			break;
		case MotionEvent.ACTION_CANCEL:
			touchX = -1;
			touchY = -1;
			setLongPressed(false);
			break;
		default:
			break;
		}
		// A tap ends in performClick through the View's own click handling.
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (touchX >= 0) {
			startRipple(touchX, touchY);
		} else {
			startRipple(getWidth() / 2f, getHeight() / 2f);
		}
		touchX = -1;
		touchY = -1;
		setLongPressed(false);

		// A row of a list or grid takes the touch itself, so the list hears of the click from
		// here, before the listener runs.
		ViewParent parent = getParent();
		if (parent instanceof AdapterView) {
			AdapterView<?> adapterView = (AdapterView<?>) parent;
			int position = adapterView.getPositionForView(this);
			if (position != AdapterView.INVALID_POSITION) {
				adapterView.performItemClick(this, position, adapterView.getItemIdAtPosition(position));
			}
		}

		if (onCompletionListener != null) {
			onCompletionListener.onRippleComplete(this);
		}
		return true;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (!rippling) {
			return;
		}
		long elapsed = SystemClock.uptimeMillis() - rippleStart;
		if (elapsed >= RIPPLE_DURATION) {
			// This frame draws no circle, which clears the last one.
			rippling = false;
			return;
		}
		float fraction = elapsed / (float) RIPPLE_DURATION;
		paint.setAlpha((int) (RIPPLE_ALPHA * (1f - fraction)));
		canvas.drawCircle(rippleX, rippleY, maxRadius * fraction, paint);
		postDelayed(invalidateRunnable, FRAME_RATE);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(invalidateRunnable);
		rippling = false;
		super.onDetachedFromWindow();
	}
}
