package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.chat.ChatSidePanel;
import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.ChatPhotoPreviewActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ChatAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.AppPrefs;
import com.garlara.secret.api.ChatState;
import com.garlara.secret.api.ConversationLinks;
import com.garlara.secret.chat.PairAnimController;
import com.garlara.secret.dao.BackgroundDao;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ContentSendRecordDao;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.CustomEmojiDao;
import com.garlara.secret.dao.MediaDao;
import com.garlara.secret.dao.MorningCallDetailDao;
import com.garlara.secret.dao.OnlySeeUserDao;
import com.garlara.secret.dao.PushStatusDao;
import com.garlara.secret.dao.RelationAskDao;
import com.garlara.secret.dao.SpaceStationDao;
import com.garlara.secret.dao.UserTestRecordDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.RelationAsk;
import com.garlara.secret.executor.ChatResourceExecutor;
import com.garlara.secret.executor.ConversationActionExecutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.ConversationPayExecutor;
import com.garlara.secret.executor.ConversationSupportExcutor;
import com.garlara.secret.executor.GameExecutor;
import com.garlara.secret.executor.HydrangeaExecutor;
import com.garlara.secret.executor.LuckyMoneyBubbleExecutor;
import com.garlara.secret.executor.LuckyMoneyPopups;
import com.garlara.secret.executor.MessageSender;
import com.garlara.secret.executor.PhotoPicker;
import com.garlara.secret.executor.PushTagExecutor;
import com.garlara.secret.executor.RelationExecutor;
import com.garlara.secret.executor.SpaceExcutor;
import com.garlara.secret.executor.UserTestExecutor;
import com.garlara.secret.extra.DoctorService;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.secret.media.SoundService;
import com.garlara.secret.media.VoiceRecorder;
import com.garlara.secret.avatar.TipOverlay;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.secret.video.videocompression.VideoCompressor;
import com.garlara.view.PickerView;
import com.garlara.view.ResizeRelativeLayout;
import com.garlara.view.UProgressDialog;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("ValidFragment")
public class ChatFragment extends IlunFragment implements SensorEventListener,
		AdapterView.OnItemLongClickListener,
		PullToRefreshBase.OnRefreshListener<ListView>,
		ChatPhotoPreviewActivity.PhotoPreviewListener, MessageDispatcher.MessageListener,
		VideoPlayActivity.VideoPlayListener {

	private static final int REQUEST_CODE_4023 = 4023;
	private static final int REQUEST_CODE_1111 = 1111;
	public static final int FIRST_PAGE = 1;
	private static int DEFAULT_ROWS = 33;

	ChatAdapter chatAdapter;
	Activity activity14;
	private int chatMode;
	ListView chatListView;
	private PickerView pickerView;
	@ViewInject(id = R.id.main_view)
	ResizeRelativeLayout mainView;
	@ViewInject(id = R.id.rl_main)
	private RelativeLayout mainContainer;
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshListView;
	@ViewInject(id = R.id.gv_selfchatgroup)
	private GridView buttonScalingItemGridPanelGridView;
	@ViewInject(id = R.id.iv_bg_music)
	ImageView bgMusicImage;
	@ViewInject(id = R.id.iv_tooall)
	ImageView tooAllImage;
	@ViewInject(id = R.id.guidance_stub)
	ViewStub guidanceStub;
	@ViewInject(id = R.id.rl_time_limit)
	RelativeLayout timeLimitLayout;
	@ViewInject(id = R.id.rc_camera)
	private View cameraView;
	@ViewInject(id = R.id.btn_face)
	private ImageView faceButton;
	ConversationConfig conversationConfig;
	private BackgroundDao backgroundManager;
	private String conversationUrl;
	ChatDao chatDao;
	ConversationDao conversationDao;
	ConversationConfigDao configDao;
	private OnlySeeUserDao chatSettingsDao;
	VoiceRecorder mediaPlayer;
	ConversationExecutor conversationExecutor;
	RelationExecutor imageExecutor;
	SpaceExcutor chatExecutor;
	SpaceStationDao spaceStationDao;
	private ContentSendRecordDao chatSelector;
	private MediaDao mediaDao;
	private String pendingText;
	private View panelView;
	private ImageView indicatorImage;
	public PairAnimController appState;
	private ActionReceiver receiver;
	private CustomEmojiDao customEmojiDao;
	MessageSender messageSender;
	ConversationSupportExcutor chatTaskRunner;
	private ChatResourceExecutor resourceExecutor;
	private PushStatusDao pushStatusDao;
	ConversationActionExecutor clearExecutor;
	private PushTagExecutor pushTagExecutor;
	private LuckyMoneyBubbleExecutor chatExecutor2;
	private ConversationPayExecutor conversationSyncer;
	private PhotoPicker forwardExecutor;
	private View rootView3;
	private MorningCallDetailDao morningCallDetailDao;
	ChatSidePanel chatConnection;
	private LuckyMoneyPopups luckyMoneyPopups;
	private UserTestExecutor childExecutor;
	private UserTestRecordDao userTestRecordDao;
	GameExecutor audioHelper;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	boolean isNearby;
	private UProgressDialog progressDialog7;
	@ViewInject(id = R.id.faceRelativeLayout)
	FaceRelativeLayout2 faceLayout;
	HydrangeaExecutor messageExecutor;
	public Conversation conversation;
	List<Chat> chatList = new ArrayList<>();
	int firstVisiblePosition = 0;
	private boolean guidanceShown;
	private boolean isScrolling;
	private List<ChatMessage> askMessages;
	private boolean isSending;
	List<String> pendingIds;
	Handler handler;
	boolean isResumed;
	Handler mainHandler;
	Handler uiHandler;
	TipOverlay contactHelper;
	private Handler guideHandler;
	private Date lastChatTime;

	private class InitialChatLoadTask extends AsyncTask<Void, Void, List<Chat>> {
		@Override
		protected List<Chat> doInBackground(Void... params) {
			// Resets the paging cursor to the first page, so later page loads continue from page
			// 1.
			startPage = FIRST_PAGE;
			return chatDao.getChatsPage(startPage, 20, conversation);
		}

		@Override
		protected void onPostExecute(final List<Chat> chats) {
			// The superclass is handed chatList rather than the loaded page; the loaded chats are
			// copied in below instead.
			super.onPostExecute(chatList);
			// An empty or null page leaves the existing chatList untouched rather than clearing
			// it.
			if (hasItems(chats)) {
				chatList.clear();
				CollectionUtils.addAll(chatList, chats);
			}
			// Scrolls to the last index, for example position 19 after a full 20-row first page.
			if (chatList != null && chatList.size() > 0) {
				notifyAdapters();
				scrollToLastChat(chatList.size() - 1);
			}
		}
	}

	public void setupChatView() {
		activity14 = getActivity();
		activity = getActivity();
		luckyMoneyPopups = new LuckyMoneyPopups(activity14);
		conversationDao = ConversationDao.getInstance();
		backgroundManager = BackgroundDao.initDb();
		chatDao = ChatDao.getInstance();
		chatSettingsDao = OnlySeeUserDao.initDb();
		customEmojiDao = CustomEmojiDao.initDb();
		configDao = ConversationConfigDao.getInstance();
		mediaPlayer = new VoiceRecorder(activity14);
		conversationExecutor = new ConversationExecutor(activity14);
		messageSender = new MessageSender(activity14);
		pushStatusDao = PushStatusDao.initDb();
		imageExecutor = new RelationExecutor(activity14);
		chatExecutor2 = new LuckyMoneyBubbleExecutor(activity14);
		conversationSyncer = new ConversationPayExecutor(activity14);
		appState = new PairAnimController(activity14);
		chatExecutor = new SpaceExcutor(activity14);
		spaceStationDao = SpaceStationDao.initDb();
		clearExecutor = new ConversationActionExecutor(activity14);
		pushTagExecutor = new PushTagExecutor(activity14);
		mediaDao = MediaDao.getInstance();
		chatSelector = ContentSendRecordDao.getInstance();
		forwardExecutor = new PhotoPicker(activity14);
		morningCallDetailDao = MorningCallDetailDao.initDb();
		chatConnection = new ChatSidePanel(activity14);
		messageExecutor = new HydrangeaExecutor(activity14);
		childExecutor = new UserTestExecutor(activity14);
		userTestRecordDao = UserTestRecordDao.initDb();
		audioHelper = new GameExecutor(activity14);
		// initAll needs the DAOs and executors created above, so it must stay after them.
		initAll();
		showShareCardDialog();
		registerActionReceiver();
		if (faceLayout != null) {
			faceLayout.initCustomData();
		}
		// rootView3 must already be assigned here; setupChatView does not assign it.
		rootView3.setOnTouchListener(this);
		showFaceRedPoint();
	}

	private void showFaceRedPoint() {
		if (PreferenceHelper.isExtraFaceNoticeShown(getActivity())) {
			faceButton.setImageResource(R.drawable.ib_face_redpoint);
		}
	}

	@Override
	public void initAll() {
		setListener2();
		getData();
		initParams();
	}

	public void setConversation(Conversation conversation1) {
		this.conversation = conversation1;
	}

	private void checkUserInfo(boolean isPush) {
		int result = PreferenceHelper.getInt3(activity14, "KEY_IS_HAS_USERINFO", -1);

		// Any stored value other than 1, including the default -1 when the key is absent, takes
		// the profile-reminder branch.
		if (result != 1) {
			// Reloads the conversation from the DAO; it may come back null, which is checked
			// before the dialog is shown.
			conversation = conversationDao.getConversationByKey(conversation.getCid(),
					conversation.getChildId(), 0L);
			String lastDate = PreferenceHelper.getString3(activity14, "SHOW_FINISHINFO_DATE", "");
			// The stored date is compared with today so the reminder appears at most once per
			// calendar day.
			if (conversation != null && !DateUtils.isToday(lastDate)) {
				showFinishInfoDialog();
			}
		} else if (conversation.getPv() == 1) {
			if (conversation.getType() == 103) {
				if (conversation.getAvatarType() > 0) {
					conversationSyncer.fetchPayStatus();
				} else {
					promptNicknameUpdate(conversation);
				}
			} else if (conversation.getType() == 102 && conversation.getApplySource() != 1 && chatMode == 0) {
				promptNicknameUpdate(conversation);
			}
		} else if (conversation.getType() == 103) {
			if (conversation.getAvatarType() > 0) {
				conversationSyncer.fetchPayStatus();
			} else if (isPush) {
				promptNicknameUpdate(conversation);
			}
		}
	}

	// The reminder is shown at most once per day
	private void showFinishInfoDialog() {
		// The date is saved before showing so dismissing the dialog still counts as today's
		// showing.
		PreferenceHelper.putString3(activity14, "SHOW_FINISHINFO_DATE", DateUtils.getTodayDate());
		String content = "完善资料后，便可在消息界面显示你的昵称~聊天更有趣哦！";
		AlertDialog.Builder builder = DialogUtils.createDialog(activity14, null, content);
		builder.setPositiveButton("马上完善", new ChatUserCardDialogListener(this));
		builder.setNegativeButton("暂不完善", new NoopDialogClickListener(this));
		builder.create();
		builder.show();
	}

	private void registerActionReceiver() {
		receiver = new ActionReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("addEmojj");
		filter.addAction("addilunEmojj");
		filter.addAction("com.garlara.secret.action.updateManager");
		filter.addAction("com.garlara.secret.action.newNotice");
		filter.addAction("com.garlara.secret.action.isInputing");
		filter.addAction("com.garlara.secret.action.props");
		filter.addAction("com.garlara.secret.action.vindicate");
		filter.addAction("com.garlara.secret.action.pair");
		filter.addAction("com.garlara.secret.action.agreepair");
		filter.addAction("com.garlara.secret.action.spaceinvite");
		filter.addAction("com.garlara.secret.action.bg_change");
		filter.addAction("com.garlara.secret.action.time_count");
		filter.addAction("com.garlara.secret.action.invite_score");
		filter.addAction("com.garlara.secret.action.GRAB_HYDRANGEA");
		filter.addAction("com.garlara.secret.action.HYDRANGEA_INVALID");
		filter.addAction("com.garlara.secret.action.HYDRANGEA_SINGLE_CHAT");
		filter.addAction("com.garlara.secret.action.TEST_QUESTION");

		// The two checks are mutually exclusive: group-only actions are added for non-private
		// chats and the game invitation only for private chats.
		if (!conversation.isPrvChat()) {
			filter.addAction("com.garlara.secret.action.short_av");
			filter.addAction("com.garlara.secret.action.info");
			filter.addAction("com.garlara.secret.action.CREATE_CONVERSATION");
		}
		if (conversation.isPrvChat()) {
			filter.addAction("com.garlara.secret.action.game_guess_invitation");
		}
		// The receiver is registered against activity14, so setupChatView must run after the
		// fragment is attached.
		activity14.registerReceiver(receiver, filter);
	}

	private void showShareCardDialog() {
		// The dialog is offered only while a conversation URL is pending in ConversationLinks.
		if (!ConversationLinks.isConversationUrlEmpty()) {
			AlertDialog.Builder builder = DialogUtils.createDialog(
					activity14,
					"分享群名片",
					"是否要分享剪切板里的群名片到该群");
			builder.setPositiveButton(R.string.confirm, new ClearDialogListener(this));
			builder.setNegativeButton(R.string.cancel, new DialogDismissListener(this));
			builder.show();
		}
	}

	final void sendGroupCard() {
		// The URL is copied into a field before the shared value is cleared below.
		conversationUrl = ConversationLinks.conversationUrl;
		ConversationMessage message = new ConversationMessage();
		message.setChatType(2);
		message.setContent(conversationUrl);
		sendMessageWithoutCallback(message);
		// The pending URL is cleared after sending so the share prompt is not offered again for
		// the same card.
		ConversationLinks.clearConversationUrl();
	}

	/**
	 * Lazily recreates the side panel using activity, not activity14, when it was released.
	 */
	public ChatSidePanel getShareHelper() {
		if (chatConnection != null) {
			return chatConnection;
		} else {
			chatConnection = new ChatSidePanel(activity);
			return chatConnection;
		}
	}

	private void vibrate3(long ms) {
		((Vibrator) activity14.getSystemService("vibrator")).vibrate(new long[]{0L, ms}, -1);
	}

	// Shake detection: a large enough sum of two axes starts the timer thread once
	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		// Shake handling applies only to type 103 conversations and only to accelerometer events;
		// conversation must be non-null when events arrive.
		if (103 == conversation.getType() && sensorType == Sensor.TYPE_ACCELEROMETER) {
			float[] allValues = event.values;

			float x1 = allValues[0];
			float y1 = allValues[1];
			float z1 = allValues[2];

			// A shake needs the absolute values on some pair of axes to sum past DEFAULT_ROWS (33
			// by default, 36 after onStart sees an "MTK" sensor); for example x=20, y=15 gives 35
			// and triggers at 33 but not at 36.
			boolean shakeDetected = (Math.abs(x1) + Math.abs(y1) > DEFAULT_ROWS)
					|| (Math.abs(y1) + Math.abs(z1) > DEFAULT_ROWS)
					|| (Math.abs(z1) + Math.abs(x1) > DEFAULT_ROWS);

			// isResumed is set before the thread starts so repeated sensor events during one shake
			// start the timer thread only once; nothing in this method clears it again.
			if (shakeDetected && !isResumed) {
				isResumed = true;
				new MessageTimerThread(this).start();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onStart() {
		super.onStart();
		// The listener is registered in onStart and unregistered in onPause, so after a pause
		// without a following onStart no shake events arrive.
		sensorManager = (SensorManager) activity14.getSystemService("sensor");
		if (sensorManager != null) {
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (accelerometer != null) {
				Log.i("refresh:", accelerometer.getVendor());
				if (isNotEmptyString(accelerometer.getVendor())) {
					if (accelerometer.getVendor().equals("STMicroelectronics")) {
						// DEFAULT_ROWS is static, so a threshold chosen here persists for every
						// later ChatFragment in the process until another onStart overwrites it.
						DEFAULT_ROWS = 33;
					} else if (accelerometer.getVendor().equals("Bosch Sensortec")) {
						DEFAULT_ROWS = 33;
					} else if (accelerometer.getVendor().equals("MTK")) {
						DEFAULT_ROWS = 36;
					}
				}
			}

			if (accelerometer != null) {
				sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
			}
		}
	}

	@Override
	public void onPause() {
		if (sensorManager != null) {
			// Unregistering first stops shake callbacks while the rest of the teardown runs.
			sensorManager.unregisterListener(this);
		}
		super.onPause();
		appState.dismissAll();
		if (102 == conversation.getType()) {
			sendMaskRequest(false);
		}
		if (null != progressDialog7) {
			progressDialog7.hide();
			progressDialog7 = null;
		}

		if (chatConnection != null) {
			chatConnection.dismissAllPopups();
		}

		if (guideHandler != null) {
			guideHandler.removeCallbacksAndMessages(null);
		}

		refreshAdapter();
		stopBackgroundMusic();
		mediaPlayer.stopRecording();
		pushTagExecutor.markConversation(conversation);
		MessageDispatcher.removeListener(this);
		// These globals mark that no chat is open; onConversationLoaded sets them again on resume.
		ChatState.isInChat = false;
		DoctorService.isForeground = false;
		ChatState.currentCid = 0L;
		ChatState.currentChildId = 0L;
		MessageDispatcher.currentConversation = null;

		if (conversation != null) {
			conversation.newMessageClear();
			conversationDao.updateLastChatAndCount(conversation);
		}
		if (null != conversation && conversation.isBroadcast()) {
			SoundService.sendCommand(3);
			SoundService.notifyState(activity14);
		}
		if (null != chatAdapter) {
			chatAdapter.stopPlayback();
		}
		// All three handlers must be non-null here, or pausing throws.
		mainHandler.removeCallbacksAndMessages(null);
		uiHandler.removeCallbacksAndMessages(null);
		handler.removeCallbacksAndMessages(null);
		if (chatTaskRunner != null) {
			chatTaskRunner.cancelPending();
		}
		if (resourceExecutor != null) {
			resourceExecutor.release();
		}

		// conversation is dereferenced unguarded earlier in this method, so this null check does
		// not protect the whole pause path.
		if (conversation != null) {
			pushStatusDao.unmarkPushed(conversation);
			// The last send time is written only when a message was sent during this visit, and
			// only that field is updated.
			if (lastChatTime != null) {
				conversationConfig = conversation.getConfig(activity14);
				conversationConfig.setLastSendMsgTime(lastChatTime);
				configDao.updateFields(conversationConfig, new String[]{"lastSendMsgTime"});
			}
		}
		// pendingIds must be initialised before the first pause.
		pendingIds.clear();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		logInfo("onDestroyView");
		// Video compression is cancelled only when isNearby is set.
		if (isNearby) {
			VideoCompressor.cancelCompression();
		}
	}

	private void showGuidance() {
		// Guides apply only to type 103 conversations other than cid -100; each later tip is
		// prepared only after the previous one has been shown.
		if (conversation != null && conversation.getType() == 103 && conversation.getCid() != -100L) {
			contactHelper = new TipOverlay(activity14, guidanceStub);
			contactHelper.prepareTip(103, 30, 100);

			if (AppPrefs.isGuideShown(activity14, 103)) {
				contactHelper.prepareTip(109, 0, 80);
				if (AppPrefs.isGuideShown(activity14, 109)) {
					contactHelper.placeTip(101, 0, 130);
					if (AppPrefs.isGuideShown(activity14, 101)) {
					}
				}
			}
		}
	}

	private void showChatTip(Chat chat) {
		// The avatar tip appears only after guide 101 has been seen and before guide 104 has been
		// seen.
		if (AppPrefs.isGuideShown(activity14, 101) && !AppPrefs.isGuideShown(activity14, 104)) {
			if (chatDao.hasDuplicatePoster(chat)) {
				if (contactHelper != null) {
					contactHelper.prepareTip(104, 260, 300);
					// The tip is anchored below the bottom edge of the last visible row, and
					// message 7 is posted 3 seconds later.
					if (chatListView.getChildCount() > 0) {
						View lastChild = chatListView.getChildAt(chatListView.getChildCount() - 1);
						contactHelper.showTip(104, lastChild.getTop() + lastChild.getHeight(), 20,
								"点击自己头像\n有很多功能哦");
						guideHandler.sendEmptyMessageDelayed(7, 3000L);
					}
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mediaPlayer.stopRecording();
		if (null != conversation) {
			if (conversation.getType() == 103 && conversation.getCid() != -100L) {
				if (contactHelper == null) {
					contactHelper = new TipOverlay(activity14, guidanceStub);
				}
				// Each guide stage queues delayed messages only after the earlier stage is marked
				// shown; message 0 at 1.5 s and 1 at 7 s start the sequence.
				if (AppPrefs.isGuideShown(activity14, 103)) {
					if (AppPrefs.isGuideShown(activity14, 109)) {
						if (!AppPrefs.isGuideShown(activity14, 101) && guidanceShown) {
							guideHandler.sendEmptyMessageDelayed(5, 500L);
							guideHandler.sendEmptyMessageDelayed(6, 6500L);
						}
					} else if (guidanceShown) {
						guideHandler.sendEmptyMessageDelayed(2, 500L);
						guideHandler.sendEmptyMessageDelayed(3, 6500L);
						guideHandler.sendEmptyMessageDelayed(4, 10500L);
					}
				} else {
					guideHandler.sendEmptyMessageDelayed(0, 1500L);
					guideHandler.sendEmptyMessageDelayed(1, 7000L);
				}
			}
			// isScrolling latches so the relation-ask messages are built only on the first resume
			// of a type 102 conversation.
			if (conversation.getType() == 102 && !isScrolling) {
				isScrolling = true;
				isSending = true;
				if (!TextUtils.isEmpty(conversation.getPostUserId())) {
					RelationAskDao relationAskDao = RelationAskDao.getInstance();
					List<RelationAsk> asks;
					// For cid -102 asks are listed across all conversations with the other side;
					// otherwise they are filtered by this cid.
					if (conversation.getCid() == -102L) {
						asks = relationAskDao.listByOtherSide(conversation.getPostUserId(), 0, 0);
					} else {
						asks = relationAskDao.listByOtherSideAndCid(conversation.getPostUserId(), 0, 1,
								conversation.getCid());
					}
					if (asks.size() > 0) {
						for (int i = 0; i < asks.size(); i++) {
							RelationAsk ask = asks.get(i);
							if (ask != null) {
								ChatMessage chatMessage = new ChatMessage();
								chatMessage.setExperssionId(ask.getId());
								chatMessage.setDynamicId(ask.getRelationRequestId());
								try {
									// A non-numeric other-side id leaves the poster id unset and
									// the message is still added.
									chatMessage.setPosterId(Long.parseLong(ask.getOtherSideId()));
								} catch (NumberFormatException nfe) {
									nfe.printStackTrace();
								}
								chatMessage.setRelationType(ask.getType());
								chatMessage.setHasMask(ask.getHasMask());
								chatMessage.setAvatar(ask.getAvatar());
								chatMessage.setNomaskAvatar(ask.getAvatar());
								chatMessage.setCid(ask.getCid());
								chatMessage.setChildId(ask.getChildId());
								chatMessage.setScTitle(ask.getScName());
								chatMessage.setMateType(ask.getMateType());
								// Ask type 4 maps to message type 1006; every other type maps to
								// 1016.
								if (ask.getType() == 4) {
									chatMessage.setType(1006);
								} else {
									chatMessage.setType(1016);
								}
								// Each message is inserted at the front, so the list ends up in
								// reverse of the DAO order.
								askMessages.add(0, chatMessage);
							}
						}
					}
					dispatchPendingMessage();
				}
				int count = chatDao.countChats(conversation);
				// With no local chats the history is fetched from the server instead of loading
				// locally.
				if (count == 0) {
					fetchChatHistory();
				} else {
					onConversationLoaded();
				}
			} else {
				// More than 99 unread messages in a type 103 conversation discards the local cache
				// and refetches recent history.
				if (conversation.getType() == 103 && conversation.getNewMessageCount() > 99) {
					chatDao.deleteByConversation(conversation);
					fetchChatHistory();
				} else {
					onConversationLoaded();
				}
			}
		}
	}

	/**
	 * Registers this fragment as the message listener and publishes the current cid and childId so
	 * incoming messages for this chat are routed here.
	 */
	final void onConversationLoaded() {
		MessageDispatcher.addListener(this);
		ChatState.isInChat = true;
		conversation.findChildrenTags(activity14);
		MessageDispatcher.currentConversation = conversation;
		DoctorService.pollInterval = 100;
		ChatState.currentCid = conversation.getCid();
		ChatState.currentChildId = conversation.getChildId();
		if (null != chatAdapter) {
			chatAdapter.stopAllMedia();
		}
		refreshChats();
		firstVisiblePosition = chatListView.getFirstVisiblePosition();
		chatExecutor2.refresh();
		if (103 == conversation.getType() && conversation.isPair() && ChatActivity.currentIndex == 0) {
			onPauseStub();
		}
		loadBackground();
	}

	private void fetchChatHistory() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("cid", Long.valueOf(conversation.getCid()));
		requestParams.put("childId", Long.valueOf(conversation.getChildId()));
		// The page size sent to the server comes from timeout.
		requestParams.put("size", Integer.valueOf(timeout));
		String requestUrl = ApiUrls.buildUrlWithParams(ApiUrls.getRecentChatsPhp, requestParams.toMap());
		finalHttp.get(requestUrl, new RecentChatsCallback(this, false));
	}
}
