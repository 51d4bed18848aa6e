/*
 * Repeating poll on the main handler. It fetches user info unless the activity is connecting a
 * chat, then reposts itself after chatDurationLimit milliseconds, so it keeps running even when
 * the fetch is skipped.
 */
package com.garlara.secret.audioAndVideo;

class PeriodicCheckRunnable implements Runnable {
    final WaitingChatActivity activity;

    PeriodicCheckRunnable(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // 当前是非连接中的时候才继续拉取用户信息
        if (activity.currentStatus != activity.STATUS_CONNECTING_CHAT) {
            activity.fetchUserRequest(0);
        }
        activity.mainHandler.postDelayed(this, activity.chatDurationLimit);
    }
}
