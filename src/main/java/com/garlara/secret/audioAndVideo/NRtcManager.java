/*
 * Process-wide holder of one NRtc engine session, which it creates, joins to a channel, mutes or
 * unmutes and tears down. An int state goes from idle (29) to ready (30) after a successful
 * create, and to in-call (31) once joinChannel runs; release is the only path back to idle. Engine
 * events go to a RtcCallbackRelay built with this manager, and listeners registered through
 * addCallback are kept in the callbacks set. The current call Activity is stored so hangUp can
 * finish it and the static mute methods can hide or show its floating window.
 */
package com.garlara.secret.audioAndVideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.MainThread;
import android.text.TextUtils;
import android.util.Log;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.entity.Conversation;
import com.garlara.view.toast.IlunToast;
import com.netease.nrtc.sdk.NRtc;
import com.netease.nrtc.sdk.NRtcCallback;
import com.netease.nrtc.sdk.NRtcOptional;
import com.netease.nrtc.sdk.SessionStats;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class NRtcManager {
    /**
     * The three state values are only compared with each other; the checks state <= 29 in the init
     * methods hold only while idle.
     */
    private static final int STATE_IDLE = 29;
    private static final int STATE_READY = 30;
    private static final int STATE_IN_CALL = 31;
    private static NRtcManager instance;
    /**
     * Static, so the mute flag outlives clearInstance; only release resets it.
     */
    private static boolean videoMuted;
    private static boolean suppressIncoming = false;
    HashSet<NRtcCallback> callbacks;
    private Activity activity;
    private String activityName;
    private int state = STATE_IDLE;
    private boolean pendingHangup;
    private boolean paused;
    private NRtc rtc;
    /**
     * Set from joinChannel's userId and used as the stream id for every muteVideoStream call;
     * reset to 0 by release.
     */
    private long channelId;

    /**
     * userIds is created as a LinkedList, which getLastUserId relies on when it casts to read the
     * last element.
     */
    List<Long> userIds;
    Set<Long> userIdSet;

    private NRtcManager() {
    }

    /**
     * Creates the single instance on first use, checking again under the class lock so two threads
     * racing on first use build only one.
     */
    public static NRtcManager getInstance() {
        if (instance == null) {
            synchronized (NRtcManager.class) {
                if (instance == null) {
                    instance = new NRtcManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds options only while idle: video quality 3, front camera by default, proximity
     * handling, cropping and rotation on, server recording of audio and video off.
     */
    public synchronized void initDefault(Context context) {
        if (this.state <= 29) {
            NRtcOptional optional = new NRtcOptional();
            optional.setVideoQuality(3).setDefaultFrontCamera(true).setScreenLocker(null)
                    .enableCallProximity(true).enableServerRecordAudio(false).enableServerRecordVideo(false)
                    .enableVideoCrop(true).enableVideoRotate(true);
            this.initWithOptions(context, optional);
        }

    }

    public synchronized void initWithOptions(Context context, NRtcOptional optional) {
        if (this.state <= 29) {
            // The collections are created once and kept across release, which only clears them.
            if (this.callbacks == null) {
                this.callbacks = new HashSet<>();
            }

            if (this.userIds == null) {
                this.userIds = new LinkedList<>();
            }

            if (this.userIdSet == null) {
                this.userIdSet = new HashSet<>();
            }

            if (optional != null) {
                // The state becomes ready only if NRtc.create returns an engine; a null optional
                // or a null engine leaves the manager idle, so a later joinChannel throws.
                this.rtc = NRtc.create(context, this.createCallback(), optional);
                if (this.rtc != null) {
                    this.state = STATE_READY;
                }
            }

        }
    }

    public synchronized void joinChannel(String channelName, String extraInfo, long userId) {
        // Joining while idle throws; joining while already in a call is ignored, so a second join
        // does nothing.
        if (this.state == STATE_IDLE) {
            throw new IllegalStateException("NRtc has not been initialized!");
        } else {
            if (this.state != STATE_IN_CALL) {
                this.state = STATE_IN_CALL;
                this.channelId = userId;
                // The token comes from ServerEnv.secretToken, not from a parameter.
                this.rtc.joinChannel(ServerEnv.secretToken, channelName, extraInfo, userId, 2, false, 0);
            }

        }
    }

    public synchronized void startCall(Context context, String secretToken, String channelName, long userId) {
        // Initializes with defaults if idle, then registers a new ChatStartNotifyCallback for this
        // context before joining.
        this.initDefault(context);
        addCallback(new ChatStartNotifyCallback(this, context));
        this.joinChannel(secretToken, channelName, userId);
    }

    final void openShortChat(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start work from a non-Activity context; when the
        // context is an Activity, the transition animation is turned off.
        Intent intent = new Intent(context, ShortAVChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }

    }

    /**
     * A null activity clears both the reference and its name.
     */
    public void setActivity(Activity activity) {
        if (activity == null) {
            this.activityName = "";
            this.activity = null;
        } else {
            this.activityName = activity.getClass().getSimpleName();
            this.activity = activity;
        }
    }

    public boolean isPendingHangup() {
        return pendingHangup;
    }

    public void setPendingHangup(boolean pendingHangup) {
        this.pendingHangup = pendingHangup;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void hangUp() {
        Log.e("builder.NRtc", "stopAVChat");
        // With no activity set, or one already destroyed, nothing happens, not even a release;
        // otherwise the activity is finished and the shared instance released.
        if (this.activity != null && !this.activity.isDestroyed()) {
            this.activity.finish();
            releaseInstance();
        }
    }

    public void release() {
        // Skipped while idle or while a hangup is pending; stop clears the pending flag first, so
        // it releases any non-idle session.
        if (this.state != STATE_IDLE && !this.pendingHangup) {
            // Errors from leaving or disposing are printed, and the reset below still runs, so the
            // manager ends up idle.
            try {
                this.rtc.leaveChannel();
                this.rtc.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.channelId = 0L;
            if (this.userIds != null) {
                this.userIds.clear();
            }

            if (this.userIdSet != null) {
                this.userIdSet.clear();
            }

            this.rtc = null;
            videoMuted = false;
            this.pendingHangup = false;
            this.state = STATE_IDLE;
        }

    }

    public void stop() {
        this.pendingHangup = false;
        release();
    }

    public synchronized void setVideoEnabled(boolean enabled) {
        // Acts only in a call; enabled=false mutes the stream for channelId and true unmutes it.
        if (this.rtc != null && this.state == STATE_IN_CALL) {
            this.rtc.muteVideoStream(this.channelId, !enabled);
        }
    }

    public static void releaseInstance() {
        if (instance != null) {
            instance.release();
        }

    }

    /**
     * Drops the reference without releasing the engine; the next getInstance builds a fresh idle
     * manager, while the static videoMuted and suppressIncoming flags keep their values.
     */
    public static void clearInstance() {
        instance = null;
    }

    NRtc getRtc() {
        return this.rtc;
    }

    public void addCallback(NRtcCallback callback) {
        // Ignored before init, because callbacks is created in initWithOptions; duplicates are
        // judged by equals.
        if (this.callbacks != null && !this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }

    }

    /**
     * Leaves the given listener as the only one; ignored before init.
     */
    public void replaceCallback(NRtcCallback callback) {
        if (this.callbacks != null) {
            this.callbacks.clear();
            this.callbacks.add(callback);
        }

    }

    public void removeCallback(NRtcCallback callback) {
        // Requires init to have run, because callbacks is null before that.
        if (this.callbacks.contains(callback)) {
            this.callbacks.remove(callback);
        }

    }

    public void clearCallbacks() {
        if (this.callbacks != null) {
            this.callbacks.clear();
        }

    }

    public long getChannelId() {
        return this.channelId;
    }

    public long getLastUserId() {
        // Returns the most recently appended id, or 0 when the list is missing or empty.
        return this.userIds != null && this.userIds.size() > 0 ? ((LinkedList<Long>) this.userIds).getLast().longValue() : 0L;
    }

    public List<Long> getUserIds() {
        return this.userIds;
    }

    @MainThread
    public static boolean showBusyIfInCall(Context context, String tip, Conversation sessionType) {
        boolean result = false;
        // Reports busy only while a hangup is pending and the conversation is null or a private
        // chat. The toast needs a non-empty tip, but true is returned either way.
        if (getInstance().isPendingHangup() && (sessionType == null || sessionType.isPrvChat())) {
            if (!TextUtils.isEmpty(tip)) {
                showToast(context, tip);
            }

            result = true;
        }

        return result;
    }

    private static void showToast(Context context, String msg) {
        IlunToast toast = new IlunToast(context);
        toast.show(msg);
    }

    public static void endCall(Context context) {
        getInstance().hangUp();
    }

    public synchronized static void muteVideo(Context context) {
        // Acts only when the video is not already muted, the engine exists, the state is in-call
        // and the manager is not paused; otherwise nothing changes. The floating window of a
        // ShortAVChatActivity or AVchatActivity is hidden before the stream is muted.
        if (!videoMuted && getInstance().getRtc() != null && getInstance().state == 31 && !getInstance().isPaused()) {
            Activity activity = getInstance().activity;
            if (activity != null) {
                if (activity instanceof ShortAVChatActivity) {
                    ((ShortAVChatActivity) activity).hideWindow();
                } else if (activity instanceof AVchatActivity) {
                    ((AVchatActivity) activity).hideFloatingWindow();
                }
            }
            getInstance().getRtc().muteVideoStream(getInstance().channelId, true);
            videoMuted = true;
        }

    }

    public synchronized static void unmuteVideo(Context context) {
        // Mirror of muteVideo, which requires the muted flag instead and then shows the window and
        // unmutes; together the pair keeps videoMuted in step with the stream, so repeated calls
        // do nothing.
        if (videoMuted && getInstance().getRtc() != null && getInstance().state == 31 && !getInstance().isPaused()) {
            Activity activity = getInstance().activity;
            if (activity != null) {
                if (activity instanceof ShortAVChatActivity) {
                    ((ShortAVChatActivity) activity).showWindow();
                } else if (activity instanceof AVchatActivity) {
                    ((AVchatActivity) activity).showFloatingWindow();
                }
            }

            getInstance().getRtc().muteVideoStream(getInstance().channelId, false);
            videoMuted = false;
        }

    }

    public static boolean isSuppressIncoming() {
        return suppressIncoming;
    }

    public static void setSuppressIncoming(boolean suppressIncoming) {
        NRtcManager.suppressIncoming = suppressIncoming;
    }

    private NRtcCallback createCallback() {
        return new RtcCallbackRelay(this);

    }

    /**
     * Base NRtcCallback that logs some events and leaves the rest empty; subclasses such as
     * ChatStartNotifyCallback override single events and call super to keep the log line.
     */
    public static class NRtcLoggingCallback implements NRtcCallback {

        public void onChatStart() {
            Log.e("NRtcManager", "onChatStart");
        }

        @Override
        public void onJoinedChannel(long channelId, String channelName, String extra) {
            Log.e("kwp NRtcManager", "onJoinedChannel  l=" + channelId);
        }

        @Override
        public void onLeftChannel(SessionStats stats) {
            Log.e("kwp NRtcManager", "onLeftChannel");
        }

        @Override
        public void onError(int errorCode, int source) {
            Log.e("kwp NRtcManager", "onError");
        }

        @Override
        public void onDeviceEvent(long userId, int type, String serialName) {
        }

        @Override
        public void onCallEstablished() {
            Log.e("kwp NRtcManager", "onCallEstablished");
        }

        @Override
        public void onUserJoined(long userId) {
            Log.e("kwp NRtcManager", "onUserJoined  l=" + userId);
        }

        @Override
        public void onUserLeft(long userId, int reason) {
            Log.e("kwp NRtcManager", "onUserLeft l=" + userId);
        }

        @Override
        public void onNetworkQuality(long userId, int quality) {
        }

        @Override
        public void onUserMuteAudio(long userId, boolean mute) {
            Log.e("kwp NRtcManager", "onUserMuteAudio l=" + userId);
        }

        @Override
        public void onUserMuteVideo(long userId, boolean mute) {
            Log.e("kwp NRtcManager", "onUserMuteVideo l=" + userId);
        }

        @Override
        public void onUserChangeMode(long userId, int newMode) {
        }

        @Override
        public void onConnectionTypeChanged(int newConnectionType, int newCalltype) {
        }

        @Override
        public void onUserRecordStatusChange(long userId, boolean isRecord) {
        }

        @Override
        public void onRecordEnd(String[] files, int format) {
        }

        @Override
        public void onFirstVideoFrameAvailable(long userId) {
            Log.e("kwp NRtcManager", "onFirstVideoFrameAvailable l=" + userId);
        }

        @Override
        public void onVideoFpsReported(long userId, int fps) {
        }

        @Override
        public void onTakeSnapshotResult(long userId, boolean success, String file) {
        }
    }
}
