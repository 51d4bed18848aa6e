/*
 * FrameLayout wrapping a ViewPager as its first child; every touch it receives is shifted so the
 * touch-down point sits at this container's center and is then dispatched to the pager. As the
 * pager's page-change listener it redraws during scrolls and, when overlap is enabled, raises the
 * selected page above its neighbors by elevation.
 */
package com.garlara.secret.audioAndVideo.senceSwitch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    boolean isScrolling = false;
    boolean overlapEnabled = false;
    private ViewPager viewPager;
    private Point center = new Point();
    private Point touchDown = new Point();
    private Point lastPoint = new Point();

    public PagerContainer(Context context) {
        super(context);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Turning off child clipping lets the pager's pages draw beyond the pager's bounds inside
        // this container.
        this.setClipChildren(false);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setOverlapEnabled(boolean overlapEnabled) {
        this.overlapEnabled = overlapEnabled;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onFinishInflate() {
        try {
            // Fails with IllegalStateException when the first child is missing or is not a
            // ViewPager, since getChildAt returns null or the cast throws.
            viewPager = (ViewPager) getChildAt(0);
            viewPager.addOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.d("@@@", "w:" + w + "\nh: " + h);
        center.x = w / 2;
        center.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean retValue = false;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // Only ACTION_DOWN updates the anchor; later events of the gesture reuse it, so
                // every event is shifted by the same amount and drag distances stay intact.
                touchDown.x = (int) event.getX();
                touchDown.y = (int) event.getY();

                break;
        }

        // 把按下点平移到中心，交给ViewPager处理
        event.offsetLocation(center.x - touchDown.x, center.y - touchDown.y);
        // Example: width 1080 gives center.x 540; a touch down at x 900 is shifted by -360, so it
        // reaches the pager at 540, and a move to 800 arrives at 440.
        retValue = viewPager.dispatchTouchEvent(event);

        return retValue;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Redraws only while a drag or settle is in progress, as tracked by
        // onPageScrollStateChanged.
        if (isScrolling) {
            invalidate();
        }

    }

    @Override
    public void onPageSelected(int position) {
        if (overlapEnabled) {

            int index = 0;
            // The loop covers pages from position-2 to position+1, starting at 0 for the first two
            // pages: position 5 visits 3, 4, 5 and 6, giving 5 elevation 8 and the others 0.
            if (position >= 2) {
                index = position - 2;
            }

            // 选中页抬高，附近其他页放平
            do {
                // Indices past the adapter's count are skipped rather than instantiated.
                if (index < viewPager.getAdapter().getCount()) {

                    Object object = viewPager.getAdapter().instantiateItem(viewPager, index);
                    if (object instanceof Fragment) {
                        Fragment fragment = (Fragment) object;
                        if (index == position) {
                            ViewCompat.setElevation(fragment.getView(), 8f);
                        } else {
                            ViewCompat.setElevation(fragment.getView(), 0f);
                        }

                    } else {
                        // Non-Fragment items are cast to ViewGroup, so the adapter must return one
                        // or the other.
                        ViewGroup viewContainer = (ViewGroup) object;
                        if (index == position) {
                            ViewCompat.setElevation(viewContainer, 8f);
                        } else {
                            ViewCompat.setElevation(viewContainer, 0f);
                        }
                    }
                }
                index++;
            } while (index < position + 2);

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Dragging and settling both count as scrolling.
        isScrolling = (state != ViewPager.SCROLL_STATE_IDLE);
    }
}
