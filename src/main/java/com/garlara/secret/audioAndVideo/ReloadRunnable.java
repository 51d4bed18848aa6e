package com.garlara.secret.audioAndVideo;

class ReloadRunnable implements Runnable {
    final WaitingChatActivity activity;

    ReloadRunnable(WaitingChatActivity miniVideoChatActivity) {
        this.activity = miniVideoChatActivity;
    }

    @Override
    public void run() {
        // 重新开始
        activity.handleMatchRequest();
    }
}
