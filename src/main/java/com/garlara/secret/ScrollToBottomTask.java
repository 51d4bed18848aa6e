/*
 * Scrolls the chat list to its last message after RefreshHandler appends new messages.
 */
package com.garlara.secret;

class ScrollToBottomTask implements Runnable {
    final RefreshHandler parent;

    ScrollToBottomTask(RefreshHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.chatList.setSelection(parent.activity.messages.size() - 1);
    }
}
