package com.garlara.secret.audioAndVideo;

/**
 * Reacts to RTC channel events for a call set up by ShortAVChatTokenCallback, reaching the
 * activity through that parent callback.
 */
class ChannelCallback extends NRtcManager.NRtcLoggingCallback {

    final ShortAVChatTokenCallback parent;

    ChannelCallback(ShortAVChatTokenCallback tokenCallback) {
        super();
        this.parent = tokenCallback;
    }

    @Override
    public void onUserJoined(long uid) {
        super.onUserJoined(uid);
    }

    @Override
    public void onChatStart() {
        // The superclass handler runs first, then the activity connects the chat.
        super.onChatStart();
        parent.activity.connectChat();
    }

    @Override
    public void onUserLeft(long uid, int event) {
        super.onUserLeft(uid, event);
        // Any remote user leaving ends the call with interrupt code 3.
        parent.activity.interrupt(3);
    }
}
