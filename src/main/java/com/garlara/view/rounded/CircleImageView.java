package com.garlara.view.rounded;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;

import com.garlara.secret.ResourceIds;

/**
 * Draws its image centre-cropped into a circle, with an optional ring around it
 * (circle_border_width, circle_border_color). With circle scale type 1, scaleAnimation makes
 * the picture breathe: it zooms in and out inside the circle, stepped by the caller's handler.
 */
public class CircleImageView extends TextImageView {

    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.WHITE;
    /** Time between two steps of the breathing zoom, and how far it zooms in. */
    private static final int SCALE_STEP_DELAY = 50;
    private static final float SCALE_MAX = 1.1f;
    private static final float SCALE_STEP = 0.005f;

    private final Matrix shaderMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;

    private Bitmap bitmap;
    private BitmapShader bitmapShader;
    /**
     * False while ImageView's constructor runs: it may set the picture before the paints here
     * exist.
     */
    private boolean ready;

    /** Turn of the picture inside the circle, in degrees. */
    private float degree;

    private int circleScaleType;
    private float innerScale = 1.0f;
    private boolean scalingUp = true;
    private Handler scaleHandler;
    private final Runnable scaleStep = new Runnable() {
        @Override
        public void run() {
            if (circleScaleType != 1 || scaleHandler == null) {
                return;
            }
            innerScale += scalingUp ? SCALE_STEP : -SCALE_STEP;
            if (innerScale >= SCALE_MAX) {
                innerScale = SCALE_MAX;
                scalingUp = false;
            } else if (innerScale <= 1.0f) {
                innerScale = 1.0f;
                scalingUp = true;
            }
            invalidate();
            scaleHandler.postDelayed(this, SCALE_STEP_DELAY);
        }
    };

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CircleImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(ResourceIds.Styleable.CircleImageView_circle_border_width, DEFAULT_BORDER_WIDTH);
        borderColor = a.getColor(ResourceIds.Styleable.CircleImageView_circle_border_color, DEFAULT_BORDER_COLOR);
        a.recycle();
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        ready = true;
        updateBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        if (bitmap == null) {
            updateBitmap();
            if (bitmap == null) {
                super.onDraw(canvas);
                return;
            }
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float inner = outer - borderWidth;
        updateShaderMatrix(cx, cy, inner);
        canvas.drawCircle(cx, cy, inner, bitmapPaint);
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
        }
    }

    /** Centre-crops the bitmap onto the inner circle, zoomed by the breathing scale. */
    private void updateShaderMatrix(float cx, float cy, float radius) {
        float size = radius * 2;
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float scale = (bw * size > size * bh ? size / bh : size / bw) * innerScale;
        shaderMatrix.reset();
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(cx - bw * scale / 2f, cy - bh * scale / 2f);
        if (degree != 0f) {
            shaderMatrix.postRotate(degree, cx, cy);
        }
        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    private void updateBitmap() {
        if (!ready) {
            return;
        }
        bitmap = toBitmap(getDrawable());
        if (bitmap == null) {
            bitmapShader = null;
            bitmapPaint.setShader(null);
        } else {
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapPaint.setShader(bitmapShader);
        }
        invalidate();
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicWidth();
        int h = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            w = getWidth();
            h = getHeight();
        }
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        drawable.setBounds(0, 0, c.getWidth(), c.getHeight());
        drawable.draw(c);
        return b;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBitmap();
    }

    /**
     * Turns the picture inside the circle about its centre; the ring stays as it is.
     */
    public void setDegree(float degree) {
        this.degree = degree;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (this.borderColor == borderColor) {
            return;
        }
        this.borderColor = borderColor;
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (this.borderWidth == borderWidth) {
            return;
        }
        this.borderWidth = borderWidth;
        invalidate();
    }

    /**
     * 0 draws the picture still; 1 lets scaleAnimation zoom it in and out.
     */
    public void setCircleScaleType(int type) {
        this.circleScaleType = type;
        if (type != 1) {
            stopScale();
        }
    }

    /**
     * Starts the breathing zoom on the given handler (scale type 1 only); the steps end when the
     * handler's callbacks are removed or the type changes, and pause while the view is off the window.
     */
    public void scaleAnimation(Handler handler) {
        if (circleScaleType != 1 || handler == null) {
            return;
        }
        stopScale();
        scaleHandler = handler;
        handler.post(scaleStep);
    }

    private void stopScale() {
        if (scaleHandler != null) {
            scaleHandler.removeCallbacks(scaleStep);
            scaleHandler = null;
        }
        innerScale = 1.0f;
        scalingUp = true;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scaleHandler != null) {
            scaleHandler.removeCallbacks(scaleStep);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a breathing zoom that was running before the view left the window.
        if (scaleHandler != null && circleScaleType == 1) {
            scaleHandler.removeCallbacks(scaleStep);
            scaleHandler.post(scaleStep);
        }
    }
}
