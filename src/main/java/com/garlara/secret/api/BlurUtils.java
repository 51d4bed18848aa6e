/*
 * Produces a blurred copy of a bitmap with the RenderScript blur intrinsic, and can snapshot a
 * view's drawing cache and pass it through that blur. captureBlurredView feeds its snapshot copy
 * into blurBitmap, which recycles the bitmap it receives, so each caller gets a new bitmap back
 * and must drop the input.
 */
package com.garlara.secret.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

public class BlurUtils {

    public static Bitmap blurBitmap(Bitmap src, Context context) {
        Bitmap blurredBitmap = Bitmap
                .createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

        RenderScript rs = RenderScript.create(context);

        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs,
                Element.U8_4(rs));

        Allocation input = Allocation.createFromBitmap(rs, src);

        Allocation output = Allocation.createFromBitmap(rs, blurredBitmap);

        // 25 is the largest radius the blur intrinsic accepts; a larger value would throw.
        blurScript.setRadius(25f);

        blurScript.setInput(input);

        blurScript.forEach(output);
        output.copyTo(blurredBitmap);

        // The source is recycled here, so callers must not draw or reuse it after this returns.
        src.recycle();
        rs.destroy();

        return blurredBitmap;
    }

    public static Bitmap captureBlurredView(View view, Context context) {
        Bitmap bitmap = null;
        if (view != null && context != null) {
            // Returns null when view or context is null or the snapshot copy fails; if only the
            // blur fails, the unblurred copy is returned.
            try {
                view.setDrawingCacheEnabled(true);
                bitmap = Bitmap.createBitmap(view.getDrawingCache());
                bitmap = blurBitmap(bitmap, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
