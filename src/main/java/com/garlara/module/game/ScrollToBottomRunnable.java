/*
 * Scrolls the chat list to the newest message by selecting the last index of the activity's
 * message list.
 */
package com.garlara.module.game;

class ScrollToBottomRunnable implements Runnable {
    final GamePrepareActivity activity;

    ScrollToBottomRunnable(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.chatList.setSelection(activity.messages.size() - 1);
    }
}
