/*
 * Reveals the relation choices one at a time on the activity's handler, with pendingCount as the
 * step number. Steps 0 to 4 show the couple, brother, family, color and friend layouts in that
 * order. Each step fades in its image and posts the runnable again 300 ms later. pendingCount must
 * be 0 when the runnable is first posted for the full sequence to play.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.api.UserSession;

class StepRevealRunnable implements Runnable {
    final NewUserSelectActivity2 activity;

    StepRevealRunnable(NewUserSelectActivity2 ctx) {
        this.activity = ctx;
    }

    @Override
    public void run() {
        if (activity.pendingCount == 0) {
            activity.coupleLayout.setVisibility(View.VISIBLE);
            activity.fadeInView(activity.coupleImage);
            ++activity.pendingCount;
            activity.handler.postDelayed(this, 300L);
        } else if (activity.pendingCount == 1) {
            // For a male user the brother layout is left as it was, and the count moves on with no
            // delay. The family step therefore follows at once. A non-male user sees five items
            // 300 ms apart; a male user sees four.
            if (!UserSession.isMale()) {
                activity.brotherLayout.setVisibility(View.VISIBLE);
                activity.fadeInView(activity.brotherImage);
                ++activity.pendingCount;
                activity.handler.postDelayed(this, 300L);
            } else {
                ++activity.pendingCount;
                activity.handler.post(this);
            }
        } else if (activity.pendingCount == 2) {
            activity.familyLayout.setVisibility(View.VISIBLE);
            activity.fadeInView(activity.familyImage);
            ++activity.pendingCount;
            activity.handler.postDelayed(this, 300L);
        } else if (activity.pendingCount == 3) {
            activity.colorLayout.setVisibility(View.VISIBLE);
            activity.fadeInView(activity.colorImage);
            ++activity.pendingCount;
            activity.handler.postDelayed(this, 300L);
        } else if (activity.pendingCount == 4) {
            activity.friendLayout.setVisibility(View.VISIBLE);
            activity.fadeInView(activity.friendImage);
            ++activity.pendingCount;
            activity.handler.postDelayed(this, 300L);
        } else {
            // Reached once pendingCount is 5. Removing pending posts ends the chain, and any later
            // run comes back here.
            activity.handler.removeCallbacks(this);
        }
    }
}
