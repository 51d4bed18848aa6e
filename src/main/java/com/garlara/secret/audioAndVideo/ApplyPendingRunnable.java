/*
 * Sets the activity's status back to idle before calling handleMatchRequest, so the new match
 * request starts from the idle state.
 */
package com.garlara.secret.audioAndVideo;

class ApplyPendingRunnable implements Runnable {
    final WaitingChatActivity activity;

    ApplyPendingRunnable(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // 重新开始
        activity.currentStatus = activity.STATUS_IDLE;
        activity.handleMatchRequest();
    }
}
