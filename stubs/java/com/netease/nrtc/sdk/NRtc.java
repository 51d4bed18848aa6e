/*
 * Stand-in for the NetEase real-time call engine (com.netease.nrtc, not served by a registry). No call service can
 * be had here, so no channel is ever joined: joinChannel() reports ERROR_NO_SERVICE to the callback's onError
 * (on the main thread) and returns it; leaveChannel() outside a channel returns ERROR_NOT_IN_CHANNEL; no user
 * joins and no video render exists (getSurfaceRender gives null). The local settings act for real: the speaker
 * is switched through the AudioManager, and audio/video mute, camera and render choices are kept. Each call is logged.
 */
package com.netease.nrtc.sdk;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;

import java.util.HashSet;
import java.util.Set;

public class NRtc {

    public static final int OK = 0;
    /** No call service is reachable from here. */
    public static final int ERROR_NO_SERVICE = -1001;
    public static final int ERROR_NOT_IN_CHANNEL = -1002;
    public static final int ERROR_DISPOSED = -1003;

    private static final String TAG = "NRtc";

    private final Context context;
    private final NRtcCallback callback;
    private final NRtcOptional options;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Long> mutedAudio = new HashSet<Long>();
    private final Set<Long> mutedVideo = new HashSet<Long>();
    private boolean frontCamera;
    private boolean disposed;

    private NRtc(Context context, NRtcCallback callback, NRtcOptional options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callback = callback;
        this.options = options == null ? new NRtcOptional() : options;
        this.frontCamera = this.options.defaultFrontCamera;
    }

    public static NRtc create(Context context, NRtcCallback callback, NRtcOptional options) {
        Log.i(TAG, "call engine stand-in created (no call service here)");
        return new NRtc(context, callback, options);
    }

    /** Asks to join a channel; with no call service the callback gets onError(ERROR_NO_SERVICE, 0). */
    public int joinChannel(String appKey, String token, String channelName, long uid, int callType,
                           boolean serverRecord, int extra) {
        if (disposed) {
            return ERROR_DISPOSED;
        }
        Log.w(TAG, "joinChannel " + channelName + " as " + uid + " (type " + callType + "): no call service here");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && !disposed) {
                    callback.onError(ERROR_NO_SERVICE, 0);
                }
            }
        });
        return ERROR_NO_SERVICE;
    }

    /** Never in a channel here: returns ERROR_NOT_IN_CHANNEL. */
    public int leaveChannel() {
        Log.i(TAG, "leaveChannel: not in a channel");
        return disposed ? ERROR_DISPOSED : ERROR_NOT_IN_CHANNEL;
    }

    public void dispose() {
        disposed = true;
        mainHandler.removeCallbacksAndMessages(null);
        Log.i(TAG, "disposed");
    }

    /** No video flows here, so no user has a render: null. */
    public SurfaceView getSurfaceRender(long uid) {
        Log.i(TAG, "getSurfaceRender " + uid + ": no video render");
        return null;
    }

    public int muteAudioStream(long uid, boolean mute) {
        if (mute) {
            mutedAudio.add(uid);
        } else {
            mutedAudio.remove(uid);
        }
        Log.i(TAG, (mute ? "muted" : "unmuted") + " audio of " + uid);
        return OK;
    }

    public int muteVideoStream(long uid, boolean mute) {
        if (mute) {
            mutedVideo.add(uid);
        } else {
            mutedVideo.remove(uid);
        }
        Log.i(TAG, (mute ? "muted" : "unmuted") + " video of " + uid);
        return OK;
    }

    /** Switches the phone's speaker on or off. */
    public void setSpeaker(boolean on) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            audio.setSpeakerphoneOn(on);
        }
        Log.i(TAG, "speaker " + (on ? "on" : "off"));
    }

    /** Switches between the front and back camera (none is open here). */
    public int switchCamera() {
        frontCamera = !frontCamera;
        Log.i(TAG, "camera now " + (frontCamera ? "front" : "back") + " (no capture runs)");
        return OK;
    }

    /** Swaps where two users' video is drawn; no render exists here, so nothing is drawn either way. */
    public int switchRender(long uid1, long uid2) {
        Log.i(TAG, "switchRender " + uid1 + " <-> " + uid2 + ": no video render");
        return OK;
    }
}
