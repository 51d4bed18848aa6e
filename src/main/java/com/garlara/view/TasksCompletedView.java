package com.garlara.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garlara.secret.ResourceIds;

/**
 * Round download indicator: a filled circle (radius, circleColor) inside a ring (strokeWidth,
 * ringColor) that grows clockwise from the top with the progress, which is written in the middle
 * in percent.
 */
public class TasksCompletedView extends View {

    private static final int TOTAL_PROGRESS = 100;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private float radius;
    private float strokeWidth;
    private int circleColor;
    private int ringColor;
    private int progress;

    public TasksCompletedView(Context context) {
        this(context, null);
    }

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.TasksCompletedView);
        radius = a.getDimension(ResourceIds.Styleable.TasksCompletedView_radius, 30 * density);
        strokeWidth = a.getDimension(ResourceIds.Styleable.TasksCompletedView_strokeWidth, 4 * density);
        circleColor = a.getColor(ResourceIds.Styleable.TasksCompletedView_circleColor, Color.parseColor("#80000000"));
        ringColor = a.getColor(ResourceIds.Styleable.TasksCompletedView_ringColor, Color.WHITE);
        a.recycle();

        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        textPaint.setColor(ringColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(radius / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) Math.ceil(2 * (radius + strokeWidth));
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        if (progress > 0) {
            float ringRadius = radius + strokeWidth / 2;
            ringBounds.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
            canvas.drawArc(ringBounds, -90, 360f * progress / TOTAL_PROGRESS, false, ringPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(progress + "%", cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }

    /**
     * Takes 0..100; may be called from any thread.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(TOTAL_PROGRESS, progress));
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }
}
