/*
 * Posted after a message is sent, it selects the last chat item. It skips the scroll when there
 * are no messages, so no index of -1 is passed.
 */
package com.garlara.module.game;

class ScrollToLastMessageRunnable implements Runnable {
    final SendMessageCallback callback;

    ScrollToLastMessageRunnable(SendMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.activity.messages.size() > 0) {
            callback.activity.chatList.setSelection(callback.activity.messages.size() - 1);
        }
    }
}
