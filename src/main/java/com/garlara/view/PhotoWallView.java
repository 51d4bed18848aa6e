package com.garlara.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/**
 * Zoomable photo of the photo wall pages that shows the progress of its upload or download
 * (setProgress 0..100); clear() takes the overlay away.
 */
public class PhotoWallView extends PhotoView {

    private ProgressMask progressMask;

    public PhotoWallView(Context context) {
        super(context);
        progressMask = new ProgressMask(this);
    }

    public PhotoWallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressMask = new ProgressMask(this);
    }

    public void setProgress(int progress) {
        progressMask.setProgress(progress);
        postInvalidate();
    }

    public void clear() {
        progressMask.clear();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        progressMask.draw(canvas, getWidth(), getHeight());
    }
}
