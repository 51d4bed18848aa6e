/*
 * A NestedScrollView that considers taking over a touch for its own scrolling only when the
 * touch's y lies within the measured height of the first child inside its content. Touches below
 * that go to the children untouched: with a 400 px top child, a touch at y = 500 is never
 * intercepted. Without such a child it acts like a plain NestedScrollView.
 */
package com.garlara.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garlara.framework.util.Logger;

/**
 * 定制
 */
public class ToutiaoDiaryCustomizedView extends NestedScrollView {
    public ToutiaoDiaryCustomizedView(Context context) {
        super(context);
    }

    public ToutiaoDiaryCustomizedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToutiaoDiaryCustomizedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View inner = getChildAt(0);
        if (null != inner && inner instanceof ViewGroup) {
            View top = ((ViewGroup) inner).getChildAt(0);
            if (null != top) {
                // This is the measured height, not a position. It is compared with ev.getY(),
                // which is relative to this view, not to the scrolled content.
                int height = top.getMeasuredHeight();
                Logger.log("ToutiaoCustomize", " height = " + height);
                // only intercept touches that land within the first child's height
                return ev.getY() <= height ? super.onInterceptTouchEvent(ev) : false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
