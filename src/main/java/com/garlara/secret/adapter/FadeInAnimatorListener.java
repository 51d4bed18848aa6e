/*
 * Animation listener that makes both answer layouts of an answer holder visible once the animation
 * ends. Start and repeat do nothing, and neither does cancel apart from the end event that follows
 * it.
 */
package com.garlara.secret.adapter;

import android.animation.Animator;
import android.view.View;

class FadeInAnimatorListener implements Animator.AnimatorListener {

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        holder.leftAnswerLayout.setVisibility(View.VISIBLE);
        holder.rightAnswerLayout.setVisibility(View.VISIBLE);
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    final ChatAdapter adapter;
    final ChatAdapter.AnswerHolder holder;

    FadeInAnimatorListener(ChatAdapter adapter, ChatAdapter.AnswerHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
