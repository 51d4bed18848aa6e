package com.garlara.secret.video;

/**
 * Clears the double-tap guard of the re-record button once the recorder has been opened.
 */
class RecorderReturnRunnable implements Runnable {
    final VideoPlayFitActivity activity;

    RecorderReturnRunnable(VideoPlayFitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.canSend = true;
    }
}
