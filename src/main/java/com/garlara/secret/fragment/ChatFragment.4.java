package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garlara.chat.ChatSidePanel;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.image.TimestampCache;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.ChatPhotoPreviewActivity;
import com.garlara.secret.R;
import com.garlara.secret.TwofaceConversationActivity;
import com.garlara.secret.adapter.ChatAdapter;
import com.garlara.secret.adapter.ConversationGroupAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.avatar.AvatarPicker;
import com.garlara.secret.chat.PairAnimController;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.User;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.ConversationActionExecutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.ConversationPayExecutor;
import com.garlara.secret.executor.ConversationSupportExcutor;
import com.garlara.secret.executor.LuckyMoneyBubbleExecutor;
import com.garlara.secret.executor.MessageExecutor;
import com.garlara.secret.executor.MessageSender;
import com.garlara.secret.executor.SpaceExcutor;
import com.garlara.secret.extra.DoctorService;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.secret.media.SoundService;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.view.CustomSelectDialog;
import com.garlara.view.GradeResultView;
import com.garlara.view.MarqueeTextView;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import net.tsz.afinal.annotation.view.ViewInject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 描述：对话
 */
@SuppressLint("ValidFragment")
public class ChatFragment extends IlunFragment implements SensorEventListener,
		AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
		ChatPhotoPreviewActivity.PhotoPreviewListener, MessageDispatcher.MessageListener,
		VideoPlayActivity.VideoPlayListener {

	public Conversation conversation, currentConversation;
	@ViewInject(id = R.id.iv_run_top)
	private ImageView ivRunTop;
	@ViewInject(id = R.id.iv_run_bottom)
	private ImageView ivRunBottom;
	@ViewInject(id = R.id.ll_chatgroup_bar)
	private LinearLayout chatGroupBar;
	Handler handler;
	AvatarPicker maskController;
	private boolean guidanceShown;
	private int chatMode;
	private boolean hasConversationLoaded;
	private Handler delayHandler;
	private ChatMessage lastMessage;

	public static final int FIRST_PAGE = 1;

	@ViewInject(id = R.id.ll_marquee)
	LinearLayout marqueeLayout;
	@ViewInject(id = R.id.tv_marquee)
	private MarqueeTextView marqueeText;
	@ViewInject(id = R.id.iv_trumpet)
	private GifImageView trumpetImage;
	@ViewInject(id = R.id.iv_mask)
	ImageView maskIcon;
	@ViewInject(id = R.id.rl_time_limit)
	RelativeLayout timeLimitLayout;
	@ViewInject(id = R.id.bottom_bar)
	View bottomBar;

	@ViewInject(id = R.id.lay_atuser)
	private View atUserLayout;
	@ViewInject(id = R.id.tv_at_msg)
	private TextView atMsgText;
	@ViewInject(id = R.id.v_play)
	private View playView;

	@ViewInject(id = R.id.iv_only_see_them)
	ImageView onlySeeThemIcon;
	private ImageView moreIcon;
	@ViewInject(id = R.id.rc_pick)
	private View pickView;
	@ViewInject(id = R.id.rl_packet)
	private View packetLayout;
	@ViewInject(id = R.id.iv_red_packet)
	private ImageView redPacketIcon;
	@ViewInject(id = R.id.lay_tipbar)
	private View layTipBar;
	@ViewInject(id = R.id.rl_cash_packet)
	private View cashPacketLayout;
	@ViewInject(id = R.id.iv_red_cash)
	private ImageView cashIcon;
	@ViewInject(id = R.id.faceRelativeLayout)
	FaceRelativeLayout2 faceLayout;
	private String atTarget;
	private ImageView avatarView;
	GradeResultView gradeResultView;

	public static final int REQUEST_CODE_CHAT = 3001;
	public static final int REQUEST_CLEAR_CHAT = 12345;
	public static final String ACTION_ADD_ILUN_EMOJI = "addilunEmojj";

	ChatAdapter chatAdapter;
	MessageExecutor executor;
	private ConversationPayExecutor conversationSyncer;

	ConversationConfig conversationConfig;

	ConversationDao conversationDao;
	ConversationConfigDao configDao;

	ConversationExecutor avExecutor;
	SpaceExcutor chatExecutor;

	ConversationSupportExcutor chatTaskRunner;
	MessageSender cmExecutor;
	ConversationActionExecutor clearExecutor;
	private LuckyMoneyBubbleExecutor chatExecutor2;
	ChatSidePanel chatConnection;

	int hasMask = 1;
	public PairAnimController appState;
	@ViewInject(id = R.id.sc_img1)
	private ImageView sampleImage;

	public void updateConversation(Conversation conversation) {
		if (null == conversation) {
			return;
		} else if (conversation.isSystem()) {
			return;
		} else {
			if (chatAdapter != null) {
				chatAdapter.setConversation(conversation);
			}
		}
	}

	public void resetData() {
		logInfo("resetData");
		DoctorService.active = false;

		Intent intent = hostActivity.getIntent();
		// All launch state comes from the host activity's intent extras, so calling this again
		// after a new intent reloads the conversation from scratch; absent extras fall back to
		// false, 0 or null.
		guidanceShown = intent.getBooleanExtra("isFirstJoin", false);
		chatMode = intent.getIntExtra("isInGroup", 0);
		conversation = (Conversation) intent.getSerializableExtra("conversation");
		currentConversation = (Conversation) intent.getSerializableExtra("previousConversation");
		lastMessage = (ChatMessage) intent.getSerializableExtra("chatMessage");

		// A twoface host may be started without a conversation extra; the conversation stored
		// under key (1, 0, 0) is used then.
		if (null == conversation && getActivity() instanceof TwofaceConversationActivity) {
			conversation = conversationDao.getConversationByKey(1L, 0L, 0L);
		}

		int isAlertSpaceInviteTip = intent.getIntExtra("isAlertSpaceInviteTip", 0);

		if (lastMessage != null) {

			handleMessage(lastMessage);
		}

		/**
		 * handle tip notice
		 */
		if (isAlertSpaceInviteTip == 1) {
			chatExecutor.showInviteTip();
		}

		/**
		 * init
		 */
		chatTaskRunner = new ConversationSupportExcutor(hostActivity, conversation);
		executor = new MessageExecutor(hostActivity);
		executor.setConversation(conversation);

		// A conversation carrying sid 0 came from the intent without its space id, so the stored
		// copy with the same cid and childId replaces it when one exists; otherwise the intent's
		// copy is kept.
		if (null != conversation && conversation.getSid() == 0) {
			Conversation conversation2 = conversationDao.getConversationByKey(conversation.getCid(),
					conversation.getChildId(), 0);
			if (null != conversation2) {
				conversation = conversation2;
			}

		}

		// Each entry into the conversation raises its page-view count by one, and only the "pv"
		// column is written back, so other stored fields are left as they are.
		if (conversation != null) {
			/* 每进入对话一次对话的浏览量就加1 */
			conversation.pvCount();
			conversationDao.updateFieldsByKeys(conversation, new String[] { "pv" });

			// The timer event with argument 0 fires only on the first view of this conversation.
			if (conversation.isFirstPv()) {
				chatTaskRunner.handleTimerEvent(0);
			}
		}

		// The score icon config is fetched only when the cached file under the md5 of that key is
		// empty, so it is requested once and then read from disk.
		if (TextUtils.isEmpty(MediaFileUtils.readJsonFile(MediaFileUtils.md5("USER_SCORE_ICON_STRING")))) {
			clearExecutor.fetchConfig((BaseExcutor.Callback) null);
		}
		maskController.hide();
		hasMask = conversation.getCurrentHasMask();
		if (hasMask == 0) {
			maskIcon.setImageResource(R.drawable.ic_show_userinfo_bule);
			maskController.selectItem(1);
		} else {
			maskIcon.setImageResource(R.drawable.ic_show_userinfo_black);
		}
		// The at-me tip bar shows once per mention: the flag is cleared and persisted right after
		// the message is displayed, so the next entry hides the bar.
		if (conversation != null && !conversation.isPrvChat() && conversation.getAtFlag() == 1
				&& conversation.getAtRemindChatIndex() > 0) {
			layTipBar.setVisibility(View.VISIBLE);
			atMsgText.setText(conversation.getAtMeMessage());
			conversation.setAtFlag(0);
			conversationDao.updateFieldsByKeys(conversation, new String[] { "atFlag" });
		} else {
			layTipBar.setVisibility(View.GONE);
		}
		// Space conversations need their local flags and authority set before the type-specific UI
		// below reads them.
		if (conversation.isSchConversation()) {
			initConversation();
		}

		boolean arrow = false;
		if (null != conversation) {
			hasConversationLoaded = true;
			conversationConfig = conversation.getConfig(hostActivity);
			maskController.loadNomaskAvatar(conversation.getAvatar());
			// The title is only set while the first tab of ChatActivity is current; a private
			// child chat uses the partner's nickname, the user's own space gets a fixed title, and
			// all others show the topic.
			if (ChatActivity.currentIndex == 0) {
				if (conversation.getChildId() > 0) {
					if (null != conversation.getUserNickname() && !"".equals(conversation.getUserNickname()))
						setTitleText(conversation.getUserNickname());
					else
						setTitleText("我的私聊");
				} else if (conversation.getSid() > 0 && conversation.getHostId() != null
						&& conversation.getHostId().equals(UserSession.getCurrentUserId())) {
					setTitleText("我的空间站");
				} else
					setTitleText(conversation.getConversationTopic());
			}
			maskController.setConversation(conversation);
			// Category 100 marks the first child chat chosen in loadSubConversations; it always
			// shows the nickname and never uses a mask.
			if (conversation.isPrvChat() && 100 == conversation.getCategory()) {
				setTitleText(conversation.getUserNickname());
				hasMask = 0;
				maskController.hide();
			}
			// Every optional control is hidden first so that each type branch below only turns on
			// what it needs, and nothing stays visible from a previously shown conversation.
			moreIcon.setVisibility(View.GONE);
			faceLayout.setVisibility(View.GONE);
			ivRunTop.setVisibility(View.GONE);
			ivRunBottom.setVisibility(View.GONE);
			playView.setVisibility(View.GONE);
			actionBar.clearActionBarStyle();
			if (103 == conversation.getType()) {
				// Red and cash packets in type 103 are offered only when the user's authority is
				// 100 or more.
				if (getAuthority() >= 100) {
					packetLayout.setVisibility(View.VISIBLE);
					cashPacketLayout.setVisibility(View.VISIBLE);
					// The packet hint dots default to true and stay visible until the matching
					// preference is stored as false.
					boolean firstPvHasShown = PreferenceHelper.getBoolean(hostActivity,
							"KEY_FIRST_SEND_CONVERSATION_PACKET", true);
					if (firstPvHasShown) {
						redPacketIcon.setVisibility(View.VISIBLE);
					}
					boolean firstUseCashPacket = PreferenceHelper.getBoolean("KEY_FIRST_SEND_CASH_PACKET",
							true);
					if (firstUseCashPacket)
						cashIcon.setVisibility(View.VISIBLE);
				} else {
					packetLayout.setVisibility(View.GONE);
					cashPacketLayout.setVisibility(View.GONE);
				}
				playView.setVisibility(View.VISIBLE);
				RotateAnimation ra = (RotateAnimation) AnimationUtils.loadAnimation(hostActivity, R.anim.rotate_anim);
				playView.setAnimation(ra);
				ra.startNow();
				moreIcon.setVisibility(View.VISIBLE);
				ivRunTop.setVisibility(View.VISIBLE);
				ivRunBottom.setVisibility(View.VISIBLE);
				faceLayout.setVisibility(View.VISIBLE);
				// Cid -100 is handled the same way here and in its own branch below: no face
				// panel, no only-see-them icon, and a delete icon in place of the more icon.
				if (-100L == conversation.getCid()) {
					onlySeeThemIcon.setVisibility(View.GONE);
					faceLayout.setVisibility(View.GONE);
					moreIcon = actionBar.createActionBarIcon(R.drawable.ic_delete);
				} else {
					onlySeeThemIcon.setVisibility(View.VISIBLE);
					moreIcon = actionBar.createActionBarIcon(R.drawable.ic_group_more);
				}
				// The settings arrow shows only when the config has an unseen setting update and
				// the first tab is current.
				arrow = conversationConfig.getHasSettingUpdate() == 1 ? (0 == ChatActivity.currentIndex ? true : false)
						: false;
				if (conversationConfig.getHasMarquee() == 1) {
					marqueeLayout.setVisibility(View.VISIBLE);
					ImageUtils.displayResourceGif(hostActivity, R.drawable.ic_trumpet, trumpetImage);
					// The config is reloaded from the config table here so that the marquee shows
					// the stored announcement; message 3 is sent to the handler after 35 seconds.
					conversationConfig = configDao.getOrCreate(conversation);
					String announcement = conversationConfig.getAnnouncement();
					marqueeText.setText(announcement);
					handler.sendEmptyMessageDelayed(3, 35000);
				} else {
					marqueeLayout.setVisibility(View.GONE);
				}

			} else if (102 == conversation.getType()) {
				playView.clearAnimation();
				playView.setVisibility(View.GONE);
				packetLayout.setVisibility(View.VISIBLE);
				cashPacketLayout.setVisibility(View.VISIBLE);
				boolean firstselfPvHasShown = PreferenceHelper.getBoolean(hostActivity,
						"KEY_FIRST_SEND_SELF_PACKET", true);
				if (firstselfPvHasShown) {
					redPacketIcon.setVisibility(View.VISIBLE);
				}

				boolean firstUseCashPacket = PreferenceHelper.getBoolean("KEY_FIRST_SEND_CASH_PACKET", true);
				if (firstUseCashPacket)
					cashIcon.setVisibility(View.VISIBLE);

				// Type 102 sets FLAG_SECURE on the host window, which keeps screenshots and screen
				// recording from capturing the chat.
				hostActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
				actionBar.applyActionBarStyle();
				moreIcon.setVisibility(View.VISIBLE);
				moreIcon.setImageResource(R.drawable.ic_chatsetting_single);
				actionBar.setActionBarAlpha(0.9f);
				// Only the host sees the time-limit control and starts the 30-second refresh
				// timer.
				if (conversation.getHostId() != null && conversation.getHostId().equals(UserSession.getCurrentUserId())) {
					timeLimitLayout.setVisibility(View.VISIBLE);
					startRefreshTimer();
				} else {
					timeLimitLayout.setVisibility(View.GONE);
				}
				// A nonzero time-limit value is shown as-is; zero clears any limit display.
				if (conversationConfig != null && conversationConfig.getIsTimeLimit() != 0) {
					showTimeLimitValue(conversationConfig.getIsTimeLimit());
				} else {
					clearTimeLimit();
				}
				onlySeeThemIcon.setVisibility(View.GONE);
				moreIcon.setVisibility(View.VISIBLE);
				faceLayout.setVisibility(View.VISIBLE);
				// The sub-chat bar shows only when the activity was opened in group mode (extra
				// "isInGroup" equal to 1) and the conversation has a parent.
				if (chatMode == 1 && conversation.getParentId() > 0) {
					chatGroupBar.setVisibility(View.VISIBLE);
					loadSubConversations();
				} else {
					chatGroupBar.setVisibility(View.GONE);
				}
				loadRank();
			} else if (-100L == conversation.getCid()) {
				playView.setVisibility(View.GONE);
				onlySeeThemIcon.setVisibility(View.GONE);
				faceLayout.setVisibility(View.GONE);
				moreIcon = actionBar.createActionBarIcon(R.drawable.ic_delete);
			} else {
				playView.setVisibility(View.GONE);
				onlySeeThemIcon.setVisibility(View.GONE);
				moreIcon = actionBar.createActionBarIcon(R.drawable.ic_group_more);
				faceLayout.setVisibility(View.VISIBLE);
				if (conversation.getSid() > 0) {
					ivRunTop.setVisibility(View.VISIBLE);
					ivRunBottom.setVisibility(View.VISIBLE);
				}
			}
			// An unshared group conversation always shows the arrow, whatever the type branch
			// decided.
			arrow = (conversationConfig.getIsShared() == 0 && conversation.isGroup()) ? true : arrow;
			if (arrow)
				showView(avatarView);
			else
				hideView(avatarView);
		}
		/** 清除只看他 模式 */
		atUserLayout.setVisibility(View.GONE);
		atTarget = null;

		// Broadcast conversations leave the sound service and volume as they are.
		if (!conversation.isBroadcast()) {
			SoundService.enqueueCommand(2);
			SoundService.restoreVolume(hostActivity);
		}
		// The mask controller, syncer and side panel are all given the final conversation, which
		// may differ from the intent's copy after the lookups above.
		maskController.setConversation(conversation);
		conversationSyncer.setConversation(conversation);
		showNoJoinedDialog(conversation);
		showPostNoticeIfNeeded();
		chatExecutor2.setConversation(conversation);
		if (cmExecutor != null) {
			cmExecutor.resetPrvType();
		}
		chatConnection.setConversation(conversation);
		updateMaskIcon();
		
		// The timestamp cache is cleared so that time labels from the previous conversation are
		// not reused.
		TimestampCache.clear();
		
		// Message 0 is posted after 20 ms so that the follow-up runs after this pass of layout
		// changes.
		delayHandler.sendEmptyMessageDelayed(0, 20L);
	}

	/**
	 * 初始化空间数据
	 * */
	private void initConversation() {
		// Flag 1 marks a space already set up locally; without it the private space is initialised
		// first.
		if (!conversation.hasFlag(1)) {
			avExecutor.initPrivateConversation(conversation);// 初始化空间
		}

		// Without flag 2 the user's authority is set to 5 until the server reply arrives.
		if (!conversation.hasFlag(2)) {
			conversation.setAuthority(5);
		}
		conversationDao.updateConversation(conversation);
		requestConversationDetail(conversation);
	}

	/**
	 * 请求空间详情接口
	 * */
	private void requestConversationDetail(final Conversation conversation) {
		// The authority reply is handled by ChatAuthorityCallback with this conversation instance.
		HttpRequestBuilder.create().param("cid", Long.valueOf(conversation.getCid()))
				.executePost(ApiUrls.getConversationUserAuthority, new ChatAuthorityCallback(this, conversation));
	}

	private void updateScoreIcon() {

		GifImageView scoreIcon = actionBar.createScoreIcon();
		scoreIcon.setImageResource(R.drawable.ic_score_normal);
		// The score icon is hidden when the partner has the same sex as the saved user.
		if (conversation.getUserSex() == UserSession.getSavedUser(hostActivity).getSex())
			scoreIcon.setVisibility(View.GONE);
		else {
			scoreIcon.setVisibility(View.VISIBLE);
		}

		int sex = 0;
		User user = UserSession.getSavedUser(hostActivity);
		if (user != null) {
			sex = user.getSex();
		}
		// For sex 1 the icon animates if the user has posted one of the recent chats; for sex 0 it
		// animates when the config's isScore is 1.
		if (sex == 1) {
			if (chatDao.getRecentChats(conversation).size() > 0) {
				for (Chat chat : chatDao.getRecentChats(conversation)) {
					if (chat.getUserId().equals(UserSession.getCurrentUserId())) {
						ImageUtils.displayResourceImage(hostActivity, R.raw.ic_score_dynamic, scoreIcon);
						break;
					}
				}
			}
		}
		if (sex == 0) {
			conversationConfig = conversation.getConfigFromDB(hostActivity);
			if (conversationConfig.getIsScore() == 1) {
				ImageUtils.displayResourceImage(hostActivity, R.raw.ic_score_dynamic, scoreIcon);
			}
		}
		scoreIcon.setOnClickListener(this);
	}

	private void startRefreshTimer() {
		Timer timer = new Timer();
		pollTask = new ChatScrollTimerTask(this);
		// The timer task runs at once and then every 30 seconds (1000 * 30 ms).
		timer.schedule(pollTask, 0, 1000 * 30);
	}

	/**
	 * 
	 * 描述：初始化控件的事件，比如给某个按钮去设置点击事件
	 */
	@Override
	public void getData() {
		super.getData();
		packetLayout.setOnClickListener(this);
		cashPacketLayout.setOnClickListener(this);
		timeLimitGif.setOnClickListener(this);
		deleteIcon.setOnClickListener(this);
		marqueeText.setOnClickListener(this);
		videoLayout.setOnClickListener(this);
		emptyView.setOnClickListener(this);
		postButton.setOnClickListener(this);
		refreshListView.setOnRefreshListener(this);
		maskIcon.setOnClickListener(this);
		refreshView.setOnClickListener(this);
		inputModelIcon.setOnClickListener(this);
		ivRunBottom.setOnClickListener(this);
		ivRunTop.setOnClickListener(this);
		onlySeeThemIcon.setOnClickListener(this);
		playView.setOnClickListener(this);
		atUserLayout.setOnClickListener(this);
		maskController
				.setListener(new ChatMaskModeListener(this));
		chatListView.setOnScrollListener(new ChatScrollListener(this));
		mainLayout.setOnkbdStateListener(new KeyboardChangeHandler(this));

		contentEdit.addTextChangedListener(new InputTextWatcher(this));
		pickView.setOnClickListener(this);
		cameraView.setOnClickListener(this);
		faceButton.setOnClickListener(this);
		layTipBar.setOnClickListener(this);
		tipCloseView.setOnClickListener(this);
		btnRecord.setOnTouchListener(new IdleTouchListenerC(this));
		contentEdit.setOnTouchListener(new IdleTouchListenerA(this));
		inputLayout.setOnTouchListener(new IdleTouchListenerB(this));
		// Until the agreement prompt is no longer required, the input type is set to TYPE_NULL, so
		// tapping the field does not open the soft keyboard.
		if (!isAgreePromptNotRequired()) {
			contentEdit.setInputType(InputType.TYPE_NULL);
		}
		contentEdit.setOnClickListener(new MentionClickListener(this));

	}

	/**
	 * 描述：判断是否显示发布通知按钮
	 */
	final void showPostNoticeIfNeeded() {
		// The notice button is considered only while autoScroll is set; if the preference turns it
		// off, autoScroll is cleared so the preference is not read again.
		if (autoScroll) {
			if (inputMode == 1) {
				makeGone(noticeButton);
			} else {
				boolean noticePref = PreferenceHelper.getBoolean("KEY_SHOW_POST_NOTICE", true);
				logInfo("KEY_SHOW_POST_NOTICE   = " + noticePref);
				if (!noticePref) {
					autoScroll = false;
					makeGone(noticeButton);
				} else {
					makeVisible(noticeButton);
				}
			}
		}
	}

	private void loadChatsBetween(Date startDate, Date endDate) {
		super.checkNetworkAndToast();
		// Nothing is requested without a chat list or an end date; the start date is optional and
		// left out of the query when null.
		if (null == chatList || null == endDate) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("cid", conversation.getCid());
		params.put("childId", conversation.getChildId());
		params.put("size", timeout);
		if (null != startDate) {
			String start = formatDate(startDate);
			params.put("startDate", start);
		}
		String end = formatDate(endDate);
		params.put("endDate", end);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getHistoryChatsPhp, params.build());
		finalHttp.get(url, new ChatListCallback(this, false));
	}

	Activity hostActivity;
	/**
	 * 描述：切换头像遮罩
	 */
	private void toggleAvatarMask() {
		// A result of 0 from the agreement check stops the toggle before any state changes.
		if (checkAgreePrompt() == 0) {
			return;
		}
		if (null != conversation && conversation.isSchConversation()) {
			/**
			 * 更改过自己的头像 提示昵称
			 */
			if (!conversation.checkAuthority()) {// 判断用户的权限
				// Users without authority in a space conversation cannot change the mask.
				return;
			}
			// Flag 8 is set the first time, so the nickname dialog appears only once; an empty
			// avatar then also sets mark 1.
			if (!conversation.hasFlag(8)) { // 没更改过，更改为true
				showNicknameUpdateDialog(conversation, true);
				conversation.setFlag(8);
				if (TextUtils.isEmpty(conversation.getAvatar()))
					conversation.setMark(1);
			}
			if (conversationConfig == null) {
				conversationConfig = conversation.getConfig(hostActivity);
			}
			logInfo("config.hasChangedAvatar = " + conversationConfig.getHasChangedAvatar());
			// A pending avatar change is consumed here: the flag is reset and persisted, the mask
			// is forced on, and the toggle stops.
			if (conversationConfig.hasChangedAvatar()) {
				conversationConfig.setHasChangedAvatar(0);
				configDao.updateFields(conversationConfig, new String[] { "hasChangedAvatar" });
				hasMask = 1;
				conversation.setCurrentHasMask(1);
				// 切换无头像与有头像
				updateMaskIcon();
				conversationDao.updateConversation(conversation);
				return;
			} else { // update the conversation
				conversationDao.updateConversation(conversation);
			}
		}

		if (conversation != null) {
			conversation.getConfig(getActivity());
			maskController.setConversation(conversation);
		}

		// A negative childId with a parent means a message to everyone, where the avatar state
		// cannot be changed, so only a dialog is shown.
		if ((conversation != null ? conversation.getChildId() : 0L) < 0 && conversation.getParentId() > 0) {
			CustomSelectDialog.Builder builder = new CustomSelectDialog.Builder(hostActivity);
			builder.setInnerTitle("对全体消息头像状态不可更改");
			CustomSelectDialog overTimeDialog = builder.create();
			overTimeDialog.show();

		} else if (conversationConfig.hasChangedAvatar()) {
			// With a changed avatar the mask just flips between 1 and 0 and only "currentHasMask"
			// is stored.
			if (hasMask == 1) {
				hasMask = 0;
			} else {
				hasMask = 1;
			}
			conversation.setCurrentHasMask(hasMask);
			conversationDao.updateFieldsByKeys(conversation, new String[] { "currentHasMask" });
			// 切换有头像与无头像
			updateMaskIcon();
		} else {
			updateFaceLayout();
			hideFunctionView();
			/** 切换mask */
			maskController.toggle();
		}

	}

	private void loadSubConversations() {
		Conversation conversation2 = conversationDao.getConversationByParentId(conversation.getParentId());

		if (conversation2 != null && !TextUtils.isEmpty(conversation2.getNickname()))
			setTitleText(conversation2.getUserNickname());
		moreIcon.setImageResource(R.drawable.btn_strategy);
		// The group list starts again from index 0 each time the sub-conversations are loaded.
		startIndex = 0;
		conversations = conversationDao.getChildConversationsByParentId(conversation.getCid(),
				conversation.getParentId());

		// With no child chats the question icon is hidden (8 is View.GONE), and isLoading is set
		// to true.
		if (!isNotEmptyList(conversations)) {
			questionIcon.setVisibility(8);
			toAllIcon.setBackgroundResource(R.drawable.ic_toall_press);
			isLoading = true;
			nextMoreIcon.setVisibility(View.GONE);
		} else {
			// The first child chat gets category 100 and the rest 0; the first then becomes the
			// current conversation.
			for (int i = 0; i < conversations.size(); i++) {
				if (i == 0) {
					conversations.get(i).setCategory(100);
				} else {
					conversations.get(i).setCategory(0);
				}
			}

			conversation = conversations.get(0);
			conversationConfig = conversation.getConfig(hostActivity);

			if (conversation.getHostId() != null && conversation.getHostId().equals(UserSession.getCurrentUserId())) {
				timeLimitLayout.setVisibility(View.VISIBLE);
			} else {
				timeLimitLayout.setVisibility(View.GONE);
			}

			if (conversationConfig.getIsTimeLimit() == 0) {
				clearTimeLimit();
			} else {
				showTimeLimitValue(conversationConfig.getIsTimeLimit());
			}
			List<Chat> chats = chatDao.getRecentChats(conversation);
			chatList.clear();
			chatList.addAll(chats);

			if (chatAdapter == null)
				initChatAdapter();
			else
				chatAdapter.notifyDataSetChanged();

			scrollToLatest();

			// The more arrow shows only when there are more than 5 child chats.
			if (conversations != null && conversations.size() > 5) {
				nextMoreIcon.setVisibility(View.VISIBLE);
				nextMoreIcon.setOnClickListener(new ChatClickListener(this));
			} else {
				nextMoreIcon.setVisibility(View.GONE);
			}
			chatListAdapter = new ConversationGroupAdapter(hostActivity, conversations, finalHttp);
			selfChatGridView.setAdapter(chatListAdapter);
			toAllIcon.setOnClickListener(new SwitchToPrivateChatListener(this));
		}
	}


	/**
	 * 通过后台加载数据
	 */
	private class AllChatsTask extends AsyncTask<Void, Void, List<Chat>> {

		@Override
		protected List<Chat> doInBackground(Void... params) {
			return loadConversationChats(params);
		}

		@Override
		protected void onPostExecute(List<Chat> result) {
			onAllChatsLoaded(result);
		}

		protected List<Chat> loadConversationChats(Void... params) {
			List<Chat> result = chatDao.getRecentChats(conversation);
			return result;
		}

		protected void onAllChatsLoaded(List<Chat> result) {
			// Results replace the list only when not empty; an empty load keeps the chats already
			// shown.
			super.onPostExecute(result);
			if (isNotEmptyList(result)) {
				chatList.clear();
				chatList.addAll(result);
			}
			if (chatList != null && chatList.size() > 0) {
				scrollToTop();
			}
		}
	}

	private class InitialChatLoadTask extends AsyncTask<Void, Void, List<Chat>> {
		@Override
		protected List<Chat> doInBackground(Void... params) {
			return loadChatsInBackground(params);
		}

		@Override
		protected void onPostExecute(List<Chat> result) {
			showChats(result);
		}

		protected List<Chat> loadChatsInBackground(Void... params) {
			// The initial load always reads page 1 with 20 chats and resets startPage to match.
			startPage = FIRST_PAGE;
			List<Chat> result = chatDao.getChatsPage(startPage, 20, conversation);

			return result;

		}

		protected void showChats(List<Chat> result) {
			super.onPostExecute(chatList);
			if (hasItems(result)) {
				chatList.clear();
				CollectionUtils.addAll(chatList, result);
			}

			if (chatList != null && chatList.size() > 0) {
				notifyAdapters();
				// After loading, the list scrolls to the newest chat, which is the last item.
				scrollToIndex(chatList.size() - 1);
			}
		}
	}

}
