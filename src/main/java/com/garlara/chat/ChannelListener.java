/*
 * Handles RTC events for ShortVideoChatBuilder. Joining a channel sets channelJoined and schedules
 * a ChannelHeartbeatTask. Chat start clears that flag and opens ShortAVChatActivity with the call
 * duration and, when a request exists, its nvid. The flag is the only link between the two steps.
 * If the chat starts before the delay ends, the task sees false and leaves the RTC manager
 * running. The other events are passed to the base callback and logged.
 */
package com.garlara.chat;

import android.content.Intent;

import com.garlara.framework.util.Logger;
import com.garlara.secret.api.AppLogger;
import com.garlara.secret.audioAndVideo.NRtcManager;
import com.garlara.secret.audioAndVideo.ShortAVChatActivity;

class ChannelListener extends NRtcManager.NRtcLoggingCallback {
    final ShortVideoChatBuilder owner;

    ChannelListener(ShortVideoChatBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onJoinedChannel(long code, String msg, String obj) {
        super.onJoinedChannel(code, msg, obj);
        Logger.debug("ShortVideoChatBuilder", "onJoinedChannel - " + code);
        owner.channelJoined = true;
        // chatDuration is in seconds. A value of 0 means it has not been loaded, so the delay
        // falls back to 15000 ms; 30 gives 30000 ms.
        int time = owner.chatDuration == 0 ? 15000 : owner.chatDuration * 1000;
        owner.handler.postDelayed(new ChannelHeartbeatTask(this), time);
    }

    @Override
    public void onUserJoined(long code) {
        super.onUserJoined(code);
        Logger.debug("ShortVideoChatBuilder", "onUserJoined - " + code);
    }

    @Override
    public void onChatStart() {
        super.onChatStart();
        owner.channelJoined = false;
        Intent intent = new Intent();
        intent.setClass(owner.activity, ShortAVChatActivity.class);
        intent.putExtra("chatDuration", owner.chatDuration);
        if (owner.request != null) {
            intent.putExtra("nvid", owner.request.getNvid());
        }
        // The activity receives chatDuration in seconds, unconverted.
        owner.startActivity(intent);
    }

    @Override
    public void onCallEstablished() {
        super.onCallEstablished();
        AppLogger.log("ShortVideoChatBuilder", "onCallEstablished - ");
    }

    @Override
    public void onUserLeft(long code, int reason) {
        super.onUserLeft(code, reason);
        AppLogger.log("ShortVideoChatBuilder", "onUserLeft - " + code);
    }

    @Override
    public void onFirstVideoFrameAvailable(long code) {
        super.onFirstVideoFrameAvailable(code);
        AppLogger.log("ShortVideoChatBuilder", "onFirstVideoFrameAvailable - " + code);
    }
}
