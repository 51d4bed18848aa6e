/*
 * Runnable that starts the score animation. It shows the reminder and scales it on both axes
 * together from 0.5 to 1.22 over one second, then hands off to SlideInAnimatorListener for the
 * next stage.
 */
package com.garlara.secret.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

// 动画效果伸缩回弹
class ScaleBounceRunnable implements Runnable {
    public void run() {
        holder.reminder.setVisibility(View.VISIBLE);
        //提示
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(holder.reminder, "scaleX", new float[]{0.5F, 1.22F, 1.22F}).setDuration(1000L);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(holder.reminder, "scaleY", new float[]{0.5F, 1.22F, 1.22F}).setDuration(1000L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.start();
        // The listener is added right after start and still receives the end event, because the
        // one-second set cannot finish within this call.
        animatorSet.addListener(new SlideInAnimatorListener(this));
        
    }

    final ChatAdapter adapter;
    final ChatAdapter.ScoreHolder holder;

	ScaleBounceRunnable(ChatAdapter adapter, ChatAdapter.ScoreHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
