package com.garlara.module.game.Guess;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.R;
import com.garlara.secret.adapter.GameFinalGradeAdapter;
import com.garlara.secret.adapter.UserAvatarAdapter;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.GameBarrageItem;
import com.garlara.secret.entity.GameHomeUser;
import com.garlara.secret.entity.GameOption;
import com.garlara.secret.entity.GamePaintData;
import com.garlara.secret.entity.GameUserFinalGrade;
import com.garlara.secret.executor.GameExecutor;
import com.garlara.secret.executor.MessageSender;
import com.garlara.secret.face.FaceEntity;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.face.FacePageAdapter;
import com.garlara.secret.face.ViewPagerAdapter;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.view.BarrageView;
import com.garlara.view.ColorSlider;
import com.garlara.view.SquareLayout;
import com.garlara.view.rounded.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 你画我猜 game screen. GuessGame runs the turns, the polling and the requests; this screen shows
 * what it reports through GameEventHandler and hands it the painter's strokes and the guesses.
 * Opened by GameGusessPrepareActivity for result with the extras json (the players), homeId,
 * gameId, avatar, isPainter, roundsNum, cid and conversation; RESULT_OK with goldHostIds starts
 * the next round there.
 */
public class GameGuessActivity extends IlunActivity implements AdapterView.OnItemClickListener {

	@ViewInject(id = R.id.v_square)
	SquareLayout squareLayout;
	/** The layout's own draw view; the package's ImageDraw takes its place. */
	@ViewInject(id = R.id.image_draw)
	View layoutDrawView;
	@ViewInject(id = R.id.tv_notice)
	TextView noticeView;
	@ViewInject(id = R.id.tv_time)
	TextView timeView;
	@ViewInject(id = R.id.tv_respond)
	TextView respondView;
	@ViewInject(id = R.id.iv_delete)
	ImageView deleteButton;
	@ViewInject(id = R.id.iv_paint)
	ImageView paintButton;
	@ViewInject(id = R.id.iv_rubber)
	ImageView rubberButton;
	@ViewInject(id = R.id.iv_color_picker)
	ImageView colorPickerButton;
	@ViewInject(id = R.id.color_slider)
	ColorSlider colorSlider;
	@ViewInject(id = R.id.barrage)
	BarrageView barrageView;
	@ViewInject(id = R.id.recycler)
	RecyclerView userRecycler;
	@ViewInject(id = R.id.et_content)
	EditText inputEdit;
	@ViewInject(id = R.id.btn_post)
	ImageView postButton;
	@ViewInject(id = R.id.btn_face)
	ImageView faceButton;
	@ViewInject(id = R.id.vp_contains)
	ViewPager contentPager;
	@ViewInject(id = R.id.rl_emojj)
	RelativeLayout emojiLayout;
	@ViewInject(id = R.id.ll_points)
	LinearLayout pointsLayout;
	@ViewInject(id = R.id.rl_paint_tool)
	RelativeLayout paintToolLayout;
	@ViewInject(id = R.id.ll_footer)
	LinearLayout footerLayout;
	@ViewInject(id = R.id.rl_time)
	RelativeLayout timeLayout;

	Activity hostActivity;
	private TextView strategyView;
	ImageDraw drawView;
	int canvasWidth;
	int canvasHeight;

	GuessGame gameManager;
	GameEventHandler eventHandler;
	GameExecutor gameExecutor;
	private MessageSender messageSender;

	int gameId;
	int homeId;
	int roundsNum;
	long cid;
	Conversation conversation;
	String avatarUrl;
	boolean isPainter;
	private String usersJson;
	final List<GameHomeUser> players = new ArrayList<GameHomeUser>();
	private UserAvatarAdapter userAdapter;

	/**
	 * 0: nothing running; 1: the reward claim request is running; 2: the game ended while it ran,
	 * so its completion leaves the room; 3: the exit is settled.
	 */
	int exitStage;

	PopupWindow questionPopup;
	private OptionAdapter optionAdapter;
	PopupWindow answerPopup;
	private TextView rewardButton;
	private String answerPainterId;
	PopupWindow winOrFailPopup;
	PopupWindow finalPopup;
	PopupWindow replyPopup;

