/*
 * When run, hides the activity's nextTextView through its hiddenView helper.
 */
package com.garlara.secret.audioAndVideo;

class HideViewRunnable implements Runnable {
    final WaitingChatActivity activity;

    HideViewRunnable(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hiddenView(activity.nextTextView);
    }
}
