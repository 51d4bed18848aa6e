/*
 * Delayed task that releases the side panel's AV channel if pendingRefresh is still true when it
 * fires.
 */
package com.garlara.chat;

class ChannelTimeoutTask implements Runnable {
    final ChatChannelListener owner;

    ChannelTimeoutTask(ChatChannelListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.pendingRefresh) {
            owner.owner.avChannel.release();
        }
    }
}
