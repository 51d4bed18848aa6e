/*
 * Runnable posted after a message is sent; it selects the last chat row and does nothing for an
 * empty list.
 */
package com.garlara.secret;

class ScrollToLastTask implements Runnable {
    final SendMessageCallback parent;

    ScrollToLastTask(SendMessageCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (this.parent.activity.messages.size() > 0) {
            this.parent.activity.chatList.setSelection(this.parent.activity.messages.size() - 1);
        }
    }
}
