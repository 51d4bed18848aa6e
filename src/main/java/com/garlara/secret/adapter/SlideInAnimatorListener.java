/*
 * Second stage of the score animation. When the scale-up ends, it hides the reminder, makes the
 * content and both side layouts opaque, and slides the side layouts in from opposite screen edges
 * at the same time. It reaches the holder and the adapter through its parent runnable and chains
 * to AlphaResetAnimatorListener for the final step.
 */
package com.garlara.secret.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.garlara.framework.util.DisplayUtil;

class SlideInAnimatorListener implements Animator.AnimatorListener {

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        // Opacity is set before the slide, so the layouts are visible while they move.
        parent.holder.reminder.setAlpha(0);
        parent.holder.contentLayout.setAlpha(1.0F);
        parent.holder.leftLayout.setAlpha(1.0F);
        parent.holder.rightLayout.setAlpha(1.0F);
        //左右同时滑入
        int width = DisplayUtil.getScreenWidth(parent.adapter.chatActivity);
        View leftView = parent.holder.leftLayout;
        View rightView = parent.holder.rightLayout;
        // Each view moves from off-screen back to its current x: the left one starts at minus its
        // own width, the right one at the screen width. For example, on a 1080-pixel screen a
        // right layout at x 600 travels from 1080 to 600 in one second.
        ObjectAnimator animatorLeft = ObjectAnimator.ofFloat(leftView, "x", new float[]{0 - leftView.getWidth(), leftView.getX()}).setDuration(1000L);
        ObjectAnimator animatorRight = ObjectAnimator.ofFloat(rightView, "x", new float[]{width, rightView.getX()}).setDuration(1000L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorLeft).with(animatorRight);
        animatorSet.start();
        animatorSet.addListener(new AlphaResetAnimatorListener(this));
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    final ScaleBounceRunnable parent;

    SlideInAnimatorListener(ScaleBounceRunnable parent) {
        this.parent = parent;
    }
}
