/*
 * Runs one drawing-and-guessing game screen: the member marked as painter draws on a shared canvas
 * while the others type guesses and chat. Strokes and round state arrive along two paths.
 * handleRefreshData parses refresh responses, and a broadcast receiver delivers typed chat
 * messages. Both paths feed applyRemotePaint, applyGameOption and handleGameResult. Those methods
 * update shared fields such as homeUsers, isPainter, currentOption and resultShown, and those
 * fields decide which tools, countdown and popups (question, result, win/fail, final grades)
 * appear. Several Handlers carry the timers, and onDestroy clears them.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.StringUtils;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.adapter.GameFinalGradeAdapter;
import com.garlara.secret.adapter.GameOptionAdapter;
import com.garlara.secret.adapter.UserAvatarAdapter;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.GameBarrageItem;
import com.garlara.secret.entity.GameHomeUser;
import com.garlara.secret.entity.GameInfo;
import com.garlara.secret.entity.GameOption;
import com.garlara.secret.entity.GamePaintData;
import com.garlara.secret.entity.GameRefreshDrawInfo;
import com.garlara.secret.entity.GameRefreshDrawInfo2;
import com.garlara.secret.entity.GameResult;
import com.garlara.secret.entity.GameScore;
import com.garlara.secret.entity.GameUserFinalGrade;
import com.garlara.secret.entity.Point;
import com.garlara.secret.executor.GameExecutor;
import com.garlara.secret.executor.MessageSender;
import com.garlara.secret.face.FaceEntity;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.face.FacePageAdapter;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.secret.face.ViewPagerAdapter;
import com.garlara.view.BarrageView;
import com.garlara.view.ColorSlider;
import com.garlara.view.GameRepondDialog;
import com.garlara.view.ImageDraw;
import com.garlara.view.SquareLayout;
import com.garlara.view.rounded.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Also serves as the item click listener for the emoji grids that bindViews builds.
 */
public class GameGusessActivity extends IlunActivity implements AdapterView.OnItemClickListener {

	@ViewInject(id = R.id.tv1)
	private TextView leftTextView;
	@ViewInject(id = R.id.v_square)
	private SquareLayout squareLayout;

	@ViewInject(id = R.id.tv_notice)
	TextView noticeView;
	@ViewInject(id = R.id.tv_time)
	TextView timeView;
	@ViewInject(id = R.id.tv_respond)
	TextView respondView;
	@ViewInject(id = R.id.image_draw)
	ImageDraw drawView;

	@ViewInject(id = R.id.iv_delete)
	private ImageView deleteButton;
	@ViewInject(id = R.id.iv_paint)
	private ImageView paintButton;
	@ViewInject(id = R.id.iv_rubber)
	private ImageView rubberButton;
	@ViewInject(id = R.id.iv_color_picker)
	private ImageView colorPickerButton;
	@ViewInject(id = R.id.tv2)
	private TextView rightTextView;
	@ViewInject(id = R.id.color_slider)
	private ColorSlider colorSlider;
	@ViewInject(id = R.id.barrage)
	BarrageView barrageView;

	@ViewInject(id = R.id.recycler)
	private RecyclerView userRecycler;
	private UserAvatarAdapter userAdapter;
	/**
	 * Room roster in display order. A user's position plus one is the painter number shown in
	 * applyGameOption. updateUserList replaces the contents and resolvePainter moves the painter
	 * mark.
	 */
	private List<GameHomeUser> homeUsers = new ArrayList<GameHomeUser>();

	@ViewInject(id = R.id.et_content)
	EditText contentEdit;
	@ViewInject(id = R.id.btn_post)
	private ImageView postButton;
	@ViewInject(id = R.id.btn_face)
	private ImageView faceButton;

	// 表情窗口View的引用
	@ViewInject(id = R.id.vp_contains)
	ViewPager facePager;
	@ViewInject(id = R.id.rl_emojj)
	private RelativeLayout emojiLayout;
	@ViewInject(id = R.id.ll_points)
	private LinearLayout pointsLayout;

	@ViewInject(id = R.id.rl_paint_tool)
	RelativeLayout paintToolLayout;
	@ViewInject(id = R.id.ll_footer)
	private LinearLayout footerLayout;

	/**
	 * Canvas size in pixels (375 by 300 dp), set in initView and handed to computeRealPosition so
	 * that stroke points become canvas coordinates.
	 */
	private int canvasWidth;
	private int canvasHeight;

	private ConversationDao conversationStore;
	private MessageSender messageSender;

	Conversation conversation;
	/**
	 * Replaced whenever a type 1069 message carries a new game id.
	 */
	int gameId; // 本局的gameId
	int homeId;
	private String usersJson;
	int roundsNum;
	private boolean isExiting = false;
	String avatar;
	/**
	 * Starts from the intent (true by default), but resolvePainter recomputes it whenever the
	 * painter changes.
	 */
	boolean isPainter; // 是否作画的人
	/** Whether the painter has drawn anything this turn; the 72-second check passes the turn on without it. */
	boolean isDataReady = false;
	/**
	 * When true, handleGameResult skips requestRoundInfo on the painter's side.
	 */
	boolean isWaiting = false;
	/**
	 * Counts consecutive failed refreshes other than code 700. A success resets it, and five
	 * failures close this screen and the prepare screen.
	 */
	private int prepareRetryCount;
	/**
	 * Creator id from the first refresh. A different id later, outside a result, makes
	 * handleRefreshInfo reload the home status.
	 */
	String painterCreateId;

	/**
	 * Drawing ids already applied, in ascending order. applyRemotePaint skips repeats and older
	 * ids, so strokes that arrive by both refresh and broadcast are drawn only once.
	 */
	LinkedList<Integer> receivedDrawIds = new LinkedList<Integer>();
	/**
	 * Set when the roster shrank, so the back key then quits at once without the confirm dialog.
	 */
	private boolean hasUserListUpdate = false;
	private GameGuessReceiver receiver;
	GameRepondDialog respondDialog;
	PopupWindow resultPopup;
	PopupWindow questionPopup;
	private PopupWindow finalPopup;
	PopupWindow winFailPopup;

	/**
	 * Conversation id from the intent, used by initData to load the conversation.
	 */
	long cid;
	private TextView strategyView;

	/**
	 * Carries the delayed option tip updater. It is cleared when a new option arrives or a round
	 * ends.
	 */
	private Handler optionHandler = new Handler();
	/**
	 * Drives the per-second countdown. startCountdown queues message 0 one second ahead.
	 */
	Handler countdownHandler = new GuessCountdownHandler(this);
	/**
	 * Becomes 1 once a round end has been handled, so repeated refreshes that carry the same
	 * result do not reopen the popups. A new option or a roster change resets it to 0.
	 */
	int resultShown = 0;

