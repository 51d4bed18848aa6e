/*
 * Receives channel callbacks, passing each one to the NRtcLoggingCallback superclass first and
 * then logging it under the activity's tag. Only a remote user joining changes the activity. It
 * cancels the connecting and chat countdowns, sends the relation to the match when
 * matchedFirstFlag is 1, and then starts the audio-video chat.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.api.AppLogger;

class ChannelEventListener extends NRtcManager.NRtcLoggingCallback {

    final WaitingChatActivity activity;

    ChannelEventListener(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJoinedChannel(long p1, String p2, String p3) {
        super.onJoinedChannel(p1, p2, p3);
        AppLogger.log(activity.tag, "onJoinedChannel - " + p1);
    }

    @Override
    public void onUserJoined(long p1) {
        super.onUserJoined(p1);
        AppLogger.log(activity.tag, "onUserJoined  " + p1);
        // 取消所有定时器
        activity.connectingTimer.cancel();
        activity.chatTimer.cancel();
        if (activity.matchedFirstFlag == 1) {
            activity.sendRelationToMatched();
        }
        activity.startAVChat();
    }

    @Override
    public void onChatStart() {
        super.onChatStart();
        AppLogger.log(activity.tag, "onChatStart");

    }

    @Override
    public void onCallEstablished() {
        super.onCallEstablished();
        AppLogger.log(activity.tag, "onCallEstablished");
    }

    @Override
    public void onUserLeft(long p1, int p2) {
        super.onUserLeft(p1, p2);
        AppLogger.log(activity.tag, "onUserLeft - " + p1);
    }

    @Override
    public void onFirstVideoFrameAvailable(long p1) {
        super.onFirstVideoFrameAvailable(p1);
        AppLogger.log(activity.tag, "onFirstVideoFrameAvailable - " + p1);
    }
}
