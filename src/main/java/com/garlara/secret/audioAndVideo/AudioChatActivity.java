/*
 * Screen for a single voice call whose state lives in the AudioService singleton: it reads the
 * peer's name, avatar, call direction and connected flag from that service, and writes mute and
 * speaker choices back to it. For an outgoing call, initData sends the call request, schedules
 * three one-shot timer tasks and starts the RTC session. For an incoming call, the connect button
 * fetches network info and requests a token. AudioService forwards onUserJoined and onUserLeft
 * here, and these switch the layout, run the chronometer and post a delayed message to the
 * handler. The screen can be reopened while a call is live, so initView rebuilds its state from
 * the service's connected, silenced, speakerOn and elapsedSeconds.
 */
package com.garlara.secret.audioAndVideo;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.view.rounded.RoundedImageView;
import com.netease.nrtc.sdk.NRtcCallback;
import com.netease.nrtc.sdk.SessionStats;

import java.util.Timer;

import net.tsz.afinal.annotation.view.ViewInject;

public class AudioChatActivity extends IlunFragmentActivity implements
        View.OnTouchListener, NRtcCallback {

    @ViewInject(id = R.id.iv_bg)
    private ImageView bgView;

    @ViewInject(id = R.id.iv_mini)
    private ImageView miniView;

    @ViewInject(id = R.id.iv_avatar)
    private RoundedImageView avatarView;

    @ViewInject(id = R.id.tv_name)
    private TextView nameView;

    @ViewInject(id = R.id.tv_statu)
    private TextView statuView;

    @ViewInject(id = R.id.tv_tip)
    private TextView tipView;

    @ViewInject(id = R.id.chronometer)
    private Chronometer chronometer;

    @ViewInject(id = R.id.ll_statu_1)
    private LinearLayout statu1Layout;

    @ViewInject(id = R.id.ll_statu_2)
    private LinearLayout statu2Layout;

    @ViewInject(id = R.id.rl_hang_up)
    private RelativeLayout hangUpLayout;

    @ViewInject(id = R.id.rl_connect)
    private RelativeLayout connectLayout;

    @ViewInject(id = R.id.iv_slience)
    private ImageView silienceImage;

    @ViewInject(id = R.id.tv_slience)
    private TextView silienceText;

    /** 取消邀请 */
    @ViewInject(id = R.id.rl_cancel)
    RelativeLayout cancelLayout;

    @ViewInject(id = R.id.rl_hang_free)
    private RelativeLayout hangFreeLayout;

    @ViewInject(id = R.id.iv_hang_free)
    private ImageView hangFreeImage;

    @ViewInject(id = R.id.tv_hang_free)
    private TextView hangFreeText;

    /** 麦克风静音按钮 */
    @ViewInject(id = R.id.rl_slience)
    private RelativeLayout slienceLayout;

    /**
     * 60000 ms, used as the delay of TickTimerTask when this side places the call.
     */
    public static final int TIME_OUT = 60 * 1000;;

    /**
     * onUserLeft only reacts while this is true; it starts true.
     */
    private boolean active = true;

    private boolean ended = false;

    private BroadcastReceiver receiver;

    /**
     * Guards registerReceiver so a second onResume does not register the same receiver twice.
     */
    private boolean receiverRegistered = false;

    private boolean inCall = false;

    /**
     * Compared with audioService.type; the values match AudioService.TYPE_MYSELF (caller) and
     * TYPE_OPPOSITE (callee).
     */
    public static final int MYSELF = 0;

    public static final int OPPOSITE = 1;
    /**
     * Created only for outgoing calls in initData; onUserJoined and onDestroy cancel it, which
     * drops every task still pending on it.
     */
    private Timer timer;
    private NotificationManager notificationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_chat_layout);
        // AudioService.playStartSoundOnce looks up this key to tell whether the call screen is
        // open, so the key must match there and in onDestroy.
        ActivityStack.register("AudioChatActivity", this);
        activity = this;
        service = new AVchatExecutor(activity);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the ongoing notification that AudioService.showFloatView posts, since the call
        // screen is now showing again.
        cancelNotification();
        // getInstance returns null when the service is not running; initView and initData read
        // audioService without a check, so the service must already exist when this activity
        // starts.
        bindAudioService();
        initAndActionBar();
    }

    private void cancelNotification() {
        notificationManager.cancel(AudioService.NOTIFICATION_ID);
    }

    private void bindAudioService() {
        audioService = AudioService.getInstance();
        if (audioService != null) {
            audioService.setActivity(this);
        }
    }

    @Override
    public ComponentName startService(Intent intent) {
        return super.startService(intent);
    }

    @Override
    public void initView() {
        super.initView();
        actionBar.hide();
        // connected为当前正在通话中
        if (audioService.connected) {
            show(miniView);
            show(chronometer);
            hide(statuView);
            hide(statu1Layout);
            show(statu2Layout);

            // The chronometer shows time since its base, so pushing the base back by the service's
            // counter resumes the count; elapsedSeconds 75 gives a base 75000 ms before now and a
            // display of 01:15.
            chronometer.setBase(SystemClock.elapsedRealtime()
                    - (audioService.elapsedSeconds * 1000));
            chronometer.start();
            silienceText
                    .setTextColor(getResources().getColor(R.color.white));
            if (audioService.silenced){
                silienceImage.setImageResource(R.drawable.ic_audio_hangslience_press);
            }
            if (audioService.speakerOn) {
                hangFreeImage.setImageResource(R.drawable.ic_audio_hangfree_press);
            }
        } else {
            hide(miniView);
            // Before connecting, the caller gets statu2Layout, the same layout used once
            // connected, and the callee gets statu1Layout.
            if (audioService.type == MYSELF) {
                hide(statu1Layout);
                show(statu2Layout);
            } else if (audioService.type == OPPOSITE) {
                hide(statu2Layout);
                show(statu1Layout);
            }
        }

    }

    /**
     * The receiver must exist before onResume registers it.
     */
    private void createReceiver() {
        receiver = new CallActionReceiver(this);
    }

    @Override
    public void initData() {
        super.initData();
        createReceiver();
        ImageUtils.displayImage(activity, audioService.avatar, avatarView);
        ImageUtils.displayImage(activity, audioService.avatar, bgView);
        nameView.setText(audioService.nickname);
        if (!audioService.connected) {
            service.playEndSound();
            // 自己邀请方
            if (audioService.type == MYSELF) {
                statuView.setText("正在等待对方接受邀请");
                // The response is handled by HangupResponseCallback.
                service.sendVideoCallRequest(audioService.childId, audioService.netStatus, 0,
                                             0, "", 1, new HangupResponseCallback(this));
                // Timer runs these one-shot tasks on its own thread: RingTimeoutTask after 10 *
                // 2000 = 20000 ms, CallTimeoutTask after 10 * 4000 = 40000 ms and TickTimerTask
                // after 60000 ms, so they fire in that order unless onUserJoined cancels the timer
                // first.
                timer = new Timer();
                timer.schedule(new TickTimerTask(this), TIME_OUT);
                timer.schedule(new RingTimeoutTask(this), 10 * 2000);
                timer.schedule(new CallTimeoutTask(this), 10 * 4000);
                // The RTC session belongs to the service, which is passed as the NRtc callback, so
                // join and leave events reach this screen only through AudioService.
                audioService.initRtc();
                // 被邀请方
            } else {
                // The callee does not start RTC here; it waits for a tap on the connect button.
                statuView.setText("邀请你语音聊天");
            }
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        slienceLayout.setOnClickListener(this);
        hangFreeLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        connectLayout.setOnClickListener(this);
        hangUpLayout.setOnClickListener(this);
        miniView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume; AudioService.onDestroy sets it back to false.
        UserSession.isInAVChat = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.garlara.secret.action.invite_av");
        intentFilter.addAction("com.garlara.secret.action.refuse_av");
        intentFilter.addAction("com.garlara.secret.action.change_scene");
        // Registered once on the first resume and unregistered only in onDestroy.
        if (!receiverRegistered) {
            registerReceiver(receiver, intentFilter);
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        service.stopSound();
        if (timer != null) {
            timer.cancel();
        }
        unregisterReceiver(receiver);
        // Drops any pending delayed message 0 posted by the cancel button or onUserLeft.
        handler.removeCallbacksAndMessages(null);
        ActivityStack.unregister("AudioChatActivity");
    }

    AVchatExecutor service;
    AudioChatActivity activity;

    /**
     * Only the callee reports, and only once per nvid: lastReportedCid remembers the nvid already
     * sent, and AudioService.onDestroy checks the same field. In any other case nothing is sent
     * and cb is never called.
     */
    void endVideo(BaseExcutor.ResultCallback<String> cb) {
        if (audioService.type == OPPOSITE
                && audioService.lastReportedCid != audioService.nvid) {
            Logger.log("AudioChatActivity", "endVideo");
            service.fetchNvidStatus(audioService.cid, audioService.nvid, 1, cb);
            audioService.lastReportedCid = audioService.nvid;
            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not close the screen directly; HangUpDialogListener gets the user's choice
        // from the confirm dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showChoiceDialog(activity, "确定结束当前语音通话？",
                                         "取消", "确定", new HangUpDialogListener(this));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set on the first tap of connect; later taps return at once.
     */
    private boolean connecting = false;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        // 挂断
        case R.id.rl_hang_up:
            // The hangup is sent and the screen closes without waiting for the response.
            service.sendHangup(audioService.cid, audioService.childId,
                               MYSELF, OPPOSITE,new IgnoredResultCallback(this));
            activity.finish();
            break;
        case R.id.rl_connect:
            if (connecting) {
                return;
            }
            connecting = true;
            // 判断联网方式，进行连接
            if (NetworkUtils.isMobileConnected(activity)) {
                service.fetchNvidInfo(audioService.nvid, 1, 1,
                                      new IgnoredReplyCallback(this));
            } else if (NetworkUtils.isWifiConnected(activity)) {
                service.fetchNvidInfo(audioService.nvid, 0, 1,
                                      new IgnoredResponseCallback(this));
            }
            showToast("连接中...");
            requestInvite();
            break;
        case R.id.rl_slience:
            // Mute only toggles once connected; the flag is kept on the service so initView can
            // restore the pressed icon when the screen is reopened.
            if (audioService.connected) {
                if (audioService.silenced) {
                    audioService.silenced = false;
                    audioService.rtc.muteAudioStream(audioService.localUid, false);
                    silienceImage.setImageResource(R.drawable.ic_audio_hangslience_normal);
                } else {
                    audioService.silenced = true;
                    audioService.rtc.muteAudioStream(audioService.localUid, true);
                    silienceImage.setImageResource(R.drawable.ic_audio_hangslience_press);
                }
            }
            break;
        case R.id.rl_cancel:
            // The callee reports through endVideo and the caller sends a hangup; either way
            // message 0 reaches AudioChatHandler 3000 ms later.
            if (audioService.type == OPPOSITE) {
                endVideo(new LeaveResponseCallback(this));
            } else {
				service.sendHangup(audioService.cid,
                                   audioService.childId, OPPOSITE, OPPOSITE,
                                   new ResponseDoneCallback(this));
            }
            handler.sendEmptyMessageDelayed(0, 3000);
            break;
        case R.id.rl_hang_free:
            // Like mute, the speaker state is stored on the service so it survives the screen
            // being closed to the float view.
            if (audioService.connected) {
                if (audioService.speakerOn) {
                    audioService.speakerOn = false;
                    audioService.rtc.setSpeaker(false);
                    hangFreeImage.setImageResource(R.drawable.ic_audio_hangfree_normal);
                } else {
                    audioService.speakerOn = true;
                    audioService.rtc.setSpeaker(true);
					hangFreeImage.setImageResource(R.drawable.ic_audio_hangfree_press);
                }
            }
            break;
		case R.id.iv_mini:
			// The call keeps running in AudioService; the activity closes and the service's
			// overlay is shown in its place.
			finish();
			audioService.showFloatView();
			break;
        default:
            break;
        }
    }

    /** 处理用户按钮点击后的RequestParams 对象数据加载及代理回调 */
    private void requestInvite() {
        // Sends childId, cid and videoType 1 as query parameters to ApiUrls.getNetease; the reply
        // goes to AudioChatTokenCallback with the flag false.
        RequestParams params = new RequestParams();
        params.put("childId", audioService.childId);
        params.put("cid", audioService.cid);
        params.put("videoType", 1);
        String fullUrl = ApiUrls.buildUrlWithParams(ApiUrls.getNetease,
                                                    params.toMap());
        fh.get(fullUrl, new AudioChatTokenCallback(this, false));
    }

    AudioService audioService;

    Handler handler = new AudioChatHandler(this);

    @Override
    public void onJoinedChannel(long l, String s, String s1) {

    }

    @Override
    public void onLeftChannel(SessionStats sessionStats) {
        showToast("通话结束");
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
        // Reached through AudioService.onUserJoined, which has already set connected and started
        // its own per-second tick.
        show(miniView);
        audioService.connected = true;
        service.stopSound();
        showToast("请使用听筒接听");
        silienceText.setTextColor(getResources().getColor(R.color.white));
        // Cancelling and purging the timer drops the ring, call-timeout and tick tasks scheduled
        // in initData.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        hide(statu1Layout);
        show(statu2Layout);

        chronometer.setVisibility(View.VISIBLE);
        // The on-screen count starts at 00:00 here, while the service keeps its own elapsedSeconds
        // for when the screen is reopened.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        hide(statuView);
    }

    @Override
    public void onUserLeft(long l, int i) {
        if (active) {
            // No toast when the uid that left is the local user.
            if (l != audioService.localUid) {
                showToast("对方结束了语音通话");
            }
            chronometer.stop();
            if (audioService.type == OPPOSITE) {
                endVideo(null);
            }
            // The same delayed message 0 as the cancel button, after 3000 ms.
            handler.sendEmptyMessageDelayed(0, 3000);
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

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the touch event unconsumed.
        return false;
    }
}
