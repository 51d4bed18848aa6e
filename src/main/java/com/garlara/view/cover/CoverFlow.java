package com.garlara.view.cover;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Gallery shown as a cover flow: the card in the middle faces the viewer at full size, the cards
 * beside it turn away (up to 50 degrees) and step back the further they are from the middle.
 */
@SuppressWarnings("deprecation")
public class CoverFlow extends Gallery {

    private static final int MAX_ROTATION_ANGLE = 50;
    private static final int MAX_ZOOM = -120;

    private final Camera camera = new Camera();
    private int coveflowCenter;

    public CoverFlow(Context context) {
        super(context);
        init();
    }

    public CoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setStaticTransformationsEnabled(true);
    }

    private int getCenterOfCoverflow() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    private static int getCenterOfView(View view) {
        return view.getLeft() + view.getWidth() / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        coveflowCenter = getCenterOfCoverflow();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int childCenter = getCenterOfView(child);
        int childWidth = child.getWidth();
        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);
        int rotationAngle = 0;
        if (childCenter != coveflowCenter && childWidth > 0) {
            rotationAngle = (int) ((float) (coveflowCenter - childCenter) / childWidth * MAX_ROTATION_ANGLE);
            if (Math.abs(rotationAngle) > MAX_ROTATION_ANGLE) {
                rotationAngle = rotationAngle < 0 ? -MAX_ROTATION_ANGLE : MAX_ROTATION_ANGLE;
            }
        }
        transformImageBitmap(child, t, rotationAngle);
        return true;
    }

    private void transformImageBitmap(View child, Transformation t, int rotationAngle) {
        camera.save();
        Matrix imageMatrix = t.getMatrix();
        int height = child.getLayoutParams() != null && child.getLayoutParams().height > 0
                ? child.getLayoutParams().height : child.getHeight();
        int width = child.getLayoutParams() != null && child.getLayoutParams().width > 0
                ? child.getLayoutParams().width : child.getWidth();
        int rotation = Math.abs(rotationAngle);
        // The further a card is turned, the further back it stands.
        camera.translate(0.0f, 0.0f, 100.0f);
        if (rotation < MAX_ROTATION_ANGLE) {
            float zoomAmount = (float) (MAX_ZOOM + rotation * 1.5);
            camera.translate(0.0f, 0.0f, zoomAmount);
        }
        camera.rotateY(rotationAngle);
        camera.getMatrix(imageMatrix);
        imageMatrix.preTranslate(-(width / 2f), -(height / 2f));
        imageMatrix.postTranslate(width / 2f, height / 2f);
        camera.restore();
    }
}
