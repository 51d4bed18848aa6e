package com.garlara.secret.audioAndVideo;

class HideViewRunnable implements Runnable {
    final WaitingChatActivity activity;

    HideViewRunnable(WaitingChatActivity miniVideoChatActivity) {
        this.activity = miniVideoChatActivity;
    }

    @Override
    public void run() {
        activity.hiddenView(activity.nextTextView);
    }
}
