/*
 * Page transformer that shapes each ViewPager page by its offset from the center, where position
 * is 0 for the centered page, negative to the left and positive to the right. Pages tilt around
 * the Y axis by up to the rotation setting and shrink by the overlap factor, never below 0.3
 * scale. A zero factor turns its effect off.
 */
package com.garlara.secret.audioAndVideo.senceSwitch;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

public class CoverTransformer implements ViewPager.PageTransformer {

    public static final String TAG = "CoverTransformer";

    public static final float MIN_SCALE = 0.3f;
    public static final float MAX_SCALE = 1f;
    public static final float ZERO_VALUE = 0f;

    public static final float MAX_DEPTH = 50;

    public float overlap = 0.0f;
    private float spacing = 0.0f;
    private float depth = 0.0f;
    private float extra = 0.0f;
    private float rotation = 0.0f;

    private Camera camera;

    public CoverTransformer(float overlap, float spacing, float depth, float rotation) {
        this.overlap = overlap;
        this.spacing = spacing;
        this.depth = depth;
        this.rotation = rotation;
        this.camera = new Camera();
    }

    @Override
    public void transformPage(View view, float position) {

        Log.d(TAG, "position:" + position);
        if (this.rotation != ZERO_VALUE) {
            // Rotation grows with distance and caps at the setting: with 30 and position -0.5 the
            // angle is 15, so that left page gets +15 and the matching right page -15.
            float rotation = Math.min(this.rotation, Math.abs(this.rotation * position));
            view.setRotationY((position < 0) ? rotation : -rotation);
        }

        if (this.overlap != ZERO_VALUE) {
            // With overlap 0.5, position 1 gives scale 0.5, and position 2 gives 0, which is
            // clamped up to 0.3.
            final float scale = clamp(1.0f - Math.abs(this.overlap * position), MIN_SCALE, MAX_SCALE);
            view.setScaleX(scale);
            view.setScaleY(scale);

            final float depth = Math.abs(this.overlap * position) * MAX_DEPTH;
            final Matrix matrix = new Matrix();
            camera.save();
            camera.translate(ZERO_VALUE, ZERO_VALUE, depth);
            camera.getMatrix(matrix);
            camera.restore();
        }

        float trans, manTrans;
        if (this.spacing != ZERO_VALUE) {
            trans = position * this.spacing;
            if (this.depth != ZERO_VALUE) {
                manTrans = clamp(Math.abs(this.depth * position), ZERO_VALUE, MAX_DEPTH);
                trans += (position > 0) ? manTrans : -manTrans;
            }

        }

    }

    /**
     * Assumes min <= max; for example clamp(1.2, 0.3, 1) returns 1.
     */
    public float clamp(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }

}
