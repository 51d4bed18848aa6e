/*
 * Stand-in for the auto-scroll view pager (cn.trinea, not served by a registry as a jar): a support ViewPager
 * that moves to the next page every interval while auto scroll runs (after the last page it starts again at
 * the first), pauses while touched, and stops for good on reaching the auto-stop position when one is set.
 * The slide border mode says what a swipe past the first or last page does: nothing, cycle to the other
 * end, or hand the swipe to the parent.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class AutoScrollViewPager extends ViewPager {

    public static final int SLIDE_BORDER_MODE_NONE = 0;
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;
    public static final int DEFAULT_INTERVAL = 1500;

    private long interval = DEFAULT_INTERVAL;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private int autoStopPosition = -1;
    private boolean autoScroll;
    private boolean pausedByTouch;
    private float downX;
    private float downY;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (!autoScroll) {
                return;
            }
            scrollOnce();
            if (autoStopPosition >= 0 && getCurrentItem() == autoStopPosition) {
                autoScroll = false;
                return;
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Starts moving a page every interval. */
    public void startAutoScroll() {
        if (autoStopPosition >= 0 && getCurrentItem() == autoStopPosition) {
            return;
        }
        autoScroll = true;
        handler.removeCallbacks(scrollStep);
        handler.postDelayed(scrollStep, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        pausedByTouch = false;
        handler.removeCallbacks(scrollStep);
    }

    public void setInterval(long intervalMillis) {
        interval = intervalMillis;
    }

    public void setSlideBorderMode(int mode) {
        slideBorderMode = mode;
    }

    /** Auto scroll ends once the pager shows this position (-1: never). */
    public void setAutoStopPosition(int position) {
        autoStopPosition = position;
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            if (autoScroll) {
                pausedByTouch = true;
                autoScroll = false;
                handler.removeCallbacks(scrollStep);
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
            pausedByTouch = false;
            startAutoScroll();
        }
        if (action == MotionEvent.ACTION_MOVE && slideBorderMode != SLIDE_BORDER_MODE_NONE) {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            int current = getCurrentItem();
            float dx = ev.getX() - downX;
            boolean horizontal = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
            boolean pastStart = current == 0 && dx > 0;
            boolean pastEnd = count > 0 && current == count - 1 && dx < 0;
            if (count > 1 && horizontal && (pastStart || pastEnd)) {
                if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    setCurrentItem(pastStart ? count - 1 : 0, false);
                    downX = ev.getX();
                }
                return super.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollStep);
        super.onDetachedFromWindow();
    }
}
