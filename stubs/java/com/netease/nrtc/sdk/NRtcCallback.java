/*
 * Stand-in for the NetEase real-time call SDK's callback (com.netease.nrtc, not served by a registry): what a call
 * engine tells the app about the channel, the users in it and their media.
 */
package com.netease.nrtc.sdk;

public interface NRtcCallback {

    void onJoinedChannel(long channelId, String channelName, String extra);

    void onLeftChannel(SessionStats stats);

    void onError(int errorCode, int source);

    void onDeviceEvent(long userId, int type, String serialName);

    void onCallEstablished();

    void onUserJoined(long userId);

    void onUserLeft(long userId, int reason);

    void onNetworkQuality(long userId, int quality);

    void onUserMuteAudio(long userId, boolean mute);

    void onUserMuteVideo(long userId, boolean mute);

    void onUserChangeMode(long userId, int newMode);

    void onConnectionTypeChanged(int newConnectionType, int newCallType);

    void onUserRecordStatusChange(long userId, boolean isRecord);

    void onRecordEnd(String[] files, int format);

    void onFirstVideoFrameAvailable(long userId);

    void onVideoFpsReported(long userId, int fps);

    void onTakeSnapshotResult(long userId, boolean success, String file);
}
