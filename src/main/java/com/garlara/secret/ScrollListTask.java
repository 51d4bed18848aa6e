/*
 * Scrolls the prepare screen's chat list to its last message.
 */
package com.garlara.secret;

class ScrollListTask implements Runnable {
    final GameGusessPrepareActivity activity;

    ScrollListTask(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.chatList.setSelection(this.activity.messages.size() - 1);
    }
}
