/*
 * A vertical LinearLayout that treats its first child as a header that can be scrolled out of
 * view. It measures itself taller by the header's height (hiddenHeight) and keeps scrollY between
 * 0 and hiddenHeight, so once the header is hidden the other children fill the offered height. As
 * a nested-scrolling parent it takes a child's drags and flings first while the header can still
 * move that way. As a nested-scrolling child it offers its own drags to an outer parent. With
 * autoAlign on, a drag or fling that stops past autoFlingHeight flings on until the header is
 * fully hidden.
 */
package com.garlara.view;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.garlara.framework.util.Logger;

public class NestedScrollLayout extends LinearLayout implements NestedScrollingChild, NestedScrollingParent {

    private NestedScrollingChildHelper mChildHelper;
    private NestedScrollingParentHelper mParentHelper;
    private OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private OnScrollListener mListener;
    private int mTouchSlop;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    private int mInitialTouchX;
    private int mInitialTouchY;
    private int mLastTouchX;
    private int mLastTouchY;
    private boolean mScrolling;
    /**
     * Auto-align starts only above 60% of hiddenHeight, e.g. a 500 px header gives autoFlingHeight
     * 300; the auto fling runs upward at 2000 px/s.
     */
    private final float autoFlingRatio = .6f;
    private final int autoFlingVelocity = 2 * 1000;  // 自动fling速度
    private boolean autoAlign;
    private boolean isDragging; // 是否正在拖拽
    private boolean isFlinging; // 是否正在fling
    private float friction = .03f; //摩擦系数
    private float touchDownY;
    /**
     * Height of the first child and the upper bound of scrollY; 0 also counts as not yet measured,
     * so an empty header is remeasured on every pass.
     */
    private int hiddenHeight = 0;
    private int autoFlingHeight = 0;
    /**
     * Set by onSizeChanged or by callers to make the next measure pass remeasure the header.
     */
    private boolean sizeChanged;
    private final int[] mScrollConsumed = new int[2];

    public NestedScrollLayout(Context context) {
        super(context);
        init();
    }


    public NestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        mParentHelper = new NestedScrollingParentHelper(this);
        mChildHelper = new NestedScrollingChildHelper(this);
        mScroller = new OverScroller(getContext());
        mScroller.setFriction(friction);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    private void log(String msg){
        Logger.log("NestedScrollLayout", msg);
    }

    /**
     * Needs at least one child. The header is measured with an unbounded AT_MOST height once, or
     * again after sizeChanged, and its full height becomes the scroll range.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(hiddenHeight == 0 || sizeChanged){
            int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            getChildAt(0).measure(widthMeasureSpec, heightSpec);
            hiddenHeight = getChildAt(0).getMeasuredHeight();
            autoFlingHeight = (int) (hiddenHeight * autoFlingRatio);
            sizeChanged = false;
        }
        log("onMeasure " + hiddenHeight);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // Asks for hiddenHeight more than offered, in the same mode; e.g. EXACTLY 1200 with a 500
        // px header becomes EXACTLY 1700, leaving 1200 px below the header once it is scrolled
        // away.
        int extendHeightSpec = MeasureSpec.makeMeasureSpec(size + hiddenHeight, mode);
        super.onMeasure(widthMeasureSpec, extendHeightSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        log("onSizeChanged");
        sizeChanged = true;
        requestLayout();
    }

    public void setSizeChanged(boolean sizeChanged) {
        this.sizeChanged = sizeChanged;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Upward only while the header is partly hidden; downward is always reported as possible,
        // even at hiddenHeight.
        if (direction < 0) {
            return getScrollY() > 0;
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // The listener hears every request with the requested x and y, before clamping and even
        // when nothing moves.
        if (mListener != null) {
            mListener.onScroll(x, y, getScrollX(), getScrollY());
        }
        // Clamps to 0..hiddenHeight, and scrollBy also comes through here; e.g. y -30 becomes 0.
        y = y < 0 ? 0 :  ( y > hiddenHeight ? hiddenHeight : y);
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }


    private void fling(int velocityY) {
        log("velocityY = " + velocityY);
        isFlinging = true;
        // The fling is bounded to y 0..hiddenHeight; invalidate() leads to computeScroll, which
        // drives it frame by frame.
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, hiddenHeight);
        invalidate();
    }

    /**
     * Only positive velocities are capped at the maximum fling speed; negative ones pass
     * unchanged.
     */
    public void startSmoothScroll(int vY) {
        fling(Math.min(vY, mMaxFlingVelocity));
    }

    /**
     * Called when a drag ends. With autoAlign on and no fling running, a scroll between
     * autoFlingHeight and hiddenHeight is flung the rest of the way; e.g. with hidden 500, scrollY
     * 350 flings to 500 and scrollY 200 stays.
     */
    private void setDragging(boolean dragging) {
        isDragging = dragging;
        if(autoAlign
           && !isFlinging
           && !isDragging
           && getScrollY() > autoFlingHeight
           && getScrollY() < hiddenHeight)
            fling(autoFlingVelocity);
    }

