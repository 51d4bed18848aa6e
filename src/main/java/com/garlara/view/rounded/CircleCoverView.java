/*
 * Draws the normal image into an offscreen bitmap, then erases a centred circle from it so only
 * the area outside the circle stays visible. init sets up an erasing paint and a plain mask paint
 * once; onDraw builds both bitmaps fresh on every frame and releases them after drawing.
 */
package com.garlara.view.rounded;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleCoverView extends ImageView{

    private Paint mPaint;
    private Paint mPaintMask;

    public CircleCoverView(Context context) {
        super(context);
        init();
    }

    public CircleCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleCoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT keeps image pixels only where the mask is transparent, so the opaque circle
        // becomes a hole.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mPaintMask = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintMask.setXfermode(null);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvasTmp = new Canvas(bm);
        super.onDraw(canvasTmp);

        Bitmap bitmapMask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvasMask = new Canvas(bitmapMask);

        // The radius is half the shorter side, e.g. 200x120 gives a circle of radius 60 centred at
        // (100, 60).
        int rawSize = Math.min(width / 2, height / 2);
        canvasMask.drawCircle(width / 2, height / 2, rawSize, mPaintMask);

        // cut the circle out of the drawn image
        new Canvas(bm).drawBitmap(bitmapMask, 0, 0, mPaint);

        canvas.drawBitmap(bm, 0, 0, null);
        // Nothing is kept between frames; both bitmaps are released here.
        bm.recycle();
        bitmapMask.recycle();
    }
}
