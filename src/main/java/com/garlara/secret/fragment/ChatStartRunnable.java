/*
 * Runnable that, when run, only calls the fragment's scheduleStopRecording.
 */
package com.garlara.secret.fragment;

class ChatStartRunnable implements Runnable {
    final ChatFragment fragment;

    ChatStartRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scheduleStopRecording();
    }
}
