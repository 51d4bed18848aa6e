/*
 * Runs one side of a one-to-one video call. The caller (type 0) previews its own camera, picks a
 * level and a scene, and sends an invite. Any other type accepts or refuses an invite. After the
 * invite is sent, a 30-second wait timer starts and an NRtc channel is joined; the NRtcCallback
 * methods then put the local and remote SurfaceViews into two containers and switch to in-call
 * controls. Vertical drags anywhere move a seek bar that snaps to fixed ticks. The tick index sets
 * the alpha of two overlay images and, once connected, is sent through callManager. Minimizing
 * opens the chat screen and moves the active surface into a floating window until the next
 * onResume.
 */
package com.garlara.secret.audioAndVideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.ActivityHelper;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.R;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.api.AppLogger;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.MiuiUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.api.ZipUtils;
import com.garlara.secret.audioAndVideo.senceSwitch.OverlapFragment;
import com.garlara.secret.audioAndVideo.senceSwitch.OverlapTransformer;
import com.garlara.secret.audioAndVideo.senceSwitch.PagerContainer;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.VideoScene;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.view.OtherAVInvitionDialog;
import com.garlara.view.TasksCompletedView;
import com.garlara.view.UnScrollViewPager;
import com.garlara.view.VerticalSeekBar;
import com.garlara.view.rounded.RoundedImageView;
import com.netease.nrtc.sdk.NRtc;
import com.netease.nrtc.sdk.NRtcCallback;
import com.netease.nrtc.sdk.NRtcOptional;
import com.netease.nrtc.sdk.SessionStats;
import com.netease.nrtc.sdk.toolbox.ScreenLocker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import net.tsz.afinal.annotation.view.ViewInject;

