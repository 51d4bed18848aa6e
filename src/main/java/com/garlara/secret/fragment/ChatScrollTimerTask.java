/*
 * Timer task that sends an empty message with code 2 to the fragment's deleteHandler, so the
 * handling runs on that handler's thread rather than the timer's.
 */
package com.garlara.secret.fragment;

import java.util.TimerTask;

class ChatScrollTimerTask extends TimerTask {

    private final ChatFragment fragment;

    ChatScrollTimerTask(final ChatFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.deleteHandler.sendEmptyMessage(2);
    }
}
