/*
 * Runs a short timed one-to-one video call screen: it shows the peer's video full-screen and the
 * user's own camera in a small preview window, with a countdown limiting the call. Broadcasts and
 * HTTP callbacks move the screen through request, waiting, accept and chatting states via
 * setState. Reaching the chatting state stops the countdown, drops the scene overlays and leaves
 * for the chat screen while the call continues in a floating window. Lifecycle callbacks shuttle
 * the video surfaces between the main container, the preview window and the floating window, based
 * on the swapped and inBackground flags.
 */
package com.garlara.secret.audioAndVideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.MainThread;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseFragmentActivity;
import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.MiuiUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.VideoScene;
import com.garlara.secret.extra.ActionConstants;
import com.garlara.secret.util.HttpCallback;

import java.util.HashMap;
import java.util.Map;

public class ShortAVChatActivity extends BaseFragmentActivity {
    private final int codeZero = 48;
    private final int codeOne = 49;
    private final String connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";
    // set to 1 once the private conversation has been created
    int callStage = 0;
    private final int stateRequest = 10;
    private final int stateWaiting = 11;
    private final int stateAccept = 12;
    private final int stateChatting = 13;
    private final int stateExtra14 = 14;
    private final int stateExtra15 = 15;
    /**
     * Call length in seconds. initData fills it from the intent and replaces 0 with 17.
     */
    int chatDuration;
    private final int stateInitial = 0;
    private final int stateConnected = 1;
    private final int defaultDurationSeconds = 17;
    Conversation conversation;
    int requestId;
    long peerId;
    long selfId;
    /**
     * Tracks the parent each scene view is attached to. attachView and releaseViews keep it in
     * step with the real view tree, so a view is never added to two parents.
     */
    Map<VideoSceneView, ViewGroup> viewContainers = new HashMap<>();
    VideoSceneView primarySceneView;
    VideoSceneView secondarySceneView;
    /**
     * Position and size for the self-preview window. startPreview does nothing with the surface
     * until width and height are both positive.
     */
    float windowX;
    float windowY;
    float windowWidth;
    float windowHeight;
    /**
     * Set when the overlay check on MIUI sent the user elsewhere; onResume retries enterBackground
     * once the permission status is 2.
     */
    boolean overlayPending;
    /**
     * True while the screen has handed off to the chat screen. It decides what onPause, onStop and
     * onDestroy tear down and whether video stays enabled.
     */
    boolean inBackground;
    boolean timerRunning;
    int durationMillis;
    private BroadcastReceiver receiver;
    VideoScene primaryScene;
    VideoScene secondaryScene;
    Handler handler;
    private ImageView hangupButton;
    private LinearLayout minimizeLayout;
    private ChatActions actions;
    private CountDownTimer countDownTimer;
    private RelativeLayout mainContainer;
    private ImageView localImage;
    private FrameLayout sceneContainer;
    LinearLayout localContainer;
    private SurfaceView peerSurface;
    private SurfaceView selfSurface;
    FloatWindowHelper previewWindow;
    /**
     * When true, the self surface is the main render and the peer is in the preview window. This
     * flips every scene view placement and the surface shown when minimized.
     */
    private boolean swapped;
    Activity activity;
    FloatWindowHelper floatWindow;
    private long nvId;
    private ImageView switchCameraButton;
    RelativeLayout timeLayout;
    TextView timeText;
    private LinearLayout requestLayout;
    private ImageView accusationButton;
    private LinearLayout waitingLayout;
    private LinearLayout acceptLayout;
    VideoSceneManager sceneRequester;
    NRtcManager callManager;
    /**
     * Starts at -1 so the first setState(10) is never skipped by the same-state check.
     */
    private int currentState = -1;

    private void setWindowFlags() {
        Window win = getWindow();
        // keep screen on, show over the lock screen, turn the screen on and dismiss the keyguard
        win.getAttributes().flags |= 0x680080;
        // 6815872 is the decimal form of the same mask. addFlags also tells the window manager
        // about the change, which editing the attributes object alone does not.
        win.addFlags(6815872);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowFlags();
        this.setContentView(R.layout.av_short_chat_layout);
        this.initViews();
        this.initData();
        this.initView();
        this.setListener();
    }

