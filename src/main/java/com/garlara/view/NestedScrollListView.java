/*
 * A ListView that takes part in nested scrolling as a child: each move is first offered to the
 * nested parent, the ListView scrolls what is left, and whatever it cannot scroll is reported back
 * to the parent. The list is fed a copy of each event, shifted by how far the parent's scrolling
 * has moved this view in the window during the gesture, so that movement does not disturb its own
 * drag tracking.
 */
package com.garlara.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class NestedScrollListView extends ListView implements NestedScrollingChild{
    private NestedScrollingChildHelper mChildHelper;
    private int mLastY;
    private final int[] mScrollOffset = new int[2];
    private final int[] mScrollConsumed = new int[2];
    /**
     * Total window shift caused by the parent during the current gesture; reset on ACTION_DOWN.
     */
    private int mNestedOffsetY;

    public NestedScrollListView(Context context) {
        this(context, null);
    }

    public NestedScrollListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mChildHelper = new NestedScrollingChildHelper(this);
        // Enabled at construction, so nested dispatch works without an outside call.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Stays false for actions the switch does not list, such as a second pointer going down,
        // and those events never reach the ListView.
        boolean result = false;
        // Only this copy is moved with offsetLocation; the caller's event is left as it was.
        MotionEvent ve = MotionEvent.obtain(ev);
        int action = MotionEventCompat.getActionMasked(ve);
        if(action == MotionEvent.ACTION_DOWN)
            mNestedOffsetY = 0;
        ve.offsetLocation(0, mNestedOffsetY);
        int y = (int) ve.getY();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                result = super.onTouchEvent(ve);
                mLastY = y;
                // Nested scrolling starts after the ListView has seen the DOWN, with mLastY at the
                // same start point the list uses.
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = mLastY - y;
                // The parent gets first claim on dy; e.g. dy 40 with 25 consumed leaves 15, and
                // the copy is shifted by the parent's move in the window.
                if (dispatchNestedPreScroll(0, dy, mScrollConsumed, mScrollOffset)) {
                    dy -= mScrollConsumed[1];
                    ve.offsetLocation(0, mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                }
                // Taken on every move, so the next dy counts from here; a parent's pre-scroll moved
                // this view in the window, and correcting by that offset stops the same movement
                // from being counted twice.
                mLastY = y - mScrollOffset[1];
                // The list takes the remaining dy only if it can still scroll that way; otherwise
                // dy goes to the parent as unconsumed.
                int dyUnconsumed = canScrollVertically(dy) ? 0 : dy;
                result = super.onTouchEvent(ve);
                // Reports the part scrolled here and the unconsumed rest; e.g. dy 15 when the list
                // cannot scroll further that way gives 0 consumed and 15 unconsumed, and any
                // resulting window shift updates the offset and mLastY.
                if(dispatchNestedScroll(0, dy - dyUnconsumed, 0, dyUnconsumed, mScrollOffset)){
                    ve.offsetLocation(0, mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                    mLastY -= mScrollOffset[1];
                }
                break;
            // The nested scroll is stopped when the finger lifts or the gesture is cancelled.
            case MotionEvent.ACTION_UP:
                result = super.onTouchEvent(ve);
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
                result = super.onTouchEvent(ve);
                stopNestedScroll();
                break;
            // Returns false without passing the event to the ListView.
            case MotionEvent.ACTION_OUTSIDE:
                break;

        }
        return result;
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    public boolean isNestedScrollingEnabled() {
        return mChildHelper.isNestedScrollingEnabled();
    }

    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes);
    }

    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll();
    }

    public boolean hasNestedScrollingParent() {
        return mChildHelper.hasNestedScrollingParent();
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
