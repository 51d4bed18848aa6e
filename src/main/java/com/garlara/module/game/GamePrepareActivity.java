/*
 * Runs the waiting room of a multiplayer game room: it reads the room, round and players from the
 * launching Intent, then shows the seated players and a list of system messages. Players appear in
 * a grid, or in four boy/girl group slots when categoryId is 3. It starts a GameMsgPoller on its
 * own thread, registers GamePrepareReceiver and applies server player lists through updateUsers.
 * startCountdown and requestStartGame lead to startGame, which launches the dice, boy/girl or
 * guessing game activity for a result, and onActivityResult then resets for the next round.
 * receiverActive, startedRounds and the poll and countdown Handlers are the shared state that
 * keeps a round from launching twice.
 */
package com.garlara.module.game;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.MainThread;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.StringUtils;
import com.garlara.framework.util.ViewUtils;
import com.garlara.secret.GameGusessActivity;
import com.garlara.secret.GameBoyGirlActivity;
import com.garlara.secret.GameDiceActivity;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.MessageAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.AppLogger;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.GameCreate;
import com.garlara.secret.entity.GameHomeMessage;
import com.garlara.secret.entity.GameHomeUser;
import com.garlara.secret.executor.GameExecutor;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.secret.fragment.ChatFragment;
import com.garlara.secret.media.SoundService;
import com.garlara.secret.media.VoiceRecorder;
import com.garlara.secret.avatar.AvatarPicker;
import com.garlara.view.ResizeRelativeLayout;
import com.garlara.view.game.GameBgAvatarRelativeLayout;
import com.garlara.view.rounded.CircleImageView;
import com.garlara.view.toast.IlunToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;

public class GamePrepareActivity extends IChatActivity {

	public static final int RIGHTBTN_MODEL_PICTURE = 0;
	public static final int RIGHTBTN_MODEL_TEXT = 1;

	private static final int START_DELAY_MS = 3000;
	private static final int MAX_COUNTDOWN_SECONDS = 15;
	private static final int POST_DELAY_MS = 300;

	@ViewInject(id = R.id.rl_test)
	private RelativeLayout testLayout;
	@ViewInject(id = R.id.main_view)
	private ResizeRelativeLayout mainLayout;

	/**
	 * 录音
	 */
	@ViewInject(id = R.id.del_re)
	private LinearLayout deleteLayout;
	@ViewInject(id = R.id.record_popup)
	View recordPopup;
	@ViewInject(id = R.id.voice_rcd_hint_rcding)
	View voiceRecordingHint;
	@ViewInject(id = R.id.volume)
	ImageView volumeImage;
	@ViewInject(id = R.id.sc_img1)
	private ImageView scanImage;
	@ViewInject(id = R.id.voice_rcd_hint_loading)
	LinearLayout voiceLoadingHint;
	@ViewInject(id = R.id.voice_rcd_hint_tooshort)
	LinearLayout voiceTooShortHint;
	@ViewInject(id = R.id.voice_rcd_hint_toolong)
	LinearLayout voiceTooLongHint;
	@ViewInject(id = R.id.tv_recording_toast)
	TextView recordingToast;

	@ViewInject(id = R.id.iv_call)
	private ImageView callButton;
	@ViewInject(id = R.id.iv_video)
	private View videoButton;
	@ViewInject(id = R.id.lay_atuser)
	private View atUserLayout;
	/**
	 * Set from outside through setAtUserAvatar and reset to null by clearAtUser.
	 */
	private String atUserAvatar;

	/**
	 * Built on ACTION_DOWN from the voice directory and the user id; the file is deleted when the
	 * finger is released over the delete area.
	 */
	String recordFilePath;
	/**
	 * Wall-clock milliseconds; onTouchEvent subtracts this from recordEndTime to decide whether a
	 * recording is too short.
	 */
	private long recordStartTime;
	private long recordEndTime;
	/**
	 * Repeating task scheduled by startRecording and cancelled on ACTION_UP before the release
	 * position is examined.
	 */
	private TimerTask recordTimerTask;
	// 倒计时剩余秒数
	int countdownSeconds;
	MessageAdapter messageAdapter;
	private View rightActionButton;
	AvatarPicker bottomBarHelper;
	/**
	 * Passed to each game activity and checked with isBroadcast when a recording starts.
	 */
	private Conversation conversation;
	VoiceRecorder voiceRecorder;
	GameExecutor requestExecutor;
	/**
	 * Only present when the Intent carried it; initData dereferences it on the creator path, so an
	 * isCreate extra of 1 needs it.
	 */
	private GameCreate gameCreate;
	int homeId;
	/**
	 * Initial player list as JSON, parsed in initData when this device did not create the room.
	 */
	private String jsonData;
	/**
	 * This user's own avatar, taken from the first player entry whose id matches the session user
	 * id.
	 */
	private String avatar;
	/**
	 * Text last read by checkContent; btn_post sends this value, not a fresh read.
	 */
	private String chatInput;
	private GamePrepareReceiver gameReceiver;
	private int categoryId;
	private long cid;
	/**
	 * Holds the epoch (new Date(0L)) when neither the GameCreate date nor the Intent date passes
	 * isCorrect.
	 */
	Date createDate;
	/**
	 * True from startPolling until a game launches or the activity is destroyed;
	 * GamePrepareReceiver drops broadcasts while it is false.
	 */
	boolean receiverActive;
	/**
	 * Created only outside category 3; onActivityResult touches it only in that case, because in
	 * category 3 it stays null.
	 */
	private GamePrepareUserAdapter userAdapter;
	private TextView strategyButton;

	@ViewInject(id = R.id.tv_statu)
	TextView statusText;
	@ViewInject(id = R.id.bottom_bar)
	private View bottomBar;
	@ViewInject(id = R.id.ll_functionview)
	private View functionView;

	/**
	 * 用户区域
	 */
	@ViewInject(id = R.id.gv_users)
	private GridView usersGrid;
	@ViewInject(id = R.id.ll_users)
	private LinearLayout usersLayout;
	@ViewInject(id = R.id.gr_avatar_one)
	private GameBgAvatarRelativeLayout avatarOneLayout;
	@ViewInject(id = R.id.gr_avatar_two)
	private GameBgAvatarRelativeLayout avatarTwoLayout;
	@ViewInject(id = R.id.gr_avatar_three)
	private GameBgAvatarRelativeLayout avatarThreeLayout;
	@ViewInject(id = R.id.gr_avatar_four)
	private GameBgAvatarRelativeLayout avatarFourLayout;
	@ViewInject(id = R.id.v_invite)
	private ImageView inviteButton;

	/***
	 * 聊天相关
	 */
	@ViewInject(id = R.id.lv_chats)
	ListView chatList;// 会话聊天记录
	@ViewInject(id = R.id.footer)
	RelativeLayout footer;
	/**
	 * Starts from the "roundsNum" extra (default 1), goes up by one after each finished game, and
	 * is sent with start, quit and chat requests.
	 */
	public int roundsNum;

	@ViewInject(id = R.id.btn_post)
	ImageView postButton;// 发送
	@ViewInject(id = R.id.et_content)
	EditText contentEditText;// 输入内容
	@ViewInject(id = R.id.btn_face)
	private ImageView faceButton;
	@ViewInject(id = R.id.faceRelativeLayout)
	private FaceRelativeLayout2 faceLayout;
	@ViewInject(id = R.id.btn_record)
	TextView recordButton;
	@ViewInject(id = R.id.lay_text_input)
	private View textInputLayout;
	@ViewInject(id = R.id.iv_input_model)
	private ImageView inputModeButton;
	@ViewInject(id = R.id.iv_mask)
	private ImageView maskView;

