/*
 * Service that holds the state of one voice call so the call screen can be closed and reopened.
 * onStartCommand copies the call parameters from the intent into public fields, then launches
 * AudioChatActivity with that same intent. The activity finds the service through the static
 * instance, set in onCreate and cleared in onDestroy. initRtc creates the NRtc session with this
 * service as its callback, and joined or left events update connected and are forwarded to the
 * registered activity. While minimised, a draggable overlay and an ongoing notification stand in
 * for the screen; onDestroy reports the nvid once, removes the overlay, cancels both timers and
 * leaves the channel.
 */
package com.garlara.secret.audioAndVideo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.Logger;
import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.netease.nrtc.sdk.NRtc;
import com.netease.nrtc.sdk.NRtcCallback;
import com.netease.nrtc.sdk.SessionStats;

import java.util.Timer;

public class AudioService extends Service implements NRtcCallback {

    public static final int TIMEOUT = 30 * 1000;

    public boolean connected = false;

    /**
     * Holds the nvid last reported through fetchNvidStatus and starts at 0 in onCreate; both this
     * service and the activity's endVideo compare it with nvid so that each nvid is reported once.
     */
    public long lastReportedCid ;

    public static final int TYPE_OPPOSITE = 1;

    public static final int TYPE_MYSELF = 0;

    public long remoteUid;

    /** 当前登录用户的 uid */
    public long localUid;
    /**
     * The call fields below are filled by readIntentExtras; a missing extra leaves 0 for numbers
     * and null for strings.
     */
    public long nvid;
    public long cid;
    public long childId;
    public int type;
    public int netStatus;
    public String channelName;
    public String nickname;
    public String avatar;
    public String token;
    public String duration;
    /** 麦克风静音状态 */
    public boolean silenced = false;
    /** 是否是免提 */
    public boolean speakerOn = false;
    /**
     * Callbacks are forwarded to this activity while it is set; it stays set until replaced.
     */
    private AudioChatActivity activity;
    public boolean ready = true;

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever the service
     * is not running.
     */
    private static AudioService instance;

    public static AudioService getInstance() {
        return instance;
    }

    public void setActivity(AudioChatActivity activity) {
        this.activity = activity;
    }

    public NRtc rtc;

    AVchatExecutor service;
    /**
     * Once the start sound has played, this stays true and the sound never plays again for this
     * service instance.
     */
    private boolean checking = false;