	/**
	 * Registered in onResume. Intents without a chatMessage extra are ignored.
	 */
	public class GameGuessReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			ChatMessage message = (ChatMessage) intent
					.getSerializableExtra("chatMessage");
			if (message != null) {
				handleChatMessage(message);
			}
		}
	}

	GameExecutor gameExecutor;
	private View actionBarAction;
	boolean gotFinalGrades;

	/**
	 * Static, so the value is shared by every instance of this screen.
	 */
	static int countdownSeconds;
	/**
	 * Static. onDestroy clears its callbacks and sets it to null.
	 */
	static Handler tickHandler;
	Runnable tickRunnable;
	private boolean tickRunning;

	/**
	 * Option of the current turn. applyGameOption compares options by id to tell a new turn from a
	 * repeat.
	 */
	GameOption currentOption;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_guess_layout);
		activity = this;
		// Missing extras fall back to 0, except roundsNum, which defaults to 1.
		gameId = getIntent().getIntExtra("gameId", 0);
		cid = getIntent().getLongExtra("cid", 0L);
		roundsNum = getIntent().getIntExtra("roundsNum", 1);
		homeId = getIntent().getIntExtra("homeId", 0);
		usersJson = getIntent().getStringExtra("json");
		isPainter = getIntent().getBooleanExtra("isPainter", true);
		avatar = getIntent().getStringExtra("avatar");
		gameExecutor = new GameExecutor(activity);
		conversationStore = new ConversationDao(this);
		messageSender = new MessageSender(this);
		// Posts the first GuessRoundTask immediately on a fresh tickHandler.
		startTick();
		initAndActionBar();
	}

	/**
	 * 刷新数据异步回调
	 * 
	 * @param result
	 */
	void handleRefreshData(String result) {

		// Responses that arrive after the screen has started exiting are dropped.
		if (!isExiting) {
			ApiResponse response = new ApiResponse(result);
			if (response.isCodeOk()) {
				prepareRetryCount = 0;
				List<GameRefreshDrawInfo> infos = response
						.parseInfoList(GameRefreshDrawInfo.class);
				// Each entry with a positive drawing id and non-empty content is parsed as stroke
				// data and passed on with that id.
				if (isCorrect(infos)) {
					for (GameRefreshDrawInfo info : infos) {
						if (info != null && info.getDrawingId() > 0) {
							if (isCorrect(info.getContent())) {
								GamePaintData paintDate = JSON.parseObject(
										info.getContent(), GamePaintData.class);
								if (paintDate != null) {
									applyRemotePaint(paintDate,
											info.getDrawingId());
								}
							}
						}
					}
				}

				// The same response also carries round info: the option, roster and game result.
				GameRefreshDrawInfo2 info = response
						.parseInfo2(GameRefreshDrawInfo2.class);
				if (info != null) {
					try {
						Log.i("guess", "isEnd:" + info.getIsEnd()
								+ ",isResult:" + info.getIsResult()
								+ ",newCreateId:" + info.getCreateId()
								+ ",CreateId:" + painterCreateId + ",gameId:"
								+ gameId);
						Log.i("guess",
								"************************************");

						handleRefreshInfo(info);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			} else if (!response.isCode700()) {
				prepareRetryCount++;
				// Five failures in a row, for example during a lost connection, close both this
				// screen and the prepare screen.
				if (prepareRetryCount >= 5) {
					finish();
					ActivityStack.finishByName("GameGusessPrepareActivity");
				}
			}
		}
	}

	private void startTick() {
		tickHandler = new Handler();
		tickRunning = true;
		tickRunnable = new GuessRoundTask(this);
		tickHandler.post(tickRunnable);
	}

	/**
	 * Stores the first creator id it sees. Because && binds tighter than ||, a new game is loaded
	 * when the id is null, or when it differs and the result flag is not 1. The info is applied in
	 * every case.
	 */
	private void handleRefreshInfo(GameRefreshDrawInfo2 info)
			throws UnsupportedEncodingException {
		String newCreateId = info.getCreateId();
		if (painterCreateId == null) {
			painterCreateId = newCreateId;
		} else if (newCreateId == null
				|| !painterCreateId.equals(newCreateId)
				&& info.getGameResult().getIsResult() != 1) {
			// got new game
			gameExecutor.loadHomeStatus(homeId, new GuessNewGameCallback(this,
					newCreateId));
		}
		applyRefreshInfo(info);
	}

	private void applyRefreshInfo(GameRefreshDrawInfo2 info)
			throws UnsupportedEncodingException {
		GameOption gameOption = info.getGameOption();
		if (gameOption != null) {
			// Only a non-zero elapsed time is used. A guesser counts down the remainder of 80
			// seconds, so 15 elapsed gives 65.
			if (info.getIntervals() != 0) {
				if (!isPainter) {
					// 设置倒数时间
					gameOption.setIntervals(80 - info.getIntervals());
					applyGameOption(gameOption);
				}
			}
		}
		List<GameHomeUser> users = info.getUserList();
		if (isCorrect(users)) {
			// Only a shrinking roster is handled here, since it signals that a member left.
			if (users.size() < homeUsers.size()) {
				// send for disconnect
				updateUserList(users);
				this.hasUserListUpdate = true;
			}
		}
		handleGameResult(info.getGameResult());
	}

	/**
	 * Rebuilds homeUsers from the server list but keeps the local objects, so grades and painter
	 * flags survive. The current user missing from the list means this user has left the room.
	 */
	private void updateUserList(List<GameHomeUser> newUsers) {
		resultShown = 0;
		int i = 0;
		// Index of the current painter before the rebuild; it is homeUsers.size() if none is
		// found.
		for (; i < homeUsers.size(); i++) {
			if (homeUsers.get(i).getIsPainter() == 1) {
				break;
			}
		}
		// the current user is no longer in the room unless found below
		boolean exit = true;
		int painterIndex = i;
		List<GameHomeUser> correctUsers = new ArrayList<GameHomeUser>();
		for (GameHomeUser remoteUser : newUsers) {
			for (GameHomeUser localUser : homeUsers) {
				if (remoteUser.getHomeUserId().equals(
						localUser.getHomeUserId())) {
					// The new order follows the server list. Local users whose ids are absent are
					// dropped.
					correctUsers.add(localUser);
				}
			}
			if (remoteUser.getHomeUserId()
					.equals(UserSession.getCurrentUserId())) {
				exit = false;
			}
		}
		if (exit) {
			// 结束
			isExiting = true;
			ActivityStack.finishByName("GameGusessPrepareActivity");
			finish();
		} else {
			homeUsers.clear();
			homeUsers.addAll(correctUsers);
			// If no local user matched, the game is quit with the server and both screens close.
			if (isCorrect(homeUsers)) {
				boolean painterQuited = true;
				GameHomeUser painter = null;
				for (i = 0; i < homeUsers.size(); i++) {
					GameHomeUser homeUser = homeUsers.get(i);
					if (homeUser.getIsPainter() == 1) {
						painter = homeUser;
						painterQuited = false;
						break;
					}
				}
				// With the painter gone, the countdown for that turn is stopped.
				if (painterQuited) {
					countdownHandler.removeCallbacksAndMessages(null);
				} else {
					painterIndex = homeUsers.indexOf(painter);
				}
				userAdapter.notifyDataSetChanged();
			} else {
				finish();
				gameExecutor.quitGame(homeId, UserSession.getCurrentUserId(),
						roundsNum, 0, new GuessEmptyResultCallback(this));
				ActivityStack.finishByName("GameGusessPrepareActivity");
				finish();
			}
		}
	}

	/**
	 * bindViews runs first so the emoji pager exists before listeners are attached. On small
	 * screens the square canvas gets 15 dp side margins.
	 */
	@Override
	public void initView() {
		super.initView();
		bindViews();
		actionBar.setTitle("你画我猜");
		strategyView = actionBar.addText("攻略");
		strategyView.setTextSize(14F);
		actionBarAction = actionBar.getActionView();
		drawView.preparePaint();
		canvasWidth = DisplayUtil.dpToPx(activity, 375);
		canvasHeight = DisplayUtil.dpToPx(activity, 300);
		resetPaintState();
		if (DisplayUtil.isSmallScreen(activity)) {
			android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) squareLayout
					.getLayoutParams();
			params.setMargins(DisplayUtil.dpToPx(activity, 15), 0,
					DisplayUtil.dpToPx(activity, 15), 0);
			squareLayout.setLayoutParams(params);
		}
	}

	/**
	 * Puts the tools back to a black pen. switchEraseMode(true) is the pen and false is the
	 * rubber, matching the click handlers. The painter sees the paint tools and the guesser sees
	 * the input footer.
	 */
	private void resetPaintState() {
		drawView.setPathColor("#000000");
		drawView.switchEraseMode(true);// 设置成画笔状态
		hide(colorSlider);// 隐藏颜色选择
		if (isPainter) {
			// 如果是画家,可以画
			drawView.prepare(true);
			// The paint button is disabled while the pen is active, and the same pattern marks the
			// active tool in onClick.
			paintButton.setEnabled(false);
			show(paintToolLayout);
			hide(respondView);
			hide(footerLayout);
		} else {
			// 如果是猜测者, 不能画
			drawView.prepare(false);
			hide(paintToolLayout);
			hide(respondView);
			hide(tipLayout);
			show(footerLayout);
		}
	}

	/**
	 * Loads the conversation and the roster from the intent JSON, then picks the painter before
	 * the adapter is built. Only the painter requests the question list.
	 */
	@Override
	public void initData() {
		super.initData();
		conversation = conversationStore.getConversationByKey(cid, 0L, 0L);
		if (isCorrect(usersJson)) {
			List<GameHomeUser> users = JSON.parseArray(usersJson,
					GameHomeUser.class);
			if (isCorrect(users)) {
				int quitUserIndex = -1;
				for (int i = 0; i < users.size(); i++) {
					GameHomeUser homeUser = users.get(i);
					if (homeUser.getIsBlank() == 1)
						quitUserIndex = i;
				}
				if (quitUserIndex > 0)
					users.remove(quitUserIndex);
				homeUsers.addAll(users);
				resolvePainter();
			}
		}
		userAdapter = new UserAvatarAdapter(activity, homeUsers);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				activity);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		userRecycler.setLayoutManager(linearLayoutManager);
		userRecycler.setAdapter(userAdapter);
		if (isPainter) {
			gameExecutor.submitOptions(null, roundsNum, homeId,
					new QuestionListCallback(this));
		}
	}

	/**
	 * The painter is the first user whose hasBePainter is 0. For users A(1), B(0), C(0), B becomes
	 * painter and gets hasBePainter 1, and every other isPainter flag is cleared. Once everyone
	 * has drawn, nobody is painter and isPainter is false.
	 */
	private void resolvePainter() {
		int painterIndex = -1;
		for (int i = 0; i < homeUsers.size(); i++) {
			GameHomeUser homeUser = homeUsers.get(i);
			if (homeUser.getHasBePainter() == 0) {
				painterIndex = i;
				break;
			}
		}
		for (GameHomeUser user : homeUsers) {
			user.setIsPainter(0);
		}
		if (painterIndex > -1) {
			GameHomeUser painter = homeUsers.get(painterIndex);
			painter.setHasBePainter(1);
			painter.setIsPainter(1);
			// isPainter is true only when the chosen painter is the current user.
			if (painter.getHomeUserId()
					.equals(UserSession.getCurrentUserId())) {
				isPainter = true;
			} else {
				isPainter = false;
			}
		} else {
			isPainter = false;
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		strategyView.setOnClickListener(this);
		respondView.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		paintButton.setOnClickListener(this);
		rubberButton.setOnClickListener(this);
		colorPickerButton.setOnClickListener(this);
		postButton.setOnClickListener(this);
		faceButton.setOnClickListener(this);
		actionBarAction.setOnClickListener(this);
		// Hand-down and hand-up events on the canvas go to listener objects that receive this
		// activity.
		drawView.setOnHandDownListener(new HandDownListener(this));
		drawView.setOnHandupListener(new HandupSubmitListener(this));
		colorSlider.setOnColorChangedAndHandUpListener(new ColorChangeListener(
				this));
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The back item is ignored while the final popup is shown. Otherwise the game exits
		// directly if already exiting, or asks for confirmation first.
		switch (v.getId()) {
		case R.id.v_back:
			if (finalPopup != null && finalPopup.isShowing()) {
				break;
			}
			if (isExiting) {
				finish();
				ActivityStack.finishByName("GameGusessPrepareActivity");
			} else {
				showExitConfirm();
			}
			break;
		case R.id.text_button:
			gameExecutor.showRulePopup();
			break;
		case R.id.iv_delete:
			// The local canvas is cleared first, and then a {"clear":1} packet is sent. Guessers
			// see getClear() == 1 in applyRemotePaint and clear their canvas too.
			drawView.clearCanvas();
			HashMap<String, Integer> clearMap = new HashMap<String, Integer>();
			clearMap.put("clear", 1);
			String content = JSON.toJSONString(clearMap);
			gameExecutor.submitDrawing(homeId, gameId, content,
					new DrawResultCallback(this));
			break;
		case R.id.btn_post:
			// Blank input is not sent. After sending, the emoji panel and keyboard are closed.
			if (isCorrect(contentEdit.getText().toString())) {
				postComment();
				hide(emojiLayout);
				ImageUtils.hideKeyboardForActivity(this);
			}
			break;
		case R.id.btn_face:
			toggle(emojiLayout);
			break;
		case R.id.iv_paint:
			paintButton.setEnabled(false);
			rubberButton.setEnabled(true);
			drawView.switchEraseMode(true);
			break;
		case R.id.tv_respond:
			showRespondWindow();
			break;
		case R.id.iv_rubber:
			hide(colorSlider);
			rubberButton.setEnabled(false);
			paintButton.setEnabled(true);
			drawView.switchEraseMode(false);
			break;
		case R.id.iv_color_picker:
			toggle(colorSlider);
			// Picking a color toggles the slider and switches back to the pen, since a color only
			// applies to pen strokes.
			paintButton.setEnabled(false);
			rubberButton.setEnabled(true);
			drawView.switchEraseMode(true);
			break;
		}
	}

	/**
	 * Sends the trimmed text as a barrage message. The callback receives the same text.
	 */
	private void postComment() {
		String msg = contentEdit.getText().toString().trim();
		// StringUtils.getLength is compared with 60 while the message says 30 characters, so 60
		// is taken as twice the character limit of 30.
		if (StringUtils.getLength(msg) > 60) {
			showToast("最多发送30个字");
		} else {
			gameExecutor.sendGameMessage(gameId, msg,
					new GuessBarrageSendCallback(this, msg));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下键盘返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the final popup is showing, the key falls through to the default handling.
			if (finalPopup == null || !finalPopup.isShowing()) {
				// Quits with the server and closes both screens without asking when already
				// exiting or after the roster shrank. In every other case it shows the confirm
				// dialog. Both paths consume the key.
				if (isExiting || hasUserListUpdate) {
					// 结束
					gameExecutor.quitGame(
							homeId,
							UserSession.getCurrentUserId(),
							roundsNum,
							0,
							new GuessEmptyCallback(this));
					ActivityStack
							.finishByName("GameGusessPrepareActivity");
					finish();
				} else {
					showExitConfirm();
				}
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Drops any pending tick first, so that restarting does not run two countdowns. The first
	 * decrement is due one second after the value is shown.
	 */
	void startCountdown(int showSeconds) {
		countdownHandler.removeCallbacksAndMessages(null);
		countdownSeconds = showSeconds;
		timeView.setText(countdownSeconds + "");
		countdownHandler.sendEmptyMessageDelayed(0, 1000);
	}

	final void requestRoundInfo() {
		gameExecutor.postRoundResult(gameId, roundsNum,
				new GuessRefreshListener(this));
	}

	private void showExitConfirm() {
		// The first listener handles staying and the second handles quitting.
		DialogUtils.showTitledCancelableDialog(
				activity,
				"提示",
				"现在退出将会扣除大量的面币哦",
				"坚持退出",
				"先不退出",
				new GuessDismissListener(this),
				new GuessQuitDialogListener(this), false);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Dismisses every open popup and removes all handler callbacks, so no delayed task touches
		// views after destruction. tickRunning is cleared as well.
		super.onDestroy();
		if (respondDialog != null && respondDialog.isShowing()) {
			respondDialog.dismiss();
		}
		if (questionPopup != null && questionPopup.isShowing()) {
			questionPopup.dismiss();
		}
		if (finalPopup != null && finalPopup.isShowing()) {
			finalPopup.dismiss();
		}
		if (resultPopup != null && resultPopup.isShowing()) {
			resultPopup.dismiss();
		}
		if (winFailPopup != null && winFailPopup.isShowing()) {
			winFailPopup.dismiss();
		}
		activity.unregisterReceiver(receiver);
		countdownHandler.removeCallbacksAndMessages(null);
		tickHandler.removeCallbacksAndMessages(null);
		tickHandler = null;
		optionHandler.removeCallbacksAndMessages(null);
		finalHandler.removeCallbacksAndMessages(null);
		questionHandler.removeCallbacksAndMessages(null);
		tickRunning = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerGameReceiver();
	}

	/**
	 * The guard keeps repeated onResume calls from registering a second receiver. onDestroy
	 * unregisters this one instance.
	 */
	private void registerGameReceiver() {
		// register only once; onDestroy unregisters this single receiver
		if (receiver != null) {
			return;
		}
		receiver = new GameGuessReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.garlara.secret.action.ONGAMEMESSAGE");
		registerReceiver(receiver, filter);
	}

	/**
	 * Accepts an id only if it is unseen and not below the last accepted one. With [3, 5], id 5
	 * and id 4 are rejected and 6 is appended.
	 */
	private void applyRemotePaint(GamePaintData data, int drawingId) {
		if (!receivedDrawIds.contains(drawingId)
				&& (receivedDrawIds.size() <= 0
				|| receivedDrawIds.getLast() <= drawingId)) {
			synchronized (receivedDrawIds) {
				receivedDrawIds.addLast(drawingId);
			}
			// The painter records the id but draws nothing, because the painter's own strokes are
			// already on the canvas.
			if (!isPainter) {
				if (isCorrect(data.getBgColor())) {
					drawView.setPathColor((data.getBgColor()));
				}
				if (data.getIsRubber() == 1) {
					drawView.switchEraseMode(false);
				} else {
					drawView.switchEraseMode(true);
				}
				// Color, tool and clear are applied before the points, so a packet that clears and
				// draws starts on an empty canvas.
				if (data.getClear() == 1) {
					drawView.clearCanvas();
				}
				drawPaintPoints(data);
			}
		}
	}

	private void handleChatMessage(ChatMessage message) {
		int type = message.getType();
		switch (type) {
		// Type 1065 adds a chat bullet to the barrage view.
		case 1065:
			GameBarrageItem bullet = new GameBarrageItem();
			bullet.setAvatar(message.getAvatar());
			bullet.setContent(message.getMessage());
			barrageView.addBarrageItem(bullet);
			break;
		case 1066:
			if (isCorrect(message.getMessage())) {
				// Type 1066 carries stroke data only when the text mentions pointStrings. The pair
				// id is parsed as the drawing id and must be numeric.
				if (message.getMessage().contains("pointStrings")) {
					GamePaintData paintData = JSON.parseObject(
							message.getMessage(), GamePaintData.class);
					if (paintData != null) {
						applyRemotePaint(paintData,
								Integer.parseInt(message.getPairId()));
					}
				}
			}
			break;
		case 1069:
			GameInfo gameInfo = JSON.parseObject(message.getMessage(),
					GameInfo.class);
			if (gameInfo != null) {
				this.gameId = gameInfo.getGameId();
			}
			break;
		case 1070:
			String msg = message.getMessage();
			if (isCorrect(msg)) {
				GameOption gameOption = JSON.parseObject(msg, GameOption.class);
				if (gameOption != null) {
				}
			}
			break;
		}
	}

	/**
	 * A new option, or the first one, starts a turn: it resets resultShown, shows the answer
	 * button, announces the painter's 1-based position, starts the countdown and shows the length
	 * tip. For a repeated option id, only an interval that was still 0 is filled in and the
	 * countdown started.
	 */
	private void applyGameOption(GameOption gameOption) {
		if (currentOption == null
				|| currentOption.getOptionId() != gameOption.getOptionId()) {
			optionHandler.removeCallbacksAndMessages(null);
			resultShown = 0;
			currentOption = gameOption;
			show(respondView);
			for (int i = 0; i < homeUsers.size(); i++) {
				GameHomeUser user = homeUsers.get(i);
				if (user.getIsPainter() == 1) {
					showToast("现在" + (i + 1) + "号画手粉墨登场");
				}
			}
			if (currentOption.getIntervals() > 0) {
				startCountdown(currentOption.getIntervals());
			}
			show(timeLayout);
			showOptionTip(gameOption);

		} else {
			if (currentOption.getIntervals() == 0) {
				currentOption.setIntervals(gameOption.getIntervals());
				startCountdown(currentOption.getIntervals());
			}
		}
	}

	/**
	 * Turns the title into the tip word above the answer length, at 10 dp and 18 dp. Twenty
	 * seconds later GuessPromptUpdater updates the prompt.
	 */
	private void showOptionTip(GameOption gameOption) {
		// show temp tip
		actionBar.setStyle(2);
		String tip = "提示";
		String hiddenStr = "\n" + (gameOption.getOptionLen()) + "个字";
		SpannableString tipString = new SpannableString(tip + hiddenStr);
		tipString.setSpan(new AbsoluteSizeSpan(10, true), 0, tip.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tipString.setSpan(new AbsoluteSizeSpan(18, true), tip.length(),
				tipString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		actionBar.setTitle(tipString);
		optionHandler.postDelayed(new GuessPromptUpdater(this, gameOption),
				20000);
	}

	/**
	 * Scales the packet's points to this canvas before drawing, and skips the drawing when there
	 * are no points.
	 */
	private void drawPaintPoints(GamePaintData data) {
		data.computeRealPosition(canvasWidth, canvasHeight);
		if (isCorrect(data.getPoints())) {
			Point[] points = data.getPoints().toArray(new Point[0]);
			drawView.drawByPoints(points);
		}
	}

	final void requestRoundUsers() {
		gameExecutor.loadRoundState(roundsNum, homeId,
				new GuessStartListener(this));
	}

	/**
	 * Moves the painter mark on to the next user and resets the tools before showing the answer
	 * with the final drawing. An existing popup keeps its content view, so the freshly inflated
	 * view is discarded. The window is dimmed to 0.4 alpha, and a task is queued to close the
	 * popup after 3 seconds.
	 */
	public void showanswerWindow(final boolean toScore) {
		resolvePainter();
		userAdapter.notifyDataSetChanged();
		resetPaintState();
		LayoutInflater factory = LayoutInflater.from(activity);
		View view = factory.inflate(
				R.layout.game_guess_result_popupwindow,
				null);
		if (resultPopup == null) {
			resultPopup = new PopupWindow(view);
		} else {
			view = resultPopup.getContentView();
		}
		// 得到资源
		ImageView resultImage = (ImageView) view.findViewById(R.id.iv_result);
		TextView donate = (TextView) view.findViewById(R.id.tv_dashang);
		TextView titleText = (TextView) view.findViewById(R.id.tv_title);
		if (currentOption != null) {
			if (isCorrect(currentOption.getOptionName())) {
				titleText.setText(currentOption.getOptionName());
			}
		}
		// 给资源赋值
		Bitmap maskBitmap = drawView.combineImgWithMask();
		if (maskBitmap != null) {
			resultImage.setImageBitmap(maskBitmap);
		}
		donate.setOnClickListener(new GuessRewardClickListener(this));
		resultPopup.setWindowLayoutMode(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(0);
		resultPopup.setBackgroundDrawable(dw);
		resultPopup.setOutsideTouchable(false);
		resultPopup.setFocusable(false);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.4f;
		activity.getWindow().setAttributes(lp);
		View root = activity.findViewById(android.R.id.content).getRootView();
		resultPopup.setOnDismissListener(new GuessPopupDismissListener(this, toScore));
		if (resultPopup != null && !resultPopup.isShowing()
				&& this != null && getWindowManager() != null) {
			resultPopup.showAtLocation(root, Gravity.CENTER, 0, 0);
			view.postDelayed(new GuessPopupDismissTask(this), 3000);
			// Once a final popup has been created but is not on screen, the result popup is closed
			// right away.
			if (finalPopup != null && !finalPopup.isShowing()) {
				resultPopup.dismiss();
			}
		}
	}

	/**
	 * Shows the same answer popup without changing the painter or tools. It is focusable and is
	 * not closed on a timer.
	 */
	public void showanswerWindow2() {
		LayoutInflater factory = LayoutInflater.from(activity);
		View view = factory.inflate(
				R.layout.game_guess_result_popupwindow,
				null);
		if (resultPopup == null) {
			resultPopup = new PopupWindow(view);
		} else {
			view = resultPopup.getContentView();
		}

		// 得到资源
		ImageView resultImage = (ImageView) view.findViewById(R.id.iv_result);
		TextView donate = (TextView) view.findViewById(R.id.tv_dashang);
		TextView titleText = (TextView) view.findViewById(R.id.tv_title);
		titleText.setText(currentOption.getOptionName());
		// 给资源赋值
		Bitmap maskBitmap = drawView.combineImgWithMask();
		if (maskBitmap != null) {
			resultImage.setImageBitmap(maskBitmap);
		}
		donate.setOnClickListener(new GuessRewardButtonListener(this));
		resultPopup.setWindowLayoutMode(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(0);
		resultPopup.setBackgroundDrawable(dw);
		resultPopup.setOutsideTouchable(false);
		resultPopup.setFocusable(true);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.4f;
		activity.getWindow().setAttributes(lp);
		View root = activity.findViewById(android.R.id.content).getRootView();
		resultPopup
				.setOnDismissListener(new GuessWindowDismissListener(this));
		if (resultPopup != null && !resultPopup.isShowing()
				&& this != null && getWindowManager() != null) {
			resultPopup.showAtLocation(root, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Builds a new dialog on each call. The confirm button passes the dialog's text field to the
	 * submit listener.
	 */
	public void showRespondWindow() {
		respondDialog = null;
		GameRepondDialog.Builder respondBuilder = new GameRepondDialog.Builder(
				activity);
		respondDialog = respondBuilder.create();
		EditText etContent = respondBuilder.getEtContent();
		respondBuilder.getTv_ensure().setOnClickListener(
				new GuessSubmitClickListener(this, etContent));
		respondDialog.show();
	}

	void sendRespond(final String content, final GameRepondDialog dialog) {
		gameExecutor.submitAnswer(
				content,
				gameId,
				new GuessSubmitCallback(
						this, dialog, content));
	}

	/**
	 * A guesser whose answer is marked correct sees the type 1 popup. Scores update whenever a
	 * list arrives, and a round ends when isTotal or isEnd is 1.
	 */
	void handleGameResult(GameResult gameResult) {
		if (!isPainter) {
			if (gameResult.getIsSucess() == 1) {
				// 正确
				showWinOrFailWindow(1, false);
			}
		}
		if (isCorrect(gameResult.getScoreList())) {
			updateScores(gameResult.getScoreList());
		}
		if (gameResult.getIsTotal() == 1 || gameResult.getIsEnd() == 1) {
			// A current user who is the only one left in the room goes straight to the final
			// grades.
			if ((gameResult.getIsEnd() == 1 || gameResult.getIsResult() == 1)
					&& homeUsers.size() == 1
					&& homeUsers.get(0).getHomeUserId()
							.equals(UserSession.getCurrentUserId())) {
				requestRoundInfo();
				isExiting = true;
				requestFinalGrades();
				return;
			}
			// For the painter, the canvas is cleared, the next round is requested unless waiting,
			// and the painter moves on. A guesser sees the answer popup, which leads to scores
			// when isResult is 1. Either side exits after the final result.
			if (resultShown != 1) {
				countdownHandler.removeCallbacksAndMessages(null);
				optionHandler.removeCallbacksAndMessages(null);
				actionBar.setTitle("你画我猜");
				timeView.setText("");
				if (gameResult.getIsTotal() == 1) {
					showToast("都答对了开始下一轮");
				}
				if (isPainter) {
					drawView.clearCanvas();
					if (!isWaiting) {
						requestRoundInfo();
					}
					resolvePainter();
					userAdapter.notifyDataSetChanged();
					resetPaintState();
					if (gameResult.getIsResult() == 1) {
						requestFinalGrades();
						isExiting = true;
					}
				} else {
					if (gameResult.getIsResult() == 1) {
						showanswerWindow(true);
						isExiting = true;
					} else {
						showanswerWindow(false);
					}
				}
				resultShown = 1;
			}

		}
	}

	/**
	 * Clears tickRunning and resets the title before requesting the final grades.
	 */
	final void requestFinalGrades() {
		tickRunning = false;
		actionBar.setTitle("你画我猜");
		gameExecutor.loadRound(homeId, roundsNum, new FinalGradeCallback(this));
	}

	/**
	 * Matches users to scores by user id and refreshes the avatars only when some grade actually
	 * changed.
	 */
	private void updateScores(List<GameScore> scores) {
		boolean update = false;
		for (GameHomeUser homeUser : homeUsers) {
			for (GameScore score : scores) {
				if (homeUser.getHomeUserId().equals(score.getUserId())
						&& homeUser.getGrade() != score.getUserScore()) {
					homeUser.setGrade(score.getUserScore());
					update = true;
				}
			}
		}
		if (update) {
			userAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows the question list for the painter. If it is still open after 8 seconds, the first
	 * option is chosen automatically.
	 */
	public void showQuestion(List<GameOption> gameOptions) {
		LayoutInflater factory = LayoutInflater.from(activity);
		View view = factory.inflate(
				R.layout.game_guess_question_popupwindow,
				null);
		ListView listview = (ListView) view.findViewById(R.id.lv_question);
		TextView faceCoinAmout = (TextView) view
				.findViewById(R.id.tv_facecoin);
		GameOptionAdapter adapter = new GameOptionAdapter(activity,
				gameOptions);
		listview.setAdapter(adapter);
		TextView exchange = (TextView) view
				.findViewById(R.id.tv_exchange);
		exchange.setOnClickListener(new OptionClickListener(this, gameOptions, adapter, exchange, faceCoinAmout));
		questionPopup = new PopupWindow(view);
		questionPopup.setWindowLayoutMode(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(0);
		questionPopup.setBackgroundDrawable(dw);
		questionPopup.setOutsideTouchable(false);
		questionPopup.setFocusable(false);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.4f;
		activity.getWindow().setAttributes(lp);
		View root = activity.findViewById(android.R.id.content).getRootView();
		questionPopup
				.setOnDismissListener(new DismissAlphaResetListener(this));
		if (questionPopup != null && !questionPopup.isShowing()
				&& this != null && getWindowManager() != null) {
			questionPopup.showAtLocation(root, Gravity.CENTER, 0, 0);
			autoPickTask = new OptionAutoPickTask(gameOptions);
			questionHandler.postDelayed(autoPickTask, 8000);
		}
	}

	/**
	 * Delayed runnable that picks the first option of the list. The list must not be empty.
	 */
	class OptionAutoPickTask implements Runnable {
		List<GameOption> options;

		OptionAutoPickTask(List<GameOption> gameOptions) {
			this.options = gameOptions;
		}

		/**
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() {
			// Does nothing if the popup was closed, meaning the painter already chose.
			if (questionPopup != null && questionPopup.isShowing()) {
				GameOption option = options.get(0);
				chooseGameOption(option);
			}
		}

	}

	/**
	 * Carries the auto-pick task. onDestroy clears it.
	 */
	Handler questionHandler = new Handler();
	static OptionAutoPickTask autoPickTask;

	/**
	 * Type 1 is a correct guess: it hides the answer button so no second guess is sent, and plays
	 * a sound. Types 2 and 3 show fail and win. With isExit, a continue button appears, plus share
	 * for type 3. Otherwise the popup closes after 3 seconds.
	 */
	public void showWinOrFailWindow(final int type, final boolean isExit) {
		LayoutInflater factory = LayoutInflater.from(activity);
		View view = factory.inflate(
				R.layout.game_guess_win_or_fail_popupwindow,
				null);
		ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
		LinearLayout share = (LinearLayout) view.findViewById(R.id.ll_share);
		LinearLayout goon = (LinearLayout) view.findViewById(R.id.ll_go_on);
		if (isExit) {
			show(goon);
			if (type == 3) {
				show(share);
			} else {
				hide(share);
			}
		} else {
			hide(share);
			hide(goon);
		}
		if (type == 1) {
			hide(respondView);
			gameExecutor.playResource(R.raw.game_correct);
			icon.setImageResource(R.drawable.ic_guess_right);
		} else if (type == 2) {
			icon.setImageResource(R.drawable.ic_guess_fail);
		} else if (type == 3) {
			icon.setImageResource(R.drawable.ic_guess_win);
		}
		if (winFailPopup == null) {
			winFailPopup = new PopupWindow(view);
		} else {
			// An existing popup is reused by swapping in the new content view.
			winFailPopup.setContentView(view);
		}
		winFailPopup.setWindowLayoutMode(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(0);
		winFailPopup.setBackgroundDrawable(dw);
		winFailPopup.setOutsideTouchable(false);
		winFailPopup.setFocusable(false);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.4f;
		activity.getWindow().setAttributes(lp);
		View root = activity.findViewById(android.R.id.content).getRootView();
		winFailPopup
				.setOnDismissListener(new DismissAlphaResetRefreshListener(
						this));
		if (winFailPopup != null && !winFailPopup.isShowing()
				&& this != null && getWindowManager() != null) {
			winFailPopup.showAtLocation(root, Gravity.CENTER, 0, 0);
			if (!isExit) {
				view.postDelayed(new DismissPopupTask(this), 3000);
			}
		}
	}

	/**
	 * Takes the investor entry out of the list, so the grid shows only the rest, and places it in
	 * the header. With several investors, the last one found is used. The list passed in is
	 * changed.
	 */
	public void showFinalWindow(final List<GameUserFinalGrade> data) {
		LayoutInflater factory = LayoutInflater.from(activity);
		View view = factory.inflate(
				R.layout.game_guess_final_popupwindow,
				null);
		LinearLayout share = (LinearLayout) view.findViewById(R.id.ll_share);
		LinearLayout onegin = (LinearLayout) view.findViewById(R.id.ll_go_on);
		LinearLayout info = (LinearLayout) view.findViewById(R.id.ll_info);
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
		CircleImageView hostAvatar = (CircleImageView) view
				.findViewById(R.id.iv_host_avatar);
		TextView hostGrade = (TextView) view.findViewById(R.id.tv_host_grade);
		TextView hostCoin = (TextView) view.findViewById(R.id.tv_host_coin);
		GridView avatarList = (GridView) view.findViewById(R.id.gridview);
		ArrayList<Integer> investIds = new ArrayList<Integer>();
		int index = -1;
		boolean isUserInvest = false;
		for (int i = 0; i < data.size(); i++) {
			GameUserFinalGrade user = data.get(i);
			if (user.getIsInvestor() == 1) {
				// Investor ids must be numeric, and they go into the result intent as goldHostIds.
				investIds.add(Integer.parseInt(user.getUserId()));
				if (user.getUserId().equals(UserSession.getCurrentUserId())) {
					isUserInvest = true;
					index = i;
				} else {
					index = i;
				}
			}
		}
		if (index > -1) {
			GameUserFinalGrade hostUser = data.get(index);
			data.remove(index);
			ImageUtils.displayImage(activity, hostUser.getAvatar(),
					hostAvatar);
			hostCoin.setText(hostUser.getGameCoins() + "面币");
			hostGrade.setText(hostUser.getGameScore() + "");
		}
		// Shows a win when the current user is the investor or the only one left in the room.
		// Otherwise it shows a loss.
		if (isUserInvest || homeUsers.size() == 1) {
			// 完全胜利
			icon.setImageResource(R.drawable.ic_guess_win);
			gameExecutor.playResource(R.raw.game_win);
			title.setText("完胜");
			show(share);
		} else {
			icon.setImageResource(R.drawable.ic_guess_fail);
			gameExecutor.playResource(R.raw.game_fail);
			title.setText("下次加油哦");
			hide(share);
		}
		GameFinalGradeAdapter adapter = new GameFinalGradeAdapter(activity, data);
		// Uses one grid column per remaining player, so all avatars sit in one row.
		avatarList.setNumColumns(data.size());
		avatarList.setAdapter(adapter);
		share.setOnClickListener(new MarkClickListener(this, share));
		Intent intent = new Intent();
		if (isCorrect(investIds)) {
			intent.putIntegerArrayListExtra("goldHostIds", investIds);
		}
		onegin.setOnClickListener(new ExitClickListener(this, intent));
		if (finalPopup == null) {
			finalPopup = new PopupWindow(view);
		}
		finalPopup.setWindowLayoutMode(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(0);
		finalPopup.setBackgroundDrawable(dw);
		finalPopup.setOutsideTouchable(false);
		finalPopup.setFocusable(false);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.4f;
		activity.getWindow().setAttributes(lp);
		View root = activity.findViewById(android.R.id.content).getRootView();
		finalPopup.setOnDismissListener(new DismissFinishListener(this));
		if (finalPopup != null && !finalPopup.isShowing()
				&& this != null && getWindowManager() != null) {
			finalPopup.showAtLocation(root, Gravity.CENTER, 0, 0);
			// After showing, it starts finalRunnable, switches the info view after 3 seconds and
			// runs the leave-room task after 13 seconds.
			if (finalHandler == null) {
				finalHandler = new Handler();
			}
			finalHandler.post(finalRunnable);
			view.postDelayed(new SwitchViewTask(this, info, icon), 3000);
			tickHandler.postDelayed(new LeaveRoomTask(this), 13000);
		}
	}

	Handler finalHandler = new Handler();
	Runnable finalRunnable = new RequestDataTask(this);

	/**
	 * Sets currentOption before the server answers, so later refreshes with this id count as the
	 * same turn.
	 */
	public void chooseGameOption(final GameOption option) {
		currentOption = option;
		gameExecutor.chooseOption(option.getOptionId(), gameId,
				new OptionChosenCallback(this, option));
	}

	// 表情页面
	private ArrayList<View> faceViews;
	// 表情列表
	private List<FacePageAdapter> faceAdapters;
	// 装表情图片
	private List<List<FaceEntity>> faceGroups;
	// 黄豆底图
	ArrayList<ImageView> pointViews;
	// 当前页号
	int currentFacePage = 0;
	private FaceRelativeLayout2.OnCorpusSelectedListener faceSelectListener;

	/**
	 * Points to this screen. onCreate sets it before anything else uses it.
	 */
	Activity activity;
	@ViewInject(id = R.id.rl_time)
	RelativeLayout timeLayout;
	@ViewInject(id = R.id.rl_tip)
	RelativeLayout tipLayout;

	/**
	 * The pager holds a blank page, one seven-column grid per emoji group and another blank page.
	 * It starts on item 1, so pager item i shows group i - 1, while currentFacePage starts at 0.
	 */
	private void bindViews() {
		facePager = (ViewPager) findViewById(R.id.vp_contains);
		pointsLayout = (LinearLayout) findViewById(R.id.ll_points);
		emojiLayout = (RelativeLayout) findViewById(R.id.rl_emojj);
		faceGroups = FaceManager.getInstance(activity).pages;
		faceViews = new ArrayList<View>();
		View left = new View(activity);
		left.setBackgroundColor(0x00000000);
		faceViews.add(left);
		faceAdapters = new ArrayList<FacePageAdapter>();
		int gvWidth = RelativeLayout.LayoutParams.MATCH_PARENT;
		int gvHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
		int columns = 7;
		int spacing = 1;
		GridView gridView;
		for (int i = 0; i < faceGroups.size(); i++) {
			gridView = new GridView(activity);
			FacePageAdapter adapter = new FacePageAdapter(activity,
					faceGroups.get(i));
			gridView.setAdapter(adapter);
			faceAdapters.add(adapter);
			gridView.setOnItemClickListener(this);
			gridView.setNumColumns(columns);
			gridView.setBackgroundColor(Color.TRANSPARENT);
			gridView.setHorizontalSpacing(spacing);
			gridView.setVerticalSpacing(spacing);
			gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			gridView.setCacheColorHint(0);
			gridView.setPadding(5, 0, 5, 0);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gridView.setLayoutParams(new RelativeLayout.LayoutParams(gvWidth, gvHeight));
			gridView.setGravity(Gravity.CENTER);
			faceViews.add(gridView);
		}
		initPointIndicators();
		left = new View(activity);
		left.setBackgroundColor(Color.TRANSPARENT);
		faceViews.add(left);
		facePager.setAdapter(new ViewPagerAdapter(faceViews));
		facePager.setCurrentItem(1);
		currentFacePage = 0;
		facePager.setOnPageChangeListener(new PageChangeListener(this));
	}

	/**
	 * Adds one 8 by 8 pixel dot per pager page. The dots for the two blank pages are hidden, and
	 * dot 1 is highlighted first.
	 */
	private void initPointIndicators() {
		pointViews = new ArrayList<ImageView>();
		ImageView pointView;
		for (int i = 0; i < faceViews.size(); i++) {
			pointView = new ImageView(activity);
			pointView.setBackgroundResource(R.drawable.d1);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.width = 8;
			layoutParams.height = 8;
			pointsLayout.addView(pointView, layoutParams);
			if (i == 0 || i == faceViews.size() - 1) {
				pointView.setVisibility(View.GONE);
			}
			if (i == 1) {
				pointView
						.setBackgroundResource(R.drawable.d2);
			}
			pointViews.add(pointView);
		}
	}

	/**
	 * Index is a pager position. Dot 0 is skipped because it belongs to the hidden first page.
	 */
	public void draw_Point(int index) {
		for (int i = 1; i < pointViews.size(); i++) {
			if (index == i) {
				pointViews.get(i).setBackgroundResource(
						R.drawable.d2);
			} else {
				pointViews.get(i).setBackgroundResource(R.drawable.d1);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter is chosen by currentFacePage, so that value must follow the visible grid.
		FacePageAdapter adapter = faceAdapters.get(currentFacePage);
		FaceEntity emoji = (FaceEntity) adapter.getItem(position);
		if (emoji.getIconResId() == R.drawable.face_del_icon) {
			int selection = contentEdit.getSelectionStart();
			String text = contentEdit.getText().toString();
			// Deletes the whole code when the character before the cursor is "]" and a "[" comes
			// before it. For "ab[xy]" with the cursor at 6, range 2 to 6 is removed. Otherwise one
			// character is removed, and nothing when the cursor is at 0.
			if (selection > 0) {
				String lastChar = text.substring(selection - 1, selection);
				int start = text.lastIndexOf("[", selection - 1);
				if ("]".equals(lastChar) && start >= 0) {
					int end = selection;
					contentEdit.getText().delete(start, end);
					return;
				}
				contentEdit.getText().delete(selection - 1, selection);
			}
		}
		// An emoji with a code is appended as an icon span built from its image and code.
		if (!TextUtils.isEmpty(emoji.getCode())) {
			if (faceSelectListener != null) {
				faceSelectListener.onCorpusSelected(emoji);
			}
			SpannableString spannableString = FaceManager.getInstance(activity)
					.buildIconText(this, emoji.getIconResId(), emoji.getCode());
			contentEdit.append(spannableString);
		}
	}

	/**
	 * Disables the share button so that repeated taps send nothing extra. It then posts a chat
	 * type 1 image message tied to this game. The avatar is the masked or the normal one,
	 * following the conversation's current mask flag.
	 */
	void shareGoldHostImage(Conversation conversation, LinearLayout shareLayout) {
		shareLayout.setEnabled(false);
		ConversationMessage message = new ConversationMessage();
		message.setChatType(1);
		message.setPhotoUrl("http://media.app.example/static/images/system/ic_gold_host_shaer.png");
		message.setExperssionId(gameId);
		message.setGameId(gameId);
		message.setConversation(conversation);
		message.setCid(conversation.getCid());
		message.setAuthority(conversation.getAuthority());
		message.setChildId(conversation.getChildId());
		message.setConversationType(conversation.getType());
		message.setPosterId(UserSession.getCurrentUserId());
		message.setSex(UserSession.currentUser.getSex());
		message.setNickName(conversation.getNickname());
		message.setHasMask(conversation.getCurrentHasMask());
		if (conversation.getCurrentHasMask() == 1) {
			message.setAvatar(conversation.getAvatar());
		} else {
			message.setAvatar(conversation.getNormalAvatar());
		}
		messageSender.send(message, new ShareRewardCallback(this, shareLayout, conversation));
	}

	/**
	 * Shows progress and posts a chat type 42 invite, game category 1, for this game. The sender
	 * fields are filled the same way as for the share message.
	 */
	void sendGameInvite(Conversation conversation) {
		showProgress();
		ConversationMessage message = new ConversationMessage();
		message.setChatType(42);
		message.setGameId(gameId);
		message.setGameCategory(1);
		message.setConversation(conversation);
		message.setCid(conversation.getCid());
		message.setAuthority(conversation.getAuthority());
		message.setChildId(conversation.getChildId());
		message.setConversationType(conversation.getType());
		message.setPosterId(UserSession.getCurrentUserId());
		message.setSex(UserSession.currentUser.getSex());
		message.setNickName(conversation.getNickname());
		message.setHasMask(conversation.getCurrentHasMask());
		if (conversation.getCurrentHasMask() == 1) {
			message.setAvatar(conversation.getAvatar());
		} else {
			message.setAvatar(conversation.getNormalAvatar());
		}
		messageSender.send(message, new RefreshAfterChatCallback(this));
	}

	/**
	 * Closes any open popup before the screen finishes, so no popup window outlives it.
	 */
	@Override
	public void finish() {
		if (questionPopup != null && questionPopup.isShowing()) {
			questionPopup.dismiss();
		}
		if (finalPopup != null && finalPopup.isShowing()) {
			finalPopup.dismiss();
		}
		if (resultPopup != null && resultPopup.isShowing()) {
			resultPopup.dismiss();
		}
		if (winFailPopup != null && winFailPopup.isShowing()) {
			winFailPopup.dismiss();
		}
		super.finish();
	}
}
