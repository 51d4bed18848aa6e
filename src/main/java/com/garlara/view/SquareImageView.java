/*
 * Makes a RoundAngleImageView square by setting its height equal to its measured width.
 */
package com.garlara.view;

import android.content.Context;
import android.util.AttributeSet;

public class SquareImageView extends RoundAngleImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure has to run first so that getMeasuredWidth holds this pass's width. A
        // view measured 300 px wide then also gets a height of 300 px, whatever the height spec
        // asked for.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        setMeasuredDimension(w, w);
    }
}
