/*
 * Joining a channel sets the panel's pendingRefresh and schedules a ChannelTimeoutTask. Chat start
 * clears pendingRefresh and opens ShortAVChatActivity with chatDurationSec and, if a short-chat
 * request exists, its nvid. The timeout task reads pendingRefresh only when it fires, so a chat
 * that starts before the delay keeps the channel from being released. Other events are passed to
 * the base callback and logged.
 */
package com.garlara.chat;

import android.content.Intent;

import com.garlara.secret.api.AppLogger;
import com.garlara.secret.audioAndVideo.NRtcManager;
import com.garlara.secret.audioAndVideo.ShortAVChatActivity;

/**
 * The ChatSidePanel version of ChannelListener, keyed on pendingRefresh, requestTimeoutSec and
 * chatDurationSec.
 */
class ChatChannelListener extends NRtcManager.NRtcLoggingCallback {
    final ChatSidePanel owner;

    ChatChannelListener(ChatSidePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onJoinedChannel(long code, String msg, String obj) {
        super.onJoinedChannel(code, msg, obj);
        AppLogger.log(ChatSidePanel.TAG, "onJoinedChannel - " + code);
        owner.pendingRefresh = true;
        // requestTimeoutSec of 0 falls back to 15000 ms; otherwise seconds become milliseconds, so
        // 20 gives 20000.
        int time = owner.requestTimeoutSec == 0 ? 15000 : owner.requestTimeoutSec * 1000;
        owner.delayHandler.postDelayed(new ChannelTimeoutTask(this), time);
    }

    @Override
    public void onUserJoined(long code) {
        super.onUserJoined(code);
        AppLogger.log(ChatSidePanel.TAG, "onUserJoined - " + code);
    }

    @Override
    public void onChatStart() {
        super.onChatStart();
        owner.pendingRefresh = false;
        Intent intent = new Intent();
        intent.setClass(owner.activity, ShortAVChatActivity.class);
        // The timeout above uses requestTimeoutSec, while the activity gets chatDurationSec. These
        // are separate fields.
        intent.putExtra("chatDuration", owner.chatDurationSec);
        if (owner.shortChatRequest != null) {
            intent.putExtra("nvid", owner.shortChatRequest.getNvid());
        }
        owner.startActivity(intent);
    }

    @Override
    public void onCallEstablished() {
        super.onCallEstablished();
        AppLogger.log(ChatSidePanel.TAG, "onCallEstablished - ");
    }

    @Override
    public void onUserLeft(long code, int reason) {
        super.onUserLeft(code, reason);
        AppLogger.log(ChatSidePanel.TAG, "onUserLeft - " + code);
    }

    @Override
    public void onFirstVideoFrameAvailable(long code) {
        super.onFirstVideoFrameAvailable(code);
        AppLogger.log(ChatSidePanel.TAG, "onFirstVideoFrameAvailable - " + code);
    }
}
