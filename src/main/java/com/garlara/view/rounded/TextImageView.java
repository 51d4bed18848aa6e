/*
 * An ImageView that can replace its image with a generated avatar: a filled circle in the given
 * colour with white text centred on it. setTextAvatar waits for the view to have a size, retrying
 * on a delay, then renders the avatar into a bitmap and sets it as the image.
 */
package com.garlara.view.rounded;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TextImageView extends ImageView implements AvatarView{

    /**
     * Counts delayed retries of setTextAvatar while the view has no size; it is reset on success
     * or when giving up.
     */
    int postCount;

    public TextImageView(Context context) {
        super(context);
    }

    public TextImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setTextAvatar(final String text, final int bgColor, final float textSize) {
        int width = getWidth();
        int height = getHeight();
        if(width == 0 || height == 0){
            // not laid out yet: retry a limited number of times
            if(postCount < 2) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        postCount++;
                        setTextAvatar(text, bgColor, textSize);
                    }
                }, 200);
            }else{
                postCount = 0;
            }
            return;
        }else{
            postCount = 0;
        }
        TextDrawable textDrawable = new TextDrawable(getContext());
        textDrawable.setTextColor(Color.WHITE);
        textDrawable.setTextSize(textSize);
        textDrawable.setText(text);
        // These are integer halves, e.g. width 101 gives 50; the radius is the smaller half so the
        // circle fits both sides.
        float halfWidth = width/2;
        float halfHeight = height/2;
        float radius = halfWidth > halfHeight ? halfHeight : halfWidth;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        canvas.drawCircle(halfWidth, halfHeight, radius, paint);
        // Shifts the canvas so the text drawable's intrinsic box sits centred in the view.
        canvas.translate((width - textDrawable.getIntrinsicWidth()) / 2f, (height - textDrawable.getIntrinsicHeight()) / 2f);
        textDrawable.draw(canvas);
        setImageBitmap(bitmap);
    }


}