	/** Background music, looped through completionListener while the screen is in front. */
	MusicPlayer audioPlayer;
	Uri musicUri;
	MediaPlayer.OnCompletionListener completionListener = new MusicCompletionListener(this);
	Handler mainHandler = new Handler();
	private final Runnable musicTask = new PlayMusicTask(this);
	private boolean paused;

	private GameGuessReceiver receiver;

	// 表情页面
	private ArrayList<View> faceViews;
	private List<FacePageAdapter> faceAdapters;
	ArrayList<ImageView> pointViews;
	int currentPage = 0;

	/**
	 * Receives game chat broadcasts; type 1065 is a barrage line from another player.
	 */
	public class GameGuessReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			ChatMessage message = (ChatMessage) intent.getSerializableExtra("chatMessage");
			if (message != null && message.getType() == 1065) {
				GameBarrageItem item = new GameBarrageItem();
				item.setAvatar(message.getAvatar());
				item.setContent(message.getMessage());
				barrageView.addBarrageItem(item);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_guess_layout);
		hostActivity = this;
		gameId = getIntent().getIntExtra("gameId", 0);
		homeId = getIntent().getIntExtra("homeId", 0);
		roundsNum = getIntent().getIntExtra("roundsNum", 1);
		cid = getIntent().getLongExtra("cid", 0L);
		usersJson = getIntent().getStringExtra("json");
		isPainter = getIntent().getBooleanExtra("isPainter", false);
		avatarUrl = getIntent().getStringExtra("avatar");
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		gameExecutor = new GameExecutor(hostActivity);
		messageSender = new MessageSender(hostActivity);
		audioPlayer = MusicPlayer.getInstance();
		musicUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.game_guess_bgm);
		eventHandler = new GameEventHandler();
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle(GameConstants.TITLE);
		strategyView = actionBar.addText("攻略");
		strategyView.setTextSize(14F);
		canvasWidth = DisplayUtil.dpToPx(hostActivity, 375);
		canvasHeight = DisplayUtil.dpToPx(hostActivity, 300);
		hide(layoutDrawView);
		drawView = new ImageDraw(hostActivity, canvasWidth, canvasHeight);
		squareLayout.addView(drawView, new RelativeLayout.LayoutParams(canvasWidth, canvasHeight));
		drawView.resetPath();
		initFacePager();
		resetPaintState();
	}

	/** The painter gets the tools and a drawable board; guessers get the answer and chat bar. */
	void resetPaintState() {
		drawView.setPathColor("#000000");
		drawView.setEraserMode(true);
		hide(colorSlider);
		drawView.setDrawEnabled(isPainter);
		if (isPainter) {
			paintButton.setEnabled(false);
			rubberButton.setEnabled(true);
			show(paintToolLayout);
			hide(respondView);
			hide(footerLayout);
		} else {
			hide(paintToolLayout);
			show(respondView);
			show(footerLayout);
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		setListeners(respondView, deleteButton, paintButton, rubberButton, colorPickerButton, postButton, faceButton);
		strategyView.setOnClickListener(this);
		// Back asks before leaving instead of closing the screen at once.
		actionBar.getBackView().setOnClickListener(this);
		drawView.setOnHandDownListener(new ActivityDrawListener(this));
		drawView.setOnHandupListener(new PointsSubmitListener(this));
		colorSlider.setOnColorChangedAndHandUpListener(new GameGuessColorChangeListener(this));
	}

	@Override
	public void initData() {
		super.initData();
		if (isCorrect(usersJson)) {
			List<GameHomeUser> users = JSON.parseArray(usersJson, GameHomeUser.class);
			if (users != null) {
				players.addAll(users);
			}
		}
		userAdapter = new UserAvatarAdapter(hostActivity, players);
		LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		userRecycler.setLayoutManager(layoutManager);
		userRecycler.setAdapter(userAdapter);
		// The game starts its first turn at once and reports it through eventHandler.
		gameManager = new GuessGame(hostActivity, homeId, roundsNum, gameId, !isPainter, eventHandler,
				mainHandler, players);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.v_back:
				confirmExit();
				break;
			case R.id.text_button:
				gameExecutor.showRulePopup();
				break;
			case R.id.tv_respond:
				showReplyWindow();
				break;
			case R.id.iv_close:
				if (replyPopup != null && replyPopup.isShowing()) {
					replyPopup.dismiss();
				}
				break;
			case R.id.iv_delete:
				// Clearing goes out as a {"clear":1} drawing, so the guessers' boards clear too.
				drawView.clear();
				HashMap<String, Integer> clearMap = new HashMap<String, Integer>();
				clearMap.put("clear", 1);
				eventHandler.sendGuess(JSON.toJSONString(clearMap), false);
				break;
			case R.id.iv_paint:
				paintButton.setEnabled(false);
				rubberButton.setEnabled(true);
				drawView.setEraserMode(true);
				break;
			case R.id.iv_rubber:
				hide(colorSlider);
				rubberButton.setEnabled(false);
				paintButton.setEnabled(true);
				drawView.setEraserMode(false);
				break;
			case R.id.iv_color_picker:
				toggle(colorSlider);
				paintButton.setEnabled(false);
				rubberButton.setEnabled(true);
				drawView.setEraserMode(true);
				break;
			case R.id.btn_post:
				postBarrage();
				break;
			case R.id.btn_face:
				toggle(emojiLayout);
				break;
			case R.id.tv_dashang:
				// 打赏 the painter of the round just shown.
				if (isCorrect(answerPainterId)) {
					v.setEnabled(false);
					gameManager.requestNextTurn(answerPainterId);
				}
				break;
		}
	}

	private void postBarrage() {
		String msg = inputEdit.getText().toString().trim();
		if (!isCorrect(msg)) {
			return;
		}
		if (StringUtils.getLength(msg) > 60) {
			showToast("最多发送30个字");
		} else {
			hide(emojiLayout);
			ImageUtils.hideKeyboardForActivity(this);
			gameManager.sendMessage(msg, new SendBarrageCallback(this, msg));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the final grades show, back waits for their own buttons or the timeout.
			if (finalPopup == null || !finalPopup.isShowing()) {
				confirmExit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Leaving before the result costs coins, so it is confirmed first. */
	private void confirmExit() {
		if (exitStage > 0) {
			return;
		}
		if (gameManager.isResultReceived()) {
			eventHandler.endRound(0);
		} else {
			DialogUtils.showTitledCancelableDialog(hostActivity, "提示", "现在退出将会扣除大量的面币哦", "坚持退出",
					"先不退出", new DismissClickListener(this), new ActionConfirmClickListener(this), false);
		}
	}

	private void showReplyWindow() {
		View view = LayoutInflater.from(hostActivity).inflate(R.layout.game_guess_reply_popupwindow, null);
		EditText answerEdit = (EditText) view.findViewById(R.id.et_content);
		view.findViewById(R.id.tv_ensure).setOnClickListener(new SendTextClickListener(this, answerEdit));
		view.findViewById(R.id.iv_close).setOnClickListener(this);
		replyPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		replyPopup.setBackgroundDrawable(new ColorDrawable(0));
		replyPopup.setOnDismissListener(new RestoreAlphaDismissListener(this));
		showDimmed(replyPopup);
	}

	/** Dims the window to 40%; each popup's dismiss listener puts it back. */
	final void showDimmed(PopupWindow popup) {
		if (isFinishing() || isDestroyed()) {
			return;
		}
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		View root = findViewById(android.R.id.content).getRootView();
		popup.showAtLocation(root, Gravity.CENTER, 0, 0);
	}

	private PopupWindow createPopup(View view) {
		PopupWindow popup = new PopupWindow(view);
		popup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setOutsideTouchable(false);
		popup.setFocusable(false);
		return popup;
	}

	/**
	 * Question list for the painter. The exchange text asks for other options; a tap on a row
	 * picks it.
	 */
	void showQuestionWindow(List<GameOption> options, boolean refreshed) {
		if (refreshed && questionPopup != null && questionPopup.isShowing()) {
			optionAdapter.notifyDataSetChanged();
			return;
		}
		View view = LayoutInflater.from(hostActivity).inflate(R.layout.game_guess_question_popupwindow, null);
		ListView listView = (ListView) view.findViewById(R.id.lv_question);
		TextView exchange = (TextView) view.findViewById(R.id.tv_exchange);
		optionAdapter = new OptionAdapter(options);
		listView.setAdapter(optionAdapter);
		exchange.setOnClickListener(new RequestClickListener(this, exchange));
		dismissPopup(questionPopup);
		questionPopup = createPopup(view);
		questionPopup.setOnDismissListener(new RestoreAlphaListener(this));
		showDimmed(questionPopup);
	}

	/** Shows the answer and the finished drawing at the end of a guesser's turn. */
	void showAnswerWindow(String option, String painterId) {
		View view = LayoutInflater.from(hostActivity).inflate(R.layout.game_guess_result_popupwindow, null);
		ImageView resultImage = (ImageView) view.findViewById(R.id.iv_result);
		TextView titleText = (TextView) view.findViewById(R.id.tv_title);
		rewardButton = (TextView) view.findViewById(R.id.tv_dashang);
		titleText.setText(option);
		Bitmap bitmap = drawView.captureBitmap();
		if (bitmap != null) {
			resultImage.setImageBitmap(bitmap);
		}
		answerPainterId = painterId;
		rewardButton.setOnClickListener(this);
		// The painter is not asked to reward himself.
		if (TextUtils.equals(painterId, UserSession.getCurrentUserId())) {
			hide(rewardButton);
		}
		dismissPopup(answerPopup);
		answerPopup = createPopup(view);
		answerPopup.setOnDismissListener(new RestoreAlphaAndHideListener(this));
		showDimmed(answerPopup);
	}

	/** type 1: guessed right; 2: wrong. Closes itself after 3 seconds. */
	void showWinOrFailWindow(int type) {
		View view = LayoutInflater.from(hostActivity).inflate(R.layout.game_guess_win_or_fail_popupwindow, null);
		ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
		hide(view.findViewById(R.id.ll_share));
		hide(view.findViewById(R.id.ll_go_on));
		if (type == 1) {
			icon.setImageResource(R.drawable.ic_guess_right);
			eventHandler.playEffect(R.raw.game_correct);
		} else {
			icon.setImageResource(R.drawable.ic_guess_fail);
		}
		dismissPopup(winOrFailPopup);
		winOrFailPopup = createPopup(view);
		winOrFailPopup.setOnDismissListener(new RestoreAlphaQuietListener(this));
		showDimmed(winOrFailPopup);
		view.postDelayed(new DismissDialogTask(this), 3000);
	}

	/**
	 * Final grades. The investors are the gold hosts: the last one is shown in the host area and
	 * their ids go back to the prepare screen with RESULT_OK.
	 */
	void showWinOrLoseList(List<GameUserFinalGrade> grades) {
		if (finalPopup != null && finalPopup.isShowing()) {
			return;
		}
		List<GameUserFinalGrade> data = new ArrayList<GameUserFinalGrade>(grades);
		View view = LayoutInflater.from(hostActivity).inflate(R.layout.game_guess_final_popupwindow, null);
		LinearLayout share = (LinearLayout) view.findViewById(R.id.ll_share);
		LinearLayout goOn = (LinearLayout) view.findViewById(R.id.ll_go_on);
		LinearLayout info = (LinearLayout) view.findViewById(R.id.ll_info);
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
		CircleImageView hostAvatar = (CircleImageView) view.findViewById(R.id.iv_host_avatar);
		TextView hostGrade = (TextView) view.findViewById(R.id.tv_host_grade);
		TextView hostCoin = (TextView) view.findViewById(R.id.tv_host_coin);
		GridView avatarList = (GridView) view.findViewById(R.id.gridview);
		ArrayList<Integer> investIds = new ArrayList<Integer>();
		int index = -1;
		boolean isUserInvest = false;
		for (int i = 0; i < data.size(); i++) {
			GameUserFinalGrade user = data.get(i);
			if (user.getIsInvestor() == 1) {
				investIds.add(Integer.parseInt(user.getUserId()));
				if (user.getUserId().equals(UserSession.getCurrentUserId())) {
					isUserInvest = true;
				}
				index = i;
			}
		}
		if (index > -1) {
			GameUserFinalGrade hostUser = data.remove(index);
			ImageUtils.displayImage(hostActivity, hostUser.getAvatar(), hostAvatar);
			hostCoin.setText(hostUser.getGameCoins() + "面币");
			hostGrade.setText(hostUser.getGameScore() + "");
		}
		if (isUserInvest || players.size() == 1) {
			icon.setImageResource(R.drawable.ic_guess_win);
			eventHandler.playEffect(R.raw.game_win);
			title.setText("完胜");
			show(share);
		} else {
			icon.setImageResource(R.drawable.ic_guess_fail);
			eventHandler.playEffect(R.raw.game_fail);
			title.setText("下次加油哦");
			hide(share);
		}
		avatarList.setNumColumns(Math.max(data.size(), 1));
		avatarList.setAdapter(new GameFinalGradeAdapter(hostActivity, data));
		share.setOnClickListener(new RoundClickListener(this, share));
		Intent intent = new Intent();
		if (isCorrect(investIds)) {
			intent.putIntegerArrayListExtra("goldHostIds", investIds);
		}
		goOn.setOnClickListener(new ClaimRewardClickListener(this, intent));
		finalPopup = createPopup(view);
		finalPopup.setOnDismissListener(new RestoreAlphaAndFinishListener(this));
		showDimmed(finalPopup);
		view.postDelayed(new SwitchViewsTask(this, info, icon), 3000);
	}

	/**
	 * The gold host shows off in the group: a picture message, then the game card, then the room
	 * is left. A group where the user has not spoken yet cannot be shown off to.
	 */
	void showExitRoomDialog(Conversation conversation, LinearLayout layout) {
		if (conversation.getMark() > 0) {
			showToast("此群未发言，还无法炫耀~");
			return;
		}
		exitStage = 3;
		layout.setEnabled(false);
		showProgress();
		ConversationMessage message = buildGameMessage(conversation);
		message.setChatType(1);
		message.setPhotoUrl("http://media.app.example/static/images/system/ic_gold_host_shaer.png");
		message.setExperssionId(gameId);
		messageSender.send(message, new ShareChatCallback(this, conversation, layout));
	}

	/** After the show-off picture, the game card (type 42) goes to the group. */
	void afterShareChat(Conversation conversation, LinearLayout layout) {
		ConversationMessage message = buildGameMessage(conversation);
		message.setChatType(42);
		message.setGameCategory(1);
		messageSender.send(message, new ChatFinishCallback(this, layout));
	}

	private ConversationMessage buildGameMessage(Conversation conversation) {
		ConversationMessage message = new ConversationMessage();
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
		return message;
	}

	private void dismissPopup(PopupWindow popup) {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	/** Plays the background music after delay ms; PlayMusicTask skips it while paused. */
	void scheduleMusic(int delay) {
		mainHandler.removeCallbacks(musicTask);
		mainHandler.postDelayed(musicTask, delay);
	}

	boolean isPaused() {
		return paused;
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		scheduleMusic(0);
		if (receiver == null) {
			receiver = new GameGuessReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.garlara.secret.action.ONGAMEMESSAGE");
			registerReceiver(receiver, filter);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		mainHandler.removeCallbacks(musicTask);
		audioPlayer.stop();
		if (gameManager != null) {
			gameManager.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (gameManager != null) {
			gameManager.cancelTimer();
		}
		mainHandler.removeCallbacksAndMessages(null);
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		audioPlayer.stop();
		drawView.recycleBitmaps();
	}

	@Override
	public void finish() {
		// Popups are closed first so none stays attached to a finishing window.
		dismissPopup(questionPopup);
		dismissPopup(answerPopup);
		dismissPopup(winOrFailPopup);
		dismissPopup(replyPopup);
		dismissPopup(finalPopup);
		super.finish();
	}

	private void initFacePager() {
		List<List<FaceEntity>> faceGroups = FaceManager.getInstance(hostActivity).pages;
		faceViews = new ArrayList<View>();
		faceAdapters = new ArrayList<FacePageAdapter>();
		// A transparent page at each end lets the pager wrap; real pages run from 1 to size - 2.
		View left = new View(hostActivity);
		left.setBackgroundColor(Color.TRANSPARENT);
		faceViews.add(left);
		for (int i = 0; i < faceGroups.size(); i++) {
			GridView gridView = new GridView(hostActivity);
			FacePageAdapter adapter = new FacePageAdapter(hostActivity, faceGroups.get(i));
			gridView.setAdapter(adapter);
			faceAdapters.add(adapter);
			gridView.setOnItemClickListener(this);
			gridView.setNumColumns(7);
			gridView.setBackgroundColor(Color.TRANSPARENT);
			gridView.setHorizontalSpacing(1);
			gridView.setVerticalSpacing(1);
			gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			gridView.setCacheColorHint(0);
			gridView.setPadding(5, 0, 5, 0);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gridView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			gridView.setGravity(Gravity.CENTER);
			faceViews.add(gridView);
		}
		View right = new View(hostActivity);
		right.setBackgroundColor(Color.TRANSPARENT);
		faceViews.add(right);
		pointViews = new ArrayList<ImageView>();
		for (int i = 0; i < faceViews.size(); i++) {
			ImageView pointView = new ImageView(hostActivity);
			pointView.setBackgroundResource(R.drawable.d1);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(8, 8);
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			pointsLayout.addView(pointView, layoutParams);
			if (i == 0 || i == faceViews.size() - 1) {
				pointView.setVisibility(View.GONE);
			}
			if (i == 1) {
				pointView.setBackgroundResource(R.drawable.d2);
			}
			pointViews.add(pointView);
		}
		contentPager.setAdapter(new ViewPagerAdapter(faceViews));
		contentPager.setCurrentItem(1);
		currentPage = 0;
		contentPager.setOnPageChangeListener(new BannerPageChangeListener(this));
	}

	public void draw_Point(int index) {
		// Dot 0 belongs to the blank leading page.
		for (int i = 1; i < pointViews.size(); i++) {
			if (index == i) {
				pointViews.get(i).setBackgroundResource(R.drawable.d2);
			} else {
				pointViews.get(i).setBackgroundResource(R.drawable.d1);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FaceEntity emoji = (FaceEntity) faceAdapters.get(currentPage).getItem(position);
		if (emoji.getIconResId() == R.drawable.face_del_icon) {
			int selection = inputEdit.getSelectionStart();
			String text = inputEdit.getText().toString();
			if (selection > 0) {
				// A whole "[...]" code before the cursor is removed in one step.
				int start = text.lastIndexOf("[", selection - 1);
				if ("]".equals(text.substring(selection - 1, selection)) && start >= 0) {
					inputEdit.getText().delete(start, selection);
					return;
				}
				inputEdit.getText().delete(selection - 1, selection);
			}
		}
		if (!TextUtils.isEmpty(emoji.getCode())) {
			SpannableString spannable = FaceManager.getInstance(hostActivity)
					.buildIconText(hostActivity, emoji.getIconResId(), emoji.getCode());
			inputEdit.append(spannable);
		}
	}

	/**
	 * The option rows of the question popup; a tap hands the row's index to the game.
	 */
	class OptionAdapter extends BaseAdapter {
		final GameGuessActivity activity = GameGuessActivity.this;
		final List<GameOption> options;

		OptionAdapter(List<GameOption> options) {
			this.options = options;
		}

		@Override
		public int getCount() {
			return options.size();
		}

		@Override
		public Object getItem(int position) {
			return options.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(activity).inflate(R.layout.game_guess_question_item, parent, false);
			}
			TextView text = (TextView) view.findViewById(R.id.tv);
			text.setText(options.get(position).getOptionName());
			text.setOnClickListener(new PaletteClickListener(this, position));
			return view;
		}
	}

	/**
	 * What GuessGame reports to the screen, and the screen's way back into the game for strokes,
	 * sounds and leaving.
	 */
	class GameEventHandler {
		final GameGuessActivity activity = GameGuessActivity.this;

		/** A new turn: the painter's board opens, everybody else's is cleared and locked. */
		void startRound(boolean isMyTurn) {
			isPainter = isMyTurn;
			dismissPopup(questionPopup);
			drawView.clear();
			timeView.setText("");
			actionBar.setTitle(GameConstants.TITLE);
			resetPaintState();
			if (!isMyTurn) {
				noticeView.setText("等待画手选择词语");
			} else {
				noticeView.setText("");
			}
		}

		void refreshUserList() {
			userAdapter.notifyDataSetChanged();
		}

		/** Options for the painter to pick from; refreshed is true for an exchanged list. */
		void showOptions(List<GameOption> options, boolean refreshed) {
			showQuestionWindow(options, refreshed);
		}

		/** The painter's word is locked: it shows in the title while he draws. */
		void showOptionHint(GameOption option) {
			dismissPopup(questionPopup);
			actionBar.setTitle(option.getOptionName());
			noticeView.setText(option.getOptionPrompt());
		}

		/** Guessers are told which player, counted from 1, draws now. */
		void announcePainter() {
			noticeView.setText("");
			for (int i = 0; i < players.size(); i++) {
				if (TextUtils.equals(players.get(i).getHomeUserId(), gameManager.turnUsers.currentUserId)) {
					showToast("现在" + (i + 1) + "号画手粉墨登场");
					break;
				}
			}
		}

		/** The guessers' tip: the word's length, and after 20 seconds its prompt as well. */
		void showOptionLength(GameOption option, boolean full) {
			show(timeLayout);
			if (gameManager.isMyTurn || option == null) {
				return;
			}
			String tip = "提示";
			String hidden = "\n" + option.getOptionLen() + "个字";
			if (full && isCorrect(option.getOptionPrompt())) {
				hidden = hidden + "," + option.getOptionPrompt();
			}
			SpannableString tipString = new SpannableString(tip + hidden);
			tipString.setSpan(new AbsoluteSizeSpan(10, true), 0, tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tipString.setSpan(new AbsoluteSizeSpan(18, true), tip.length(), tipString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			actionBar.setTitle(tipString);
		}

		void setCountdown(int seconds) {
			timeView.setText(seconds + "");
		}

		void applyPaint(GamePaintData data, int drawingId) {
			// Received points are in 0..5000 per axis; they are scaled to this board first.
			data.computeRealPosition(canvasWidth, canvasHeight);
			drawView.applyPaintData(data, drawingId);
		}

		/** A wrong guess goes into the barrage like a chat line. */
		void onGuessResult(boolean right, String answer) {
			if (replyPopup != null && replyPopup.isShowing()) {
				replyPopup.dismiss();
			}
			if (right) {
				hide(respondView);
				showWinOrFailWindow(1);
			} else if (isCorrect(answer)) {
				GameBarrageItem item = new GameBarrageItem();
				item.setAvatar(avatarUrl);
				item.setContent(answer);
				barrageView.addBarrageItem(item);
			}
		}

		/** The painter's board is just cleared; guessers see the answer with the drawing. */
		void onRoundEnd(boolean isMyTurn, boolean resultReceived, String option, String painterId) {
			timeView.setText("");
			actionBar.setTitle(GameConstants.TITLE);
			dismissPopup(questionPopup);
			if (isMyTurn) {
				drawView.clear();
			} else {
				showAnswerWindow(option, painterId);
			}
		}

		void dismissAnswerPopup() {
			dismissPopup(answerPopup);
		}

		/** Shows the grades once the answer of the last turn has been closed. */
		void showFinalGrades(List<GameUserFinalGrade> grades) {
			if (answerPopup != null && answerPopup.isShowing()) {
				answerPopup.setOnDismissListener(new PopupDismissListener(this, grades));
			} else {
				showWinOrLoseList(grades);
			}
		}

		/** The grades have been shown long enough: the room is left unless a claim is running. */
		void hideFinalGrades() {
			if (exitStage == 1) {
				exitStage = 2;
			} else if (exitStage == 0) {
				exitStage = 3;
				endRound(0);
			}
		}

		void onRewardSuccess() {
			if (rewardButton != null) {
				rewardButton.setText("已打赏");
				rewardButton.setEnabled(false);
			}
		}

		/**
		 * Leaves the game. Type 1, the penalised quit, waits for the server before closing both
		 * game screens; other types close at once.
		 */
		void endRound(int flag) {
			gameManager.cancelTimer();
			gameManager.quitGame(flag);
			if (flag != 1) {
				if (!gameManager.isResultReceived()) {
					ActivityStack.finishByName("GameGusessPrepareActivity");
				}
				finish();
			}
		}

		/** The penalised quit has been answered. */
		void onRequestFinished() {
			ActivityStack.finishByName("GameGusessPrepareActivity");
			finish();
		}

		/** Uploads one stroke (or a clear); a failed stroke is taken back when showError is set. */
		void sendGuess(String data, boolean showError) {
			gameManager.sendDrawContent(data, new DrawUploadCallback(this, data, showError));
		}

		void showMessage(String message) {
			showToast(message);
		}

		/** Plays a sound effect over the music; the music comes back when it ends. */
		void playEffect(int rawId) {
			if (paused) {
				return;
			}
			mainHandler.removeCallbacks(musicTask);
			try {
				audioPlayer.play(hostActivity, Uri.parse("android.resource://" + getPackageName() + "/" + rawId),
						new PlaybackCompletionListener(this, audioPlayer));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		void stopAudioPlayer(MusicPlayer clip) {
			clip.stop();
			scheduleMusic(1000);
		}
	}
}
