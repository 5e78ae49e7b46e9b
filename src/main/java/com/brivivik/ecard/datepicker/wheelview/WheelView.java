package com.brivivik.ecard.datepicker.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Scroller;

import com.brivivik.ecard.datepicker.wheelview.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts: the current item sits in the middle row between two lines, its
 * neighbours fade above and below. A drag or fling turns it; when it stops it settles on the
 * nearest item. A cyclic wheel goes round past its last item; any other stops at its ends.
 */
public class WheelView extends View {

	private static final float TEXT_SIZE_SP = 18;
	private static final int TEXT_COLOR = 0xFF333333;
	private static final int LINE_COLOR = 0xFFCCCCCC;
	/** Time to settle on the nearest item after a drag, in milliseconds. */
	private static final int SETTLE_DURATION = 200;

	private AbstractWheelTextAdapter viewAdapter;
	private int currentItem;
	private int visibleItems = 5;
	private boolean cyclic;

	/** How far the rows are moved from the current item's place, in pixels; down is positive. */
	private int scrollOffset;
	private boolean scrolling;
	private boolean touching;
	private int lastScrollY;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private GestureDetector gestureDetector;
	private Scroller scroller;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
				getResources().getDisplayMetrics()));
		textPaint.setColor(TEXT_COLOR);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(LINE_COLOR);
		linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
				getResources().getDisplayMetrics()));
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves straight to the item; an index out of range goes round on a cyclic wheel and is
	 * ignored on any other.
	 */
	public void setCurrentItem(int index) {
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			index = ((index % count) + count) % count;
		}
		scrollOffset = 0;
		changeItem(index);
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/**
	 * Called each time the current item changes, by a call or by turning; for subclasses that
	 * report it.
	 */
	protected void onItemChanged(int oldItem, int newItem) {
	}

	private void changeItem(int index) {
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		onItemChanged(old, index);
	}

	private int itemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getCount();
	}

	private int getItemHeight() {
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		return Math.max(1, (int) ((metrics.descent - metrics.ascent) * 2));
	}

	// --- turning ---

	void stopMoving() {
		scroller.forceFinished(true);
	}

	void drag(int dy) {
		startScrolling();
		doScroll(dy);
	}

	void fling(int velocityY) {
		lastScrollY = 0;
		scroller.fling(0, 0, 0, velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
		startScrolling();
		invalidate();
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}

	/**
	 * Moves the rows by delta pixels, changing the current item for every whole row passed.
	 * Returns false when a wheel that is not cyclic stopped at one of its ends.
	 */
	private boolean doScroll(int delta) {
		int count = itemsCount();
		if (count == 0) {
			return false;
		}
		int itemHeight = getItemHeight();
		scrollOffset += delta;
		int steps = scrollOffset / itemHeight;
		int rest = scrollOffset - steps * itemHeight;
		// Rows moving down bring the earlier items to the middle.
		int position = currentItem - steps;
		boolean free = true;
		if (cyclic) {
			position = ((position % count) + count) % count;
		} else if (position < 0 || (position == 0 && rest > 0)) {
			position = 0;
			rest = 0;
			free = false;
		} else if (position >= count || (position == count - 1 && rest < 0)) {
			position = count - 1;
			rest = 0;
			free = false;
		}
		scrollOffset = rest;
		changeItem(position);
		invalidate();
		return free;
	}

	/**
	 * Settles on the nearest item, or reports the end of scrolling when already on one.
	 */
	private void settle() {
		int itemHeight = getItemHeight();
		if (Math.abs(scrollOffset) <= 1) {
			scrollOffset = 0;
			finishScrolling();
			return;
		}
		int distance = -scrollOffset;
		if (Math.abs(scrollOffset) > itemHeight / 2) {
			distance = scrollOffset > 0 ? itemHeight - scrollOffset : -itemHeight - scrollOffset;
		}
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance, SETTLE_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (!scroller.computeScrollOffset()) {
			return;
		}
		int y = scroller.getCurrY();
		int delta = y - lastScrollY;
		lastScrollY = y;
		if (delta != 0 && !doScroll(delta)) {
			scroller.forceFinished(true);
		}
		if (!scroller.isFinished()) {
			postInvalidateOnAnimation();
		} else if (!touching) {
			settle();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemsCount() == 0) {
			return false;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			touching = true;
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
		}
		boolean flung = gestureDetector.onTouchEvent(event) && action == MotionEvent.ACTION_UP
				&& !scroller.isFinished();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touching = false;
			if (!flung) {
				settle();
			}
		}
		return true;
	}

	// --- size and drawing ---

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int itemHeight = getItemHeight();
		float textWidth = 0;
		int count = itemsCount();
		for (int i = 0; i < count; i++) {
			CharSequence text = viewAdapter.getItemText(i);
			if (text != null) {
				textWidth = Math.max(textWidth, textPaint.measureText(text, 0, text.length()));
			}
		}
		int width = (int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
		int height = itemHeight * Math.max(1, visibleItems) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		float left = getPaddingLeft();
		float right = getWidth() - getPaddingRight();
		float centerX = (left + right) / 2f;
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		canvas.drawLine(left, centerY - itemHeight / 2f, right, centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(left, centerY + itemHeight / 2f, right, centerY + itemHeight / 2f, linePaint);

		int count = itemsCount();
		if (count == 0) {
			return;
		}
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			CharSequence text = viewAdapter.getItemText(index);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollOffset;
			// Rows fade with their distance from the middle.
			float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * half));
			textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
			canvas.drawText(text, 0, text.length(), centerX, y + baselineShift, textPaint);
		}
	}
}
