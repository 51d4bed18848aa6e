/*
 * Stand-in for cn.kejin.ximageview.XImageView (a large-image viewer, not served by a registry): shows a picture
 * from a file or a bitmap, decoded off the main thread and sampled down to at most 4096 pixels a side, with pinch
 * and double-tap zoom (it is a PhotoView stand-in underneath). When a picture is set, the action listener's
 * a(view, success, rect) says whether it could be shown and how large it is.
 */
package cn.kejin.ximageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class XImageView extends PhotoView {

    /** Told when setting a picture has finished: success, and the picture's bounds (empty on failure). */
    public abstract static class b_2 {
        public abstract void a(XImageView view, boolean success, Rect rect);
    }

    private static final int MAX_SIDE = 4096;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private b_2 actionListener;

    public XImageView(Context context) {
        super(context);
    }

    public XImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActionListener(b_2 listener) {
        actionListener = listener;
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
        finished(bitmap != null, bitmap == null ? new Rect() : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
    }

    public void setImage(File file) {
        setImage(file, Bitmap.Config.ARGB_8888);
    }

    /** Decodes the file in the background and shows it. */
    public void setImage(final File file, final Bitmap.Config config) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(file, config);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            setImage(bitmap);
                        } else {
                            finished(false, new Rect());
                        }
                    }
                });
            }
        }, "XImageView-decode").start();
    }

    private static Bitmap decode(File file, Bitmap.Config config) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPreferredConfig = config;
        try {
            return BitmapFactory.decodeFile(file.getPath(), options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void finished(boolean success, Rect rect) {
        if (actionListener != null) {
            actionListener.a(this, success, rect);
        }
    }
}