public class AVchatActivity extends IlunFragmentActivity implements View.OnTouchListener, NRtcCallback {
	public static final int MYSELF = 0;
	public static final int OPPOSITE = 1;
	/**
	 * Milliseconds the caller waits after sending an invite before ChatTimeoutTask runs: 30 * 1000
	 * = 30000.
	 */
	public final static int TIME_OUT = 30 * 1000;
	private RelativeLayout mainContainer;
	private RelativeLayout userContainer;
	@ViewInject(id = R.id.tc_task)
	private TasksCompletedView taskCompletedView;
	@ViewInject(id = R.id.seek_bar)
	private VerticalSeekBar seekBar;
	@ViewInject(id = R.id.pager_container)
	private PagerContainer pagerContainer;
	@ViewInject(id = R.id.chronometer)
	private Chronometer chronometer;
	@ViewInject(id = R.id.vp_scene_container)
	UnScrollViewPager sceneContainerPager;
	@ViewInject(id = R.id.iv_slur)
	private ImageView slurImage;
	@ViewInject(id = R.id.iv_slur_opposite)
	private ImageView slurOppositeImage;
	@ViewInject(id = R.id.ll_exchange_camera)
	private LinearLayout exchangeCameraLayout;
	@ViewInject(id = R.id.ll_slur_scale)
	private LinearLayout slurScaleLayout;
	@ViewInject(id = R.id.ll_cancel)
	private LinearLayout cancelLayout;
	@ViewInject(id = R.id.ll_con_and_refuse)
	private LinearLayout conAndRefuseLayout;
	@ViewInject(id = R.id.ll_scale)
	LinearLayout scaleLayout;
	@ViewInject(id = R.id.iv_invite)
	private ImageView inviteImage;
	@ViewInject(id = R.id.iv_pre)
	private ImageView preImage;
	@ViewInject(id = R.id.iv_exchange_camera)
	private ImageView exchangeCameraImage;
	@ViewInject(id = R.id.iv_refuse)
	private ImageView refuseImage;
	@ViewInject(id = R.id.iv_con)
	private ImageView conImage;
	@ViewInject(id = R.id.iv_cancel)
	ImageView cancelImage;
	@ViewInject(id = R.id.iv_choose_scene)
	private ImageView chooseSceneImage;
	@ViewInject(id = R.id.tv_name)
	private TextView nameText;
	@ViewInject(id = R.id.tv_invite)
	private TextView inviteText;
	@ViewInject(id = R.id.tv_state)
	private TextView stateText;
	@ViewInject(id = R.id.iv_avatar)
	private RoundedImageView avatarImage;
	@ViewInject(id = R.id.vp_scene_switch)
	UnScrollViewPager sceneSwitchPager;
	/**
	 * Index into activeProgressLevels, not a progress value. The intent extra is overwritten in
	 * initData, and snapToLevel updates it after each drag.
	 */
	private int level;
	int oppositeLevel;
	int sceneId;
	FloatWindowHelper floatingHelper;
	NRtcManager audioManager;
	Conversation conversation;
	/**
	 * Set when minimize is deferred on MIUI; the next onResume clears it and minimizes only if the
	 * overlay status is 2.
	 */
	boolean pendingMinimize;
	private String userId;
	@ViewInject(id = R.id.v_back)
	private View backView;
	@ViewInject(id = R.id.iv_switch_camera)
	private ImageView switchCameraImage;
	@ViewInject(id = R.id.iv_hangup)
	private ImageView hangupImage;
	@ViewInject(id = R.id.ll_minimize)
	private LinearLayout minimizeLayout;
	private ConversationExecutor conversationExecutor;
	/**
	 * True from the moment minimize opens the chat screen until the next onResume. onStop reads it
	 * to choose between the floating window and pausing.
	 */
	private boolean minimized;
	AVchatExecutor callManager;
	private CameraHelper cameraHelper;
	private ScreenLocker screenLocker;
	private boolean videoCrop;
	private boolean videoRotate;
	private int videoQuality;
	private boolean serverRecordAudio;
	private boolean serverRecordVideo;
	private boolean defaultFrontCamera;
	private boolean callProximity;
	private int screenWidth;
	/**
	 * Points at either progressLevels or shortProgressLevels, chosen in initData. Every value
	 * stored in level must be a valid index into it.
	 */
	private int[] activeProgressLevels;
	private BroadcastReceiver callReceiver;
	private SurfaceView surfaceView;
	private FragmentViewPagerAdapter sceneAdapter;
	private OverlapPagerAdapter overlapAdapter;
	private int netStatus;
	long inviteId;
	long childId;
	long nvid;
	int type;
	String channelName;
	String avatarUrl;
	String nickname;
	long myUid;
	private long oppositeUid;
	Activity activity;
	private SurfaceView localSurface;
	private SurfaceView remoteSurface;
	NRtc rtc;
	private NRtcOptional rtcOptions;
	String token;
	String duration;
	private Camera camera;
	private Timer timeoutTimer;
	private Timer durationTimer;
	private RelativeLayout oppositeContainer;
	private String logTag = "ilunav";
	/**
	 * Set once the other user joins. It blocks the back button, enables the delayed hiding of the
	 * scale, and lets snapToLevel send level changes.
	 */
	boolean callConnected = false;
	private boolean cameraIsPreview = false;
	boolean handleUserLeft = true;
	/**
	 * 刻度位置
	 */
	private int[] progressLevels = { 15, 32, 52, 69, 87 };
	/**
	 * The first three ticks of the full list, so on this list drags are limited to progress
	 * 15..52.
	 */
	private int[] shortProgressLevels = { 15, 32, 52 };
	/**
	 * Position in scenes and also the key into sceneFragments. showScene and UnzipSceneTask cast
	 * the fragment at this key.
	 */
	int currentSceneIndex = 0;
	List<VideoScene> scenes = new ArrayList<>();
	Handler handler = new AVchatHandler(this);
	boolean connecting = false;
	/**
	 * Toggled by switchCameraFacing. When it is 1, a front-facing camera is opened and it becomes
	 * 0; when it is 0, a back-facing camera is opened and it becomes 1.
	 */
	int cameraFacing = 1;
	/**
	 * Maps scene position to its fragment. initSceneFragments overwrites keys 0..size-1 and
	 * removes no other keys.
	 */
	private HashMap<Integer, IlunFragment> sceneFragments = new HashMap<>();
	/**
	 * Keeps onTouch from posting a second HideControlsRunnable while this flag is set.
	 */
	boolean scaleHideScheduled = false;
	private float touchStartY = 0f;
	private int lastTouchOffset = 0;
	private boolean progressChanged = false;
	/**
	 * Selects which surface/container pair getActiveSurface and getActiveContainer return. It also
	 * decides which overlay image shows the own level and which shows the other side's level.
	 */
	private boolean showingLocal = true;
	private String sceneName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window flags are applied before setContentView, and the helpers are created before
		// loadIntentExtras and init run.
		setWindowFlags();
		setContentView(R.layout.av_chat_layout);
		activity = this;
		screenWidth = DisplayUtil.getScreenWidth(this);
		callManager = new AVchatExecutor(activity);
		cameraHelper = new CameraHelper(activity);
		conversationExecutor = new ConversationExecutor(activity);
		loadIntentExtras();
		init();
	}

	/**
	 * 加载页面间传值
	 */
	private void loadIntentExtras() {
		// Long.parseLong throws NumberFormatException when the session id is null or not numeric,
		// so the activity cannot start without a numeric user id.
		myUid = Long.parseLong(UserSession.getCurrentUserId());
		// Missing numeric extras default to 0 and missing string extras to null. Later code checks
		// nickname, avatar and duration with TextUtils.isEmpty before using them.
		nvid = getIntent().getLongExtra("nvid", 0);
		inviteId = getIntent().getLongExtra("cid", 0);
		childId = getIntent().getLongExtra("childId", 0);
		type = getIntent().getIntExtra("type", 0);
		netStatus = getIntent().getIntExtra("netStatus", 0);
		channelName = getIntent().getStringExtra("channelName");
		nickname = getIntent().getStringExtra("nickname");
		avatarUrl = getIntent().getStringExtra("avatar");
		token = getIntent().getStringExtra("token");
		duration = getIntent().getStringExtra("duration");// 通话时长
		level = getIntent().getIntExtra("level", 0);
		oppositeLevel = getIntent().getIntExtra("levelOppsite", 0);
		sceneId = getIntent().getIntExtra("sceneId", 0);
		sceneName = getIntent().getStringExtra("sceneName");
		userId = getIntent().getStringExtra("userId");
	}

	@Override
	public void initView() {
		super.initView();
		sceneContainerPager.setNoScroll(true);
		userContainer = (RelativeLayout) findViewById(R.id.rl_user);
		mainContainer = (RelativeLayout) findViewById(R.id.container_main);
		oppositeContainer = (RelativeLayout) findViewById(R.id.container_opposite);
		// Type 0 gets the caller layout with back and cancel. Any other type gets accept/refuse
		// and shows the user's own saved image in preImage.
		if (type == 0) {
			show(backView);
			conAndRefuseLayout.setVisibility(View.GONE);
		} else {
			conAndRefuseLayout.setVisibility(View.VISIBLE);
			cancelLayout.setVisibility(View.GONE);
			stateText.setText("\u9080\u8bf7\u4f60\u89c6\u9891\u804a\u5929");
			preImage.setVisibility(View.VISIBLE);
			ImageUtils.displayImage(activity, UserSession.getSavedUser(activity).getImageURL(), preImage);
		}
		// The bar is disabled, so it moves only through onDrag and snapToLevel, driven by touches
		// on the root view.
		seekBar.setEnabled(false);
	}

	@Override
	public void initData() {
		super.initData();
		// The receiver registered here is unregistered unconditionally in onDestroy.
		registerCallReceiver();
		initAudioManager();

		if (!TextUtils.isEmpty(nickname)) {
			nameText.setText(nickname);
		}
		// Sex 0 gets five ticks and starts at index 2 (progress 52, alpha 2/5 = 0.4). Others get
		// three ticks and start at index 1 (progress 32, alpha 1/5 = 0.2).
		if (UserSession.getSavedUser(activity).getSex() == 0) {
			activeProgressLevels = progressLevels;
			if (type == 0) {
				show(scaleLayout);
			}
			level = 2;
			seekBar.setProgress(activeProgressLevels[level]);
			onSlide(level, slurImage);
		} else {
			activeProgressLevels = shortProgressLevels;
			if (type == 0) {
				show(scaleLayout);
			}
			level = 1;
			seekBar.setProgress(activeProgressLevels[level]);
			onSlide(level, slurImage);
		}
		// This must come after activeProgressLevels is chosen, because one dot is created per
		// tick.
		createSlurDots();
		if (!TextUtils.isEmpty(avatarUrl)) {
			ImageUtils.displayImage(activity, avatarUrl, avatarImage);
		}
		// initRtc reads these fixed options, so they must be set before any call to it.
		videoCrop = true;
		videoRotate = true;
		videoQuality = 3;
		serverRecordAudio = false;
		serverRecordVideo = false;
		defaultFrontCamera = true;
		callProximity = true;
		// Only the caller gets a local camera preview before the call starts.
		if (type == 0) {
			initPreviewSurface();
			show(pagerContainer);
		}
	}

	/**
	 * 关于换场景弹窗
	 */
	void confirmSceneChange(VideoScene scene) {
		DialogUtils.showChoiceDialog(activity, "\u4e00\u8d77\u4f7f\u7528\u8fd9\u6b3e\u3010" + scene.getSceneName()
				+ "\u3011\u5440\uff0c\u8ba9\u6211\u4eec\u6c89\u6d78\u5728\u540c\u4e00\u4e2a\u68a6\u5883\u4e2d\u5427\uff01",
				"\u53d6\u6d88", "\u786e\u5b9a", new AddSceneDialogListener(this, scene));
	}

	/**
	 * 获取场景列表并初始化场景页
	 */
	private void startCallListening() {
		callManager.fetchScenes(new SceneListCallback(this));
	}

	/**
	 * 选择场景
	 */
	private void chooseScene() {
		callManager.fetchScenes(new SceneAddCallback(this));
	}

	/**
	 * 显示场景，本地没有时先下载
	 */
	void showScene(VideoScene scene) {
		String dirName = "scene" + scene.getId();
		if (MediaFileUtils.hasSceneEntry(dirName)) {
			SceneFragment fragment = (SceneFragment) sceneFragments.get(currentSceneIndex);
			fragment.loadScene();
		} else {
			downloadScene(scene);
		}
	}

	/**
	 * 选中场景：放进场景页，翻到它并显示
	 */
	void selectScene(VideoScene scene) {
		if (!scenes.contains(scene)) {
			scenes.add(scene);
		}
		currentSceneIndex = scenes.indexOf(scene);
		initSceneFragments(scenes);
		showScene(scene);
	}

	/**
	 * 下载zip场景
	 */
	void downloadScene(VideoScene scene) {
		if (isCorrect(scene.getZipFile())) {
			show(taskCompletedView);
			callManager.downloadScene(scene, taskCompletedView, new ZipDownloadCallback(this, scene));
		}
	}

	/**
	 * Passing true locks swiping on the scene switch pager.
	 */
	public void setSwitchScroll(boolean isHide) {
		sceneSwitchPager.setNoScroll(isHide);
	}

	@Override
	public void setListener() {
		super.setListener();
		backView.setOnClickListener(this);
		cancelImage.setOnClickListener(this);
		conImage.setOnClickListener(this);
		refuseImage.setOnClickListener(this);
		exchangeCameraImage.setOnClickListener(this);
		oppositeContainer.setOnClickListener(this);
		inviteImage.setOnClickListener(this);
		chooseSceneImage.setOnClickListener(this);
		// The root view receives every touch for the drag-to-scale gesture. onTouch returns false,
		// so child views still get their events.
		activity.findViewById(android.R.id.content).getRootView().setOnTouchListener(this);
		sceneSwitchPager.setOnPageChangeListener(new ScenePageListener(this));
	}

	/**
	 * 发送邀请
	 */
	private void sendInvite() {
		callManager.sendVideoCallRequest(childId, netStatus, sceneId, level, sceneName, 0, new InviteCallback(this));
	}

	/**
	 * 邀请发出后等待对方并加入频道
	 */
	final void onInviteSent() {
		hide(scaleLayout, backView);
		userContainer.setVisibility(View.VISIBLE);
		callManager.playEndSound();
		hide(pagerContainer);
		show(cancelLayout);
		timeoutTimer = new Timer();
		timeoutTimer.schedule(new ChatTimeoutTask(this), TIME_OUT);
		initRtc();
		startCallTimeout();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.v_back:
			finish();
			break;
		case R.id.iv_invite:
			sendInvite();
			break;
		case R.id.iv_choose_scene:
			inviteImage.setImageResource(R.drawable.ic_av_halo);
			hide(chooseSceneImage);
			chooseScene();
			break;
		case R.id.iv_exchange_camera:
			switchCamera();
			break;
		case R.id.iv_cancel:
		case R.id.iv_hangup:
			// The callee ends the call by reporting status; the caller sends a hangup. In both
			// cases handler message 0 is posted after 3 seconds, whatever the server replies.
			if (type == 1) {
				callManager.fetchNvidStatus(inviteId, nvid, 0, new CallEndCallback(this));
			} else {
				callManager.sendHangup(inviteId, childId, 1, 0, new FinishOnResultCallback(this));
			}
			handler.sendEmptyMessageDelayed(0, 3000);
			break;
		case R.id.iv_con:
			// connecting blocks repeat taps. Mobile data passes 1 and Wi-Fi passes 0. With neither
			// connection, no info request is sent, but the toast and scene fetch still run.
			if (!connecting) {
				connecting = true;
				if (NetworkUtils.isMobileConnected(activity)) {
					callManager.fetchNvidInfo(nvid, 1, 0, new IgnoreResultCallback(this));
				} else if (NetworkUtils.isWifiConnected(activity)) {
					callManager.fetchNvidInfo(nvid, 0, 0, new SilentResultCallback(this));
				}
				showToast("\u8fde\u63a5\u4e2d...");
				startCallListening();
			}
			break;
		case R.id.iv_refuse:
			callManager.sendHangup(inviteId, childId, 0, 0, new DiscardResultCallback(this));
			// Refusing finishes at once without waiting for the hangup reply.
			finish();
			break;
		case R.id.container_opposite:
			// The NRtc renders are swapped first, then showingLocal flips, then the two overlay
			// alphas are swapped to match.
			switchRender();
			if (showingLocal) {
				showingLocal = false;
			} else {
				showingLocal = true;
			}
			updateSlurViews();
			break;
		case R.id.iv_switch_camera:
			switchCamera();
			break;
		case R.id.ll_minimize:
			minimize();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		UserSession.isInAVChat = true;
		if (audioManager != null) {
			audioManager.setPendingHangup(true);
		}
		if (audioManager != null) {
			audioManager.setPaused(true);
		}

		if (pendingMinimize) {
			pendingMinimize = false;

			int status = OverlayPermissionHelper.getOverlayStatus(activity);

			if (status == 2) {
				minimize();
				return;
			}
		}

		hideFloatingWindow();

		// Puts the active surface back at child index 0 so it sits under the other children.
		// addView throws if the view still has a parent; that exception is caught and logged here.
		if (getActiveContainer() != null && getActiveSurface() != null) {
			try {
				getActiveContainer().addView(getActiveSurface(), 0);

			} catch (Exception e) {
				Log.e("AVChatActivity", "addView error");
				e.printStackTrace();
			}
		}

		minimized = false;
	}

	@Override
	protected void onStop() {
		super.onStop();

		audioManager.setPaused(!minimized);

		if (minimized) {
			if (getActiveContainer() != null && getActiveSurface() != null) {
				try {
					getActiveContainer().removeView(getActiveSurface());

				} catch (Exception e) {
					Log.e("AVChatActivity", "removeView error");
					e.printStackTrace();
				}
			}
			showFloatingWindow();
		}
	}

	@Override
	public void finish() {
		// The global flag is cleared before super.finish so other code sees the chat as ended.
		UserSession.isInAVChat = false;
		if (audioManager != null) {
			audioManager.setPendingHangup(false);
		}
		super.finish();
	}

	private void initAudioManager() {
		audioManager = NRtcManager.getInstance();
		audioManager.setActivity(this);
	}

	/**
	 * The helper and its click listener are created once and reused for later minimizes.
	 */
	void showFloatingWindow() {
		if (floatingHelper == null) {
			floatingHelper = new FloatWindowHelper(this);
			floatingHelper.setClickListener(new AVchatRestartClickListener(this));
		}

		floatingHelper.showFloat(getActiveSurface(), null);
	}

	void hideFloatingWindow() {
		if (floatingHelper != null) {
			floatingHelper.dismiss();
		}
	}

	/**
	 * The conversation is looked up by childId only once. If none exists, the method logs and
	 * returns without minimizing.
	 */
	void minimize() {
		if (conversation == null) {
			conversation = (Conversation) new ConversationDao(activity).findFirstEq("childId", Long.valueOf(childId));
			if (conversation == null) {
				Log.e("AVChatActivity", "\u83b7\u53d6conversation\u5931\u8d25");
				return;
			}
		}

		if (!minimized) {
			// On Android M or later on MIUI, when the overlay check returns 1, minimizing is
			// deferred to onResume through pendingMinimize.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && MiuiUtils.isMiui()
					&& OverlayPermissionHelper.checkOverlayPermission(activity) == 1) {
				pendingMinimize = true;
			} else {
				minimized = true;
				Navigator.openChat(activity, conversation);
				overridePendingTransition(0, 0);
			}
		}
	}

	/**
	 * These two pairings match where the surfaces are placed: local into oppositeContainer in
	 * onCallEstablished, and remote into mainContainer in onUserJoined.
	 */
	private SurfaceView getActiveSurface() {
		return (showingLocal ? localSurface : remoteSurface);
	}

	private RelativeLayout getActiveContainer() {
		return (showingLocal ? oppositeContainer : mainContainer);
	}

	private void showRemoteVideoUi() {
		// The switch-camera button appears only when the device reports more than one camera.
		if (Camera.getNumberOfCameras() > 1) {
			switchCameraImage.setVisibility(View.VISIBLE);
			switchCameraImage.setOnClickListener(this);
		}
		preImage.setVisibility(View.GONE);
		conAndRefuseLayout.setVisibility(View.GONE);
		cancelLayout.setVisibility(View.GONE);
		userContainer.setVisibility(View.GONE);
		hangupImage.setVisibility(View.VISIBLE);
		minimizeLayout.setVisibility(View.VISIBLE);
		hangupImage.setOnClickListener(this);
		minimizeLayout.setOnClickListener(this);
	}

	/**
	 * 注册监听
	 */
	private void registerCallReceiver() {
		// Three app actions plus closing system dialogs and screen off/on all go to
		// AvBroadcastReceiver.
		callReceiver = new AvBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.garlara.secret.action.invite_av");
		filter.addAction("com.garlara.secret.action.refuse_av");
		filter.addAction("com.garlara.secret.action.change_scene");
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(callReceiver, filter);
	}

	void showInviteDialog(Intent intent) {
		// An invite for the current childId is ignored. A missing extra reads as 0.
		long otherChildId = intent.getLongExtra("childId", 0);
		if (childId != otherChildId) {
			OtherAVInvitionDialog.Builder builder = new OtherAVInvitionDialog.Builder(activity);
			builder.setAvatarUrl(intent.getStringExtra("avatar"));
			builder.setName(intent.getStringExtra("nickname"));
			builder.setPositiveButton(new ApplyIntentDialogListener(this, intent), null);
			builder.setNegativeButton(new InviteHangUpDialogListener(this, intent), null);
			builder.create().show();
		}
	}

	/**
	 * 切换摄像头的前后
	 */
	private void switchCamera() {
		// Does nothing before initRtc has created rtc.
		if (rtc != null) {
			rtc.switchCamera();
		}
	}

	/**
	 * 切换音视频框
	 */
	private void switchRender() {
		if (rtc != null) {
			rtc.switchRender(myUid, oppositeUid);
		}
	}

	final void initRtc() {
		// The options come from the fixed values set in initData. The channel is joined right
		// after creation, with this activity as the callback.
		rtcOptions = new NRtcOptional();
		rtcOptions.setVideoQuality(videoQuality) // 视频质量
				.setDefaultFrontCamera(defaultFrontCamera).setScreenLocker(screenLocker)
				.enableCallProximity(callProximity) // 作为通话时，是否启动距离感应
				.enableServerRecordAudio(serverRecordAudio) // audio server record
				.enableServerRecordVideo(serverRecordVideo) // video server
															// record
				.enableVideoCrop(videoCrop) // 视频裁剪
				.enableVideoRotate(videoRotate);
		rtc = NRtc.create(activity, this, rtcOptions);
		joinChannel();
		// The callee sets the opposite overlay from its own level as soon as the engine starts.
		if (type == 1) {
			onSlide(level, slurOppositeImage);
		}
	}

	final void joinChannel() {
		if (rtc != null) {
			// Joins with the channel name and token from the intent and the current user's numeric
			// id.
			rtc.joinChannel(ServerEnv.secretToken, token, channelName, myUid, 2, false, 0);
		}
	}

	private void initPreviewSurface() {
		preImage.setVisibility(View.GONE);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		// The preview surface is made transparent, and SurfaceCallback opens the camera once the
		// surface exists.
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceView.getHolder().addCallback(new SurfaceCallback());
		surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
	}

	private void setWindowFlags() {
		// 保持屏幕不黑屏
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// The flags are ORed into the attributes and then added again with addFlags. Together they
		// keep the screen on, turn it on, and show the window over the lock screen.
		params.flags |= (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		params.flags |= (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		params.flags |= (WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		params.flags |= (WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
	}

	@Override
	protected void onDestroy() {
		// Teardown order: release audioManager's reference to this activity, hide the float, stop
		// sounds, cancel both timers, unregister, clear handler messages, then leave and dispose
		// rtc. The rtc steps are wrapped so any exception is only logged.
		super.onDestroy();
		UserSession.isInAVChat = false;
		if (audioManager != null) {
			audioManager.setPendingHangup(false);
			audioManager.setActivity(null);
		}
		hideFloatingWindow();
		callManager.stopSound();
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
		}
		if (durationTimer != null) {
			durationTimer.cancel();
		}
		unregisterReceiver(callReceiver);
		handler.removeCallbacksAndMessages(null);
		try {
			if (rtc != null) {
				rtc.leaveChannel();
				rtc.dispose();
			}
		} catch (Exception e) {
			Log.d(logTag, "Exception - e " + e);
		}
	}

	/********************* NRtcCallback ************************/
	@Override
	public void onCallEstablished() {
		// The local render goes into oppositeContainer at index 0 and is tagged with that
		// container. Its z-order flags are false so the controls draw above it.
		AppLogger.log("ilunav", "onCallEstablished");
		localSurface = rtc.getSurfaceRender(myUid);
		if (localSurface != null) {
			oppositeContainer.addView(localSurface, 0);
			localSurface.setZOrderMediaOverlay(false);
			localSurface.setZOrderOnTop(false);
			localSurface.setTag(oppositeContainer);
		}
	}

	/**
	 * 通话时长
	 */
	private void startCallTimeout() {
		// The duration is in minutes; for example, "15" gives 15 * 60 * 1000 = 900000 ms.
		// Non-numeric text throws NumberFormatException. Values above 35791 overflow int to a
		// negative delay, which Timer.schedule rejects.
		if (!TextUtils.isEmpty(duration)) {
			int durationMillis = Integer.parseInt(duration) * 60 * 1000;
			durationTimer = new Timer();
			durationTimer.schedule(new AVchatCallTimeoutTask(this), durationMillis);
		}
	}

	@Override
	public void onUserJoined(long uid) {
		AppLogger.log("ilunav", "onUserJoined");
		// Ignores its own uid. For the other user, it marks the call connected, shows the remote
		// video full-size, cancels the wait timer and stops the ringing sound.
		if (uid != myUid) {
			handleUserLeft = true;
			callConnected = true;
			showingLocal = false;
			updateSlurViews();
			if (timeoutTimer != null) {
				timeoutTimer.cancel();
			}
			callManager.stopSound();
			oppositeUid = uid;
			showRemoteVideoUi();
			remoteSurface = rtc.getSurfaceRender(uid);
			if (remoteSurface != null) {
				// The camera preview surface is removed and replaced by the remote render at index
				// 0.
				mainContainer.removeView(surfaceView);
				mainContainer.addView(remoteSurface, 0);
				remoteSurface.setZOrderMediaOverlay(false);
				remoteSurface.setZOrderOnTop(false);
				remoteSurface.setTag(mainContainer);
			}
		}
	}

	@Override
	public void onConnectionTypeChanged(int arg0, int arg1) {
		AppLogger.log("ilunav", "onConnectionTypeChanged");
	}

	@Override
	public void onDeviceEvent(long arg0, int arg1, String arg2) {
		AppLogger.log("ilunav", "onDeviceEvent");
	}

	@Override
	public void onError(int arg0, int arg1) {
		AppLogger.log("ilunav", "onError");
	}

	@Override
	public void onFirstVideoFrameAvailable(long arg0) {
		AppLogger.log("ilunav", "onFirstVideoFrameAvailable");
	}

	@Override
	public void onJoinedChannel(long arg0, String arg1, String arg2) {
		AppLogger.log("ilunav", arg1 + "----" + arg2);
	}

	@Override
	public void onLeftChannel(SessionStats arg0) {
		AppLogger.log("ilunav", "onLeftChannel");
		showToast("\u901a\u8bdd\u7ed3\u675f");
	}

	@Override
	public void onNetworkQuality(long arg0, int arg1) {
		AppLogger.log("ilunav", "onNetworkQuality");
	}

	@Override
	public void onRecordEnd(String[] arg0, int arg1) {
		AppLogger.log("ilunav", "onRecordEnd");
	}

	@Override
	public void onTakeSnapshotResult(long arg0, boolean arg1, String arg2) {
		AppLogger.log("ilunav", "onTakeSnapshotResult");
	}

	@Override
	public void onUserChangeMode(long arg0, int arg1) {
		AppLogger.log("ilunav", "onUserChangeMode");
	}

	@Override
	public void onUserLeft(long uid, int arg1) {
		AppLogger.log("ilunav", "onUserLeft");
		// When minimized, message 0 is sent at once and handleUserLeft is not checked. Otherwise
		// it is sent after 3 seconds, only when handleUserLeft is true, and the toast shows only
		// for another user's uid.
		if (minimized) {
			showToast("\u5bf9\u65b9\u53d6\u6d88\u4e86\u4e0e\u4f60\u7684\u89c6\u9891");
			if (type == 1) {
				callManager.fetchNvidStatus(inviteId, nvid, 0, null);
			}
			hideFloatingWindow();
			handler.sendEmptyMessage(0);
		} else {
			if (handleUserLeft) {
				if (uid != myUid) {
					showToast("\u5bf9\u65b9\u53d6\u6d88\u4e86\u4e0e\u4f60\u7684\u89c6\u9891");
				}
				if (type == 1) {
					callManager.fetchNvidStatus(inviteId, nvid, 0, null);
				}
				handler.sendEmptyMessageDelayed(0, 3000);
			}
		}
	}

	@Override
	public void onUserMuteAudio(long arg0, boolean arg1) {
		AppLogger.log("ilunav", "onUserMuteAudio");
	}

	@Override
	public void onUserMuteVideo(long arg0, boolean arg1) {
		AppLogger.log("ilunav", "onUserMuteVideo");
	}

	@Override
	public void onUserRecordStatusChange(long arg0, boolean arg1) {
		AppLogger.log("ilunav", "onUserRecordStatusChange");
	}

	@Override
	public void onVideoFpsReported(long arg0, int arg1) {
		AppLogger.log("ilunav", "onVideoFpsReported");
	}

	/**
	 * Find the opposite facing camera to switch to
	 */
	private void switchCameraFacing() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		int n = Camera.getNumberOfCameras();
		for (int i = 0; i < n; i++) {
			Camera.getCameraInfo(i, info);
			if (cameraFacing == 1) {
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					camera.stopPreview();
					camera.release();
					camera = null;
					camera = Camera.open(i);
					camera.startPreview();
					cameraFacing = 0;
					return;
				}
			} else {
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					camera.stopPreview();
					camera.release();
					camera = null;
					camera = Camera.open(i);
					camera.startPreview();
					cameraFacing = 1;
					return;
				}
			}
		}
	}

	/**
	 * 创建刻度图点
	 */
	private void createSlurDots() {
		for (int m = 0; m < activeProgressLevels.length; m++) {
			LinearLayout.LayoutParams ll = null;
			ImageView iv = new ImageView(activity);
			// Dots shrink by 1dp per index: 10dp, 9dp, 8dp and so on. Each gap is 22.5 minus half
			// the dot size, so the first gap is 17.5dp; the last dot has no margin.
			float dotSize = (float) (10 - m);
			ll = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(activity, dotSize), DisplayUtil.dpToPx(activity, dotSize));
			float bottomMargin = 0;
			if (m != activeProgressLevels.length - 1) {
				bottomMargin = 22.5f - dotSize / 2;
			}
			ll.setMargins(0, 0, 0, DisplayUtil.dpToPx(activity, bottomMargin));
			iv.setLayoutParams(ll);
			iv.setImageResource(R.drawable.white_point);
			iv.setScaleType(ScaleType.FIT_XY);
			slurScaleLayout.addView(iv);
		}
	}

	void initSceneFragments(List<VideoScene> scenes) {
		// Keeps up to five pages on each side alive so scene fragments are not rebuilt while
		// paging.
		sceneContainerPager.setOffscreenPageLimit(5);
		for (int i = 0; i < scenes.size(); i++) {
			VideoScene scene = scenes.get(i);
			sceneFragments.put(i, SceneFragment.newInstance(scene));
		}
		sceneAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), sceneFragments);
		sceneContainerPager.setAdapter(sceneAdapter);
		sceneContainerPager.setCurrentItem(currentSceneIndex);
	}

	/**
	 * 初始化场景
	 */
	void initOverlapScenes(List<VideoScene> scenes) {
		pagerContainer.setOverlapEnabled(true);
		overlapAdapter = new OverlapPagerAdapter(getSupportFragmentManager(), scenes);
		ViewPager viewPager = pagerContainer.getViewPager();
		// Sets the off-screen limit to the page count so every overlap page stays alive. The
		// first-page runnable is posted so it runs after the pager's layout pass.
		viewPager.setOffscreenPageLimit(overlapAdapter.getCount());
		viewPager.setAdapter(overlapAdapter);
		new OverlapTransformer.OverlapTransformerBuilder().setPager(viewPager).setRotation(0.1f).setSpacing(0f).setDepth(0f).build();
		viewPager.post(new ElevateFirstPageRunnable(this, viewPager));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The offset is positive when the finger moves up. A new ACTION_DOWN resets the baseline
		// for the next drag.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchOffset = 0;
			touchStartY = event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int offset = (int) (touchStartY - event.getY());
			if (offset != 0) {
				onDrag(offset);
				if (scaleLayout.getVisibility() == View.GONE) {
					show(scaleLayout);
				}
			}
		}
		// Snaps only if a drag actually changed the progress. Once connected, it schedules the
		// scale to hide after 10 seconds.
		if (event.getAction() == MotionEvent.ACTION_UP && progressChanged) {
			snapToLevel(seekBar.getProgress());
			progressChanged = false;
			if (scaleLayout.getVisibility() == View.VISIBLE && !scaleHideScheduled && callConnected) {
				scaleHideScheduled = true;
				scaleLayout.postDelayed(new HideControlsRunnable(this), 10000);
			}
		}
		return false;
	}

	/**
	 * 根据上下滑动距离调整刻度
	 */
	private void onDrag(int offset) {
		// Only movement since the last event counts. step = screenWidth / 200; for example, 1080
		// px gives 5, so a 23 px delta moves 4 units. Screens narrower than 200 px make step 0 and
		// the division throws.
		int delta = offset - lastTouchOffset;
		int step = screenWidth / 200;
		int progress = seekBar.getProgress();
		int count = Math.abs(delta) / step;
		int newProgress = (delta < 0 ? count * -1 : count) + progress;
		// A move that would leave the range 15..last tick is dropped, but lastTouchOffset still
		// advances.
		if (newProgress >= 15 && newProgress <= activeProgressLevels[activeProgressLevels.length - 1]) {
			seekBar.setProgress(newProgress);
			seekBar.onSizeChanged(seekBar.getWidth(), seekBar.getHeight(), 0, 0);
			if (!progressChanged) {
				progressChanged = true;
			}
		}
		lastTouchOffset = offset;
	}

	@Override
	public void showToast(String text) {
		// Skips the toast when the activity is no longer running, for example after finish.
		if (ActivityHelper.isRunning(this)) {
			super.showToast(text);
		}
	}

	final void updateSlurViews() {
		// In both branches the own level goes to whichever overlay matches the current view and
		// the other side's level goes to the other overlay.
		if (showingLocal) {
			onSlide(level, slurImage);
			onSlide(oppositeLevel, slurOppositeImage);
		} else {
			onSlide(level, slurOppositeImage);
			onSlide(oppositeLevel, slurImage);
		}
	}

	/**
	 * 吸附到最近的刻度
	 */
	private void snapToLevel(int progress) {
		int nearest = activeProgressLevels[0];
		int index = 0;
		for (int i = 0; i < activeProgressLevels.length; i++) {
			// The strict comparison sends ties to the lower index; progress 42 between ticks 32
			// and 52 stays at index 1. As another example, progress 60 snaps to 52 (distance 8,
			// against 9 to tick 69), which is index 2.
			if (Math.abs(activeProgressLevels[i] - progress) < Math.abs(nearest - progress)) {
				nearest = activeProgressLevels[i];
				index = i;
			}
		}
		level = index;
		seekBar.setProgress(nearest);
		seekBar.onSizeChanged(seekBar.getWidth(), seekBar.getHeight(), 0, 0);
		updateSlurViews();
		// The new level goes to the server only after the other user has joined.
		if (callConnected) {
			callManager.fetchChildScenes(childId, level, netStatus, null);
		}
	}

	private void onSlide(int value, ImageView view) {
		// Always divides by the five-tick length: index 4 gives 0.8 and index 0 gives fully
		// transparent. On the three-tick list the highest alpha is 0.4.
		view.setAlpha(1.0f / progressLevels.length * value);
	}

	@Override
	public void onBackPressed() {
		// Once connected, back does nothing, so the call must end through hangup.
		if (!callConnected) {
			super.onBackPressed();
		}
	}

	/**
	 * Builds one OverlapFragment per scene, from that scene's icon URL and name.
	 */
	private class OverlapPagerAdapter extends FragmentPagerAdapter {
		private List<VideoScene> scenes;

		public OverlapPagerAdapter(FragmentManager fm, List<VideoScene> scenes) {
			super(fm);
			this.scenes = scenes;
		}

		@Override
		public Fragment getItem(int m) {
			return OverlapFragment.newInstance(scenes.get(m).getIconUrl(), scenes.get(m).getSceneName());
		}

		@Override
		public int getCount() {
			return scenes.size();
		}
	}

	private final class SurfaceCallback implements SurfaceHolder.Callback {
		@SuppressLint("NewApi")
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// Opens and starts the preview only once the surface exists, and records that preview
			// is running.
			camera = cameraHelper.openCamera();
			cameraHelper.configureAndStartPreview(camera, holder, surfaceView);
			cameraIsPreview = true;
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Preview is stopped only if it was started, then the callback is cleared and the
			// camera is released.
			if (camera != null) {
				if (cameraIsPreview) {
					camera.stopPreview();
					cameraIsPreview = false;
				}
				camera.setPreviewCallback(null);
				camera.release();
			}
		}
	}

	/**
	 * Unzips a scene archive off the main thread. The first parameter must be the zip File. The
	 * result is the target folder, or null if unzipping throws.
	 */
	class UnzipSceneTask extends AsyncTask {

		String targetDir;

		@Override
		protected Object doInBackground(Object[] params) {
			return unzip((File[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onUnzipped((String) result);
		}

		UnzipSceneTask(String targetDir) {
			this.targetDir = targetDir;
		}

		protected String unzip(File... params) {
			File zipFile = params[0];
			File target = new File(targetDir);
			// The target folder is created first so the unzip has a place to write.
			if (!target.exists()) {
				target.mkdirs();
			}
			try {
				ZipUtils.unzipFile(zipFile, targetDir);
				return targetDir;
			} catch (Exception e) {
				return null;
			}
		}

		protected void onUnzipped(String targetDir) {
			super.onPostExecute(targetDir);
			// On success, this runs on the main thread and reloads the fragment at
			// currentSceneIndex; a null result leaves the scene unchanged.
			if (targetDir != null) {
				SceneFragment fragment = (SceneFragment) sceneFragments.get(currentSceneIndex);
				fragment.loadScene();
			}
		}
	}
}
