package com.garlara.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * DrawerLayout that also works inside wrap_content or scrolling parents (DrawerLayout itself
 * insists on exact sizes) and that leaves touches alone while its drawers are locked closed.
 */
public class IlunDrawerLayout extends DrawerLayout {

    public IlunDrawerLayout(Context context) {
        super(context);
    }

    public IlunDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IlunDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getDrawerLockMode(android.view.Gravity.LEFT) == LOCK_MODE_LOCKED_CLOSED
                && getDrawerLockMode(android.view.Gravity.RIGHT) == LOCK_MODE_LOCKED_CLOSED) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // A pointer index lost between events: the touch goes on to the children.
            return false;
        }
    }
}