    /**
     * Same check, run when a fling ends, so whichever of drag or fling finishes last can trigger
     * the auto-align.
     */
    private void setFlinging(boolean fling) {
        isFlinging = fling;
        if(autoAlign
           && !isDragging
           && !isFlinging
           && getScrollY() > autoFlingHeight
           && getScrollY() < hiddenHeight)
            fling(autoFlingVelocity);
    }

    public void setAutoAlign(boolean autoAlign) {
        this.autoAlign = autoAlign;
    }

    public void setOnScrollListener(OnScrollListener l){
        mListener = l;
    }

    /**
     * For listeners written for scroll views; this layout is no ScrollView, so they get no view.
     */
    public void setOnScrollListener(final ScrollViewListener l){
        mListener = l == null ? null : new OnScrollListener() {
            @Override
            public void onScroll(int x, int y, int oldX, int oldY) {
                l.onScrollChanged(null, x, y, oldX, oldY);
            }
        };
    }

    public int getScrollingHeight(){
        return hiddenHeight;
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame applies its Y and schedules another frame; once it
        // is done, setFlinging(false) runs on this and every later call, and may start the
        // auto-align fling.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            invalidate();
        } else
            setFlinging(false);
    }

    private void ensureTracker(){
        if(mVelocityTracker == null)
            mVelocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        log("onInterceptTouchEvent");
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchDownY = ev.getY();
                // Recorded here because if this gesture is intercepted later, onTouchEvent never
                // sees the DOWN and takes its first dy from this value.
                mLastTouchY = (int) (ev.getY() + 0.5f);
                mScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float delY = touchDownY - ev.getY();
                log("getScrollY = " + getScrollY());
                // Intercepts once the finger has moved down by at least the touch slop while the
                // header is not fully hidden; otherwise mScrolling keeps its earlier value until
                // UP or the next DOWN.
                if(delY < 0.f && getScrollY() < hiddenHeight)
                    mScrolling = -delY >= mTouchSlop;
                break;
            case MotionEvent.ACTION_UP:
                mScrolling = false;
                break;
        }
        return mScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        log("onTouchEvent   " + ev.getActionMasked() + ", lastY : " + mLastTouchY);
        int action    = ev.getActionMasked();
        ensureTracker();
        mVelocityTracker.addMovement(ev);
        switch (action){
            case MotionEvent.ACTION_DOWN:
                mInitialTouchX = mLastTouchX = (int) (ev.getX() + 0.5f);
                mInitialTouchY = mLastTouchY = (int) (ev.getY() + 0.5f);
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                isDragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) (ev.getY() + 0.5f);
                // Positive dy means the finger moved up and the content scrolls up; e.g. going
                // from 800 to 770 gives dy 30. The outer parent's share is removed first, and
                // scrollTo clamps the rest.
                int dy = mLastTouchY - y;
                final int[] scrollConsumed = mScrollConsumed;
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, null)) {
                    dy -= scrollConsumed[1];
                }
                scrollBy(0, dy);
                // Moving mLastTouchY to the current position keeps it in step with the position
                // already scrolled.
                mLastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                // Negated because a finger moving up gives a negative velocity while scrollY must
                // grow. Any nonzero speed flings, with no minimum-velocity check.
                float flingingY = -mVelocityTracker.getYVelocity();
                if(flingingY != 0) {
                    fling((int) flingingY);
                }
                mVelocityTracker.clear();
                stopNestedScroll();
                // Runs after fling() has set isFlinging, so a real fling holds off auto-align
                // here, and computeScroll checks again when the fling ends.
                setDragging(false);
                break;
        }
        return true;
    }

    /**
     * Accepts every nested scroll from any child and counts it as dragging, which holds off
     * auto-align until onStopNestedScroll.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        isDragging = true;
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        mParentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        setDragging(false);
        mParentHelper.onStopNestedScroll(target);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        log("onNestedScroll");
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        log("onNestedPreScroll");
        // Takes an upward dy while the header is not fully hidden, and a downward dy only when the
        // target is at its own top, so the content scrolls back before the header reappears.
        if ((dy > 0 && getScrollY() < hiddenHeight) ||
            (dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1))) {
            // Trims dy to the remaining range; e.g. scrollY 450, hidden 500, dy 80: this layout
            // takes 50 and the child gets 30.
            if(getScrollY() + dy < 0)
                dy = -getScrollY();
            else if(getScrollY() + dy > hiddenHeight)
                dy = hiddenHeight - getScrollY();
            if(dy != 0){
                scrollBy(0, dy);
                consumed[1] += dy;
            }
        }
    }

    /**
     * Returning false lets the target fling itself; otherwise this layout flings at the same
     * velocity and the target gets none of it.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        //控件滑动到最底部，不消费事件
        if (velocityY > 0 && getScrollY() == hiddenHeight
            // view还能向上滑动，不消费
            || velocityY < 0 && ViewCompat.canScrollVertically(target, -1)) {
            return false;
        }
        fling((int) velocityY);
        return true;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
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

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public int getNestedScrollAxes() {
        return mParentHelper.getNestedScrollAxes();
    }


    public static interface OnScrollListener {
        public void onScroll(int x, int y, int oldX, int oldY);
    }
}