	/**
	 * Seated players plus, while there are fewer than six, one trailing entry built by new
	 * GameHomeUser(1) that the grid draws as an invite cell; player counts skip it through
	 * getIsBlank.
	 */
	private List<GameHomeUser> users = new ArrayList<>();
	// 男孩女孩模式下按组存放的玩家，键为 "male" / "female"
	private List<HashMap<String, GameHomeUser>> userGroups = new ArrayList<>();
	/**
	 * Used only in category 3: refilled from each game result and read by getGoldHostState when
	 * the group slots are drawn.
	 */
	private List<Integer> goldHostIds = new ArrayList<>();
	/**
	 * deleteAtUser removes one entry per deletion and clearAtUser empties it.
	 */
	private List<Chat> chats = new ArrayList<>();
	private int atUserCount = 0;
	// 1 空闲，2 录音中
	int recordState = 1;
	/**
	 * Reset to 0 at the start of every recording.
	 */
	int recordSeconds = 0;
	/**
	 * Set when a release comes less than one whole second after recording started.
	 */
	boolean recordTooShort = false;
	Handler recordHandler = new Handler();
	/**
	 * onTouchEvent runs the hold-to-talk gestures only while this is true.
	 */
	private boolean isVoiceMode = false;
	/**
	 * Backing list of messageAdapter; system notes use msgType 2 and join or leave notes use
	 * msgType 1.
	 */
	List<GameHomeMessage> messages = new ArrayList<>();
	int pollIndex = 0;
	int pollOffset = 0;
	/**
	 * btn_post sends chat only while this equals 1.
	 */
	int canChat = 0;
	/**
	 * 1 when this user owns the room; it comes from the extra, from a one-entry joiner list, or
	 * from the isOwner flag in updateUsers, and it decides isPainter.
	 */
	private int isCreator = 0;
	// 已经开始过的轮次
	Set<Integer> startedRounds = new HashSet<>();
	/**
	 * Zero means no countdown is shown; startCountdown sets it, while cancelCountdown and
	 * onActivityResult reset it.
	 */
	private int elapsedSeconds = 0;
	boolean isCountingDown = false;
	/**
	 * While true, cancelCountdown does nothing; startGame logs it.
	 */
	boolean hasQuitHome = false;
	/**
	 * Runs countdownRunnable; its callbacks are dropped whenever the countdown is cancelled, a
	 * game launches or a round ends.
	 */
	Handler countdownHandler = new Handler();
	/**
	 * Carries the creator's 300000 ms (five minute) CreatorTimeoutRunnable; it is cleared only in
	 * onDestroy.
	 */
	private Handler timeoutHandler = new Handler();
	Runnable countdownRunnable = new CountdownRunnable(this);
	/**
	 * Ids already handed on by filterMessages; it is not cleared between rounds, so an id is
	 * accepted once per activity.
	 */
	private Set<Integer> receivedMessageIds = new HashSet<>();
	Handler pollHandler = new PollHandler(this);
	private Runnable scrollRunnable = new ScrollToBottomRunnable(this);
	Runnable recordTimeoutRunnable = new ActivityUpdateRunnable(this);
	Runnable volumeRunnable = new AmplitudeRunnable(this);
	/**
	 * Receives the delayed empty message sent by stopRecording.
	 */
	private Handler recordFinishHandler = new VoiceRecordHandler(this);
	Handler voiceSendHandler = new CountdownHandler(this);

