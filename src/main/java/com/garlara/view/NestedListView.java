/*
 * A ListView that asks for the full height of its content instead of the height its parent offers,
 * and never takes touch gestures away from its children.
 */
package com.garlara.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class NestedListView extends ListView {
    @TargetApi(21)
    public NestedListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NestedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting Integer.MAX_VALUE right by 2 keeps the size within the bits a MeasureSpec can
        // hold, while AT_MOST lets the list grow to its content.
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
        int dividerHeight = getDividerHeight();
        if(dividerHeight > 0){
            // One divider per gap between items; e.g. 5 items with 2 px dividers add 8 px.
            int divideCount = getCount() - 1;
            if(divideCount > 0)
                setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + dividerHeight * divideCount);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children always get the gesture first; the list's own onTouchEvent sees only what they
        // leave unhandled.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
