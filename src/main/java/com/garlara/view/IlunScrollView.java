/*
 * A ScrollView that never intercepts touches from its children, records the direction of the
 * latest scroll, and forwards each scroll change to an optional listener. A gesture's ACTION_DOWN
 * resets the direction, and onScrollChanged updates it, so getScrollMode describes the current
 * gesture. Flings are slowed to a quarter of their velocity.
 */
package com.garlara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class IlunScrollView extends ScrollView {

	/**
	 * Null means scroll changes are not forwarded anywhere.
	 */
	private ScrollViewListener scrollViewListener = null;

	/**
	 * Direction of the latest scroll since the finger went down: 0 none, 1 up the content (scrollY
	 * grew), 2 back down (scrollY fell).
	 */
	private int scrollMode;

	public IlunScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public IlunScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IlunScrollView(Context context) {
		super(context);
	}
	
	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		// Returning false means this view never takes a touch stream away from its children; it
		// scrolls only when events reach its own onTouchEvent.
		return false;
	}

	public int getScrollMode() {
		return scrollMode;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Resets at the start of each gesture, so a tap with no scrolling leaves the mode at 0.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			scrollMode = 0;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		// An unchanged y, such as a horizontal-only change, keeps the previous direction.
		if (y > oldy) {
			scrollMode = 1;
		} else if (y < oldy) {
			scrollMode = 2;
		}
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}

	/*
	 * 定义一个接口，当滚动的时候进行回调。
	 */
	public interface ScrollViewListener {

		void onScrollChanged(IlunScrollView scrollView, int x, int y, int oldx,
				int oldy);

	}
	// 降低惯性滑动速度
	@Override
	public void fling(int velocityY) {
        // Integer division: a velocity of 1000 becomes 250, and any magnitude below 4 becomes 0.
        super.fling(velocityY/4);
    }
}
