/*
 * An ImageView whose drawn content is rotated about its centre by an angle in degrees, read from a
 * layout attribute when inflated or set later with setDegree.
 */
package com.garlara.view.rounded;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garlara.secret.ResourceIds;

/**
 * 旋转图片
 */

public class TiltedImageView extends ImageView{

    private float degree = 0f;

    public TiltedImageView(Context context) {
        super(context);
    }

    public TiltedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public TiltedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs);
    }

    private void setup(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.TiltedImageView);
        // Index 0 is the first attribute of that styleable; an absent value keeps 0, meaning no
        // rotation.
        degree = array.getFloat(0, 0f);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(degree != 0f) {
            // Rotating before super.onDraw turns everything the ImageView draws; positive angles
            // turn clockwise.
            canvas.rotate(degree, getWidth()/2, getHeight()/2);
        }
        super.onDraw(canvas);
    }

    public void setDegree(float degree) {
        this.degree = degree;
        invalidate();
    }
}