    // 通话页面不在前台时只播放一次
    final void playStartSoundOnce() {
        if (checking) {
            return;
        }
        // Plays only when no call screen is registered under this key.
        if (ActivityStack.get("AudioChatActivity") == null) {
            checking = true;
            service.playStartSound();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the activity started from onStartCommand can reach the service through
        // getInstance.
        instance = this;
        context = this;
        // tickTimer drives the per-second TickTask after a user joins; timer carries the one-shot
        // TimeoutTask.
        tickTimer = new Timer();
        timer = new Timer();
        initFloatView();
        service = new AVchatExecutor(context);
        lastReportedCid = 0;
    }

    WindowManager windowManager;

    View floatView;

    int lastX;
    int lastY;
    boolean moved;
    /**
     * Screen size and drag state are package-private so the listener classes in this package can
     * read them.
     */
    int screenHeight;
    int screenWidth;
    int statusBarHeight;

    /**
     * Read by AudioChatActivity.initView to set its chronometer base when the screen is reopened.
     */
    public int elapsedSeconds = 0;
    /** 定时器回调 */
    Handler handler = new CallTimerHandler(this);

    /**
     * Defaults to 300 * 6 = 1800 seconds; onUserJoined replaces it with duration * 60, so duration
     * "5" gives 300.
     */
    int maxSeconds = 300 * 6;

    public void showFloatView() {
        if (floatView == null) {
            return;
        }
        // From API 20 the ongoing notification is posted as well; on older versions only the
        // overlay appears.
        if (Build.VERSION.SDK_INT >= 20) {
            showNotification();
            floatView.setVisibility(View.VISIBLE);
        } else {
            floatView.setVisibility(View.VISIBLE);
        }
    }

    TextView timeView;

    private void initFloatView() {
        floatView = LayoutInflater.from(context).inflate(R.layout.fubiao, null);
        timeView = (TextView) floatView.findViewById(R.id.tv_time);
        floatLayout = (RelativeLayout) floatView
                .findViewById(R.id.rl);
        windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        statusBarHeight = DisplayUtil.getStatusBarHeight(context);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        layoutParams = new WindowManager.LayoutParams();
        // A TYPE_PHONE window drawn over other apps; NOT_FOCUSABLE with NOT_TOUCH_MODAL lets
        // touches outside the overlay pass to the windows below.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // With LEFT|TOP gravity, x is measured from the left: a 1080 px screen at density 3 gives
        // 1080 - 186 = 894 px. y sits 50 px from the top.
        layoutParams.x = screenWidth - DisplayUtil.dpToPx(context, 62.0F);
        layoutParams.y = 50;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Added once at creation and hidden; showFloatView only switches its visibility.
        windowManager.addView(floatView, layoutParams);
        floatView.setVisibility(View.GONE);

        floatView.setOnClickListener(new ReopenOnClickListener(this));

        floatView.setOnTouchListener(new DragTouchListener(this));
    }

    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    Context context;

    private RelativeLayout floatLayout;

    private Timer tickTimer;

    private Timer timer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("AudioService", "onDestroy");
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
        UserSession.isInAVChat = false;
        instance = null;
        if (floatView != null && windowManager != null) {
            windowManager.removeView(floatView);
        }
        if (timer != null) {
            timer.cancel();
        }
        if (tickTimer != null) {
            tickTimer.cancel();
        }
        // Reports the nvid unless the activity's endVideo already did.
        if (lastReportedCid != nvid) {
            service.fetchNvidStatus(cid, nvid, 1, null);
            lastReportedCid = nvid;
        }
        // Any exception from leaving or disposing the session is swallowed so the rest of teardown
        // is unaffected.
        try {
            if (rtc != null) {
                rtc.leaveChannel();
            }
            rtc.dispose();
        } catch (Exception e) {}
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static final int NOTIFICATION_ID = 35369;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips reading extras and launching the call screen.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        readIntentExtras(intent);
        // The same intent is reused, so every extra read above is passed on to AudioChatActivity.
        intent.setClass(context, AudioChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    public void readIntentExtras(Intent intent) {
        // Long.parseLong throws NumberFormatException if the current user id is not numeric.
        localUid = Long.parseLong(UserSession.getCurrentUserId());
        nvid = intent.getLongExtra("nvid", 0);
        cid = intent.getLongExtra("cid", 0);
		childId = intent.getLongExtra("childId", 0);
        type = intent.getIntExtra("type", 0);
        netStatus = intent.getIntExtra("netStatus", 0);
        channelName = intent.getStringExtra("channelName");
        nickname = intent.getStringExtra("nickname");
		avatar = intent.getStringExtra("avatar");
        token = intent.getStringExtra("token");
        duration = intent.getStringExtra("duration");
    }

    public void initRtc() {
        // This service, not the activity, is registered as the NRtc callback.
        rtc = NRtc.create(context, this, null);
        joinChannel();
    }

    private void scheduleTimeout() {
        if (!TextUtils.isEmpty(duration)) {
            // duration is in minutes: "3" gives 3 * 60 * 1000 = 180000 ms. A null or empty value
            // schedules nothing, and a non-numeric one throws.
            int delay = Integer.parseInt(duration) * 60 * 1000;
            timer.schedule(new TimeoutTask(this), delay);
        }
    }

    public void joinChannel() {
        if (rtc != null) {
            rtc.joinChannel(ServerEnv.secretToken, token, channelName,
                            localUid, 1, false, 0);
        }
    }

    private void showNotification() {
        Intent intent = new Intent(this, AudioChatActivity.class);
        PendingIntent p = PendingIntent.getActivity(this, 0, intent, 0);

        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher).setContentTitle("两面")
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentText("语音通话通，点击通话页面")
                .setContentIntent(p).build();
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away; the activity cancels
        // it by NOTIFICATION_ID when reopened.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    @Override
    public void onJoinedChannel(long l, String s, String s1) {

    }

    @Override
    public void onLeftChannel(SessionStats sessionStats) {

    }

    @Override
    public void onError(int i, int i1) {

    }

    @Override
    public void onDeviceEvent(long l, int i, String s) {

    }

    @Override
    public void onCallEstablished() {

    }

    @Override
    public void onUserJoined(long l) {
        if (!TextUtils.isEmpty(duration)) {
            maxSeconds = Integer.parseInt(duration) * 60;
        }
        // The first tick runs at once and then every 1000 ms on the timer's thread.
        tickTimer.schedule(new TickTask(this), 0, 1000);

        connected = true;
        if (type == 0) {
        }
        // The activity is null if the call screen never registered itself.
        if (activity != null) {
            activity.onUserJoined(l);
        }
    }

    @Override
    public void onUserLeft(long l, int i) {
        // Cleared before forwarding so the activity sees the call as no longer connected.
        connected = false;
        if (activity != null) {
            activity.onUserLeft(l, i);
        }
    }

    @Override
    public void onNetworkQuality(long l, int i) {

    }

    @Override
    public void onUserMuteAudio(long l, boolean b) {

    }

    @Override
    public void onUserMuteVideo(long l, boolean b) {

    }

    @Override
    public void onUserChangeMode(long l, int i) {

    }

    @Override
    public void onConnectionTypeChanged(int i, int i1) {

    }

    @Override
    public void onUserRecordStatusChange(long l, boolean b) {

    }

    @Override
    public void onRecordEnd(String[] strings, int i) {

    }

    @Override
    public void onFirstVideoFrameAvailable(long l) {

    }

    @Override
    public void onVideoFpsReported(long l, int i) {

    }

    @Override
    public void onTakeSnapshotResult(long l, boolean b, String s) {

    }
}
