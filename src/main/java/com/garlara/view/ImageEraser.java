package com.garlara.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Scratch card laid over a photo: a cover of the given drawable, with the photo's thumbnail on it
 * once loaded, that the finger wipes away. On each finger lift the listener gets the share wiped
 * in percent; at half the half listener fires once; at the proportion set the whole cover goes.
 * Wiping starts only after prepare() (for a paid photo, once the payment went through).
 */
public class ImageEraser extends View {

    public interface OnHandUpListener {
        void onHandUp(int erasePercent);
    }

    public interface OnHalfListener {
        void onHalf();
    }

    private final int width;
    private final int height;
    private Bitmap coverBitmap;
    private Canvas coverCanvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float lastX;
    private float lastY;
    private int proportion = 100;
    private boolean halfNotified;
    private boolean cleared;
    private boolean prepared;
    private OnHandUpListener onHandUpListener;
    private OnHalfListener onHalfListener;

    public ImageEraser(Context context, int width, int height, String thumbnailUrl, int coverResId) {
        super(context);
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
        setLayoutParams(new android.view.ViewGroup.LayoutParams(this.width, this.height));
        coverBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(coverBitmap);
        Drawable cover = context.getResources().getDrawable(coverResId);
        if (cover != null) {
            cover.setBounds(0, 0, this.width, this.height);
            cover.draw(coverCanvas);
        } else {
            coverCanvas.drawColor(Color.GRAY);
        }
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeWidth(40);
        loadThumbnail(thumbnailUrl);
    }

    /** Draws the thumbnail over the cover, unless wiping has begun. */
    private void loadThumbnail(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage == null || cleared || !path.isEmpty() || coverBitmap == null) {
                    return;
                }
                coverCanvas.drawBitmap(loadedImage, null, new Rect(0, 0, width, height), null);
                invalidate();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /**
     * Lets the finger wipe the cover from now on.
     */
    public void prepare() {
        prepared = true;
    }

    public void setPaintWidth(int paintWidth) {
        erasePaint.setStrokeWidth(paintWidth);
    }

    /**
     * The wiped share, in percent, at which the rest of the cover is cleared too.
     */
    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public void setOnHandUpListener(OnHandUpListener listener) {
        this.onHandUpListener = listener;
    }

    public void setOnHalfListener(OnHalfListener listener) {
        this.onHalfListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!cleared && coverBitmap != null) {
            canvas.drawBitmap(coverBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cleared || !prepared) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                coverCanvas.drawPath(path, erasePaint);
                lastX = x;
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(x, y);
                coverCanvas.drawPath(path, erasePaint);
                invalidate();
                onHandUp();
                break;
        }
        return true;
    }

    private void onHandUp() {
        int percent = getErasePercent();
        if (!halfNotified && percent >= 50) {
            halfNotified = true;
            if (onHalfListener != null) {
                onHalfListener.onHalf();
            }
        }
        if (percent >= proportion) {
            cleared = true;
            invalidate();
        }
        if (onHandUpListener != null) {
            onHandUpListener.onHandUp(percent);
        }
    }

    /** Share of the cover already wiped, counted on a grid of sample pixels. */
    public int getErasePercent() {
        if (cleared) {
            return 100;
        }
        int step = Math.max(1, Math.min(width, height) / 50);
        int total = 0;
        int wiped = 0;
        for (int x = 0; x < width; x += step) {
            for (int y = 0; y < height; y += step) {
                total++;
                if (Color.alpha(coverBitmap.getPixel(x, y)) == 0) {
                    wiped++;
                }
            }
        }
        return total == 0 ? 0 : wiped * 100 / total;
    }
}
