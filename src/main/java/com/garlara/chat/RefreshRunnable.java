/*
 * Runnable whose only work is calling the owner panel's startShortChat.
 */
package com.garlara.chat;

class RefreshRunnable implements Runnable {
    final ChatSidePanel owner;

    RefreshRunnable(ChatSidePanel chatSidePanel) {
        this.owner = chatSidePanel;
    }

    @Override
    public void run() {
        owner.startShortChat();
    }
}
