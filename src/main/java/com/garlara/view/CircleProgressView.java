/*
 * Draws a circular progress indicator: a light gray full ring, a blue arc over it that sweeps
 * clockwise from the top by mProgress / mMaxProgress, and two vertical bars in the middle. Drawing
 * uses the smaller side as a square anchored at the top-left, and the setters only store values
 * and, for progress, request a redraw.
 */
package com.garlara.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final int mCircleLineStrokeWidth = 2;
    private final int mLineStrokeWidth = 3;

    private final Paint mPaint;
    private final RectF mRectF;
    private final Context mContext;
    private int mMaxProgress = 100;
    private int mProgress = 0;
    
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mRectF = new RectF();
        mPaint = new Paint();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        if(width != height)
        {
            int min = Math.min(width, height);
            width = min;
            height = min;
        }
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.rgb(0xe9, 0xe9, 0xe9));
        canvas.drawColor(Color.TRANSPARENT);
        mPaint.setStrokeWidth(mCircleLineStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // Insetting by half the stroke width keeps the ring inside the view edges.
        mRectF.left = mCircleLineStrokeWidth / 2; // 左上角x
        mRectF.top = mCircleLineStrokeWidth / 2; // 左上角y
        mRectF.right = width - mCircleLineStrokeWidth / 2; // 右下角x
        mRectF.bottom = height - mCircleLineStrokeWidth / 2; // 右下角y
        canvas.drawArc(mRectF, -90, 360, false, mPaint);
        
        mPaint.setColor(Color.rgb(0x00, 0xc6, 0xff));
        // The float cast avoids integer division; for example, 25 of 100 sweeps 90 degrees.
        canvas.drawArc(mRectF, -90, 360 * ((float) mProgress / mMaxProgress), false, mPaint);
        
        // The bars sit at 40% and 60% of the width, span 32% to 68% of the height, and keep the
        // blue color with the thicker stroke.
        int x1 = 40*width/100;
        int x2 = 60*width/100;
        int y1 = 32*height/100;
        int y2 = 68*height/100;
        mPaint.setStrokeWidth(mLineStrokeWidth);
        canvas.drawLine(x1, y1, x1, y2, mPaint);
        canvas.drawLine(x2, y1, x2, y2, mPaint);
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        // Stored only, so the new maximum appears at the next redraw.
        mMaxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }
    
    /**
     * postInvalidate may be called from any thread, unlike the invalidate in setProgress.
     */
    public void setProgressNotInUiThread(int progress){
        mProgress = progress;
        postInvalidate();
    }
}
