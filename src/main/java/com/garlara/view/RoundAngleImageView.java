package com.garlara.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garlara.secret.ResourceIds;

/**
 * ImageView with its four corners rounded: each corner is a quarter ellipse roundWidth wide and
 * roundHeight high (5 px each unless set).
 */
public class RoundAngleImageView extends ImageView {

    private int roundWidth = 5;
    private int roundHeight = 5;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path cornerPath = new Path();
    private final RectF bounds = new RectF();

    public RoundAngleImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.RoundAngleImageView);
            roundWidth = a.getDimensionPixelSize(ResourceIds.Styleable.RoundAngleImageView_roundWidth, roundWidth);
            roundHeight = a.getDimensionPixelSize(ResourceIds.Styleable.RoundAngleImageView_roundHeight, roundHeight);
            a.recycle();
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            roundWidth = (int) (roundWidth * density);
            roundHeight = (int) (roundHeight * density);
        }
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setRound(int roundWidth, int roundHeight) {
        this.roundWidth = roundWidth;
        this.roundHeight = roundHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        bounds.set(0, 0, getWidth(), getHeight());
        cornerPath.reset();
        cornerPath.addRoundRect(bounds, roundWidth, roundHeight, Path.Direction.CW);
        // Clears what lies outside the rounded rectangle, i.e. the four corners.
        cornerPath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(cornerPath, clearPaint);
        canvas.restoreToCount(layer);
    }
}
