package com.garlara.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * Hint icon laid over a screen right above a target view, bobbing up and down to point at it. The
 * caller adds it to a layout that covers the target and removes it when the hint is done.
 */
public class AddIconView extends ImageView {

    private final View target;
    private final int[] targetLocation = new int[2];
    private final int[] parentLocation = new int[2];

    public AddIconView(Context context, int resId, View target) {
        super(context);
        this.target = target;
        setImageResource(resId);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeOverTarget();
    }

    /** Centres the icon horizontally on the target and sets it just above it. */
    private void placeOverTarget() {
        if (target == null || !(getParent() instanceof View)) {
            return;
        }
        target.getLocationInWindow(targetLocation);
        ((View) getParent()).getLocationInWindow(parentLocation);
        float x = targetLocation[0] - parentLocation[0] + (target.getWidth() - getWidth()) / 2f;
        float y = targetLocation[1] - parentLocation[1] - getHeight();
        setTranslationX(x - getLeft());
        setTranslationY(y - getTop());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TranslateAnimation bob = new TranslateAnimation(0, 0, 0, -getResources().getDisplayMetrics().density * 8);
        bob.setDuration(500);
        bob.setRepeatMode(Animation.REVERSE);
        bob.setRepeatCount(Animation.INFINITE);
        startAnimation(bob);
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnimation();
        super.onDetachedFromWindow();
    }
}
