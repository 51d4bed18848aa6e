package com.garlara.secret.video;

/**
 * Lets the send button act again after the double-tap pause.
 */
class DelayedResetRunnable implements Runnable {
    final VideoPlayFitActivity activity;

    DelayedResetRunnable(VideoPlayFitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.canSend = true;
    }
}
