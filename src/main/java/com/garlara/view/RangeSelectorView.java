/*
 * Lets the user pick a sub-range of a horizontal track with two draggable cursors, stored as the
 * fractions leftCursor and rightCursor with 0 <= left <= right <= 1. init sizes the track and
 * cursor from the display density. onDraw maps each fraction onto the usable width between the
 * cursor radii and paints the plain ends, the progress drawable between the cursors and the two
 * cursor bitmaps. onTouchEvent picks the cursor nearest a press within slap pixels and moves it
 * through setLeftCursor or setRightCursor. These setters clamp, redraw and notify every
 * OnRangeChangeListener with last false; a lift at a different x than the press notifies once more
 * with last true.
 */
package com.garlara.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.FloatRange;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garlara.secret.R;

import java.util.HashSet;
import java.util.Set;

public class RangeSelectorView extends View {
	private static final String TAG = "ClipToolView";
	private static final int MODE_0 = 0;
	private static final int MODE_1 = 1;
	private final int normalColor = 0xffe8e8e8;
	private float progressHeight;
	private Paint mPaint;
	/**
	 * init always sets MODE_0; the MODE_1 and fallback branches give the full width and a zero
	 * offset.
	 */
	private int mode = -1;
	/**
	 * Grab distance in raw pixels, not scaled by density. A press farther than this from both
	 * cursors is not handled here.
	 */
	private int slap = 80;
	private float cursorRadius;
	private Bitmap cursorBitmap;

	private float lastX = -1;
	private float downX = -1;
	/**
	 * 0 means no cursor, 1 left, 2 right, and 3 means both cursors are under the press until the
	 * first move picks one.
	 */
	private int dragging = 0;
	private float leftCursor = 0;
	private float rightCursor = 1;
	private Set<OnRangeChangeListener> listeners;
	private Drawable progressDrawable;
	
	public interface OnRangeChangeListener {
		void onRangeChange(float start, float end, boolean last);
	}

	public RangeSelectorView(Context context) {
		super(context);
		init();
	}

	public RangeSelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {

		mPaint = new Paint();
		mPaint.setColor(normalColor);
		mPaint.setStyle(Paint.Style.FILL);
		mode = MODE_0;

		Resources res = getResources();
		float density = res.getDisplayMetrics().density;
		
		progressHeight = 3 * density;
		cursorRadius = 12 * density;
		
		progressDrawable = getResources().getDrawable(
				R.drawable.range_selector_progress);
		cursorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.range_selector_cursor);

		// Scale factors that make the bitmap exactly 2 * cursorRadius on each side, which is 48 px
		// at density 2.
		float cursorW = 2 * cursorRadius / cursorBitmap.getWidth();
		float cursorH = 2 * cursorRadius / cursorBitmap.getHeight();
		Matrix mat = new Matrix();
		mat.setScale(cursorW, cursorH);
		// Replaces the decoded bitmap with the scaled copy.
		cursorBitmap = Bitmap.createBitmap(cursorBitmap, 0, 0,cursorBitmap.getWidth(), cursorBitmap.getHeight(), mat, true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getMeasuredHeight();
		int width = getMeasuredWidth();

		int selectorWidth = getSelectorWidth();

		float progressTop = (height - progressHeight ) / 2;
		float progressBottom = (height + progressHeight) / 2;


		
		// Fraction to pixel: with width 600 and radius 24 the selector width is 552, so a left
		// fraction of 0.25 gives a centre x of 162 and the bitmap is drawn from 138.
		float leftCursorX = leftCursor * selectorWidth + getOffset();
		float rightCursorX = rightCursor * selectorWidth + getOffset();
		float cursorTop = height / 2f - cursorRadius;

		leftCursorX -= cursorRadius;
		rightCursorX -= cursorRadius;

		// 灰色背景
		canvas.drawRect(0, progressTop, leftCursorX + cursorRadius, progressBottom, mPaint);
		canvas.drawRect(rightCursorX + cursorRadius, progressTop, width, progressBottom, mPaint);
		
		progressDrawable.setBounds((int)(leftCursorX + cursorRadius), (int)progressTop,(int) (rightCursorX + cursorRadius), (int)progressBottom);
		progressDrawable.draw(canvas);

		canvas.drawBitmap(cursorBitmap, leftCursorX, cursorTop, mPaint);
		canvas.drawBitmap(cursorBitmap, rightCursorX, cursorTop, mPaint);
	}

	
	private int getSelectorWidth(){
		int selectorWidth;
		if (mode == MODE_0) {
			// Trims one radius at each end so cursors at 0 and 1 stay fully inside the view.
			selectorWidth = (int) (getMeasuredWidth()
					- cursorRadius * 2);
		} else if (mode == MODE_1) {
			selectorWidth = getMeasuredWidth();
		} else {
			selectorWidth = getMeasuredWidth();
		}
		return selectorWidth;
	}

