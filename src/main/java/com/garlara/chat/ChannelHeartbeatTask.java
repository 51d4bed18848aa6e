/*
 * Delayed task that releases the builder's RTC manager if channelJoined is still true when it
 * fires.
 */
package com.garlara.chat;

class ChannelHeartbeatTask implements Runnable {
    final ChannelListener owner;

    ChannelHeartbeatTask(ChannelListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.channelJoined) {
            owner.owner.rtcManager.release();
        }
    }
}
