package com.garlara.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal colour bar (black, the hues, white) for picking a pen colour: the finger moves a
 * marker along it and, when lifted, the colour under the marker goes to the listener.
 */
public class ColorSlider extends View {

    public interface OnColorChangedAndHandUpListener {
        void OnColorChanged(int color);
    }

    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barBounds = new RectF();
    private float position;
    private int color = COLORS[0];
    private OnColorChangedAndHandUpListener listener;

    public ColorSlider(Context context) {
        super(context);
        init();
    }

    public ColorSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangedAndHandUpListener(OnColorChangedAndHandUpListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = h / 4f;
        barBounds.set(inset, inset, w - inset, h - inset);
        barPaint.setShader(new LinearGradient(barBounds.left, 0, barBounds.right, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = barBounds.height() / 2;
        canvas.drawRoundRect(barBounds, r, r, barPaint);
        float x = barBounds.left + position * barBounds.width();
        canvas.drawCircle(x, getHeight() / 2f, getHeight() / 2f - markerPaint.getStrokeWidth(), markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (barBounds.width() <= 0) {
            return false;
        }
        position = Math.max(0, Math.min(1, (event.getX() - barBounds.left) / barBounds.width()));
        color = colorAt(position);
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.OnColorChanged(color);
        }
        return true;
    }

    /** The gradient's colour at a fraction of the bar. */
    private static int colorAt(float fraction) {
        float scaled = fraction * (COLORS.length - 1);
        int i = Math.min((int) scaled, COLORS.length - 2);
        float t = scaled - i;
        int c0 = COLORS[i];
        int c1 = COLORS[i + 1];
        return Color.rgb(
                Math.round(Color.red(c0) + (Color.red(c1) - Color.red(c0)) * t),
                Math.round(Color.green(c0) + (Color.green(c1) - Color.green(c0)) * t),
                Math.round(Color.blue(c0) + (Color.blue(c1) - Color.blue(c0)) * t));
    }
}
