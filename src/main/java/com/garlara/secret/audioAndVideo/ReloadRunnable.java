package com.garlara.secret.audioAndVideo;

/**
 * When run, asks the activity for a new match request without changing its status first.
 */
class ReloadRunnable implements Runnable {
    final WaitingChatActivity activity;

    ReloadRunnable(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 重新开始
        activity.handleMatchRequest();
    }
}
