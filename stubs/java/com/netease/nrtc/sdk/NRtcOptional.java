/*
 * Stand-in for the NetEase real-time call SDK's call options (com.netease.nrtc, not served by a registry): the
 * settings a call engine is made with, each setter returning the options for chaining.
 */
package com.netease.nrtc.sdk;

import com.netease.nrtc.sdk.toolbox.ScreenLocker;

public class NRtcOptional {

    int videoQuality;
    boolean defaultFrontCamera = true;
    ScreenLocker screenLocker;
    boolean callProximity;
    boolean serverRecordAudio;
    boolean serverRecordVideo;
    boolean videoCrop;
    boolean videoRotate;

    public NRtcOptional setVideoQuality(int quality) {
        videoQuality = quality;
        return this;
    }

    public NRtcOptional setDefaultFrontCamera(boolean front) {
        defaultFrontCamera = front;
        return this;
    }

    public NRtcOptional setScreenLocker(ScreenLocker locker) {
        screenLocker = locker;
        return this;
    }

    public NRtcOptional enableCallProximity(boolean enable) {
        callProximity = enable;
        return this;
    }

    public NRtcOptional enableServerRecordAudio(boolean enable) {
        serverRecordAudio = enable;
        return this;
    }

    public NRtcOptional enableServerRecordVideo(boolean enable) {
        serverRecordVideo = enable;
        return this;
    }

    public NRtcOptional enableVideoCrop(boolean enable) {
        videoCrop = enable;
        return this;
    }

    public NRtcOptional enableVideoRotate(boolean enable) {
        videoRotate = enable;
        return this;
    }
}