	private float getSelectorPosition(float x) {
		float selectorPosition = x - getOffset();
		return selectorPosition;
	}

	private float getOffset() {
		if (mode == MODE_0) {
			return cursorRadius;
		} else if (mode == MODE_1) {
			return 0;
		}
		return 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handle = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			downX = lastX;

			float selectorPosition = getSelectorPosition(lastX);
			int selectorWidth = getSelectorWidth();
			// Compared in selector coordinates, with the offset removed on both sides.
			float leftCursorPosition = leftCursor * selectorWidth;
			float rightCursorPosition = rightCursor * selectorWidth;
			float leftDelta = Math.abs(selectorPosition - leftCursorPosition);
			float rightDelta = Math.abs(selectorPosition - rightCursorPosition);
			// The nearest cursor wins. Equal distances, as when both cursors sit at the same spot,
			// give 3.
			if (leftDelta <= this.slap || rightDelta <= this.slap) {
				if (leftDelta < rightDelta) {
					this.dragging = 1;
				} else if (leftDelta > rightDelta) {
					this.dragging = 2;
				} else {
					this.dragging = 3;
				}
			} else {
				// super.onTouchEvent then decides; if the view isn't clickable it returns false,
				// and the rest of this gesture's events don't arrive.
				handle = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging == 0) {
				handle = false;
			} else {
				float x = event.getX();
				float dx = x - lastX;
				if (dx != 0) {
					float selectorPosition2 = getSelectorPosition(x);


					
					int selectorWidth2 = this.getSelectorWidth();
					// The direction of the first move splits overlapping cursors: moving left
					// drags the left cursor, moving right drags the right one.
					if(this.dragging == 3){
						if(x < lastX){
							dragging = 1;
						} else {
							dragging = 2;
						}
					}
					if (this.dragging == 1) {
						// Dragging past the other cursor pins to it instead of crossing. Example:
						// x 300 with selector width 552 gives position 276, which is fraction 0.5.
						if(selectorPosition2 > getRightCursor()* selectorWidth2){
							setLeftCursor(getRightCursor());
						} else {
							// Negative fractions from dragging left of the track are clamped to 0
							// by setLeftCursor.
							setLeftCursor(selectorPosition2 / selectorWidth2);
						}
					} else if (this.dragging == 2) {
						if(selectorPosition2 < getLeftCursor()* selectorWidth2){
							setRightCursor(getLeftCursor());
						} else {
							setRightCursor(selectorPosition2 / selectorWidth2);
						}
					}
					lastX = x;
					
					invalidate();
				} else {
					handle = false;
				}

			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:

			float x = event.getX();
			// A press and lift at the same x sends no final notification.
			if(x != this.downX){
				handleOnRangeChange(true);
			}
			dragging = 0;
			lastX = -1;
			downX = -1;
			// Resets state so the next press starts with no cursor selected; super still receives
			// the event for normal view handling.
			handle = false;
			break;
		default:
			handle = false;
			break;
		}

		if (!handle) {
			handle = super.onTouchEvent(event);
		}
		return handle;
	}

	public float getLeftCursor() {
		return leftCursor;
	}


	public float getRightCursor() {
		return rightCursor;
	}

	public void setLeftCursor(@FloatRange(from = 0F, to = 1F) float pos) {
		if(pos > rightCursor){
			pos = rightCursor;
		}
		pos = Math.max(pos, 0);
		// Unchanged positions return early, so listeners only hear about real moves.
		if(pos == leftCursor){
			return ;
		}
		leftCursor = pos;
		
		// The redraw request works from any thread; listeners run on the caller's thread.
		postInvalidate();
		handleOnRangeChange(false);
	}

	public void setRightCursor(@FloatRange(from = 0F, to = 1F) float pos) {
		if(pos < leftCursor){
			pos  = leftCursor;
		}
		// Only the upper bound needs clamping here, because leftCursor is already at least 0.
		pos = Math.min(pos, 1);
		if(pos == rightCursor){
			return ;
		}
		
		rightCursor = pos;
		postInvalidate();
		handleOnRangeChange(false);
	}

	public void setSlap(int slap) {
		this.slap = slap;
	}

	private void handleOnRangeChange(boolean last){
		// Listeners are called in HashSet iteration order, which is unspecified.
		if(listeners != null && listeners.size() > 0){
			for(OnRangeChangeListener l : listeners){
				l.onRangeChange(leftCursor, rightCursor, last);
			}
		}
	}
	
	public void addOnRangeChangeListener(OnRangeChangeListener l) {
		if(listeners == null){
			// Created on the first add; adding the same listener twice has no effect.
			listeners = new HashSet<OnRangeChangeListener>();
		}
		listeners.add(l);
	}

	public void removeOnRangeChangeListener(OnRangeChangeListener l) {
		if(listeners != null){
			listeners.remove(l);
		}
	}

}
