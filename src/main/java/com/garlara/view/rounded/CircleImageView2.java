/*
 * Shows the inherited image, including any text avatar, clipped to a centred circle, and can zoom
 * it about the centre. onDraw renders the parent's drawing into a bitmap, applies innerScale when
 * a scale change is pending, then keeps only the part covered by a circle mask. setInnerScale
 * flags the change and requests a redraw; startScale drives it from an endlessly reversing
 * animator, and attach and detach pause or resume that animator and free the cached bitmaps.
 */
package com.garlara.view.rounded;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import java.lang.ref.WeakReference;

public class CircleImageView2 extends TextImageView{

    private Paint mPaint;
    private Paint mPaintMask;
    /**
     * Weak caches of the unscaled image and the mask; they are stored only on frames with a
     * pending scale change, may be reclaimed at any time, and are checked before use.
     */
    private WeakReference<Bitmap> mIntrinsicBitmap;
    private WeakReference<Bitmap> mCircleMaskBitmap;
    private float innerScale = 1.0f;
    /**
     * Set by setInnerScale and cleared at the end of the next onDraw; it decides both whether
     * scaling runs and whether bitmaps are cached or recycled.
     */
    private boolean scaleChanged;
    private Matrix matrix;
    ValueAnimator animator;
    private boolean isRunning;

    public CircleImageView2(Context context) {
        super(context);
        init();
    }

    public CircleImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        matrix = new Matrix();
        mPaint = new Paint();
        mPaint.setColor(Color.BLUE);
        mPaint.setAntiAlias(true);
        // DST_IN keeps image pixels only where the mask circle is opaque, erasing the corners.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mPaintMask = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintMask.setXfermode(null);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        Bitmap bitmap = mIntrinsicBitmap == null ? null : mIntrinsicBitmap.get();
        Bitmap bitmapMask = mCircleMaskBitmap == null ? null : mCircleMaskBitmap.get();

        // A cached bitmap is reused only if it is still alive and sized to the view; otherwise the
        // parent's drawing is rendered afresh.
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            super.onDraw(new Canvas(bitmap));
            if(scaleChanged){
                mIntrinsicBitmap = new WeakReference<>(bitmap);
            }
        }

        if (bitmapMask == null || bitmapMask.isRecycled() || bitmapMask.getWidth() != width || bitmapMask.getHeight() != height) {
            bitmapMask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvasMask = new Canvas(bitmapMask);
            int rawSize = Math.min(width / 2, height / 2);
            canvasMask.drawCircle(width / 2, height / 2, rawSize, mPaintMask);
            if(scaleChanged){
                mCircleMaskBitmap = new WeakReference<>(bitmapMask);
            }
        }

        if(scaleChanged){
            matrix.setScale(innerScale, innerScale);
            float frameWidth = width / innerScale;
            float frameHeight = height / innerScale;
            // Crops the centre 1/scale of the image and scales it back to full size, e.g. 200 wide
            // at scale 2 crops x 50..150 and stretches it to 200; a scale below 1 instead draws the
            // whole image shrunk about the centre.
            if (innerScale >= 1f) {
                bitmap = Bitmap.createBitmap(bitmap, (int)(width * 0.5f - frameWidth / 2), (int)(height * 0.5f - frameHeight / 2), (int)frameWidth, (int)frameHeight, matrix, true);
            } else {
                Bitmap scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Centres the shrunk image, e.g. width 200 at scale 0.5 shifts it by 50 so it
                // spans x 50..150; a scale of 0 draws nothing.
                matrix.postTranslate((width - width * innerScale) / 2, (height - height * innerScale) / 2);
                new Canvas(scaled).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
                bitmap = scaled;
            }
        }

        new Canvas(bitmap).drawBitmap(bitmapMask, 0, 0, mPaint);
        canvas.drawBitmap(bitmap, 0, 0, null);

        // Without a pending scale change, the bitmaps used this frame, cached ones included, are
        // recycled; otherwise they are left for the weak caches and the flag is cleared.
        if(!scaleChanged) {
            bitmap.recycle();
            bitmapMask.recycle();
        }else{
            scaleChanged = false;
        }
    }

    public void setInnerScale(float scale){
        this.innerScale = scale;
        scaleChanged = true;
        // postInvalidate schedules the redraw and may be called from any thread.
        postInvalidate();
    }

    public synchronized void startScale(int duration, float scale){
        // Ignored while an animation runs, even with a different duration or scale; stopScale must
        // be called first.
        if(!isRunning) {
            // The scale moves linearly from 1 to the target and back forever, each leg taking
            // duration milliseconds.
            animator = ValueAnimator.ofFloat(1f, scale);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float t = (float) animation.getAnimatedValue();
                    setInnerScale(t);
                }
            });
            animator.start();
            isRunning = true;
        }
    }

    public synchronized void stopScale(){
        if(isRunning) {
            animator.cancel();
            isRunning = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the cached bitmaps if they are still alive, so the next draw after reattaching
        // renders fresh ones.
        if(mIntrinsicBitmap != null && mIntrinsicBitmap.get() != null && !mIntrinsicBitmap.get().isRecycled()){
            mIntrinsicBitmap.get().recycle();
        }
        if(mCircleMaskBitmap != null && mCircleMaskBitmap.get() != null && !mCircleMaskBitmap.get().isRecycled()){
            mCircleMaskBitmap.get().recycle();
        }
        // Animator pause and resume exist from API 19; below that the animation keeps running
        // while detached.
        if(isRunning && Build.VERSION.SDK_INT >= 19) {
            animator.pause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(isRunning && Build.VERSION.SDK_INT >= 19) {
            animator.resume();
        }
    }

}