    private void initViews() {
        this.sceneContainer = (FrameLayout) this.findViewById(R.id.fl_scene);
        this.mainContainer = (RelativeLayout) this.findViewById(R.id.container_main);
        this.localContainer = (LinearLayout) this.findViewById(R.id.container_local);
        this.localImage = (ImageView) this.findViewById(R.id.iv_local);
        this.timeLayout = (RelativeLayout) this.findViewById(R.id.rl_time);
        this.timeText = (TextView) this.findViewById(R.id.tv_time);
        this.accusationButton = (ImageView) this.findViewById(R.id.iv_accusation);
        this.switchCameraButton = (ImageView) this.findViewById(R.id.iv_switch_camera);
        this.requestLayout = (LinearLayout) this.findViewById(R.id.ll_text_request);
        this.waitingLayout = (LinearLayout) this.findViewById(R.id.ll_text_waiting);
        this.acceptLayout = (LinearLayout) this.findViewById(R.id.ll_text_accept);
        this.hangupButton = (ImageView) this.findViewById(R.id.iv_hangup);
        this.minimizeLayout = (LinearLayout) this.findViewById(R.id.ll_minimize);
        // Registered before the first draw so the listener can act once the local container has
        // been laid out.
        this.localContainer.getViewTreeObserver().addOnPreDrawListener(new LocationPreDrawListener(this));
    }

    @Override
    public void initData() {
        // Stored before this.activity is assigned a few lines below, so the screen itself is the context.
        PreferenceHelper.put(this, "KEY_USER_ISUNLOCK_HOME", Boolean.valueOf(true));
        this.sceneRequester = new VideoSceneManager();
        this.callManager = NRtcManager.getInstance();
        UserSession.isInAVChat = true;
        this.callManager.setActivity(this);
        // Paired with setPendingHangup(false) in finish and onDestroy, so the flag stays set only
        // while this screen is alive.
        this.callManager.setPendingHangup(true);
        this.activity = this;
        this.actions = new ChatActions();
        if (this.getIntent().getIntExtra("test", 0) == 1) {
            // Test launches default to 300 seconds. Normal launches default to 0, which the next
            // line turns into 17.
            chatDuration = this.getIntent().getIntExtra("chatDuration", 300);
        } else {
            chatDuration = this.getIntent().getIntExtra("chatDuration", 0);
        }

        // Values other than 0 pass through unchanged. For example, with no extra on a normal
        // launch, 0 becomes 17 and durationMillis becomes 17000.
        chatDuration = chatDuration == 0 ? 17 : chatDuration;
        this.durationMillis = chatDuration * 1000;
        this.nvId = this.getIntent().getLongExtra("nvid", 0L);
        this.logMessage("nvid = " + this.nvId + " , time = " + chatDuration);
        // Long.parseLong throws NumberFormatException if the session user id is not numeric.
        this.selfId = Long.parseLong(UserSession.getCurrentUserId());
        // Created before receivers are registered so broadcasts that arrive at once already have a
        // handler.
        this.handler = new TimerHandler(this);
        this.registerReceivers();
    }

    /**
     * Besides the app's own scene, request and conversation actions, the receiver also listens for
     * screen on/off, system dialog closing and connectivity changes.
     */
    private void registerReceivers() {
        this.receiver = new CallStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.garlara.secret.action.change_scene");
        filter.addAction("ACTION_SPEAK_REQUEST");
        filter.addAction("com.garlara.secret.action.CREATE_CONVERSATION");
        filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        ActionConstants.registerAppReceiver(this, this.receiver, filter);
    }

    @Override
    public void initView() {
        // Puts the screen in the request state and starts the countdown before the call is wired
        // up. Test launches fetch a token first, and other launches attach to the running call at
        // once.
        this.setState(10);
        this.startTimer();
        if (this.getIntent().getIntExtra("test", 0) == 1) {
            this.startChildChat();
        } else {
            this.connectChat();
        }

        // Users who are not male get the scene list, while male users load scene id 0 directly,
        // each through its own listener.
        if (!UserSession.isMale()) {
            this.sceneRequester.loadScenes(new SceneSelectListener(this));
        } else {
            this.sceneRequester.loadSceneById(0, new SecondSceneSelectListener(this));
        }

    }

