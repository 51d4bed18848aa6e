/*
 * Animation listener for the last step of the score animation: when the slide-in ends, it restores
 * full opacity on the summary view of the holder it reaches through its parent listener.
 */
package com.garlara.secret.adapter;

import android.animation.Animator;

class AlphaResetAnimatorListener implements Animator.AnimatorListener {

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        holder.parent.holder.summary.setAlpha(1.0F);
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    final SlideInAnimatorListener holder;

    AlphaResetAnimatorListener(SlideInAnimatorListener holder) {
        this.holder = holder;
    }
}
