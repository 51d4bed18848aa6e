package com.garlara.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Photo or video thumbnail of a chat message that shows how far its upload has come
 * (setProgress 0..100); clear() takes the overlay away once sent or failed.
 */
public class ChatPhotoView extends ImageView {

    private ProgressMask progressMask;

    public ChatPhotoView(Context context) {
        super(context);
        progressMask = new ProgressMask(this);
    }

    public ChatPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressMask = new ProgressMask(this);
    }

    public ChatPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        progressMask = new ProgressMask(this);
    }

    public void setProgress(int progress) {
        progressMask.setProgress(progress);
        postInvalidate();
    }

    public int getProgress() {
        return progressMask.getProgress();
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
