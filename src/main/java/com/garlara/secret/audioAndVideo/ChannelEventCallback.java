package com.garlara.secret.audioAndVideo;

import com.netease.nrtc.sdk.SessionStats;

/**
 * Reacts to RTC channel events for the activity: a remote user leaving interrupts the call with
 * code 3, and leaving the channel only defers to the superclass.
 */
class ChannelEventCallback extends NRtcManager.NRtcLoggingCallback {

    final ShortAVChatActivity activity;

    ChannelEventCallback(ShortAVChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onUserLeft(long uid, int event) {
        super.onUserLeft(uid, event);
        activity.interrupt(3);
    }

    @Override
    public void onLeftChannel(SessionStats sessionStats) {
        super.onLeftChannel(sessionStats);
    }
}
