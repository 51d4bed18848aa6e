package com.garlara.view.rounded;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garlara.secret.ResourceIds;

/**
 * ImageView whose picture is cut to a rounded rectangle (corner_radius) or an oval (oval), with
 * an optional border (border_width, border_color). With mutate_background the background is cut
 * the same way. Any scale type works: the picture is drawn as usual and then masked.
 */
public class RoundedImageView extends ImageView {

    public static final float DEFAULT_RADIUS = 0f;
    public static final float DEFAULT_BORDER_WIDTH = 0f;

    private float cornerRadius = DEFAULT_RADIUS;
    private float borderWidth = DEFAULT_BORDER_WIDTH;
    private int borderColor = Color.BLACK;
    private boolean isOval;
    private boolean mutateBackground;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Path maskPath = new Path();

    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.RoundedImageView, defStyle, 0);
        cornerRadius = a.getDimensionPixelSize(ResourceIds.Styleable.RoundedImageView_corner_radius, -1);
        borderWidth = a.getDimensionPixelSize(ResourceIds.Styleable.RoundedImageView_border_width, -1);
        if (cornerRadius < 0) {
            cornerRadius = DEFAULT_RADIUS;
        }
        if (borderWidth < 0) {
            borderWidth = DEFAULT_BORDER_WIDTH;
        }
        borderColor = a.getColor(ResourceIds.Styleable.RoundedImageView_border_color, Color.BLACK);
        mutateBackground = a.getBoolean(ResourceIds.Styleable.RoundedImageView_mutate_background, false);
        isOval = a.getBoolean(ResourceIds.Styleable.RoundedImageView_oval, false);
        a.recycle();
        init();
    }

    private void init() {
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mutateBackground) {
            super.draw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        applyMask(canvas);
        canvas.restoreToCount(layer);
        drawBorder(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mutateBackground) {
            super.onDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        applyMask(canvas);
        canvas.restoreToCount(layer);
        drawBorder(canvas);
    }

    private void applyMask(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        maskPath.reset();
        if (isOval) {
            maskPath.addOval(bounds, Path.Direction.CW);
        } else {
            maskPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // Everything outside the shape is cleared from the layer.
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(maskPath, maskPaint);
    }

    private void drawBorder(Canvas canvas) {
        if (borderWidth <= 0) {
            return;
        }
        float half = borderWidth / 2f;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        if (isOval) {
            canvas.drawOval(bounds, borderPaint);
        } else {
            float r = Math.max(0, cornerRadius - half);
            canvas.drawRoundRect(bounds, r, r, borderPaint);
        }
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float width) {
        this.borderWidth = width;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    public boolean isOval() {
        return isOval;
    }

    public void setOval(boolean oval) {
        this.isOval = oval;
        invalidate();
    }

    public boolean isMutateBackground() {
        return mutateBackground;
    }

    public void setMutateBackground(boolean mutate) {
        this.mutateBackground = mutate;
        invalidate();
    }
}
