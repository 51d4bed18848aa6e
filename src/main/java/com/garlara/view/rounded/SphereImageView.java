package com.garlara.view.rounded;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garlara.secret.ResourceIds;

/**
 * Shows its image as a turning globe: the picture fills a circle, tiled sideways, and
 * translateX moves it along so the sphere seems to spin; a light-to-dark shading gives it depth.
 * An optional ring goes round it (sphere_border_width, sphere_border_color).
 */
public class SphereImageView extends ImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private BitmapShader shader;
    private Bitmap bitmap;
    private float offsetX;
    private int borderWidth;
    private int borderColor = Color.WHITE;

    public SphereImageView(Context context) {
        this(context, null);
    }

    public SphereImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SphereImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.SphereImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(ResourceIds.Styleable.SphereImageView_sphere_border_width, 0);
        borderColor = a.getColor(ResourceIds.Styleable.SphereImageView_sphere_border_color, Color.WHITE);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Turns the globe by dx pixels of the picture; the picture repeats, so it can turn for ever.
     */
    public void translateX(float dx) {
        offsetX += dx;
        if (bitmap != null && bitmap.getWidth() > 0) {
            offsetX %= bitmap.getWidth();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            super.onDraw(canvas);
            return;
        }
        Bitmap current = ((BitmapDrawable) drawable).getBitmap();
        if (current != bitmap) {
            bitmap = current;
            shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            bitmapPaint.setShader(shader);
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(getWidth(), getHeight()) / 2f;
        float radius = outer - borderWidth;
        if (radius <= 0 || bitmap.getHeight() == 0) {
            return;
        }
        // The picture's height fills the circle; it moves sideways by the turned offset.
        float scale = radius * 2 / bitmap.getHeight();
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(cx - radius + offsetX * scale, cy - radius);
        shader.setLocalMatrix(shaderMatrix);
        canvas.drawCircle(cx, cy, radius, bitmapPaint);

        shadePaint.setShader(new RadialGradient(cx - radius / 3, cy - radius / 3, radius * 1.4f,
                new int[]{Color.argb(40, 255, 255, 255), Color.argb(0, 0, 0, 0), Color.argb(110, 0, 0, 0)},
                new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, radius, shadePaint);

        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
        }
    }
}
