/*
 * Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif, not served by a registry as a jar): an
 * ImageView whose image and background, when given as a GIF resource (android:src, android:background,
 * setImageResource, setBackgroundResource), play as a GifDrawable; other images show as in any ImageView.
 * setIsCover(true) hides the picture under a cover layer (a covered picture), setIsCover(false) shows it again.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

public class GifImageView extends ImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int COVER_COLOR = 0xF2333333;

    private boolean cover;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs == null || isInEditMode()) {
            return;
        }
        Drawable src = gifOrNull(attrs.getAttributeResourceValue(ANDROID_NS, "src", 0));
        if (src != null) {
            super.setImageDrawable(src);
        }
        Drawable background = gifOrNull(attrs.getAttributeResourceValue(ANDROID_NS, "background", 0));
        if (background != null) {
            super.setBackground(background);
        }
    }

    /** The resource as a playing GIF, or null when it is none (or cannot be read as one). */
    private GifDrawable gifOrNull(int resId) {
        if (resId == 0) {
            return null;
        }
        try {
            byte[] bytes = GifDrawable.readAll(getResources().openRawResource(resId));
            return GifDrawable.isGif(bytes) ? new GifDrawable(bytes) : null;
        } catch (IOException | Resources.NotFoundException e) {
            return null;
        }
    }

    @Override
    public void setImageResource(int resId) {
        GifDrawable gif = gifOrNull(resId);
        if (gif != null) {
            setImageDrawable(gif);
        } else {
            super.setImageResource(resId);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        GifDrawable gif = gifOrNull(resId);
        if (gif != null) {
            setBackground(gif);
        } else {
            super.setBackgroundResource(resId);
        }
    }

    /** Covers (true) or uncovers (false) the picture. */
    public void setIsCover(boolean isCover) {
        if (cover != isCover) {
            cover = isCover;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cover) {
            canvas.drawColor(COVER_COLOR);
        }
    }
}
