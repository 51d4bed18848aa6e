/*
 * Draws a filled pie chart. addSections stores parallel arrays of values and colours and caches
 * their sum. onDraw then turns each value into a wedge whose sweep is its share of 360 degrees.
 * Wedges start at startAngle and follow one another in array order, inside the largest square
 * centred in the view.
 */
package com.garlara.view.diagram;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 *@desc 饼图
 */
public class PieChartView extends View {

    private Context context;
    private Paint mPaint;
    private double[] mSections;
    private int[] mColors;
    /**
     * Angle in degrees where the first wedge begins, measured as Canvas.drawArc measures it (0 is
     * three o'clock). It is read only in onDraw, so a new value shows at the next redraw.
     */
    private float startAngle = 0;
    private double total;

    public PieChartView(Context context) {
        super(context);
        init(context);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void addSections(double[] section, int[] colors) {
        // A null array or mismatched lengths are ignored without error, and the previously stored
        // data and total stay in place.
        if (section != null && colors != null && section.length == colors.length) {
            this.mSections = section;
            this.mColors = colors;
            total = 0D;
            for (double value : section) {
                total += value;
            }
            // postInvalidate schedules the redraw, so this method can also be called from a non-UI
            // thread.
            postInvalidate();
        }
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mSections == null || mSections.length == 0) {
            return;
        }


        float roundWidth = getMeasuredWidth();
        float roundHeight = getMeasuredHeight();
        float centerX = roundWidth / 2;
        float centerY = roundHeight / 2;
        // The diameter is the shorter side so the circle fits. For example, a 300x200 view gives a
        // 200 px circle centred at (150,100) with bounds 50..250 by 0..200.
        float centerMin = roundWidth > roundHeight ? roundHeight : roundWidth;
        float centerHalfMin = centerMin / 2;

        RectF rectF = new RectF(centerX - centerHalfMin, centerY - centerHalfMin, centerX + centerHalfMin, centerY + centerHalfMin);

        float start = startAngle;
        float sweep;
        for (int i = 0; i < mSections.length; i++) {
            // Each sweep is the value's fraction of the cached total. For example, values {1,3}
            // give sweeps of 90 and 270 degrees, so the wedges start at startAngle and
            // startAngle+90.
            sweep = (float) (mSections[i] / total * 360F);
            mPaint.setColor(mColors[i]);
            canvas.drawArc(rectF, start, sweep, true, mPaint);
            start += sweep;
        }
    }
}
