/*
 * Drives an image carousel on the activity's handler, with animationState as the index: each run
 * loads that index, advances it and posts itself again two seconds later.
 */
package com.garlara.secret;

/**
 * Carousel animation runnable
 */
class CarouselRunnable implements Runnable {
    final NewUserSelectActivity2 activity;

    CarouselRunnable(NewUserSelectActivity2 ctx) {
        this.activity = ctx;
    }

    @Override
    public void run() {
        // A null or empty friends list stops the loop, and nothing is reposted.
        if (activity.friends == null || activity.friends.size() == 0) {
            return;
        }
        // With 3 friends, indices 0, 1 and 2 load 2 s apart, then state 3 wraps to 0 and reposts
        // with no delay.
        if (activity.animationState >= activity.friends.size()) {
            activity.animationState = 0;
            activity.handler.post(this);
        } else {
            activity.loadImages(activity.animationState);
            ++activity.animationState;
            activity.handler.postDelayed(this, 2000L);
        }
    }
}
