/*
 * Stand-in for the image cropping view of the android-crop library (com.soundcloud.android.crop, not served by a
 * registry as a jar): shows a bitmap fitted in the view with a crop frame over it. Dragging inside the frame
 * moves it, dragging near a corner resizes it (keeping the aspect ratio when one is set). getCroppedBitmap()
 * cuts the framed part out of the bitmap.
 */
package com.soundcloud.android.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    private Bitmap bitmap;
    private int aspectX;
    private int aspectY;
    private final RectF imageRect = new RectF();
    /** The frame, in bitmap pixels. */
    private final RectF frame = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private int dragCorner = -1; // 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, 4 move
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        float density = context.getResources().getDisplayMetrics().density;
        framePaint.setStrokeWidth(2 * density);
        handleRadius = 24 * density;
    }

    /** The picture and the frame's aspect ratio (0, 0 for a free frame). */
    public void setImage(Bitmap bitmap, int aspectX, int aspectY) {
        this.bitmap = bitmap;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float fw = w * 0.8f;
        float fh = h * 0.8f;
        if (aspectX > 0 && aspectY > 0) {
            float ratio = aspectX / (float) aspectY;
            fw = Math.min(w, h * ratio);
            fh = fw / ratio;
        }
        frame.set((w - fw) / 2f, (h - fh) / 2f, (w + fw) / 2f, (h + fh) / 2f);
        requestLayout();
        invalidate();
    }

    /** The framed part of the picture, or null before a picture is set. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect r = new Rect(Math.round(frame.left), Math.round(frame.top), Math.round(frame.right),
                Math.round(frame.bottom));
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (r.width() <= 0 || r.height() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    private float scale() {
        return imageRect.width() / bitmap.getWidth();
    }

    private RectF frameOnScreen() {
        float s = scale();
        return new RectF(imageRect.left + frame.left * s, imageRect.top + frame.top * s,
                imageRect.left + frame.right * s, imageRect.top + frame.bottom * s);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float s = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float dw = bitmap.getWidth() * s;
        float dh = bitmap.getHeight() * s;
        imageRect.set((getWidth() - dw) / 2f, (getHeight() - dh) / 2f, (getWidth() + dw) / 2f, (getHeight() + dh) / 2f);
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        RectF f = frameOnScreen();
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, f.top, shadePaint);
        canvas.drawRect(imageRect.left, f.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, f.top, f.left, f.bottom, shadePaint);
        canvas.drawRect(f.right, f.top, imageRect.right, f.bottom, shadePaint);
        canvas.drawRect(f, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF f = frameOnScreen();
                float[][] corners = {{f.left, f.top}, {f.right, f.top}, {f.right, f.bottom}, {f.left, f.bottom}};
                dragCorner = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= handleRadius) {
                        dragCorner = i;
                        break;
                    }
                }
                if (dragCorner < 0 && f.contains(x, y)) {
                    dragCorner = 4;
                }
                lastX = x;
                lastY = y;
                return dragCorner >= 0;
            }
            case MotionEvent.ACTION_MOVE: {
                float s = scale();
                float dx = (x - lastX) / s;
                float dy = (y - lastY) / s;
                lastX = x;
                lastY = y;
                if (dragCorner == 4) {
                    moveFrame(dx, dy);
                } else if (dragCorner >= 0) {
                    resizeFrame(dragCorner, dx, dy);
                }
                invalidate();
                return true;
            }
            default:
                dragCorner = -1;
                return true;
        }
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, dx));
        dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    private void resizeFrame(int corner, float dx, float dy) {
        float min = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
        RectF r = new RectF(frame);
        if (corner == 0 || corner == 3) r.left += dx; else r.right += dx;
        if (corner == 0 || corner == 1) r.top += dy; else r.bottom += dy;
        if (aspectX > 0 && aspectY > 0) {
            // The width leads; the height follows the ratio, growing away from the fixed corner.
            float h = r.width() * aspectY / (float) aspectX;
            if (corner == 0 || corner == 1) r.top = r.bottom - h; else r.bottom = r.top + h;
        }
        if (r.width() < min || r.height() < min || r.left < 0 || r.top < 0
                || r.right > bitmap.getWidth() || r.bottom > bitmap.getHeight()) {
            return;
        }
        frame.set(r);
    }
}