	public void setAtUserAvatar(String avatar) {
		atUserAvatar = avatar;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.game_guess_prepare_layout);
		// initParams runs before initAndActionBar, so the fields read from the Intent are set
		// before the screen is built.
		initParams();
		initAndActionBar();
	}

	private void initParams() {
		// Missing extras fall back to defaults: round 1, homeId 0, categoryId 0, cid 0, not
		// creator.
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		roundsNum = getIntent().getIntExtra("roundsNum", 1);
		homeId = getIntent().getIntExtra("homeId", 0);
		categoryId = getIntent().getIntExtra("categoryId", 0);
		cid = getIntent().getLongExtra("cid", 0L);
		isCreator = getIntent().getIntExtra("isCreate", 0);
		gameCreate = (GameCreate) getIntent().getSerializableExtra("GameCreate");
		String date = getIntent().getStringExtra("createDate");
		// A valid GameCreate date wins even when the extra also holds one; if neither passes
		// isCorrect, createDate becomes the epoch.
		if (gameCreate != null && isCorrect(gameCreate.getCreateDate())) {
			date = gameCreate.getCreateDate();
		} else if (!isCorrect(date)) {
			date = null;
		}
		if (date == null) {
			createDate = new Date(0L);
		} else {
			createDate = DateUtils.parseDate(date);
		}
		jsonData = getIntent().getStringExtra("jsonData");
		// The recorder created here is released in onDestroy.
		requestExecutor = new GameExecutor(this);
		voiceRecorder = new VoiceRecorder(activity);
	}

	@Override
	public void initView() {
		super.initView();
		// The title is chosen for categories 2 and 3; every other value, including 1, gets the
		// third title.
		if (categoryId == 2) {
			actionBar.setTitle("\u53d1\u8d22\u732a");
		} else if (categoryId == 3) {
			actionBar.setTitle("\u7537\u5b69\u5973\u5b69");
		} else {
			actionBar.setTitle("\u4f60\u753b\u6211\u731c");
		}
		actionBar.hideRightButton();
		// This added text view becomes strategyButton; its clicks reach onClick through
		// setListener.
		strategyButton = actionBar.addRightText("\u653b\u7565");
		strategyButton.setTextSize(14.0F);
		actionBar.setRightTextColor(Color.parseColor("#ffeb8f"));
		// The action bar's back view is stored as rightActionButton and is wired to onClick in
		// setListener.
		rightActionButton = actionBar.getBackView();
		// Category 3 swaps the player grid for the four group slots filled by updateUserGroups.
		if (categoryId == 3) {
			usersGrid.setVisibility(View.GONE);
			usersLayout.setVisibility(View.VISIBLE);
		} else {
			usersGrid.setVisibility(View.VISIBLE);
			usersLayout.setVisibility(View.GONE);
		}
		// AvatarPicker wraps the bottom bar and starts hidden, as do the mask, input-mode switch,
		// call and video buttons and the test layout.
		bottomBarHelper = new AvatarPicker(activity, bottomBar);
		bottomBarHelper.hide();
		hiddenView(maskView);
		hiddenView(inputModeButton);
		hiddenView(callButton);
		hiddenView(videoButton);
		hiddenView(testLayout);
		faceLayout.hideFaceView();
		postButton.setImageResource(R.drawable.btn_send_pressed);
	}

	/**
	 * Called from each onResume, so a fresh frame drawable is set and started every time the
	 * screen returns.
	 */
	private void startInviteAnimation() {
		inviteButton.setImageResource(R.drawable.game_button_anim);
		((AnimationDrawable) inviteButton.getDrawable()).start();
	}

	/**
	 * Only appends to messages; callers that run after the adapter exists must notify it and
	 * scroll themselves.
	 */
	private void addSystemMessage(String text) {
		GameHomeMessage message = new GameHomeMessage();
		message.setMessage(text);
		message.setMsgType(2);
		messages.add(message);
	}

	@Override
	public void initData() {
		// The intro note is added before the adapter is created, so the first drawing of the list
		// already shows it.
		super.initData();
		addSystemMessage(categoryId == 3
				? "\u672c\u6e38\u620f1\u75371\u5973\u4e3a\u4e00\u7ec4\uff0c2-4\u7ec4\u53ef\u6210\u5c40\uff0c4\u7ec4\u4eba\u5c31\u4f4d\u76f4\u63a5\u5f00\u59cb\u6e38\u620f\u54e6"
				: "\u672c\u6e38\u620f3-6\u4eba\u53ef\u6210\u5c40\uff0c6\u4eba\u76f4\u63a5\u5f00\u59cb\u6e38\u620f\u54e6");
		messageAdapter = new MessageAdapter(this, messages, fh);
		chatList.setAdapter(messageAdapter);
		// The receiver is registered before polling starts; registerGameReceiver replaces any
		// earlier receiver.
		registerGameReceiver();
		if (isCreator == 1) {
			// On the creator path the player's own entry comes from gameCreate with status 1, and
			// statusText is disabled.
			GameHomeUser user = gameCreate.toHomeUser();
			user.setIsStatus(1);
			avatar = user.getAvatar();
			// Category 3 takes the creator's sex from the session because updateUserGroups sorts
			// players by getSex.
			if (categoryId == 3) {
				user.setSex(UserSession.getUser(activity).getSex());
				List<GameHomeUser> list = new ArrayList<>();
				list.add(user);
				updateUserGroups(list);
			}
			users.add(user);
			statusText.setEnabled(false);
			timeoutHandler.postDelayed(new CreatorTimeoutRunnable(this), 300000L);
		} else if (isCorrect(jsonData)) {
			List list = new ApiResponse(jsonData).parseList(GameHomeUser.class);
			if (isCorrect(list)) {
				if (categoryId == 3) {
					updateUserGroups(list);
				}
				if (list.size() == 1 && ((GameHomeUser) list.get(0)).equals(UserSession.getUserId())) {
					isCreator = 1;
				}
				// The first entry matching the session user id supplies the avatar, and the loop
				// stops there.
				for (GameHomeUser user : (List<GameHomeUser>) list) {
					if (user.getHomeUserId() != null && user.getHomeUserId().equals(UserSession.getUserId())) {
						avatar = user.getAvatar();
						break;
					}
				}
				users.addAll(list);
			}
		}
		// 不足 6 人时在末尾放一个空位用于邀请
		if (users.size() < 6) {
			users.add(new GameHomeUser(1));
		}
		// The grid adapter exists only outside category 3; with 3 players users holds 4 entries,
		// and with 6 players there is no invite cell.
		if (categoryId != 3) {
			userAdapter = new GamePrepareUserAdapter(this, users, requestExecutor);
			usersGrid.setAdapter(userAdapter);
		}
		statusText.setText("\u7b49\u5f85\u73a9\u5bb6\u5c31\u4f4d");
		// startPolling runs last and sets receiverActive, so broadcasts are only acted on once the
		// list and adapter exist.
		startPolling();
	}

	@Override
	public void setListener() {
		super.setListener();
		strategyButton.setOnClickListener(this);
		rightActionButton.setOnClickListener(this);
		postButton.setOnClickListener(this);
		maskView.setOnClickListener(this);
		inputModeButton.setOnClickListener(this);
		faceButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);
		// Keyboard, text and touch listeners are attached here once; the record button's touches
		// go to RecordTouchListener.
		mainLayout.setOnkbdStateListener(new KeyboardStateListener(this));
		contentEditText.addTextChangedListener(new ContentTextWatcher(this));
		recordButton.setOnTouchListener(new RecordTouchListener(this));
	}

	// 按性别把玩家分成男女一组，并刷新四个组头像
	private void updateUserGroups(List<GameHomeUser> list) {
		// Groups are rebuilt from scratch on each call: the n-th male (getSex 1) and the n-th
		// non-male both go to group n. Example [M, F, M]: M opens group 0, F joins group 0, and
		// the second M opens group 1, giving [{male, female}, {male}].
		if (userGroups.size() > 0) {
			userGroups.clear();
		}
		if (list != null && list.size() > 0) {
			int position = 0;
			// index counts non-males minus one; during a male it briefly holds maleIndex and is
			// restored from femaleIndex after the insert.
			int index = -1;
			int maleIndex = -1;
			while (position < list.size()) {
				GameHomeUser user = list.get(position);
				String key;
				int femaleIndex;
				if (user.getSex() == 1) {
					maleIndex++;
					key = "male";
					femaleIndex = index;
					index = maleIndex;
				} else {
					index++;
					key = "female";
					femaleIndex = index;
				}
				// An index equal to the group count opens a new group; a smaller one means the
				// other sex already opened that group.
				if (index < userGroups.size()) {
					userGroups.get(index).put(key, user);
				} else {
					HashMap<String, GameHomeUser> map = new HashMap<>();
					map.put(key, user);
					userGroups.add(map);
				}
				position++;
				index = femaleIndex;
			}
		}
		// Only the first four groups are drawn; further groups stay in userGroups without a slot.
		// Slots without a group become INVISIBLE and keep their layout space.
		if (userGroups.size() >= 4) {
			avatarFourLayout.setVisibility(View.VISIBLE);
			HashMap<String, GameHomeUser> map = userGroups.get(3);
			int groupType = getGroupType(map);
			int goldHostState = getGoldHostState(map);
			String maleAvatar = getAvatar(map, "male");
			String femaleAvatar = getAvatar(map, "female");
			avatarFourLayout.configLittleSize(groupType, 2, goldHostState, groupType, maleAvatar, femaleAvatar, 2, "#00C6FF", "#FF7384");
		} else {
			avatarFourLayout.setVisibility(View.INVISIBLE);
		}
		if (userGroups.size() >= 3) {
			avatarThreeLayout.setVisibility(View.VISIBLE);
			HashMap<String, GameHomeUser> map = userGroups.get(2);
			int groupType = getGroupType(map);
			int goldHostState = getGoldHostState(map);
			String maleAvatar = getAvatar(map, "male");
			String femaleAvatar = getAvatar(map, "female");
			avatarThreeLayout.configLittleSize(groupType, 2, goldHostState, groupType, maleAvatar, femaleAvatar, 2, "#00C6FF", "#FF7384");
		} else {
			avatarThreeLayout.setVisibility(View.INVISIBLE);
		}
		if (userGroups.size() >= 2) {
			avatarTwoLayout.setVisibility(View.VISIBLE);
			HashMap<String, GameHomeUser> map = userGroups.get(1);
			int groupType = getGroupType(map);
			int goldHostState = getGoldHostState(map);
			String maleAvatar = getAvatar(map, "male");
			String femaleAvatar = getAvatar(map, "female");
			avatarTwoLayout.configLittleSize(groupType, 2, goldHostState, groupType, maleAvatar, femaleAvatar, 2, "#00C6FF", "#FF7384");
		} else {
			avatarTwoLayout.setVisibility(View.INVISIBLE);
		}
		if (userGroups.size() >= 1) {
			avatarOneLayout.setVisibility(View.VISIBLE);
			HashMap<String, GameHomeUser> map = userGroups.get(0);
			int groupType = getGroupType(map);
			int goldHostState = getGoldHostState(map);
			String maleAvatar = getAvatar(map, "male");
			String femaleAvatar = getAvatar(map, "female");
			avatarOneLayout.configLittleSize(groupType, 2, goldHostState, groupType, maleAvatar, femaleAvatar, 2, "#00C6FF", "#FF7384");
		} else {
			avatarOneLayout.setVisibility(View.INVISIBLE);
		}
	}

	// 1 只有男孩，2 只有女孩，3 男女都有
	private int getGroupType(HashMap<String, GameHomeUser> map) {
		// Maps from updateUserGroups hold one or two keys, so a single entry that is not "male"
		// must be "female", and any other size means both.
		return map.size() == 1 ? map.get("male") != null ? 1 : 2 : 3;
	}

	// 1 男孩是金主，2 女孩是金主，3 都是，4 都不是
	private int getGoldHostState(HashMap<String, GameHomeUser> map) {
		// Ids are parsed with Integer.parseInt to match the Integer list, so they must be decimal
		// integers. An absent member counts as not a gold host; for example, a listed male with no
		// female gives 1.
		boolean femaleIsGoldHost = false;
		GameHomeUser male = map.get("male");
		boolean maleIsGoldHost;
		if (male != null) {
			maleIsGoldHost = goldHostIds.contains(Integer.parseInt(male.getHomeUserId()));
		} else {
			maleIsGoldHost = false;
		}
		GameHomeUser female = map.get("female");
		if (female != null) {
			femaleIsGoldHost = goldHostIds.contains(Integer.parseInt(female.getHomeUserId()));
		}
		int state = 4;
		if (maleIsGoldHost && femaleIsGoldHost) {
			state = 3;
		} else if (maleIsGoldHost) {
			state = 1;
		} else if (femaleIsGoldHost) {
			state = 2;
		}
		return state;
	}

	private String getAvatar(HashMap<String, GameHomeUser> map, String key) {
		// Returns null for an empty side of the group, and the slot receives that null.
		GameHomeUser user = map.get(key);
		return user != null ? user.getAvatar() : null;
	}

	/**
	 * Posts the start request with homeId and roundsNum through GameStartCallback, unless
	 * startedRounds already holds the current round.
	 */
	final void requestStartGame() {
		if (!startedRounds.contains(roundsNum)) {
			RequestParams params = new RequestParams();
			params.a("homeId", Integer.valueOf(homeId));
			params.a("roundsNum", Integer.valueOf(roundsNum));
			HttpRequestBuilder.getInstance().post(ApiUrls.START_GAME, params, new GameStartCallback(this));
		}
	}

	/**
	 * Starts or resyncs the countdown from the elapsed seconds the caller gives: countdownSeconds
	 * = max(15 − elapsed, 0), so 4 gives 11 and 20 gives 0.
	 */
	@MainThread
	void startCountdown(int elapsedSeconds) {
		// A zero field means no countdown is running, so only this branch announces, scrolls and
		// posts countdownRunnable. A call with 0 keeps the field at 0, so the next call takes this
		// branch again.
		if (this.elapsedSeconds == 0) {
			addSystemMessage("\u6e38\u620f\u5373\u5c06\u5f00\u59cb\uff0c\u8bf7\u4e0d\u8981\u79bb\u5f00\u54e6");
			messageAdapter.notifyDataSetChanged();
			chatList.post(scrollRunnable);
			this.elapsedSeconds = elapsedSeconds;
			countdownSeconds = Math.max(15 - this.elapsedSeconds, 0);
			countdownHandler.post(countdownRunnable);
		} else {
			// Later calls only move the remaining seconds, so the runnable chain that is already
			// posted keeps running.
			this.elapsedSeconds = elapsedSeconds;
			countdownSeconds = Math.max(15 - this.elapsedSeconds, 0);
		}
	}

	/**
	 * Acts only while a countdown is shown and the user has not quit: it announces the shortage,
	 * returns the status text and colour to waiting, and drops pending countdown callbacks.
	 */
	@MainThread
	final void cancelCountdown() {
		if (elapsedSeconds > 0 && !hasQuitHome) {
			addSystemMessage("\u6e38\u620f\u4eba\u6570\u4e0d\u8db3\uff0c\u8bf7\u7b49\u5f85\u5176\u4ed6\u73a9\u5bb6\u5c31\u4f4d");
			messageAdapter.notifyDataSetChanged();
			chatList.post(scrollRunnable);
			elapsedSeconds = 0;
			statusText.setText("\u7b49\u5f85\u5176\u4ed6\u73a9\u5bb6\u5c31\u4f4d");
			statusText.setBackgroundColor(Color.parseColor("#f19e16"));
			countdownHandler.removeCallbacksAndMessages(null);
			isCountingDown = false;
		}
	}

	/**
	 * Handles the start reply for the current round: it checks gameId and startedRounds, stops
	 * local updates, picks the game activity by category, fills the shared extras and starts it
	 * for a result.
	 */
	void startGame(ApiResponse response, String json) {
		boolean isPainter = true;
		int gameId = response.getInt("gameId", json, 0);
		logMessage("homeId:" + homeId + ",roundsNum:" + roundsNum + ",quitHome:" + hasQuitHome + ",gameId=" + gameId);
		// A missing gameId defaults to 0 and still passes, while a negative one is rejected. The
		// round is recorded first, so a repeated reply for the same round does nothing.
		if (gameId >= 0 && !startedRounds.contains(roundsNum)) {
			startedRounds.add(roundsNum);
			if (categoryId != 3) {
				showToast(categoryId == 2 ? "\u6e38\u620f\u5f00\u59cb\n\u6bcf\u4eba\u62bc\u6ce8\n2\u9762\u5e01"
						: "\u6e38\u620f\u5f00\u59cb\n\u6bcf\u4eba\u62bc\u6ce8\n10\u9762\u5e01");
			}
			// Broadcast handling, polling and the countdown stop before this screen hands over to
			// the game.
			receiverActive = false;
			pollHandler.removeCallbacksAndMessages(null);
			countdownHandler.removeCallbacksAndMessages(null);
			Intent intent;
			// The dice game gets FLAG_ACTIVITY_CLEAR_TOP when the app is not in the foreground,
			// plus that flag value and gamePigTime from the reply.
			if (categoryId == 2) {
				intent = new Intent(activity, GameDiceActivity.class);
				boolean appOnForeground = isAppOnForeground();
				if (!appOnForeground) {
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				intent.putExtra("appOnForeground", appOnForeground);
				intent.putExtra("gamePigTime", response.getInt("gamePigTime", json, 0).intValue());
			} else if (categoryId == 3) {
				// 自己在同性玩家中的位置必须小于能配成的组数，否则被请出
				int myIndex = -1;
				boolean found = false;
				int girls = 0;
				int boys = 0;
				// Counts non-blank players by sex and finds this user's position among players of
				// the same sex, stopping once its own entry is found. Example [M1, F1, M2 = me]: 2
				// boys, 1 girl, myIndex 1, and 1 < 1 fails, so the activity finishes. As [M1 = me,
				// F1, M2], myIndex is 0 and the game starts.
				if (users != null && users.size() > 0) {
					for (int index = 0; index < users.size(); index++) {
						GameHomeUser user = users.get(index);
						if (user.getIsBlank() == 0) {
							int sex = user.getSex();
							if (sex == 1) {
								boys++;
							} else {
								girls++;
							}
							// The match test treats getSex below 1 as the same side, while the
							// counts above put every value other than 1 with the girls.
							int mySex = UserSession.getUser(activity).getSex();
							if ((sex == 1 && mySex == 1 || sex < 1 && mySex < 1) && !found) {
								myIndex++;
								if (UserSession.isLogin() && UserSession.getUserId().equals(user.getHomeUserId())) {
									found = true;
								}
							}
						}
					}
				}
				// Leaving here starts no activity, yet the round stays in startedRounds.
				if (!(found && myIndex < Math.min(boys, girls))) {
					finish();
					showToast(UserSession.isMale()
							? "\u7531\u4e8e\u6ca1\u6709\u5339\u914d\u4e0a\u5973\u5b69\uff0c\u4f60\u88ab\u8bf7\u51fa\u6e38\u620f\u3002"
							: "\u7531\u4e8e\u6ca1\u6709\u5339\u914d\u4e0a\u7537\u5b69\uff0c\u4f60\u88ab\u8bf7\u51fa\u6e38\u620f\u3002");
					return;
				}
				intent = new Intent(activity, GameBoyGirlActivity.class);
				boolean appOnForeground = isAppOnForeground();
				if (!appOnForeground) {
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				intent.putExtra("appOnForeground", appOnForeground);
				int gameBoyGirlTime = response.getInt("gameBoyGirlTime", json, 0);
				int boyGirlThrowTime = response.getInt("boyGirlThrowTime", json, 0);
				intent.putExtra("gameBoyGirlTime", gameBoyGirlTime);
				intent.putExtra("boyGirlThrowTime", boyGirlThrowTime);
			} else {
				// Categories other than 2 and 3 launch the guessing game with no timing extras.
				intent = new Intent(activity, GameGusessActivity.class);
			}
			// Each launch carries users as JSON, including a trailing invite entry if present,
			// plus the reply data, or "" when it is null.
			intent.putExtra("json", JSON.toJSONString(users));
			String data = response.getData();
			intent.putExtra("json2", data == null ? "" : data);
			intent.putExtra("homeId", homeId);
			intent.putExtra("gameId", gameId);
			intent.putExtra("roundsNum", roundsNum);
			intent.putExtra("avatar", avatar);
			// isPainter is true only when isCreator is 1.
			intent.putExtra("isPainter", isCreator != 1 ? false : isPainter);
			intent.putExtra("cid", cid);
			intent.putExtra("conversation", conversation);
			// Request code 0 ties the return to onActivityResult, which prepares the next round on
			// RESULT_OK.
			startActivityForResult(intent, 0);
			ActivityStack.finishActivity("ForwardActivity");
		}
	}

	/**
	 * Unregistering the previous receiver first means that calling this again (as onActivityResult
	 * does) leaves exactly one registered; onDestroy unregisters the last one.
	 */
	private void registerGameReceiver() {
		if (gameReceiver != null) {
			unregisterReceiver(gameReceiver);
		}
		gameReceiver = new GamePrepareReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.garlara.secret.action.ONGAMEMESSAGE");
		registerReceiver(gameReceiver, filter);
	}

	/**
	 * Sends the session user id as quitUserId with type 0 and the current round; the reply goes to
	 * QuitHomeCallback. Back presses and v_back both end up here.
	 */
	void requestQuitHome() {
		RequestParams params = new RequestParams();
		params.a("homeId", Integer.valueOf(homeId));
		params.a("quitUserId", UserSession.getUserId());
		params.a("type", Integer.valueOf(0));
		params.a("roundsNum", Integer.valueOf(roundsNum));
		HttpRequestBuilder.getInstance().post(ApiUrls.QUIT_HOME, params, new QuitHomeCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;
		// Back first closes the face panel, then the function panel, each consuming the press.
		// Only when neither is open does it leave: push-launched screens go to HomeActivity if
		// logged in, and all others call requestQuitHome.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (faceLayout != null && faceLayout.closeIfShown()) {
				return consumed;
			}
			if (functionView != null && functionView.getVisibility() == View.VISIBLE) {
				functionView.setVisibility(View.GONE);
				return consumed;
			}
			if (!TextUtils.isEmpty(from) && "PUSH".equals(from)) {
				if (UserSession.isLogin()) {
					startActivity(HomeActivity.class);
					activity.finish();
				}
			} else {
				requestQuitHome();
			}
		}
		// 删除 @ 用户时整体删除
		if (keyCode == KeyEvent.KEYCODE_DEL && contentEditText != null) {
			// Each pattern matches a single digit. Example: "@12|3" with the cursor after 2 has
			// digits on both sides, so the cursor moves past 3 and one synthetic delete removes
			// it; an "@" just before the cursor is deleted directly.
			int selectionStart = contentEditText.getSelectionStart();
			if (contentEditText.getText().length() > 0) {
				if (selectionStart > 0) {
					String before = String.valueOf(contentEditText.getText().toString().charAt(selectionStart - 1));
					if (before.equals("@")) {
						deleteAtUser();
					} else if (before.matches("^[0-9]*$") && contentEditText.getText().toString().length() > selectionStart) {
						String after = String.valueOf(contentEditText.getText().toString().charAt(selectionStart));
						if (after.matches("^[0-9]*$")) {
							contentEditText.setSelection(selectionStart + 1);
							deleteAtUser();
						}
					}
				} else if (selectionStart == 0) {
					// At cursor 0, a digit right after the cursor is stepped over and deleted.
					String after = String.valueOf(contentEditText.getText().toString().charAt(selectionStart));
					if (after.matches("^[0-9]*$")) {
						contentEditText.setSelection(selectionStart + 1);
						deleteAtUser();
					}
				}
			}
		}
		// Returns false in every case, including after the back handling above.
		return false;
	}

	/**
	 * The synthetic DEL down and up delete the character before the cursor, and the oldest chats
	 * entry is dropped when isCorrect accepts the list.
	 */
	private void deleteAtUser() {
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
		contentEditText.onKeyDown(KeyEvent.KEYCODE_DEL, down);
		contentEditText.onKeyUp(KeyEvent.KEYCODE_DEL, up);
		if (isCorrect(chats)) {
			chats.remove(0);
		}
	}

	// 返回错误提示，内容合法时返回 null
	private String checkContent() {
		// Stores the input in chatInput as a side effect. Empty text and a
		// StringUtils.getByteLength result above 600 each return an error; valid text returns
		// null.
		String error = null;
		chatInput = getValue(contentEditText);
		if (TextUtils.isEmpty(chatInput)) {
			error = "\u8bf7\u8f93\u5165\u804a\u5929\u5185\u5bb9";
		} else if (StringUtils.getByteLength(chatInput) > 600) {
			error = "\u804a\u5929\u5185\u5bb9\u4e0d\u80fd\u8d85\u8fc7300\u4e2a\u6587\u5b57";
		}
		return error;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.v_back:
				requestQuitHome();
				break;
			case R.id.text_button:
				requestExecutor.showRuleText(categoryId);
				break;
			case R.id.v_invite:
				forwardHome();
				break;
			case R.id.btn_post:
				// Taps are ignored unless canChat is 1; valid text goes out as chatType 0 through
				// sendMessage.
				if (canChat == 1) {
					String error = checkContent();
					if (!TextUtils.isEmpty(error)) {
						showToast(error);
						break;
					}
					ConversationMessage message = new ConversationMessage();
					message.setChatType(0);
					message.setContent(chatInput);
					sendMessage(message);
				}
				break;
			case R.id.btn_face:
				// The soft keyboard is hidden before the face panel is toggled so the two do not
				// share the screen.
				ViewUtils.hideSoftInput(activity);
				faceLayout.toggleFaceView();
				break;
			default:
				break;
		}
	}

	/**
	 * Builds a share title per category and a game URI (type 11 for category 1, 12 otherwise) from
	 * homeId, categoryId and cid, then forwards it through Navigator.
	 */
	public void forwardHome() {
		String title = categoryId == 1 ? "\u6211\u53d1\u8d77\u4e86\"\u4f60\u753b\u6211\u731c\""
				: categoryId == 2 ? "\u6211\u53d1\u8d77\u4e86\"\u53d1\u8d22\u732a\""
				: categoryId == 3 ? "\u6211\u53d1\u8d77\u4e86\"\u7537\u5b69\u5973\u5b69\""
				: "\u6211\u5206\u4eab\u4e86\u4e00\u4e2a\u6e38\u620f";
		String uri = ForwardUris.buildGameUri(categoryId == 1 ? 11 : 12, "" + homeId, "" + categoryId, "" + cid);
		Navigator.forward(activity, uri, title);
	}

	/**
	 * Repeats startGame's guessing launch for a given gameId, but always sends isPainter true and
	 * no "json2" extra.
	 */
	private void startGuessGame(int gameId) {
		receiverActive = false;
		pollHandler.removeCallbacksAndMessages(null);
		countdownHandler.removeCallbacksAndMessages(null);
		Intent intent = new Intent(activity, GameGusessActivity.class);
		intent.putExtra("json", JSON.toJSONString(users));
		intent.putExtra("homeId", homeId);
		intent.putExtra("gameId", gameId);
		intent.putExtra("avatar", avatar);
		intent.putExtra("isPainter", true);
		intent.putExtra("roundsNum", roundsNum);
		intent.putExtra("cid", cid);
		intent.putExtra("conversation", conversation);
		startActivityForResult(intent, 0);
		ActivityStack.finishActivity("ForwardActivity");
	}

	/**
	 * Repeats the dice launch with caller-supplied timing and data, including the CLEAR_TOP rule
	 * for a background app, and always sends isPainter true.
	 */
	private void startDiceGame(int gameId, int gamePigTime, String json) {
		receiverActive = false;
		pollHandler.removeCallbacksAndMessages(null);
		countdownHandler.removeCallbacksAndMessages(null);
		Intent intent = new Intent(activity, GameDiceActivity.class);
		boolean appOnForeground = isAppOnForeground();
		if (!appOnForeground) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		intent.putExtra("appOnForeground", appOnForeground);
		intent.putExtra("json", JSON.toJSONString(users));
		intent.putExtra("json2", json);
		intent.putExtra("homeId", homeId);
		intent.putExtra("gameId", gameId);
		intent.putExtra("gamePigTime", gamePigTime);
		intent.putExtra("avatar", avatar);
		intent.putExtra("isPainter", true);
		intent.putExtra("roundsNum", roundsNum);
		intent.putExtra("cid", cid);
		intent.putExtra("conversation", conversation);
		startActivityForResult(intent, 0);
		ActivityStack.finishActivity("ForwardActivity");
	}

	/**
	 * Repeats the boy/girl launch without the pairing check in startGame, passing both times and
	 * the data as given, and always sends isPainter true.
	 */
	private void startBoyGirlGame(int gameId, int gameBoyGirlTime, int boyGirlThrowTime, String json) {
		receiverActive = false;
		pollHandler.removeCallbacksAndMessages(null);
		countdownHandler.removeCallbacksAndMessages(null);
		Intent intent = new Intent(activity, GameBoyGirlActivity.class);
		boolean appOnForeground = isAppOnForeground();
		if (!appOnForeground) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		intent.putExtra("appOnForeground", appOnForeground);
		intent.putExtra("json", JSON.toJSONString(users));
		intent.putExtra("json2", json);
		intent.putExtra("homeId", homeId);
		intent.putExtra("gameId", gameId);
		intent.putExtra("gameBoyGirlTime", gameBoyGirlTime);
		intent.putExtra("boyGirlThrowTime", boyGirlThrowTime);
		intent.putExtra("avatar", avatar);
		intent.putExtra("isPainter", true);
		intent.putExtra("roundsNum", roundsNum);
		intent.putExtra("cid", cid);
		intent.putExtra("conversation", conversation);
		startActivityForResult(intent, 0);
		ActivityStack.finishActivity("ForwardActivity");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only RESULT_OK resets for another round; other results leave every field as it was.
		if (resultCode == RESULT_OK) {
			// Category 3 keeps the returned gold hosts in goldHostIds for the group slots;
			// otherwise the list goes to the grid adapter, where null clears the icons.
			if (categoryId == 3) {
				if (goldHostIds != null && goldHostIds.size() > 0) {
					goldHostIds.clear();
				}
				if (intent != null) {
					ArrayList<Integer> hostIds = intent.getIntegerArrayListExtra("goldHostIds");
					if (hostIds != null) {
						goldHostIds.addAll(hostIds);
					}
				}
			} else {
				if (intent != null) {
					ArrayList<Integer> hostIds = intent.getIntegerArrayListExtra("goldHostIds");
					if (hostIds != null) {
						userAdapter.setGoldHostIds(hostIds);
					} else {
						userAdapter.setGoldHostIds(null);
					}
				} else {
					userAdapter.setGoldHostIds(null);
				}
				userAdapter.notifyDataSetChanged();
			}
			// 一局结束，准备下一轮
			registerGameReceiver();
			// The round number rises after the receiver is renewed; for example, round 1 becomes 2
			// and the toast shows 2. Zeroing elapsedSeconds makes the next startCountdown announce
			// again.
			roundsNum++;
			elapsedSeconds = 0;
			showToast("\u7b2c" + roundsNum + "\u8f6e");
			countdownHandler.removeCallbacksAndMessages(null);
			statusText.setText("\u7b49\u5f85\u5176\u4ed6\u73a9\u5bb6\u5c31\u4f4d");
			statusText.setBackgroundColor(Color.parseColor("#f19e16"));
			// The chat list restarts with only the intro note, while receivedMessageIds keeps the
			// ids of earlier messages.
			messages.clear();
			addSystemMessage(categoryId == 3
					? "\u672c\u6e38\u620f1\u75371\u5973\u4e3a\u4e00\u7ec4\uff0c2-4\u7ec4\u53ef\u6210\u5c40\uff0c4\u7ec4\u4eba\u5c31\u4f4d\u76f4\u63a5\u5f00\u59cb\u6e38\u620f\u54e6"
					: "\u672c\u6e38\u620f3-6\u4eba\u53ef\u6210\u5c40\uff0c6\u4eba\u76f4\u63a5\u5f00\u59cb\u6e38\u620f\u54e6");
			messageAdapter.notifyDataSetChanged();
			// startPolling sets receiverActive back to true and starts a new poller thread.
			startPolling();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume restarts the frame animation of the invite button.
		startInviteAnimation();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// clearAnimation only removes a view animation attached to the button.
		if (inviteButton != null) {
			inviteButton.clearAnimation();
		}
	}

	@Override
	protected void onDestroy() {
		// Tears down everything this screen started: the last receiver, the poll, countdown,
		// timeout and record handlers, the recorder and the sound service.
		super.onDestroy();
		activity.unregisterReceiver(gameReceiver);
		receiverActive = false;
		pollHandler.removeCallbacksAndMessages(null);
		countdownHandler.removeCallbacksAndMessages(null);
		timeoutHandler.removeCallbacksAndMessages(null);
		voiceRecorder.release();
		SoundService.stop(2);
		recordHandler.removeCallbacksAndMessages(null);
	}

	// 去掉已经收到过的消息
	synchronized void filterMessages(List<GameHomeMessage> list) {
		// Filters the list in place and records each new id, so duplicates within one list also
		// go. Example: ids [5, 7, 5] with 7 already seen leave [5], and 5 is added to the set.
		Iterator<GameHomeMessage> iterator = list.iterator();
		while (iterator.hasNext()) {
			GameHomeMessage message = iterator.next();
			if (receivedMessageIds.contains(message.getMessageId())) {
				iterator.remove();
				continue;
			}
			receivedMessageIds.add(message.getMessageId());
		}
	}

	/**
	 * Sets receiverActive before starting a fresh GameMsgPoller thread; each call starts another
	 * thread.
	 */
	private void startPolling() {
		receiverActive = true;
		GameMsgPoller task = new GameMsgPoller(this);
		new Thread(task).start();
	}

	/**
	 * Applies a server player list: it finishes when this user is absent, otherwise it refreshes
	 * the groups, announces who joined or left, and replaces users. A list of the same length with
	 * no new id changes nothing in users.
	 */
	void updateUsers(List<GameHomeUser> list) {
		boolean notInHome = true;
		// Ownership and the avatar are taken from the list; the last entry with isOwner 1 sets
		// isCreator.
		for (GameHomeUser user : list) {
			if (user.getHomeUserId().equals(UserSession.getUserId())) {
				notInHome = false;
			}
			if (user.getIsOwner() == 1) {
				if (user.getHomeUserId().equals(UserSession.getUserId())) {
					isCreator = 1;
				} else {
					isCreator = 0;
				}
			}
			if (TextUtils.isEmpty(avatar) && user.getHomeUserId() != null
					&& user.getHomeUserId().equals(UserSession.getUserId())) {
				avatar = user.getAvatar();
			}
		}
		// A list without the session user id means this user is no longer in the room.
		if (notInHome) {
			finish();
		} else {
			if (categoryId == 3) {
				updateUserGroups(list);
			}
			// With an invite cell at the end, players = size − 1. Example: users [A, B, blank] and
			// list [A, B, C] give playerCount 2, announce C as joined and rebuild [A, B, C,
			// blank].
			if (users.get(users.size() - 1).getIsBlank() == 1) {
				int playerCount = users.size() - 1;
				// When the list grows, joins are announced by position: every entry from
				// playerCount onward counts as new.
				if (list.size() > playerCount) {
					for (int index = playerCount; index < list.size(); index++) {
						GameHomeUser user = list.get(index);
						if (isCorrect(user.getNickName())) {
							addUserMessage(0, user.getNickName());
						}
					}
					users.clear();
					users.addAll(list);
					if (users.size() < 6) {
						users.add(new GameHomeUser(1));
					}
					if (categoryId != 3) {
						userAdapter.notifyDataSetChanged();
					}
				} else if (list.size() < playerCount || hasJoinedUser(list)) {
					// A shorter list, or one holding a new id, announces new ids and then any old
					// non-blank player whose id is missing; for example, [A, C] against [A, B,
					// blank] announces C in and B out.
					announceJoinedUsers(list);
					for (GameHomeUser user : users) {
						boolean left = true;
						for (GameHomeUser current : list) {
							if (current.getHomeUserId().equals(user.getHomeUserId())) {
								left = false;
								break;
							}
						}
						if (left && isCorrect(user.getNickName()) && user.getIsBlank() != 1) {
							addUserMessage(1, user.getNickName());
						}
					}
					users.clear();
					users.addAll(list);
					if (users.size() < 6) {
						users.add(new GameHomeUser(1));
					}
					if (categoryId != 3) {
						userAdapter.notifyDataSetChanged();
					}
				}
			} else {
				// With no invite cell the room had six players, and the same shrink-or-new-id test
				// applies to the full list.
				int size = users.size();
				if (list.size() < size || hasJoinedUser(list)) {
					announceJoinedUsers(list);
					for (GameHomeUser user : users) {
						boolean left = true;
						for (GameHomeUser current : list) {
							if (current.getHomeUserId().equals(user.getHomeUserId())) {
								left = false;
								break;
							}
						}
						if (left && isCorrect(user.getNickName()) && user.getIsBlank() != 1) {
							addUserMessage(1, user.getNickName());
						}
					}
					users.clear();
					users.addAll(list);
					if (users.size() < 6) {
						users.add(new GameHomeUser(1));
					}
					if (categoryId != 3) {
						userAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	// Announces each user of list who is not at the table yet.
	private void announceJoinedUsers(List<GameHomeUser> list) {
		// Compares against users before it is replaced, so it must run ahead of users.clear().
		for (GameHomeUser user : list) {
			if (!containsUser(users, user.getHomeUserId()) && isCorrect(user.getNickName())) {
				addUserMessage(0, user.getNickName());
			}
		}
	}

	/**
	 * A null userId never matches, so hasJoinedUser treats an entry without an id as a new player.
	 */
	private boolean containsUser(List<GameHomeUser> list, String userId) {
		for (GameHomeUser user : list) {
			if (userId != null && userId.equals(user.getHomeUserId())) {
				return true;
			}
		}
		return false;
	}

	private boolean hasJoinedUser(List<GameHomeUser> list) {
		for (GameHomeUser user : list) {
			if (!containsUser(users, user.getHomeUserId())) {
				return true;
			}
		}
		return false;
	}

	// type 0 进入房间，其他为离开房间
	private void addUserMessage(int type, String nickName) {
		// Join and leave notes use msgType 1, and each call notifies the adapter and scrolls to
		// the bottom.
		GameHomeMessage message = new GameHomeMessage();
		message.setMsgType(1);
		if (type == 0) {
			message.setMessage(nickName + "\u8fdb\u5165\u4e86\u623f\u95f4");
		} else {
			message.setMessage(nickName + "\u79bb\u5f00\u4e86\u623f\u95f4");
		}
		messages.add(message);
		messageAdapter.notifyDataSetChanged();
		chatList.post(scrollRunnable);
	}

	/**
	 * Only a message of type 1073 acts on this screen, by finishing it; every other type is
	 * ignored.
	 */
	private void handleChatMessage(ChatMessage message) {
		switch (message.getType()) {
			case 1073:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Hides the @ strip and resets the avatar, the chats list and the count together.
	 */
	final void clearAtUser() {
		atUserLayout.setVisibility(View.GONE);
		atUserAvatar = null;
		chats.clear();
		atUserCount = 0;
	}

	final void closeFaceView() {
		faceLayout.closeIfShown();
	}

	final void hideFunctionView() {
		if (functionView.getVisibility() == View.VISIBLE) {
			functionView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		// Without external storage every touch shows a toast and returns false, so nothing is
		// recorded.
		if (!Environment.getExternalStorageDirectory().exists()) {
			IlunToast.show(activity, "\u65e0SD\u5361");
		} else {
			// touchY adds the bottom bar height (dimension converted from dp to pixels) to the
			// event y, so it can be compared with the window coordinates of the record button.
			float touchY = ViewUtils.dip2px(activity,
					(float) getDPSize(R.dimen.bottom_postbar_height)) + event.getY();
			float touchX = event.getX();
			if (isVoiceMode) {
				int[] buttonLocation = new int[2];
				recordButton.getLocationInWindow(buttonLocation);
				int buttonY = buttonLocation[1];
				int buttonX = buttonLocation[0];
				int[] deleteLocation = new int[2];
				deleteLayout.getLocationInWindow(deleteLocation);
				int deleteY = deleteLocation[1];
				int deleteX = deleteLocation[0];
				// Recording starts only from the idle state and only when the touch lies below and
				// to the right of the record button's top-left corner.
				if (event.getAction() == MotionEvent.ACTION_DOWN && recordState == 1) {
					recordButton.setText("\u677e\u5f00\u7ed3\u675f");
					if (!Environment.getExternalStorageDirectory().exists()) {
						IlunToast.show(activity, "\u65e0SD\u5361");
						return handled;
					}
					if (touchY > buttonY && touchX > buttonX) {
						recordSeconds = 0;
						recordPopup.setVisibility(View.VISIBLE);
						voiceLoadingHint.setVisibility(View.VISIBLE);
						voiceRecordingHint.setVisibility(View.GONE);
						voiceTooShortHint.setVisibility(View.GONE);
						voiceTooLongHint.setVisibility(View.GONE);
						// The loading hint shows first, and ShowVoiceHintRunnable follows 300 ms
						// later.
						recordHandler.postDelayed(new ShowVoiceHintRunnable(this), 300L);
						deleteLayout.setVisibility(View.GONE);
						recordStartTime = System.currentTimeMillis();
						// The file path is the voice directory plus a file name made for the
						// session user id.
						recordFilePath = MediaFileUtils.getVoiceDir() + voiceRecorder.createFileName(UserSession.getUserId());
						startRecording(recordFilePath);
						recordState = 2;
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP && recordState == 2) {
					// Release is handled only while recording; the per-second task is cancelled
					// before the release point is tested.
					recordButton.setText("\u6309\u4f4f\u8bf4\u8bdd");
					if (recordTimerTask != null) {
						recordTimerTask.cancel();
					}
					// Releasing inside the delete area, in window coordinates, stops the recorder,
					// hides the popup and deletes the file, so nothing is sent.
					if (touchY >= deleteY && touchY <= deleteLayout.getHeight() + deleteY
							&& touchX >= deleteX && touchX <= deleteLayout.getWidth() + deleteX) {
						// 松开在删除区域，丢弃录音
						recordPopup.setVisibility(View.GONE);
						deleteLayout.setVisibility(View.GONE);
						recordState = 1;
						recordHandler.removeCallbacks(volumeRunnable);
						voiceRecorder.stop();
						File file = new File(recordFilePath);
						if (file.exists()) {
							file.delete();
						}
					} else {
						voiceRecordingHint.setVisibility(View.GONE);
						recordEndTime = System.currentTimeMillis();
						recordState = 1;
						// The length is truncated to whole seconds: 900 ms gives 0 and counts as
						// too short, while 1500 ms gives 1 and is kept.
						if ((int) ((recordEndTime - recordStartTime) / 1000L) < 1) {
							recordTooShort = true;
							recordPopup.setVisibility(View.VISIBLE);
							voiceLoadingHint.setVisibility(View.GONE);
							voiceRecordingHint.setVisibility(View.GONE);
							voiceTooShortHint.setVisibility(View.VISIBLE);
							// The too-short hint stays up until ResetVoiceRunnable runs 500 ms
							// later, and stopRecording still runs.
							recordHandler.postDelayed(new ResetVoiceRunnable(this), 500L);
							stopRecording();
							return handled;
						}
						recordPopup.setVisibility(View.GONE);
						stopRecording();
					}
				}
				// A finger above the record button reveals the delete area; the cancel animations
				// play only when the raw event coordinates fall inside it.
				if (touchY < buttonY) {
					Animation animation = AnimationUtils.loadAnimation(activity, R.anim.cancel_rc);
					Animation animation2 = AnimationUtils.loadAnimation(activity, R.anim.cancel_rc2);
					deleteLayout.setVisibility(View.VISIBLE);
					deleteLayout.setBackgroundResource(R.drawable.sound_hint_bg);
					if (event.getY() >= deleteY && event.getY() <= deleteLayout.getHeight() + deleteY
							&& event.getX() >= deleteX && event.getX() <= deleteLayout.getWidth() + deleteX) {
						deleteLayout.setBackgroundResource(R.drawable.sound_hint_bg);
						scanImage.startAnimation(animation);
						scanImage.startAnimation(animation2);
					}
				} else {
					deleteLayout.setVisibility(View.GONE);
					deleteLayout.setBackgroundResource(0);
				}
			}
			// Runs in any mode so the record label never stays in its pressed text after a
			// release.
			if (event.getAction() == MotionEvent.ACTION_UP && "\u677e\u5f00\u7ed3\u675f".equals(recordButton.getText().toString())) {
				recordButton.setText("\u6309\u4f4f\u8bf4\u8bdd");
			}
			// In voice mode every touch is consumed; otherwise the default handling decides.
			handled = isVoiceMode ? true : super.onTouchEvent(event);
		}
		return handled;
	}

	/**
	 * Starts the recorder and the volume updates (first after 300 ms) and schedules VoiceCountTask
	 * every 1000 ms on a new Timer. If scheduling throws, stopRecording runs so the recording does
	 * not run on untracked.
	 */
	private void startRecording(String path) {
		AppLogger.log(tag, "start - name - " + path);
		if (conversation.isBroadcast()) {
			SoundService.setRecording(activity, true);
		}
		voiceRecorder.start(path);
		recordHandler.postDelayed(volumeRunnable, 300L);
		try {
			Timer timer = new Timer();
			recordTimerTask = new VoiceCountTask(this);
			timer.schedule(recordTimerTask, 0L, 1000L);
		} catch (Exception e) {
			stopRecording();
			e.printStackTrace();
		}
	}

	/**
	 * Does not stop anything directly; it sends an empty message to recordFinishHandler 400 ms
	 * later, and that handler finishes the recording.
	 */
	final void stopRecording() {
		recordFinishHandler.sendEmptyMessageDelayed(0, 400L);
	}

	/**
	 * Truncates the amplitude to int and maps pairs to seven levels: 5.7 gives 5 and amp3. Values
	 * of 12 and above, or −1 and below, fall to amp7; −0.5 truncates to 0 and gives amp1.
	 */
	void updateVolume(double amplitude) {
		switch ((int) amplitude) {
			case 0:
			case 1:
				volumeImage.setImageResource(R.drawable.amp1);
				break;
			case 2:
			case 3:
				volumeImage.setImageResource(R.drawable.amp2);
				break;
			case 4:
			case 5:
				volumeImage.setImageResource(R.drawable.amp3);
				break;
			case 6:
			case 7:
				volumeImage.setImageResource(R.drawable.amp4);
				break;
			case 8:
			case 9:
				volumeImage.setImageResource(R.drawable.amp5);
				break;
			case 10:
			case 11:
				volumeImage.setImageResource(R.drawable.amp6);
				break;
			default:
				volumeImage.setImageResource(R.drawable.amp7);
				break;
		}
	}

	/**
	 * Only the message text, homeId and roundsNum reach the executor; the chat type set by the
	 * caller is not passed on.
	 */
	void sendMessage(ConversationMessage message) {
		requestExecutor.sendMessage(message.getContent(), homeId, roundsNum, new SendMessageCallback(this));
	}

	@Override
	public ChatFragment getChatFragment() {
		return null;
	}

	public void setThemeModel() {}

	@Override
	public boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
		// Returns true only when a running process has this package name and
		// IMPORTANCE_FOREGROUND; a null list or no such process gives false.
		if (runningAppProcesses != null) {
			Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();
			ActivityManager.RunningAppProcessInfo info;
			do {
				if (!iterator.hasNext()) {
					return false;
				}
				info = iterator.next();
			} while (!info.processName.equals(packageName)
					|| info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
			return true;
		}
		return false;
	}

	/**
	 * Grid adapter for the non-boy/girl categories: it draws each player or invite cell and marks
	 * gold hosts from the list handed in after each game.
	 */
	class GamePrepareUserAdapter extends BaseDataAdapter<GameHomeUser> {
		/**
		 * Stored as given by setGoldHostIds; null or empty hides every gold host icon.
		 */
		private ArrayList<Integer> goldHostIds;
		GameExecutor executor;
		/**
		 * Shadows the outer activity field and is used for image loading.
		 */
		GamePrepareActivity activity;

		public GamePrepareUserAdapter(GamePrepareActivity activity, List<GameHomeUser> list, GameExecutor executor) {
			super(activity, list);
			this.executor = executor;
			this.activity = activity;
		}

		public void setGoldHostIds(ArrayList<Integer> goldHostIds) {
			this.goldHostIds = goldHostIds;
		}

		@Override
		public int getViewTypeCount() {
			return super.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return super.getItemViewType(position);
		}

		@Override
		public View getView(int position, View view, ViewGroup group) {
			GameHomeUser user = datas.get(position);
			ViewHolder holder;
			if (view == null) {
				view = inflate(R.layout.game_prepare_user_item, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Invite cells show only the invite layout; player cells show avatar and ready marks,
			// plus the kick-off text when getIsStatus is 2.
			if (user.getIsBlank() == 1) {
				show(holder.inviteLayout);
				hide(holder.goldHostImage);
				hide(holder.readyImage);
				hide(holder.kickOffText);
				hide(holder.avatarImage);
			} else {
				hide(holder.inviteLayout);
				show(holder.readyImage);
				show(holder.avatarImage);
				if (user.getIsStatus() == 2) {
					show(holder.kickOffText);
				} else {
					hide(holder.kickOffText);
				}
				ViewUtils.loadImage(activity, user.getAvatar(), holder.avatarImage);
			}
			// The invite frame animation is restarted on every bind, for player and invite cells
			// alike.
			holder.inviteGameImage.setImageResource(R.drawable.game_button_anim);
			((AnimationDrawable) holder.inviteGameImage.getDrawable()).start();
			// Listeners are bound again on every call because recycled views may now show a
			// different user.
			holder.kickOffText.setOnClickListener(new KickUserClickListener(this, user));
			holder.inviteLayout.setOnClickListener(new ForwardHomeClickListener(this));
			// Ids are compared after Integer.parseInt, matching the Integer list from the game
			// result.
			if (goldHostIds != null && goldHostIds.size() > 0) {
				if (goldHostIds.contains(Integer.parseInt(user.getHomeUserId()))) {
					show(holder.goldHostImage);
				} else {
					hide(holder.goldHostImage);
				}
			} else {
				hide(holder.goldHostImage);
			}
			return view;
		}

		/**
		 * Caches the six child views of a cell so recycled rows skip findViewById.
		 */
		class ViewHolder {
			private CircleImageView avatarImage;
			private ImageView goldHostImage;
			private ImageView readyImage;
			private RelativeLayout inviteLayout;
			private TextView kickOffText;
			private ImageView inviteGameImage;

			private ViewHolder(View view) {
				avatarImage = (CircleImageView) view.findViewById(R.id.iv_avatar);
				goldHostImage = (ImageView) view.findViewById(R.id.iv_gold_host);
				readyImage = (ImageView) view.findViewById(R.id.iv_ready);
				inviteLayout = (RelativeLayout) view.findViewById(R.id.ll_invite);
				kickOffText = (TextView) view.findViewById(R.id.tv_kickoff);
				inviteGameImage = (ImageView) view.findViewById(R.id.iv_invite_game);
			}
		}
	}

	/**
	 * Reacts to the game-message broadcast registered in registerGameReceiver by passing the
	 * carried ChatMessage to handleChatMessage.
	 */
	public class GamePrepareReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts that arrive while a game runs or after teardown are dropped through
			// receiverActive.
			if (GamePrepareActivity.this.receiverActive) {
				ChatMessage chatMessage = (ChatMessage) intent.getSerializableExtra("chatMessage");
				if (chatMessage != null) {
					GamePrepareActivity.this.handleChatMessage(chatMessage);
				}
			}
		}
	}
}
