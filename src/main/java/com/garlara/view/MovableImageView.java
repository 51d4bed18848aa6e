/*
 * Lets a user drag the image with one finger and snaps it back inside the given screen bounds when
 * the finger lifts. Touch-down records the grab offset, each move lays the view out at the last
 * recorded finger point minus that offset, and release clamps the position and sorts taps from
 * drags.
 */
package com.garlara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MovableImageView extends ImageView {
	/**
	 * Set to DRAG on touch-down and cleared on pointer-up or release; moves reposition the view
	 * only while it is DRAG.
	 */
	private int mode = NONE;

	static final int NONE = 0;
	static final int DRAG = 1;

	/**
	 * Only the two-size constructor sets these, so they stay 0 with the other constructors.
	 */
	private int screenW;
	private int screenH;

	private int down_x;
	private int down_y;
	private int stop_x;
	private int stop_y;

	/**
	 * Finger offset from the view's left and top edges, kept constant during the drag.
	 */
	private int start_x;
	private int start_y;

	private boolean isMoved;

	public MovableImageView(Context context) {
		super(context);
	}

	public MovableImageView(Context context, int screenWidth, int screenHeight) {
		super(context);
		this.setPadding(0, 0, 0, 0);// 设置内边框为0
		this.screenW = screenWidth;
		this.screenH = screenHeight;
	}

	public MovableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean is = true;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				down_x = (int) event.getRawX();
				down_y = (int) event.getRawY();// 获取触摸事件触摸位置的原始Y坐标
				mode = DRAG;
				isMoved = false;
				super.onTouchEvent(event);
				stop_x = (int) event.getRawX();
				stop_y = (int) event.getRawY();
				start_x = (int) event.getX();

				// Example: finger at raw y 500 with top 400 gives start_y 100, so later tops equal
				// finger y minus 100.
				start_y = stop_y - this.getTop();
				break;
			case MotionEvent.ACTION_POINTER_UP:
				mode = NONE;
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == DRAG) {

					// Skips any step that would shift the view by 85 px or more vertically, or 88
					// px or more horizontally, from its current place.
					int nowImageHeight2 = Math.abs(stop_y - start_y
							- this.getTop());
					if (nowImageHeight2 < 85) {

						int nowImageWidth = Math.abs(stop_x - start_x
								- this.getLeft());
						if (nowImageWidth < 88) {
							// Moves to the previously stored finger point, then stores the current
							// one for the next move.
							this.setPosition(
									stop_x - start_x,
									stop_y - start_y,
									stop_x + this.getWidth() - start_x,
									stop_y + this.getHeight() - start_y);
							stop_x = (int) event.getRawX();
							stop_y = (int) event.getRawY();
						}

					}
				}
				break;
			case MotionEvent.ACTION_UP:
				// A view taller than the screen is only pulled down so its top is not above 0.
				if (this.getHeight() > screenH) {
					if (this.getTop() < 0) {
						this.layout(this.getLeft(), 0, this.getRight(),
								this.getHeight());
					}
				} else {
					if (this.getTop() < 0) {
						this.layout(this.getLeft(), 0, this.getRight(),
								this.getHeight());
					} else if (this.getBottom() > screenH) {
						this.layout(this.getLeft(), screenH - this.getHeight(),
								this.getRight(), screenH);
					}
				}
				// Horizontal clamping runs only when the view fits the screen width.
				if (this.getWidth() <= screenW) {
					if (this.getLeft() < 0) {
						this.layout(0, this.getTop(),
								this.getWidth(),
								this.getBottom());
					} else if (this.getRight() > screenW) {
						this.layout(screenW - this.getWidth(), this.getTop(),
								screenW, this.getBottom());
					}
				}
				mode = NONE;

				int moveX2 = (int) event.getRawX();
				int moveY2 = (int) event.getRawY();
				// 如果手指离开屏幕时，初始位置与移动后的位置相同，视为点击
				if (Math.abs(moveX2 - down_x) < 10
						&& Math.abs(moveY2 - down_y) < 10) {
					isMoved = true;
				} else {
					isMoved = false;
					// A drag sends a cancel copy to super so the press does not end as a click.
					MotionEvent cancel = MotionEvent.obtain(event);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
				}
				break;
		}
		// DOWN always reaches super; on UP isMoved is true only for a tap (moved under 10 px), so
		// taps reach super for click handling while drags are consumed here.
		return isMoved ? super.onTouchEvent(event) : is;
	}

	private void setPosition(int left, int top, int right, int bottom) {
		this.layout(left, top, right, bottom);
	}

}