    /**
     * While swapped, the primary scene view covers the full-screen scene container; otherwise it
     * goes into the preview window's float view. Nothing moves once callStage is 1.
     */
    final void updatePrimaryView() {
        if (this.primaryScene != null && this.callStage != 1) {
            if (this.swapped) {
                this.attachView(this.primarySceneView, this.sceneContainer, this.secondarySceneView);
            } else {
                this.attachView(this.primarySceneView, this.previewWindow.getFloatView(), this.secondarySceneView);
            }
        }

    }

    /**
     * Mirror of updatePrimaryView: unswapped puts the secondary view full-screen, and swapped puts
     * it in the preview window only if that window exists.
     */
    final void updateSecondaryView() {
        if (this.secondaryScene != null && this.callStage != 1) {
            if (!this.swapped) {
                this.attachView(this.secondarySceneView, this.sceneContainer, this.primarySceneView);
            } else if (this.previewWindow != null) {
                this.attachView(this.secondarySceneView, this.previewWindow.getFloatView(), this.primarySceneView);
            }
        }

    }

    /**
     * Moves a scene view to a new parent and evicts the other scene view if it already sits there.
     * For example, with primary in sceneContainer, attaching secondary to sceneContainer removes
     * primary and its map entry first. It is a no-op if the view is already in that parent.
     */
    private void attachView(VideoSceneView videoSceneView, ViewGroup parent, VideoSceneView otherView) {
        if (videoSceneView != null && parent != null && this.callStage != 1 && this.viewContainers.get(videoSceneView) != parent) {
            if (this.viewContainers.get(videoSceneView) != null) {
                try {
                    this.viewContainers.get(videoSceneView).removeView(videoSceneView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.viewContainers.remove(videoSceneView);
            }

            if (otherView != null && this.viewContainers.get(otherView) == parent) {
                try {
                    parent.removeView(otherView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.viewContainers.remove(otherView);
            }

            parent.addView(videoSceneView);
            this.viewContainers.put(videoSceneView, parent);
        }
    }

    /**
     * Resets and detaches both scene views, nulls them and their scenes, then clears the map.
     * After this, the update methods do nothing until new scenes are loaded.
     */
    private void releaseViews() {
        if (this.primarySceneView != null) {
            this.primarySceneView.reset();
            if (this.viewContainers.get(this.primarySceneView) != null) {
                try {
                    this.viewContainers.get(this.primarySceneView).removeView(this.primarySceneView);
                } catch (Exception e) {
                }
            }

            this.primarySceneView = null;
            this.primaryScene = null;
        }

        if (this.secondarySceneView != null) {
            this.secondarySceneView.reset();
            if (this.viewContainers.get(this.secondarySceneView) != null) {
                try {
                    this.viewContainers.get(this.secondarySceneView).removeView(this.secondarySceneView);
                } catch (Exception e) {
                }
            }

            this.secondarySceneView = null;
            this.secondaryScene = null;
        }

        this.viewContainers.clear();
    }

    /**
     * Re-homes both scene views after swapped changes. Each update method re-checks its own
     * preconditions.
     */
    private void refreshViews() {
        if (this.callStage != 1) {
            if (this.primarySceneView != null) {
                this.updatePrimaryView();
            }

            if (this.secondarySceneView != null) {
                this.updateSecondaryView();
            }
        }

    }

    /**
     * Reports the chosen scene to the server. netStatus is 0 on Wi-Fi and 1 otherwise, and the
     * peer id comes from the call manager.
     */
    void reportScene(int sceneId) {
        RequestParams params = new RequestParams();
        params.put("netStatus", Integer.valueOf(NetworkUtils.isWifiConnected(this) ? 0 : 1));
        params.put("oppositeUserId", Long.valueOf(this.callManager.getLastUserId()));
        params.put("sceneId", Integer.valueOf(sceneId));
        this.getDataManager().sendRequest(ApiUrls.changeVideoScene, params, new HttpCallback());
    }

    /**
     * Ignores broadcasts once chatting. It skips the load when the secondary scene already has the
     * requested id, and a missing sceneId extra means 0.
     */
    void switchScene(Intent intent) {
        if (this.callStage != 1) {
            int sceneId = intent.getIntExtra("sceneId", 0);
            if (this.secondaryScene == null || this.secondaryScene.getId() != sceneId) {
                this.sceneRequester.loadSceneById(sceneId, new SceneSwapListener(this));
            }
        }

    }

    @MainThread
    private void startChildChat() {
        RequestParams params = new RequestParams();
        params.put("childId", Integer.valueOf(0));
        // Uses the ChatActions HTTP client rather than the data manager that reportScene uses.
        this.actions.httpClient.sendRequest(ApiUrls.getNetease, params, new ShortAVChatTokenCallback(this));
    }

    @MainThread
    final void connectChat() {
        if (this.callManager == null || this.callManager.getRtc() == null) {
            this.interrupt(3);
        }

        try {
            this.peerId = this.callManager.getLastUserId();
            this.peerSurface = this.callManager.getRtc().getSurfaceRender(this.peerId);
            this.selfSurface = this.callManager.getRtc().getSurfaceRender(this.selfId);
            if (this.peerSurface == null || this.selfSurface == null) {
                this.interrupt(4);
            }

            this.selfSurface.setZOrderMediaOverlay(false);
            this.selfSurface.setZOrderOnTop(false);
            this.selfSurface.setDrawingCacheEnabled(true);
            this.logMessage("connect");
            this.startPreview();
            // The container is cleared first, so the peer surface is its only child at index 0.
            // The tag records which container holds the surface.
            this.mainContainer.removeAllViews();
            this.mainContainer.addView(this.peerSurface, 0);
            this.peerSurface.setZOrderMediaOverlay(false);
            this.peerSurface.setZOrderOnTop(false);
            this.peerSurface.setTag(this.mainContainer);
        } catch (Exception e) {
            this.interrupt(4);
        }

        // The channel callback is swapped in after the surfaces are placed, so later channel
        // events find them attached.
        this.callManager.replaceCallback(new ChannelEventCallback(this));
    }

    final void startPreview() {
        // Created lazily once and reused across resumes. It is not draggable, and clicking it goes
        // to HangUpClickListener.
        if (this.previewWindow == null) {
            this.previewWindow = new FloatWindowHelper(this.activity);
            this.previewWindow.setDraggable(false);
            this.previewWindow.setClickListener(new HangUpClickListener(this));
        }

        if (this.selfSurface != null && this.windowWidth > 0.0F && this.windowHeight > 0.0F) {
            this.previewWindow.addFloatView(this.selfSurface, this.windowX, this.windowY, this.windowWidth, this.windowHeight);
            // Refills the preview window's float view with the scene view that belongs to
            // whichever surface is currently small.
            if (!this.swapped) {
                this.updatePrimaryView();
            } else {
                this.updateSecondaryView();
            }
        }

    }

    private void stopPreview() {
        if (this.previewWindow != null) {
            this.previewWindow.dismiss();
        }

    }

    /**
     * The floating window reuses one helper. It shows the active surface (peer unless swapped),
     * and clicking it goes to RestartClickListener.
     */
    void showWindow() {
        if (this.floatWindow == null) {
            this.floatWindow = new FloatWindowHelper(this);
            this.floatWindow.setClickListener(new RestartClickListener(this));
        }

        this.floatWindow.showFloat(this.getActiveSurface(), null);
    }

    void hideWindow() {
        if (this.floatWindow != null) {
            this.floatWindow.dismiss();
        }

    }

    @Override
    public void setListener() {
        this.minimizeLayout.setOnClickListener(this);
        this.requestLayout.setOnClickListener(this);
        this.acceptLayout.setOnClickListener(this);
        this.accusationButton.setOnClickListener(this);
        this.hangupButton.setOnClickListener(this);
        this.switchCameraButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_accusation:
                this.reportTipoff();
                break;
            case R.id.iv_hangup:
                this.hangup();
                break;
            case R.id.iv_switch_camera:
                this.switchCamera();
                break;
            case R.id.ll_minimize:
                this.minimize();
                break;
            case R.id.ll_text_accept:
                this.acceptChat();
                break;
            case R.id.ll_text_request:
                this.applyChat(true);
        }

    }

    /**
     * The DAO and switchTag are handed to the callback, which handles the server's reply to the
     * private-chat application.
     */
    void applyChat(final boolean switchTag) {
        final ConversationDao dao = new ConversationDao(this.activity);
        this.actions.sendChatApply(new ConversationSaveCallback(this, dao, switchTag));
    }

    final void requestConversation() {
        this.actions.requestNoLimitChat(new ConversationCallback(this));
    }

    private void reportTipoff() {
        this.actions.showTipoffDialog(new TipoffResultCallback(this));
    }

    private void switchCamera() {
        if (this.callManager != null && this.callManager.getRtc() != null) {
            this.callManager.getRtc().switchCamera();
        }

    }

    /**
     * Does nothing while in background or without an RTC engine, so swapped only flips when the
     * renders really swap; the scene views then follow.
     */
    final void switchRender() {
        if (!this.inBackground && this.callManager != null && this.callManager.getRtc() != null) {
            this.callManager.getRtc().switchRender(this.selfId, this.peerId);
            this.swapped = !this.swapped;
            this.refreshViews();
        }

    }

    /**
     * The surface that fills the screen, which is also what the floating window shows.
     */
    private SurfaceView getActiveSurface() {
        return this.swapped ? this.selfSurface : this.peerSurface;
    }

    private SurfaceView getInactiveSurface() {
        return this.swapped ? this.peerSurface : this.selfSurface;
    }

    private void hangup() {
        this.endChat();
    }

    /**
     * Saves the chat record only once the private conversation exists (callStage 1), then
     * finishes.
     */
    private void endChat() {
        if (this.callStage == 1) {
            this.actions.saveChatRecord();
        }

        this.finish();
    }

    private void minimize() {
        this.enterBackground();
    }

    private void acceptChat() {
        this.actions.agreeRequest(new StateCallback(this));
    }

    /**
     * Only stores the request id if the broadcast's pid matches the peer, but moves to the accept
     * state either way; a missing rid stores 0, which agreeRequest then sends.
     */
    void onRequestIdChanged(Intent intent) {
        if (intent.getLongExtra("pid", 0L) == this.peerId) {
            this.requestId = intent.getIntExtra("rid", 0);
        }

        this.setState(12);
    }

    /**
     * Moves to chatting only when the pid matches the peer and the DAO finds the conversation for
     * cid and childId; otherwise the state is left alone.
     */
    void onAccept(Intent intent) {
        this.logMessage("onAccept 进入私聊=" + intent.getLongExtra("pid", 0L));
        if (intent.getLongExtra("pid", 0L) == this.peerId) {
            long cid = intent.getLongExtra("cid", 0L);
            long childId = intent.getLongExtra("childId", 0L);
            this.conversation = ConversationDao.getInstance().getConversation(cid, childId);
            if (this.conversation != null) {
                this.setState(13);
            }
        }

    }

    /**
     * On MIUI from API 23, an overlay check result of 1 sets overlayPending and returns without
     * leaving, so onResume can retry. Otherwise inBackground is set before opening the chat
     * screen, so the coming onStop keeps video on and shows the floating window.
     */
    private void enterBackground() {
        if (!this.inBackground) {
            if (Build.VERSION.SDK_INT >= 23 && MiuiUtils.isMiui()) {
                this.logMessage("isMi");
                int overlayState = OverlayPermissionHelper.checkOverlayPermission(this.activity);
                this.logMessage("checkOverlay result = " + overlayState);
                if (overlayState == 1) {
                    this.overlayPending = true;
                    return;
                }
            }

            this.inBackground = true;
            Navigator.openChat(this.activity, this.conversation);
            this.overridePendingTransition(0, 0);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        this.logMessage("onResume inBackground" + this.inBackground);
        // Cleared before checking, so a denied or still-pending permission (any status other than
        // 2) falls through to a normal resume instead of looping.
        if (this.overlayPending) {
            this.overlayPending = false;
            if (OverlayPermissionHelper.getOverlayStatus(this.activity) == 2) {
                this.enterBackground();
                return;
            }
        }

        // Undoes what onStop did while minimized: re-enables video, removes the floating window,
        // puts the peer surface back full-screen and restores the preview.
        this.callManager.setVideoEnabled(true);
        this.hideWindow();
        if (this.mainContainer != null && this.peerSurface != null) {
            this.mainContainer.removeAllViews();
            this.mainContainer.addView(this.peerSurface);
        }

        this.startPreview();
        this.inBackground = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.logMessage("onPause");
        // When leaving for the chat screen the preview is kept until onStop, which handles that
        // case.
        if (!this.inBackground) {
            this.stopPreview();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Video stays enabled only when minimized to the floating window; a plain stop turns it
        // off.
        this.callManager.setVideoEnabled(!this.inBackground);
        this.stopPreview();
        if (this.inBackground) {
            this.mainContainer.removeAllViews();
            this.showWindow();
        }

    }

    /**
     * Clears the pending-hangup flag and the global in-chat flag before closing. onDestroy does
     * the same, in case the screen is destroyed without finish.
     */
    @Override
    public void finish() {
        if (this.callManager != null) {
            this.callManager.setPendingHangup(false);
        }

        UserSession.isInAVChat = false;
        super.finish();
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Reasons 1 and 3 show a toast, and others are silent. Reason 3 finishes without saving the
     * chat record, while every other reason goes through endChat. The zero transition removes the
     * exit animation.
     */
    void interrupt(int reason) {
        this.logMessage("onInterrupt " + reason);
        switch (reason) {
            case 1:
                this.showToastMessage("网络连接异常！");
                break;
            case 3:
                this.showToastMessage("对方退出了聊天");
        }

        if (reason != 3) {
            this.endChat();
        } else {
            this.finish();
        }

        this.overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        this.stopTimer();
        this.callManager.release();
        this.callManager.setActivity((Activity) null);
        NRtcManager.releaseInstance();
        this.unregisterReceiver(this.receiver);
        if (this.inBackground && this.floatWindow != null) {
            this.floatWindow.dismiss();
        }

        UserSession.isInAVChat = false;
        if (this.callManager != null) {
            this.callManager.setPendingHangup(false);
        }

        // Drops every pending message so TimerHandler cannot run against the destroyed screen.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @MainThread
    void setState(int state) {
        if (this.currentState != state) {
            this.currentState = state;
            Animation anim;
            switch (state) {
                case 10:
                    this.show(this.requestLayout);
                    this.hide(this.waitingLayout);
                    this.hide(this.acceptLayout);
                    this.hide(this.minimizeLayout);
                    this.hide(this.hangupButton);
                    this.show(this.accusationButton);
                    this.show(this.timeLayout);
                    this.hide(this.switchCameraButton);
                    break;
                case 11:
                    this.hide(this.requestLayout);
                    this.show(this.waitingLayout);
                    this.hide(this.acceptLayout);
                    this.hide(this.minimizeLayout);
                    this.hide(this.hangupButton);
                    break;
                case 12:
                    this.hide(this.requestLayout);
                    this.hide(this.waitingLayout);
                    this.show(this.acceptLayout);
                    this.hide(this.minimizeLayout);
                    this.hide(this.hangupButton);
                    // The accept prompt loops its animation linearly until state 13 clears it.
                    anim = AnimationUtils.loadAnimation(this.activity, R.anim.chat_anim0);
                    this.acceptLayout.setAnimation(anim);
                    LinearInterpolator lin = new LinearInterpolator();
                    anim.setInterpolator(lin);
                    anim.start();
                    break;
                case 13:
                    this.stopTimer();
                    this.hide(this.requestLayout);
                    this.hide(this.waitingLayout);
                    this.acceptLayout.clearAnimation();
                    this.hide(this.acceptLayout);
                    this.show(this.minimizeLayout);
                    this.show(this.hangupButton);
                    this.hide(this.accusationButton);
                    // The camera switch button only appears on devices with more than one camera.
                    if (Camera.getNumberOfCameras() > 1) {
                        this.show(this.switchCameraButton);
                    }

                    // The first entry into chatting closes WaitingChatActivity, marks callStage 1,
                    // drops the scene overlays and minimizes. callStage stops this from repeating
                    // and blocks later scene-view updates.
                    if (this.callStage != 1) {
                        ActivityStack.finishByClass(WaitingChatActivity.class);
                        this.callStage = 1;
                        this.releaseViews();
                        this.enterBackground();
                    }
            }

        }
    }

    private void startTimer() {
        // Ignored while a countdown is active. Any leftover timer object is cancelled before a new
        // one ticks every 1000 ms for durationMillis.
        if (!this.timerRunning) {
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }

            this.timerRunning = true;
            this.show(this.timeLayout);
            this.countDownTimer = new CallTimer(this, this.durationMillis, 1000L).start();
        }

    }

    /**
     * Cancels and forgets the timer and hides the time display. It is safe to call repeatedly
     * because of the timerRunning guard.
     */
    private void stopTimer() {
        if (this.timerRunning) {
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
                this.countDownTimer = null;
            }

            this.timerRunning = false;
            this.hide(this.timeLayout);
        }

    }

    @Override
    public void showToastMessage(String msg) {
        if (DialogUtils.isActivityValid(this.activity)) {
            this.runOnUiThread(new ErrorToastRunnable(this, msg));
        }

    }

    /**
     * Goes straight to the base toast, skipping the validity check and thread hop above.
     */
    final void showChatToast(String msg) {
        super.showToastMessage(msg);
    }

    /**
     * Builds and sends the HTTP requests for applying for, requesting and agreeing to a private
     * chat, plus the report dialog and the one-time chat-record save.
     */
    class ChatActions {
        final ShortAVChatActivity activity = ShortAVChatActivity.this;
        boolean savedRecord;
        HttpRequestBuilder httpClient = new HttpRequestBuilder();

        void sendChatApply(HttpCallback callback) {
            RequestParams params = new RequestParams();
            params.put("userid", UserSession.getCurrentUserId());
            params.put("type", Integer.valueOf(102));
            params.put("chatUserid", Long.valueOf(ShortAVChatActivity.this.peerId));
            params.put("applySource", Integer.valueOf(1));
            params.put("createLocation", Integer.valueOf(1));
            params.put("gameType", Integer.valueOf(3));
            // Posted with the current session user id and the peer captured by connectChat.
            this.httpClient.postRequest(ApiUrls.createPrivateChatPhp, params, callback);
        }

        /**
         * Like sendChatApply but aimed at the request endpoint, with the noLimit flag set and the
         * numeric selfId as the user.
         */
        void requestNoLimitChat(HttpCallback callback) {
            RequestParams params = new RequestParams();
            params.put("userid", Long.valueOf(ShortAVChatActivity.this.selfId));
            params.put("cid", Integer.valueOf(-102));
            params.put("chatUserId", Long.valueOf(ShortAVChatActivity.this.peerId));
            params.put("applySource", Integer.valueOf(1));
            params.put("createLocation", Integer.valueOf(1));
            params.put("noLimit", Integer.valueOf(1));
            this.httpClient.postRequest(ApiUrls.createPrivateChatRequestPhp, params, callback);
        }

        void agreeRequest(HttpCallback callback) {
            RequestParams params = new RequestParams();
            // Sends the id stored by onRequestIdChanged, which is still 0 if no matching request
            // arrived.
            params.put("requestId", Integer.valueOf(ShortAVChatActivity.this.requestId));
            params.put("agreeType", Integer.valueOf(0));
            this.httpClient.postRequest(ApiUrls.agreePrivateChatRequestPhp, params, callback);
        }

        void showTipoffDialog(HttpCallback listener) {
            // Six report categories. Choosing one goes to TipoffOptionClickListener, which passes
            // the result to the given callback.
            CharSequence[] items = new CharSequence[]{"人身攻击", "暴力色情", "谣言及虚假信息", "广告", "违反法律法规", "其他"};
            AlertDialog.Builder builder = DialogUtils.createAlertBuilder(ShortAVChatActivity.this.activity, R.string.alert_tipoff_title, 0);
            builder.setItems(items, new TipoffOptionClickListener(this, listener));
            // When the self surface exists, the preview and timer display are hidden while the
            // dialog is up, and TipoffDismissListener runs on dismiss.
            if (ShortAVChatActivity.this.selfSurface != null) {
                ShortAVChatActivity.this.stopPreview();
                ShortAVChatActivity.this.hide(ShortAVChatActivity.this.timeLayout);
                builder.setOnDismissListener(new TipoffDismissListener(this));
            }

            builder.show();
        }

        /**
         * Runs at most once per screen and only after a conversation exists. It queries the record
         * status for the conversation's cid and nvId, and savedRecord blocks repeat calls from
         * hangup and interrupt.
         */
        void saveChatRecord() {
            if (ShortAVChatActivity.this.conversation != null && !this.savedRecord) {
                new AVchatExecutor(ShortAVChatActivity.this.activity).fetchNvidStatus(ShortAVChatActivity.this.conversation.getCid(), ShortAVChatActivity.this.nvId, 0, null);
                this.savedRecord = true;
            }

        }
    }
}
