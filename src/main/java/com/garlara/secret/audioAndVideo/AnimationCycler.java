/*
 * Cycles three frame animations on the activity's main handler, starting one and stopping the
 * other two every 900 ms. The activity's matchedCount field holds which drawable comes next. The
 * cycle lasts as long as this runnable keeps reposting itself.
 */
package com.garlara.secret.audioAndVideo;

import android.graphics.drawable.AnimationDrawable;

class AnimationCycler implements Runnable {
    final WaitingChatActivity activity;
    final AnimationDrawable a1;
    final AnimationDrawable a2;
    final AnimationDrawable a3;

    AnimationCycler(WaitingChatActivity activity, AnimationDrawable animationDrawable, AnimationDrawable animationDrawable2, AnimationDrawable animationDrawable3) {
        this.activity = activity;
        this.a1 = animationDrawable;
        this.a2 = animationDrawable2;
        this.a3 = animationDrawable3;
    }

    @Override
    public void run() {
        // matchedCount steps 0, 1, 2 and then back to 0, and any value above 1 takes the last
        // branch. For example, 0 starts the first drawable, 1 the second and 2 the third.
        if (activity.matchedCount == 0) {
            a1.start();
            a2.stop();
            a3.stop();
            activity.matchedCount++;
        } else if (activity.matchedCount == 1) {
            a2.start();
            a1.stop();
            a3.stop();
            activity.matchedCount++;
        } else {
            a3.start();
            a2.stop();
            a1.stop();
            activity.matchedCount = 0;
        }
        // Reposting itself keeps the cycle going until this runnable is removed from the handler.
        activity.mainHandler.postDelayed(this, 900);
    }
}
