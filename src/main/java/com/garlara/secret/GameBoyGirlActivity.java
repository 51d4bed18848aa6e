/*
 * Runs one boy-girl dice round. Seats arrive as JSON in the launching intent and are drawn two per
 * group layout, while a polling loop on diceHandler drives the round. Each poll either asks the
 * server for the current dice answers through loadRoundData or, when the returned answerUserIds
 * include the current user, arms the dice so a tap can roll it. Dice animations, failed requests
 * and shake handling call scheduleNextStep to post the next poll, so the loop continues only while
 * something reschedules it. When the game countdown ends, the final results open in a popup, from
 * which the player submits toward the gold seat, shares or is moved out by a 13 second timer.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.RawRes;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.FrameAnimLoader;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.module.game.GamePrepareActivity;
import com.garlara.secret.adapter.GameBoyGirlResultAdapter;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.BaseRespone;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.DiceRollResult;
import com.garlara.secret.entity.FinalRoundResult;
import com.garlara.secret.entity.GameBarrageItem;
import com.garlara.secret.entity.GameDiceResult;
import com.garlara.secret.entity.GameHomeUser;
import com.garlara.secret.entity.HomeResult;
import com.garlara.secret.entity.PaintDiceResultList;
import com.garlara.secret.entity.UserDiceAnswer;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.GameExecutor;
import com.garlara.secret.executor.MessageSender;
import com.garlara.secret.face.FaceEntity;
import com.garlara.secret.face.FacePageAdapter;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.secret.face.ViewPagerAdapter;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.view.BarrageView;
import com.garlara.view.game.GameBgLinearLayout;
import com.garlara.view.rounded.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 男孩女孩游戏
 * 
 */
public class GameBoyGirlActivity extends BaseActivity implements
		SensorEventListener,AdapterView.OnItemClickListener {

	/**
	 * Simple class name passed to ActivityStack.finishByName whenever this screen exits, so the
	 * preparation screen is closed along with it.
	 */
	final String gamePrepareActivityName = GamePrepareActivity.class.getSimpleName();
	final String activityName = GameBoyGirlActivity.class.getSimpleName();
	
	/**
	 * Static, so a value chosen in onStart for the device's accelerometer carries over to later
	 * instances; onSensorChanged compares the sum of the absolute values of any two axes against
	 * it.
	 */
	private static int shakeThreshold = 33; // 晃动的临界值
	private TextView strategyText; // 游戏攻略
	
	//游戏传递属性
	Activity activity;
	/**
	 * Conversation id, used for the fallback conversation lookup in initData and inside the
	 * preference keys written for a gold-seat share.
	 */
	private long cid;					//会话cid
	int homeId;							//游戏房间的id
	int gameId;							//游戏id
	
	/**
	 * Defaults to 240 when the extra is missing or not positive, and sets the length of
	 * countdownTimer in initView.
	 */
	private int gameTime;				//游戏玩法说明中的游戏执行的总时间（包括答题）单位（s）
	/**
	 * Defaults to 15 when missing or not positive, and sets the length of throwCountdownTimer.
	 */
	int throwTime;				//游戏玩法说明中的摇色子的思考时间单位（s）
	
	/**
	 * Sent with every round request and with quitGame; the exit paths report roundsNum + 1 when
	 * roundResult is 1.
	 */
	int roundsNum;						//第几轮
	/**
	 * Chooses which dice layout setupDiceVisibility shows: the player's own dice when true, the
	 * other players' dice when false.
	 */
	boolean isPainter;					//是否轮到自己表演
	
	GameExecutor gameExecutor;	//接口调用类
	private ConversationDao conversationDao;
	private MessageSender msgSender;
	Conversation conversation;
	/**
	 * Its finish vibrates the phone and loads the final result; onDestroy cancels it.
	 */
	private CountDownTimer countdownTimer; 			//答题时间倒计时
	/**
	 * Both callbacks are empty, so it only measures time; it is started when the current user
	 * becomes the thrower.
	 */
	CountDownTimer throwCountdownTimer;		//选择人扔色子倒计时
	String avatar;
	private View actionBarRight;

	//广播接受者
	private GameBoyGirlReceiver receiver;
	private Sensor sensor;
	private SensorManager sensorManager;
	
	//各个色子头像左右
	String avatarFirst,avatarSecond;
	//每局表演结束后我的胜负结果(1:赢，0:输)
	int roundResult = 0;
	
	
	//游戏声音
	MusicPlayer musicPlayer;
	Uri resourceUri;
	
	//弹窗
	PopupWindow winPopup;
	/**
	 * While this popup is showing, the back key and the back view ignore presses; finish dismisses
	 * it.
	 */
	private PopupWindow finalPopup;
     
	/**
	 * Set once to gameTime seconds in initView.
	 */
	@ViewInject(id = R.id.tv_time)
	TextView timeText;

	/**
	 * Resized in initView to full screen width and 320dp height on small screens.
	 */
	@ViewInject(id = R.id.rl_game)
	private RelativeLayout gameLayout;
	
	/**
	 * The four group layouts each hold two players; findSeatLayout maps a player's index i in
	 * allUsers to group i / 2 + 1.
	 */
	@ViewInject(id = R.id.group_one)
	private GameBgLinearLayout groupOne;
	
	@ViewInject(id = R.id.group_two)
	private GameBgLinearLayout groupTwo;
	
	@ViewInject(id = R.id.group_three)
	private GameBgLinearLayout groupThree;
	
	@ViewInject(id = R.id.group_four)
	private GameBgLinearLayout groupFour;

	/**
	 * Visible only when isPainter is true.
	 */
	@ViewInject(id = R.id.ll_dice_me)
	LinearLayout diceMeLayout;//我投色子界面
	
	@ViewInject(id = R.id.iv_dice)
	ImageView diceImage;// 色子按钮默认性别投色子

	@ViewInject(id = R.id.tv_clock_num)
	TextView clockText;// 投色子时间

	/**
	 * showDiceAnswers plays other players' dice only while this layout is visible.
	 */
	@ViewInject(id = R.id.ll_dice_other)
	LinearLayout diceOtherLayout;//别人投色子结果
	
	/**
	 * Target of other players' dice animations when their sex value is 1; every other value uses
	 * diceRightImage.
	 */
	@ViewInject(id = R.id.iv_dice_l)
	ImageView diceLeftImage;// 左边色子按钮默认性别投色子
	
	@ViewInject(id = R.id.civ_dice_left_avatar)
	CircleImageView diceLeftAvatar;// 左色子投色子头像
	
	@ViewInject(id = R.id.iv_dice_r)
	ImageView diceRightImage;// 右边色子按钮默认性别投色子
	
	@ViewInject(id = R.id.civ_dice_right_avatar)
	CircleImageView diceRightAvatar;// 右色子投色子头像

	/**
	 * Receives chat broadcasts of message type 1065 through handleChatMessage.
	 */
	@ViewInject(id = R.id.barrage)
	BarrageView barrageView;

	@ViewInject(id = R.id.et_content)
	EditText contentEditText; // 互动留言
	
	@ViewInject(id = R.id.btn_post)
	private ImageView postButton;	//发送按钮

	@ViewInject(id = R.id.btn_face)
	private ImageView faceButton; //表情按钮

	/**
	 * 表情部分
	 */

	@ViewInject(id = R.id.vp_contains)
	ViewPager viewPager;

	/**
	 * Holds one dot per pager page built in initPointIndicators.
	 */
	@ViewInject(id = R.id.ll_points)
	private LinearLayout pointsLayout; // 圆点布局

	/**
	 * Toggled by the face button and hidden after a message is sent.
	 */
	@ViewInject(id = R.id.rl_emojj)
	private RelativeLayout emojiLayout;

	/**
	 * A blank page, one GridView per face page, then a trailing blank page, in the order the
	 * ViewPager shows them.
	 */
	private ArrayList<View> pageViews;
	/**
	 * Index k serves pager page k + 1, because the pager starts with a blank page; onItemClick
	 * picks the adapter by currentPage.
	 */
	private List<FacePageAdapter> facePageAdapters;
	private List<List<FaceEntity>> facePages;
	private FaceRelativeLayout2.OnCorpusSelectedListener faceListener;
	/**
	 * One dot per entry built in initPointIndicators; the first and last are hidden.
	 */
	ArrayList<ImageView> pointImages;
	// 游戏玩家席位信息
	// 正式玩家的位置、性别、昵称、头像等信息
	List<GameHomeUser> seatUsers = new ArrayList<GameHomeUser>();
	// 房间内全部玩家
	List<GameHomeUser> allUsers = new ArrayList<GameHomeUser>();
	/**
	 * Working list used by refreshSeats: groups still in it after the filling pass are made
	 * INVISIBLE.
	 */
	private List<GameBgLinearLayout> pendingLayouts = new ArrayList<GameBgLinearLayout>();

	/**
	 * Turned true by startRunnable; until then the back key and back view open the confirmation
	 * dialog instead of leaving.
	 */
	boolean canExit = false;
	// 投色子结果
	List<UserDiceAnswer> diceAnswers = new ArrayList<UserDiceAnswer>();
	
	//消息队列是否继续循环
	boolean running = true;
	//色子触发事件
	boolean diceTriggered = false;
	//摇动色子事件控制
	boolean shakeEnabled = false;
	//投色子玩家id
	String answerUserIds = "";
	//投色子轮次时间戳
	long roundTimestamp = 0;
	//自己是否在投色子
	boolean diceInProgress = false;
	//第一轮
	int currentRound = 1;
	
	//金座候选人名单
	private ArrayList<Integer> goldHostIds = new ArrayList<Integer>();
	/**
	 * Set by selectNextCandidate to the neighbour of the current user in allUsers; checkGoldHost
	 * compares it with the thrower ids.
	 */
	private String candidateUserId = null;//候选人userId
	/**
	 * Set before the gold-seat request starts, so the 13 second timer in showFinalWindow does
	 * nothing once the player has continued.
	 */
	boolean goldHostSubmitted = false;//是否选择了金座
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When launched with appOnForeground false, the task goes to the background but setup
		// still runs to the end.
		if (!getIntent().getBooleanExtra("appOnForeground", true)) {
			this.moveTaskToBack(true);
		}

		setContentView(R.layout.game_boy_girl_layout);
		activity = this;
		// 获取homeId和gameId
		Intent intent = getIntent();
		cid = intent.getLongExtra("cid", 0);
		homeId = intent.getIntExtra("homeId", 0);
		gameId = intent.getIntExtra("gameId", 0);
		gameTime = intent.getIntExtra("gameBoyGirlTime", 0);
		if (gameTime <= 0) {
			gameTime = 240;
		}
		
		throwTime = intent.getIntExtra("boyGirlThrowTime", 0);
		if (throwTime <= 0) {
			throwTime = 15;
		}
		
		roundsNum = intent.getIntExtra("roundsNum", 1);
		isPainter = intent.getBooleanExtra("isPainter", true);
		avatar = intent.getStringExtra("avatar");
		// May be null; initData then loads the conversation by cid from ConversationDao.
		conversation = (Conversation) intent.getSerializableExtra("conversation");

		gameExecutor = new GameExecutor(activity);
		conversationDao = new ConversationDao(this);
		msgSender = new MessageSender(this);
		initAndActionBar();

		// 短信息广播
		receiver = new GameBoyGirlReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// Only broadcasts with this action reach GameBoyGirlReceiver; onDestroy unregisters it.
		intentFilter.addAction("com.garlara.secret.action.ONGAMEMESSAGE");
		registerReceiver(receiver, intentFilter);
		
		// A zero delay still runs after onCreate returns, so startRunnable enables exit and starts
		// the poll loop once the activity is set up.
		delayHandler.postDelayed(startRunnable, 0);
	}

	@Override
	public void initView() {
		// Emoji views are built first, then the action bar, then the timers, and finally the dice
		// layout for this player.
		super.initView();

		// 表情区域
		initEmojiViews();

		actionBar.setTitle("男孩女孩");
		// 游戏攻略
		strategyText = actionBar.addTextButton("攻略");
		
		actionBar.setBackgroundColor(Color.parseColor("#fdf7f0"));
		actionBar.showBackButton();
		// The action bar's back view; setListener routes its clicks to onClick.
		actionBarRight = actionBar.getBackView();

		
		// 游戏区域宽高
		if (DisplayUtil.isSmallScreen(activity)) {
			int width = DisplayUtil.getScreenWidth(activity);
			int height = DisplayUtil.dip2px(activity, 320);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,
					height);
			gameLayout.setLayoutParams(layoutParams);

		}

		// 计时
		timeText.setText(gameTime + "");
		// Durations are in milliseconds, so the default 240 seconds gives 240000 ms with a 1000 ms
		// tick; the timer starts at once.
		countdownTimer = new CountDownTimer(gameTime * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				//游戏时间到
				vibrate(500);
				loadFinalResult();

			}
		}.start();

		clockText.setText(throwTime + "");
		// Created without starting; diceHandler and playbackCompleteListener start it when the
		// current user is the thrower.
		throwCountdownTimer = new CountDownTimer(throwTime * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {


			}

			@Override
			public void onFinish() {
			}
		};

		//显示投色子布局
		setupDiceVisibility();
		
	}

	@Override
	public void setListener() {
		// The strategy button, dice image, post button, face button and back view all use this
		// activity's onClick.
		super.setListener();
		strategyText.setOnClickListener(this);
		diceImage.setOnClickListener(this);
		postButton.setOnClickListener(this);
		faceButton.setOnClickListener(this);
		actionBarRight.setOnClickListener(this);
	}

	
	/**
	 * 声音播放完成
	 */
	MediaPlayer.OnCompletionListener playbackCompleteListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// Stops and releases the shared player, then follows the first two branches of
			// diceHandler.handleMessage, skipping the diceInProgress check.
			musicPlayer.stop();
			musicPlayer.release();
			if (TextUtils.isEmpty(answerUserIds)) {
				//如果当前没有座位（投色子人），主动请求结果
				loadRoundData();
			} else if (!TextUtils.isEmpty(answerUserIds) && containsCurrentUser(answerUserIds)) {
				//如果自己当前是选择人，则主动扔色子
				diceTriggered = true;
				diceInProgress = false;
				shakeEnabled = true;
				throwCountdownTimer.start();
			}
		}
	};
	/**
	 * 
	 * 表情部分
	 */
	int currentPage = 0;
	// 初始化控件
	private void initEmojiViews() {
		viewPager = (ViewPager) findViewById(R.id.vp_contains);
		pointsLayout = (LinearLayout) findViewById(R.id.ll_points);
		emojiLayout = (RelativeLayout) findViewById(R.id.rl_emojj);
		// FaceManager is a singleton, so all screens share these page lists; each page becomes one
		// grid below.
		facePages = FaceManager.getInstance(activity).pages;

		pageViews = new ArrayList<View>();
		// 左侧添加空页
		View nullView1 = new View(activity);
		// 设置透明背景
		nullView1.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView1);

		// 中间添加表情页

		facePageAdapters = new ArrayList<FacePageAdapter>();
		// Each grid has 7 columns, a transparent selector and background, and sends item clicks to
		// this activity's onItemClick.
		for (int i = 0; i < facePages.size(); i++) {
			GridView grid = new GridView(activity);
			FacePageAdapter adapter = new FacePageAdapter(activity,
					facePages.get(i));
			grid.setAdapter(adapter);
			facePageAdapters.add(adapter);
			grid.setOnItemClickListener(this);
			grid.setNumColumns(7);
			grid.setBackgroundColor(Color.TRANSPARENT);
			grid.setHorizontalSpacing(1);
			grid.setVerticalSpacing(1);
			grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			grid.setCacheColorHint(0);
			grid.setPadding(5, 0, 5, 0);
			grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
			grid.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			grid.setGravity(Gravity.CENTER);
			pageViews.add(grid);
		}

		// 点圆
		initPointIndicators();

		// 右侧添加空页
		View nullView2 = new View(activity);
		// 设置透明背景
		nullView2.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView2);

		viewPager.setAdapter(new ViewPagerAdapter(pageViews));
		// Shows the first face page; currentPage 0 is its index in facePageAdapters, one less than
		// the pager position.
		viewPager.setCurrentItem(1);
		currentPage = 0;
		// 第0页和最后一页为空页，翻到空页时退回相邻的表情页
		viewPager.setOnPageChangeListener(new GamePageChangeListener(this));

	}

	// 绘制分页指示器
	private void initPointIndicators() {
		// Adds one dot of 8 by 8 pixels with margins of 10 for each entry in pageViews; dot 0 and
		// the last dot are GONE, and dot 1 starts highlighted with d2.
		pointImages = new ArrayList<ImageView>();
		ImageView imageView;
		for (int i = 0; i < pageViews.size(); i++) {
			imageView = new ImageView(activity);
			imageView.setBackgroundResource(R.drawable.d1);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.width = 8;
			layoutParams.height = 8;
			pointsLayout.addView(imageView, layoutParams);

			if (i == 0 || i == pageViews.size() - 1) {
				imageView.setVisibility(View.GONE);
			}
			if (i == 1) {
				imageView.setBackgroundResource(R.drawable.d2);
			}

			pointImages.add(imageView);
		}
	}

	// 描绘分页点
	public void draw_Point(int index) {
		// index is a pager position; the loop starts at 1, so dot 0 is never touched. For example,
		// index 2 marks dot 2 with d2 and resets every other dot to d1.
		for (int i = 1; i < pointImages.size(); i++) {
			if (index == i) {
				pointImages.get(i).setBackgroundResource(R.drawable.d2);
			} else {
				pointImages.get(i).setBackgroundResource(R.drawable.d1);
			}

		}
	}

	@Override
	public void initData() {
		super.initData();
			
		if (conversation == null) {
			// Falls back to the stored conversation keyed by cid when the intent carried none.
			conversation = conversationDao.getConversationByKey(cid, 0, 0);
		}

		// 房间玩家入座，空位不算正式玩家
		String usersJson = getIntent().getStringExtra("json");
		// allUsers keeps blank seats so positions match group slots; seatUsers keeps only entries
		// whose isBlank is not 1 and is what refreshSeats pairs up.
		if (isCorrect(usersJson)) {
			allUsers.addAll(JSON.parseArray(usersJson, GameHomeUser.class));
			for (GameHomeUser user : allUsers) {
				if (user.getIsBlank() != 1) {
					seatUsers.add(user);
				}
			}
			refreshSeats();
		}
		
		// 声音播放器初始化
		musicPlayer = MusicPlayer.getInstance();
		resourceUri = Uri.parse("android.resource://" + activity.getPackageName()
				+ "/2131034125");
	}

	/**
	 * Fills group layouts pairwise from seatUsers: 2 seated players fill one group, 4 fill two,
	 * and so on up to 8. With an odd count the last player is not drawn, because each pair needs
	 * index + 1. For example, 5 seated users fill the pairs at 0 and 2, and the groups that
	 * received neither pair are hidden.
	 */
	private void refreshSeats() {

		// 遍历用户信息
		if (pendingLayouts != null && pendingLayouts.size()>0) {
			// Clears whatever an earlier pass left, so the list starts with exactly the four
			// groups.
			pendingLayouts.clear();
		}
		pendingLayouts.add(groupOne);
		pendingLayouts.add(groupTwo);
		pendingLayouts.add(groupThree);
		pendingLayouts.add(groupFour);

		int seatNum = seatUsers.size();
		if (seatNum >= 2) {
			setupSeatPair(0);
		}

		if (seatNum >= 4) {
			setupSeatPair(2);
		}

		if (seatNum >= 6) {
			setupSeatPair(4);
		}

		if (seatNum >= 8) {
			setupSeatPair(6);
		}

		if (pendingLayouts != null && pendingLayouts.size()>0) {
			for (GameBgLinearLayout _layout : pendingLayouts) {
				_layout.setVisibility(View.INVISIBLE);
			}
			pendingLayouts.clear();
		}
	}

	/**
	 * The group is found from the left user's position in allUsers, not from index, so blank seats
	 * before the pair can move it to a later group.
	 */
	private void setupSeatPair(int index) {
		GameBgLinearLayout _layout = findSeatLayout(seatUsers.get(index)
				.getHomeUserId());
		_layout.setVisibility(View.VISIBLE);
		GameHomeUser leftUser = seatUsers.get(index);
		GameHomeUser rightUser = seatUsers.get(index+ 1);
		fillSeatPair(_layout, leftUser, rightUser);
		// 显示的布局移除list
		pendingLayouts.remove(_layout);
	}

	/**
	 * 根据玩家在房间中的位置找到所在的组，每两人一组
	 * 
	 * @param homeUserId
	 * @return
	 */
	private GameBgLinearLayout findSeatLayout(String homeUserId) {
		// For example, a player at index 5 gives 5 / 2 + 1 = 3 and groupThree; indexes 6 and
		// higher give groupFour, and a null or unknown id falls back to groupOne.
		int group;
		if (homeUserId != null && allUsers != null && allUsers.size() > 0) {
			for (int i = 0; i < allUsers.size(); i++) {
				String userId = allUsers.get(i).getHomeUserId();
				if (userId != null && homeUserId.equals(userId)) {
					group = i / 2 + 1;
					return group == 1 ? groupOne : group == 2 ? groupTwo : group == 3 ? groupThree : groupFour;
				}
			}
		}
		group = 1;
		return group == 1 ? groupOne : group == 2 ? groupTwo : group == 3 ? groupThree : groupFour;
	}

	/**
	 * 填充一条杠
	 * 
	 * @param layout
	 * @param leftUser
	 * @param rightUser
	 */
	private void fillSeatPair(GameBgLinearLayout layout, GameHomeUser leftUser,
			GameHomeUser rightUser) {
		// seatState is true when the left user is the first id in answerUserIds; a pair with no
		// current thrower uses the other state codes below.
		Boolean seatState = false;
		String[] _answerUserIds = null;
		if (!TextUtils.isEmpty(answerUserIds)) {
			_answerUserIds = answerUserIds.split(",");

		}		
		if (_answerUserIds != null && _answerUserIds.length > 0
				&& leftUser.getHomeUserId() != null
				&& leftUser.getHomeUserId().equals(_answerUserIds[0])) {
			seatState = true;
		}
		
		int leftDiceResult = leftUser.getDiceNum();
		int rightDiceResult = rightUser.getDiceNum();
		int leftState,rightState;
		
		// 已有点数时显示结果状态
		if (seatState) {
			// A positive dice number gives 259 on either side; otherwise 258 when the left user is
			// the first thrower, or 257 when not.
			leftState = leftDiceResult>0 ? 259 : 258;
			rightState = rightDiceResult>0 ? 259 : 258;
		} else {
			leftState = leftDiceResult>0 ? 259 : 257;
			rightState = rightDiceResult>0 ? 259 : 257;

		}
		
		String leftAvatarUrl = leftUser.getAvatar();
		String rightAvatarUrl = rightUser.getAvatar();
		
		//前两组与后两组的布局方向不同
		int gravity;
		// groupOne and groupTwo use gravity 4 with side codes 275 and 276, while groupThree and
		// groupFour use 2 with 273 and 274.
		if (layout == groupOne || layout == groupTwo) {
			gravity = 4;
		}else {
			gravity = 2;
		}
		int leftGravity,rightGravity;
		if (layout == groupOne || layout == groupTwo) {
			leftGravity = 275;
			rightGravity = 276;
		}else {
			leftGravity = 273;
			rightGravity = 274;
		}
		
		// Called once for the left side with flag 1 and once for the right with flag 0; both calls
		// pass both avatars.
		layout.exChangeState(gravity, leftGravity, leftState,
				1, leftDiceResult,
				2, "#FFFFFF", leftAvatarUrl, rightAvatarUrl);
		layout.exChangeState(gravity, rightGravity, rightState,
				0, rightDiceResult,
				2, "#FFFFFF", leftAvatarUrl, rightAvatarUrl);
		
		if (!TextUtils.isEmpty(leftUser.getGroupName())) {
			layout.setNickName(leftUser.getGroupName());
		} else {
			layout.setNickName("");
		}
		// getCoins must be a decimal integer string, because Integer.parseInt throws
		// NumberFormatException on null or other text.
		layout.setScore(Integer.parseInt(leftUser.getCoins()));

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears pending polls, releases the player, cancels both timers, unregisters the
		// receiver, clears the other handlers and sets running to false.
		diceHandler.removeCallbacksAndMessages(null);
		if (musicPlayer != null) {
			musicPlayer.release();
		}
		countdownTimer.cancel();
		throwCountdownTimer.cancel();
		activity.unregisterReceiver(receiver);
		delayHandler.removeCallbacksAndMessages(null);
		finalHandler.removeCallbacksAndMessages(null);
		running = false;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.v_back:
			// Ignored while the final popup is showing; this path finishes without calling
			// quitGame, unlike the back key.
			if (finalPopup==null || !finalPopup.isShowing()) {
				if (canExit) {
					finish();
					ActivityStack.finishByName(gamePrepareActivityName);
				} else {
					showExitDialog();
				}
			}
			
			break;
		case R.id.text_button:
			gameExecutor.showRuleText(3);
			break;
		case R.id.btn_post:

			// Only text that passes isCorrect is sent; the emoji panel and keyboard close
			// afterwards.
			if (isCorrect(contentEditText.getText().toString())) {
				sendPostText();
				// 关闭表情布局和键盘
				hide(emojiLayout);
				ImageUtils.hideKeyboardForActivity(activity);
			}

			break;
		case R.id.btn_face:
			toggle(emojiLayout);
			break;	
		case R.id.iv_dice:
			// Works only after the current user is armed as thrower and while no roll is in
			// progress. The value is 1 + random * 6 cut to an int, so 0.99 gives 6.94 and then 6,
			// which keeps it within 1..6.
			if (shakeEnabled && !diceInProgress) {
				diceInProgress = true;
				diceTriggered = true;
				int diceNum;
				diceNum =  (int) (1+Math.random()*(6-1+1));
				submitDice(diceNum);
			}
			break;
		}
	}

	/**
	 * 根据轮次设置投色子布局是否显示
	 */
	private void setupDiceVisibility()
	{
		// The player's own dice starts on face 1, blue for a male session and red otherwise.
		if (isPainter) {
			diceMeLayout.setVisibility(View.VISIBLE);
			// 1:男(蓝色) 0:女(红色)
			int diceSex = UserSession.isMale() ? 1 : 0;
			diceImage.setImageResource(getDiceDrawableRes(1,diceSex));
			diceOtherLayout.setVisibility(View.GONE);
		}else {
			diceMeLayout.setVisibility(View.GONE);
			diceOtherLayout.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Blue animation when sex is 1, red otherwise. The own dice image is the target for the
	 * current user; for others, sex picks the left or right image. When loading ends, the final
	 * face is drawn and the roll sound plays, and the next poll is posted after finalDiceValue *
	 * 800 ms, so a 4 waits 3200 ms. For the current user the final colour comes from UserSession,
	 * not from sex.
	 */
	private void playDiceAnimation(final boolean isCurrentUser,final int finalDiceValue,final int sex) {
		// 如果Activity正在结束，不播放动画
		if (isFinishing()) return;
		
		int diceAnimRes;
		if (sex == 1) {
			diceAnimRes = R.drawable.anim_blue_dice_play;
		} else {
			diceAnimRes = R.drawable.anim_red_dice_play;
		}
		
		final ImageView targetImageView = isCurrentUser ? diceImage : (sex == 1 ? diceLeftImage : diceRightImage);
		FrameAnimLoader.play(diceAnimRes, targetImageView, null, new FrameAnimLoader.LoadListener() {
			
			@Override
			public void onLoadProgress(float arg0, float arg1) {
				
			}
			
			@Override
			public void onLoadComplete() {
				int diceSex;
				if (isCurrentUser) {
					diceSex = UserSession.isMale() ? 1 : 0;
				}else {
					diceSex = sex;
				}
				int finalDiceResource = getDiceDrawableRes(finalDiceValue, diceSex);
				targetImageView.setImageResource(finalDiceResource);
				
				playRawSound(R.raw.game_block_dice_roll);
				
				scheduleNextStep(finalDiceValue * 800);
			}
		
		});
	}
	
	// 投色子结果图
	private int getDiceDrawableRes(int diceNum, int colorType) {
		// colorType 1 means blue and anything else red; any diceNum outside 1..5, such as 0 or 7,
		// shows face 6.
		if (colorType == 1) {
			return diceNum == 1 ? R.drawable.ic_game_bg_blue_dice1 : diceNum == 2 ? R.drawable.ic_game_bg_blue_dice2 :
					diceNum == 3 ? R.drawable.ic_game_bg_blue_dice3 : diceNum == 4 ? R.drawable.ic_game_bg_blue_dice4 :
						diceNum == 5 ? R.drawable.ic_game_bg_blue_dice5 : R.drawable.ic_game_bg_blue_dice6;
		} else {
			return diceNum == 1 ? R.drawable.ic_game_bg_red_dice1 : diceNum == 2 ? R.drawable.ic_game_bg_red_dice2 :
					diceNum == 3 ? R.drawable.ic_game_bg_red_dice3 : diceNum == 4 ? R.drawable.ic_game_bg_red_dice4 :
						diceNum == 5 ? R.drawable.ic_game_bg_red_dice5 : R.drawable.ic_game_bg_red_dice6;
		}
	}
	/**
	 * 播放胜负音效
	 * @param isWin
	 */
	private void playResultSound(boolean isWin) {
		playRawSound(isWin ? R.raw.game_win : R.raw.game_fail);
	}
	
	/**
	 * 播完后自动进行下一步
	 */
	private void scheduleNextStep() {
		// Default delay of 400 ms between poll steps.
		scheduleNextStep(400);
	}
	/**
	 * 延迟时间后进行下一步
	 * @param delay
	 */
	private void scheduleNextStep(int delay) {
		// A paused, destroyed or finishing screen schedules nothing; onResume calls this again,
		// which restarts the loop after a pause.
		if (isPaused() || isDestroyed() || isFinishing()) {
			return;
		}
		
		// The runnable sends an empty message 0 to diceHandler, whose handleMessage ignores the
		// message and runs one poll step.
		diceHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				diceHandler.sendEmptyMessage(0);
			}
		
		}, delay);
	}
	private void stopPlayback() {
		// Reads the player from musicPlayer, which initData creates.
		if (musicPlayer.getPlayer().isPlaying()) {
			musicPlayer.stop();
		}
	}
	/**
	 * 停止播放并进行下一步
	 * @param player
	 */
	private void stopPlaybackAndScheduleNext(MusicPlayer player) {
		// A poll is scheduled only when something was playing; with nothing playing, this call
		// schedules nothing.
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
				scheduleNextStep();
			}
		}
	}
	
	private void playRawSound(@RawRes int soundRes) {
		// Builds an android.resource URI from the package name and the numeric resource id.
		Uri soundResourceUri = Uri.parse("android.resource://" + activity.getPackageName()
				+ "/" + soundRes);
		try {
			MediaPlayer.OnCompletionListener l = new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// 播放完成不做操作
				}
			};

			// Exceptions are printed and swallowed, so a failed sound does not stop the caller,
			// and playDiceAnimation still schedules its next step.
			musicPlayer.playUri(activity, soundResourceUri, l);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}
	/**
	 * 发送文字
	 */
	private void sendPostText() {
		// Sends the trimmed text; BarrageSendCallback receives the content for its own handling of
		// the reply.
		final String content = contentEditText.getText().toString().trim();
		gameExecutor.sendGameMessage(gameId, content,
				new BarrageSendCallback(this, content));
	}
	/**
	 * 游戏退出两次确认
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed, with no action, while the final popup shows.
			if (finalPopup==null || !finalPopup.isShowing()) {
			
				if (canExit) {
					// The reported round is roundsNum, or roundsNum + 1 when roundResult is 1; the
					// quit reply is ignored either way.
					int currentRound = roundsNum;
					if (roundResult == 1) {
						currentRound += 1;
					}
					gameExecutor.quitGame(homeId, UserSession.getCurrentUserId(), currentRound, 0, 
							new ParsedResultCallback<BaseRespone>(BaseRespone.class)
							{
						@Override
						public void onSuccess(BaseRespone result) {
							
						}
						@Override
						public void onFailure(BaseRespone err)
						{
							//退出房间通用回复，不处理错误
						}
					});
	
					finish();
					ActivityStack.finishByName(gamePrepareActivityName);
					return super.onKeyDown(keyCode, event);
				}else {
					showExitDialog();
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void showExitDialog(){
		// The confirm button sends the same quit request as the back key and then closes this
		// screen and the preparation screen; the other button does nothing.
		DialogUtils.showTitledCancelableDialog(activity, "提示",
				"现在退出将会扣除大量的面币哦", "坚持退出", "先不退出",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int currentRound = roundsNum;
						if (roundResult == 1) {
							currentRound += 1;
						}

						gameExecutor.quitGame(homeId, UserSession.getCurrentUserId(), currentRound, 0, 
								new ParsedResultCallback<BaseRespone>(BaseRespone.class)
								{
							@Override
							public void onSuccess(BaseRespone result) {
								
							}
							@Override
							public void onFailure(BaseRespone err)
							{
								//退出房间通用回复，不处理错误
							}
						});

						finish();
						ActivityStack.finishByName(gamePrepareActivityName);
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}, false);

	}
	
	/**
	 * 摇色子震动效果
	 * 
	 * @param duration 震动时长（毫秒）
	 */
	private void vibrate(long duration) {
		Vibrator vibrator = (Vibrator) activity
				.getSystemService(Context.VIBRATOR_SERVICE);
		// Starts at once (0 ms off), vibrates for duration ms, and the -1 repeat index plays the
		// pattern once.
		long[] pattern = { 0, duration }; // OFF/ON
		vibrator.vibrate(pattern, -1); // 不重复
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// currentPage must match the grid that was clicked, because it picks the adapter that
		// position refers to.
		FaceEntity faceEntity = (FaceEntity) facePageAdapters.get(currentPage).getItem(position);
		if (faceEntity.getIconResId() == R.drawable.face_del_icon) {
			int selection = contentEditText.getSelectionStart();
			String text = contentEditText.getText().toString();
			// A "]" just before the cursor ends a face code, so the whole code back to the last "["
			// before the cursor is removed; otherwise one character before the cursor is deleted.
			if (selection > 0) {
				String lastChar = text.substring(selection - 1, selection);
				if ("]".equals(lastChar)) {
					int start = text.lastIndexOf("[", selection - 1);
					int end = selection;
					if (start >= 0) {
						contentEditText.getText().delete(start, end);
						return;
					}
				}
				contentEditText.getText().delete(selection - 1, selection);
			}
		}
		// A face with a code is appended at the end of the text, not at the cursor, as an image
		// span built by FaceManager.
		if (!TextUtils.isEmpty(faceEntity.getCode())) {
			if (faceListener != null) {
				faceListener.onCorpusSelected(faceEntity);
			}
			SpannableString spannableString = FaceManager.getInstance(activity)
					.buildIconText(this, faceEntity.getIconResId(),
							faceEntity.getCode());
			contentEditText.append(spannableString);
		}
	}

	/**
	 * 
	 * 表情部分结束
	 * 
	 */

	public class GameBoyGirlReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			// Reads the Serializable chatMessage extra; broadcasts without it are ignored.
			ChatMessage message = (ChatMessage) intent.getSerializableExtra("chatMessage");
			if (message != null) {
				handleChatMessage(message);
			}
		}

	}

	/**
	 * Shows a win or fail image with the share and continue rows hidden. It dims the window to
	 * alpha 0.4, restores full alpha on dismiss, and dismisses itself after 2000 ms. It then
	 * clears winPopup, so the next call builds a fresh window.
	 */
	public void showWinOrFailWindow(final boolean isWin) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.game_guess_win_or_fail_popupwindow, null);
		ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
		LinearLayout share = (LinearLayout) view.findViewById(R.id.ll_share);
		LinearLayout goon = (LinearLayout) view.findViewById(R.id.ll_go_on);
		hide(share);
		hide(goon);
		icon.setImageResource(isWin ? R.drawable.ic_game_bg_win_bg
								: R.drawable.ic_guess_fail);

		if (winPopup == null) {
			winPopup = new PopupWindow(view);
		} else {
			winPopup.setContentView(view);
		}
		winPopup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(0);
		winPopup.setBackgroundDrawable(dw);
		winPopup.setOutsideTouchable(false);
		winPopup.setFocusable(false);
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 0.4f;
		activity.getWindow().setAttributes(params);
		View parent = activity.findViewById(android.R.id.content).getRootView();
		winPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				lp.alpha = 1.0f;
				activity.getWindow().setAttributes(lp);

			}
		});
		// A window that is already showing is left alone, so no second auto-dismiss is posted.
		if (winPopup != null && !winPopup.isShowing()
				&& getWindowManager() != null) {
			winPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);

			view.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if (winPopup != null) {
						winPopup.dismiss();
						winPopup = null;
					}

				}
			}, 2000);

		}

	}
	/**
	 * 结果页显示时停止当前播放
	 */
	Handler finalHandler = new Handler();
	/**
	 * Posted when the final popup appears; it stops the sound then playing and schedules the next
	 * poll only if something was playing. Dismissal and the continue button remove it.
	 */
	Runnable finalRunnable = new Runnable() {
		@Override
		public void run() {
			// 停止播放并进行下一步
			stopPlaybackAndScheduleNext(musicPlayer);
		}
	};
	/**
	 * 男孩女孩结果页
	 * @param roundResults
	 */
	public void showFinalWindow(final List<GameDiceResult> roundResults) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.game_boy_girl_final_popupwindow, null);
		LinearLayout share = (LinearLayout) view.findViewById(R.id.ll_share);
		LinearLayout goon = (LinearLayout) view.findViewById(R.id.ll_go_on);
		final LinearLayout info = (LinearLayout) view.findViewById(R.id.ll_info);
		//游戏标题
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		final ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
		//左边玩家信息
		CircleImageView leftAvatar = (CircleImageView) view.findViewById(R.id.civ_left_golder);
		ImageView leftGoldHost = (ImageView) view.findViewById(R.id.iv_left_gold_host);
		TextView leftScore = (TextView) view.findViewById(R.id.tv_left_golder_score);
		//右边玩家信息
		CircleImageView rightAvatar = (CircleImageView) view.findViewById(R.id.civ_right_golder);
		ImageView rightGoldHost = (ImageView) view.findViewById(R.id.iv_right_gold_host);
		TextView rightScore = (TextView) view.findViewById(R.id.tv_right_golder_score);
		GridView grid = (GridView) view.findViewById(R.id.gridview);
		boolean isGoldHost = false;//当前用户是否为金座
		
		GameDiceResult selfResult = null;//当前玩家对局信息
		GameDiceResult otherResult = null;//当前玩家对局另外一名玩家信息
		int winResultNum = -1;//当前玩家在结果列表中的位置
		
		for (int i = 0; i < roundResults.size(); i++) {
			GameDiceResult result = roundResults.get(i);
			if (result != null && result.getUserId()!= null) {
				//金座条件
				if (result.getIsInvestor() == 1) {
					// User ids of gold-seat holders must be decimal integers, because
					// Integer.parseInt throws on anything else.
					goldHostIds.add(Integer.parseInt(result.getUserId()));	
					if (result.getUserId().equals(UserSession.getCurrentUserId())) {//当前玩家为金座之一
						isGoldHost = true;
					}
				}
				
				if (result.getUserId().equals(UserSession.getCurrentUserId())) {//当前玩家用户信息
					winResultNum = i;
				}
				
			}
		}
		
		if (winResultNum >= 0) {
			selfResult = roundResults.get(winResultNum);
			int callFailUserPosition = winResultNum % 2;//偶数left,奇数right
			if (callFailUserPosition == 1) {//奇数right
				otherResult = roundResults.get(winResultNum - 1);
				
				//偶数
				ImageUtils.displayImage(activity, otherResult.getAvatar(), leftAvatar);
				if (otherResult.getGameCoins() > 0) {
					leftScore.setText("+" + otherResult.getGameCoins() + "面币");
				}else {
					leftScore.setText(otherResult.getGameCoins() + "面币");
				}
				if (otherResult.getIsInvestor() == 1) {
					leftGoldHost.setVisibility(View.VISIBLE);
				}else {
					leftGoldHost.setVisibility(View.INVISIBLE);
				}
				
				//当前
				ImageUtils.displayImage(activity, selfResult.getAvatar(), rightAvatar);
				if (selfResult.getGameCoins() > 0) {
					rightScore.setText("+" + selfResult.getGameCoins() + "面币");
				}else {
					rightScore.setText(selfResult.getGameCoins() + "面币");
				}
				if (selfResult.getIsInvestor() == 1) {
					rightGoldHost.setVisibility(View.VISIBLE);
				}else {
					rightGoldHost.setVisibility(View.INVISIBLE);
				}
			}else {//偶数left
				if (winResultNum+1 < roundResults.size()) {//奇数
					otherResult = roundResults.get(winResultNum + 1);
				}
				
				ImageUtils.displayImage(activity, selfResult.getAvatar(), leftAvatar);
				if (selfResult.getGameCoins() > 0) {
					leftScore.setText("+" + selfResult.getGameCoins() + "面币");
				}else {
					leftScore.setText(selfResult.getGameCoins() + "面币");
				}
				if (selfResult.getIsInvestor() == 1) {
					leftGoldHost.setVisibility(View.VISIBLE);
				}else {
					leftGoldHost.setVisibility(View.INVISIBLE);
				}
				
				if (otherResult != null) {
					ImageUtils.displayImage(activity, otherResult.getAvatar(), rightAvatar);
					if (otherResult.getGameCoins() > 0) {
						rightScore.setText("+" + otherResult.getGameCoins() + "面币");
					}else {
						rightScore.setText(otherResult.getGameCoins() + "面币");
					}
					if (otherResult.getIsInvestor() == 1) {
						rightGoldHost.setVisibility(View.VISIBLE);
					}else {
						rightGoldHost.setVisibility(View.INVISIBLE);
					}
				}
			}
			
		}
		
		//清除当前玩家数据对象
		if (selfResult != null) {
			// Removes self and partner from the list passed in, so the grid below shows only the
			// other pairs.
			roundResults.remove(selfResult);
		}
		//清除双方玩家数据对象
		if (otherResult != null) {
			roundResults.remove(otherResult);
		}
		
		//胜利条件:金座或者玩家最后两人
		if (isGoldHost || seatUsers.size()==2) {
			icon.setImageResource(R.drawable.ic_guess_win);
			playRawSound(R.raw.game_boy_girl_win);
			
			title.setText("完胜");
			show(share);
		}else {
			icon.setImageResource(R.drawable.ic_guess_fail);
			playRawSound(R.raw.game_boy_girl_fail);
			title.setText("下次加油哦");
			hide(share);
		}
		
		if (roundResults != null && roundResults.size() > 0) {
			List<List<GameDiceResult>> results = new ArrayList<List<GameDiceResult>>();
			
			// The grid shows at most three pairs. For example, 6 remaining results give three
			// pairs and 3 columns, and 5 give two pairs and 5 / 2 = 2 columns.
			if(roundResults.size() >= 2){
				List<GameDiceResult> first = new ArrayList<GameDiceResult>();
				first.add(roundResults.get(0));
				first.add(roundResults.get(1));
				results.add(first);
			}
			
			if(roundResults.size() >= 4){
				List<GameDiceResult> second = new ArrayList<GameDiceResult>();
				second.add(roundResults.get(2));
				second.add(roundResults.get(3));
				results.add(second);
			}
			
			if(roundResults.size() >= 6){
				List<GameDiceResult> third = new ArrayList<GameDiceResult>();
				third.add(roundResults.get(4));
				third.add(roundResults.get(5));
				results.add(third);
			}
		
			GameBoyGirlResultAdapter adapter = new GameBoyGirlResultAdapter(activity, results);
			grid.setNumColumns(roundResults.size() / 2);
			grid.setAdapter(adapter);
		}
		
		final String pairUserId;
		if (otherResult != null) {
			pairUserId = otherResult.getUserId();
		} else {
			pairUserId = null;
		}
		
		// Without a partner id, the share button stays hidden.
		if (TextUtils.isEmpty(pairUserId)) {
			hide(share);
		}
		final int surplusMoney;
		if (otherResult != null) {
			surplusMoney = otherResult.getGameCoins();
		} else {
			// Without a partner, the value 2 is passed to the share screen.
			surplusMoney = 2;
		}
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens YueShowActivity with the partner id and coins, then closes this screen and
				// the preparation screen.
				Intent intent = new Intent(activity, YueShowActivity.class);
				intent.putExtra("pairUserId", pairUserId);
				
				intent.putExtra("surplusMoney", surplusMoney);
				startActivity(intent);
				finish();	
				ActivityStack.finishByName(gamePrepareActivityName);
			}
		});
		goon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Removes the pending sound stop before dismissing, then starts the gold-seat
				// request.
				finalHandler.removeCallbacks(finalRunnable);
				if (finalPopup != null && finalPopup.isShowing()) {
					finalPopup.dismiss();
				}
				
				submitGoldHost();
			}
		});
		
		// Only a male gold-seat holder with a conversation whose mark is 0 records the gameId and
		// time under keys built from cid and sends the gold-seat chat message.
		if (isGoldHost && UserSession.isMale() && conversation != null && conversation.getMark() == 0) {
			//男生送金座
			PreferenceHelper.putInt3(activity, "GOLD_HOST_SHARE" + cid
					+ "0", gameId);
			PreferenceHelper.putString3(activity, "GOLD_HOST_SHARE_TIME" + cid
					+ "0", DateUtils.formatDateTimeSafe(new Date()));
			String pairNickName = null;
			if (otherResult != null) {
				pairNickName = otherResult.getNickName();
			}
			sendGoldHostMessage(conversation, pairNickName);
		}
		
		// Created only on first use.
		if (finalPopup == null) {
			finalPopup = new PopupWindow(view);
		}
		
		finalPopup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(0);
		finalPopup.setBackgroundDrawable(dw);
		finalPopup.setOutsideTouchable(false);
		finalPopup.setFocusable(false);

		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 0.4f;
		activity.getWindow().setAttributes(params);
		View parent = activity.findViewById(android.R.id.content).getRootView();
		
		finalPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				lp.alpha = 1.0f;
				activity.getWindow().setAttributes(lp);

				finalHandler.removeCallbacks(finalRunnable);
			}
		});
		// Once shown, the sound stop is posted at once, the congratulation animation and icon
		// shake start after 3000 ms, and the 13 second timer is set.
		if (finalPopup != null && !finalPopup.isShowing()) {
			finalPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
			if(finalHandler == null){
				finalHandler = new Handler();
			}
			finalHandler.post(finalRunnable);
			
			view.postDelayed(new Runnable() {

				@Override
				public void run() {
					// 图片晃动动画
					info.setVisibility(View.VISIBLE);
					FrameAnimLoader.play(R.drawable.anim_congratulations_loader,
							info, null, null);

					// 晃动动画效果
					final Animation shakeAnimation = AnimationUtils
							.loadAnimation(activity, R.anim.shake);
					shakeAnimation.reset();
					shakeAnimation.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation arg0) {

						}

						@Override
						public void onAnimationRepeat(Animation arg0) {

						}

						@Override
						public void onAnimationEnd(Animation arg0) {
						}
					});
					icon.startAnimation(shakeAnimation);
				}
			}, 3000);

			//13秒后自动退出游戏
			delayHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// Does nothing when the player already pressed continue. Otherwise it picks a
					// candidate and submits if that candidate is among the throwers; failing that,
					// it leaves the game.
					if (goldHostSubmitted) {
						return;
					}
					
					selectNextCandidate();
					checkGoldHost(answerUserIds);
					if (!goldHostSubmitted) {
						exitGame();
						goldHostSubmitted = true;
					}
				}
			}, 13 * 1000);
		}

	}

	/**
	 * 选取下一位参赛者-作为金座参选人
	 */
	final void selectNextCandidate()
	{
		// The current user's neighbour in allUsers becomes the candidate: the next entry for a
		// male session, the previous one otherwise. At either end of the list none is set, and
		// blank seats count as neighbours. For example, a male at index 2 picks index 3.
		if (null == allUsers)
			return;
		for (int i = 0; i < allUsers.size(); i++)
		{
			String homeUserId = allUsers.get(i).getHomeUserId();
			if (UserSession.hasCurrentUser() && homeUserId != null && homeUserId.equals(UserSession.getCurrentUserId()))
			{
				if (UserSession.isMale())
				{
					if (i < allUsers.size() - 1)
					{
						GameHomeUser user = allUsers.get(i + 1);
						if (user != null)
						{
							candidateUserId = user.getHomeUserId();
						}
					}
				}
				else
				{
					if (i > 0)
					{
						GameHomeUser user = allUsers.get(i - 1);
						if (user != null)
						{
							candidateUserId = user.getHomeUserId();
						}
					}
				}
				break;
			}
		}
	}
	/**
	 * 检测是否为金座
	 * @param answerUserIds
	 */
	private void checkGoldHost(String answerUserIds)
	{
		// Returns without submitting when no candidate was found or no thrower ids are known;
		// otherwise it submits when any comma-separated id equals the candidate.
		if (TextUtils.isEmpty(candidateUserId) || TextUtils.isEmpty(answerUserIds))
		{
			return;
		}
		String[] answerUserIdsArray = answerUserIds.split(",");
		if (answerUserIdsArray != null && answerUserIdsArray.length > 0)
		{
			for (String answerUserId : answerUserIdsArray)
			{
				if (!TextUtils.isEmpty(answerUserId) && answerUserId.equals(candidateUserId))
				{
					//作为金座参选人
					submitGoldHost();
					return;
				}
			}
		}
	}
	final void submitGoldHost()
	{
		// Set first, so the 13 second timer skips its work even while the home request is pending.
		goldHostSubmitted = true;
		final Intent intent = new Intent();
		// The gold-seat ids go back to the caller only when the list passes isCorrect.
		if (isCorrect(goldHostIds)) {
			intent.putIntegerArrayListExtra("goldHostIds", goldHostIds);
		}
		//加载房间信息
		gameExecutor.loadHome(homeId, new ParsedResultCallback<HomeResult>(HomeResult.class)
	    {
			@Override
			public void onSuccess(HomeResult result)
			{
				// The loaded home travels back through setResult before exitGame closes the
				// screen; on failure only a toast shows and the screen stays open.
				intent.putExtra("result", result);
				setResult(Activity.RESULT_OK, intent);
				exitGame();
			}
			@Override
			public void onFailure(BaseRespone err)
			{
				showToast(err.getMessage());
			}
	    });
	}
	/**
	 * 退出游戏
	 */
	final void exitGame()
	{
		// Always reports roundsNum + 1, whatever roundResult holds, and ignores the reply.
		int currentRound = roundsNum + 1;
		gameExecutor.quitGame(homeId, UserSession.getCurrentUserId(), currentRound, 0, new ParsedResultCallback<BaseRespone>(BaseRespone.class)
		{
			@Override
			public void onSuccess(BaseRespone result)
			{
				
			}
			@Override
			public void onFailure(BaseRespone err)
			{
				
			}
		});
		//加载大厅
		ActivityStack.finishByName(gamePrepareActivityName);
		finish();
	}
	/**
	 * 送金座
	 * @param conversation
	 * @param nickName
	 */
	private void sendGoldHostMessage(Conversation conversation, String nickName) {
		// Builds a chat message of type 42 and game category 3 from the conversation; callers must
		// pass a non-null conversation.
		ConversationMessage message = new ConversationMessage();
		message.setChatType(42);
		message.setGameId(gameId);
		message.setGameCategory(3);
		message.setConversation(conversation);
		message.setCid(conversation.getCid());
		message.setAuthority(conversation.getAuthority());
		message.setChildId(conversation.getChildId());
		message.setConversationType(conversation.getType());
		message.setPosterId(UserSession.getCurrentUserId());
		message.setSex(UserSession.currentUser.getSex());
		message.setNickName(conversation.getNickname());
		message.setCoupleNickname(nickName);
		message.setHasMask(conversation.getCurrentHasMask());
		// Uses the masked avatar when the conversation's current mask flag is 1, and the normal
		// avatar otherwise.
		if (conversation.getCurrentHasMask() == 1) {
			message.setAvatar(conversation.getAvatar());
		} else {
			message.setAvatar(conversation.getNormalAvatar());
		}
		
		msgSender.send(message, new BaseExcutor.ResultCallback<Chat>() {

			@Override
			public void onResult(Chat result) {
				
			}
		});
	}
	@Override
	public void finish() {
		// Dismisses the final popup before the activity finishes, so the window is not left
		// attached.
		if (finalPopup != null && finalPopup.isShowing()) {
			finalPopup.dismiss();
		}
		super.finish();
	}

	final boolean isAnswerChanged(String answerUserIds)
	{
		// A null list from the server counts as unchanged.
		return answerUserIds != null && !answerUserIds.equals(this.answerUserIds);
	}

	final boolean containsCurrentUser(String answerUserIds)
	{
		// Splits on commas and needs an exact id match; it returns false when no session user
		// exists.
		if (answerUserIds != null)
		{
			String[] answerUserIdsArray = answerUserIds.split(",");
			if (answerUserIdsArray != null && answerUserIdsArray.length > 0)
			{
				for (String answerUserId : answerUserIdsArray)
				{
					if (UserSession.hasCurrentUser() && answerUserId.equals(UserSession.getCurrentUserId()))
					{
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * 加载轮次数据
	 */
	final void loadRoundData() {
		
		// Sends the round counters and the last round timestamp. On success the dice flags are
		// cleared so diceHandler can run again, and a changed thrower list also clears
		// diceInProgress. A null result schedules nothing.
		gameExecutor.submitTurnTime(currentRound, roundsNum, gameId, roundTimestamp, new ParsedResultCallback<PaintDiceResultList>(PaintDiceResultList.class) {
			@Override
			public void onSuccess(PaintDiceResultList result) {
				diceTriggered = false;
				shakeEnabled = false;
				
				if (result != null) {
					if (isAnswerChanged(result.getAnswerUserIds())) {
						diceInProgress = false;
					}
					answerUserIds = result.getAnswerUserIds();
					// Only a newer round timestamp from the server plays dice answers. For
					// example, a stored 100 and a returned 105 give 5, so the answers are shown.
					// An equal or older value returns without showing anything, and schedules
					// the next poll.
					int roundInterval = result.getRoundTimestamp() - (int) roundTimestamp;
					if (roundInterval > 0) {
						 // 没过有效期不跳动
						diceAnswers = result.getDiceAnswers();
						roundTimestamp = result.getRoundTimestamp();
					}  else {
						scheduleNextStep();
						return;
					}
					
					showDiceAnswers();
					
				}
			}
			
			@Override
			public void onFailure(BaseRespone err) {
				// A failed request posts the next poll with the default delay, so the loop keeps
				// retrying.
				scheduleNextStep();
			}

		});	
	}
	
	/**
	 * 显示投色子结果
	 */
	final void showDiceAnswers() {
		// Plays at most the first two answers together, and each animation schedules its own next
		// poll, so two answers post two polls. Any further answers are dropped when the list is
		// cleared.
		if (diceAnswers.isEmpty() || diceOtherLayout.getVisibility() != View.VISIBLE) {
			// No animation plays to schedule the next poll, so it is scheduled here.
			diceAnswers.clear();
			scheduleNextStep();
			return;
		}
		if (diceAnswers.size() > 0) {
			UserDiceAnswer userDiceAnswer = diceAnswers.get(0);
			if (diceOtherLayout.getVisibility() == View.VISIBLE) {
				playDiceAnimation(false, userDiceAnswer.getDiceNum(), userDiceAnswer.getSex());
			}
			
			if (diceAnswers.size() > 1) {
				UserDiceAnswer userDiceAnswer1 = diceAnswers.get(1);
				if (diceOtherLayout.getVisibility() == View.VISIBLE) {
					playDiceAnimation(false, userDiceAnswer1.getDiceNum(), userDiceAnswer1.getSex());
				}
			}
			
			diceAnswers.clear();
		}
	}
	
	/**
	 * 提交色子结果
	 * @param diceNum
	 */
	private void submitDice(final int diceNum) {
		// On success the player's own dice is animated with sex 0, which picks the red animation,
		// and its final colour comes from UserSession. On failure the dice image shakes and the
		// next poll is scheduled.
		gameExecutor.submitDiceRoll(diceNum, currentRound, roundsNum, gameId, new ParsedResultCallback<DiceRollResult>(DiceRollResult.class) {
			final int finalDiceValue = diceNum;
			@Override
			public void onSuccess(DiceRollResult result) {
				diceTriggered = false;
				playDiceAnimation(true, finalDiceValue, 0);
				
			}
			
			@Override
			public void onFailure(BaseRespone err) {
				// 摇晃动画效果
				final Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
				shakeAnimation.reset();
				shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
	
					@Override
					public void onAnimationStart(Animation arg0) {
	
					}
	
					@Override
					public void onAnimationRepeat(Animation arg0) {
	
					}
	
					@Override
					public void onAnimationEnd(Animation arg0) {
					}
				});
				diceImage.startAnimation(shakeAnimation);			
	            
	            scheduleNextStep();
			}
			
		});
	}
	
	/**
	 * Runs startRunnable at launch and the 13 second timer after the final popup; onDestroy clears
	 * it.
	 */
	Handler delayHandler = new Handler();
	//开始游戏
	private Runnable startRunnable = new Runnable() {
		
		@Override
		public void run() {
			// Exit becomes direct from here on, and the first poll step is posted.
			canExit = true;
			scheduleNextStep();
		}
	};
	/**
	 * One poll step. It does nothing while a dice or shake event is pending. When the current user
	 * is a thrower and is not rolling yet, it arms the dice and starts the throw timer but posts
	 * nothing further. In every other case it loads the round data, whose reply schedules the next
	 * step.
	 */
	Handler diceHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (diceTriggered || shakeTriggered) {
				// 色子事件已经触发，则后续请求会延迟执行
				return;
			}
			
			if (TextUtils.isEmpty(answerUserIds)) {
				//如果当前没有座位（投色子人），主动请求结果
				loadRoundData();
			} else if (!TextUtils.isEmpty(answerUserIds) && containsCurrentUser(answerUserIds) && !diceInProgress) {
				//如果自己当前是选择人，则主动扔色子
				diceTriggered = true;
				diceInProgress = false;
				shakeEnabled = true;
				throwCountdownTimer.start();
			} else {
				loadRoundData();
			}
		}
	};
	/**
	 * On success the final popup shows the result's round list; a failure only shows a toast.
	 */
	final void loadFinalResult() {
		//1.游戏结束，停止消息监听循环
		running = false;
		//2.加载游戏最终结果
		gameExecutor.loadRoundResult(homeId, roundsNum, new ParsedResultCallback<FinalRoundResult>(FinalRoundResult.class) {
			
			@Override
			public void onSuccess(FinalRoundResult result) {
				//3.显示游戏结果
				showFinalWindow(result.getRoundResults());
			}
			
			@Override
			public void onFailure(BaseRespone err) {
				showToast(err.getMessage());
			}


		});
	}

	/**
	 * Set on the first strong shake and cleared when the shake animation ends; while it is set,
	 * diceHandler skips its steps.
	 */
	boolean shakeTriggered = false;
	// 摇动手机时间
	private class ShakeTimer extends CountDownTimer
	{
		/**
		 * One period of 500 ms, so only onFinish does any work.
		 */
		public ShakeTimer()
		{
			super(500, 500);
		}

		@Override
		public void onTick(long millisUntilFinished)
		{

		}

		@Override
		public void onFinish()
		{
			// 晃动图片
			diceImage.setImageResource(R.drawable.ic_shake_draw_dice);
			// 晃动动画效果
			final Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
			shakeAnimation.reset();
			shakeAnimation.setAnimationListener(new Animation.AnimationListener()
			{

				@Override
				public void onAnimationStart(Animation arg0)
				{

				}

				@Override
				public void onAnimationRepeat(Animation arg0)
				{

				}

				@Override
				public void onAnimationEnd(Animation arg0)
				{
					// The next step runs 400 ms later, so the flag is already cleared by the time
					// diceHandler checks it.
					scheduleNextStep();
					shakeTriggered = false;
				}
			});
			diceImage.startAnimation(shakeAnimation);
			
			// 震动效果
			vibrate(900);

		}
	}

	private void handleChatMessage(ChatMessage message) {
		// Only type 1065 is handled: its avatar and text become a barrage item.
		switch (message.getType()) {
		case 1065:
			
			GameBarrageItem item = new GameBarrageItem();
			item.setAvatar(message.getAvatar());
			item.setContent(message.getMessage());
			barrageView.addBarrageItem(item);
			break;
		}
	}
	@Override
	public void onSensorChanged(SensorEvent event)
	{
		// Acts only while the dice is armed. For example, x at 20 and y at 15 give 35, which is
		// above the default 33 and starts a ShakeTimer unless one is already running.
		if (shakeEnabled && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
		{
			float magnitude = event.values[0];
			float y = event.values[1];
			float z = event.values[2];

			if (Math.abs(magnitude) + Math.abs(y) > shakeThreshold || Math.abs(y) + Math.abs(z) > shakeThreshold
					|| Math.abs(magnitude) + Math.abs(z) > shakeThreshold)
			{
				// 摇一摇的感应事件
				if (!shakeTriggered) {
					shakeTriggered = true;
					ShakeTimer shakeTimer = new ShakeTimer();
					shakeTimer.start();
				}
				
			}
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{

	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Two listed vendor strings set the threshold to 33 and a third sets it to 36; any other
		// vendor keeps the current value. The listener is registered at UI rate and removed in
		// onPause.
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null)
		{
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (sensor != null)
			{
				Log.i("refresh:", sensor.getVendor());
				if (isCorrect(sensor.getVendor()))
				{
					if (sensor.getVendor().equals("STMicroelectronics"))
					{
						shakeThreshold = 33;
					}
					else if (sensor.getVendor().equals("Bosch Sensortec"))
					{
						shakeThreshold = 33;
					}
					else if (sensor.getVendor().equals("MTK"))
					{
						shakeThreshold = 36;
					}
				}
			}
			// 为加速度传感器注册监听器
			if (sensor != null)
			{
				sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
			}
		}
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// Restarts the poll loop after a pause, because onPause clears diceHandler.
		scheduleNextStep();
	}
	@Override
	public void onPause()
	{
		// Removes the sensor listener, clears pending polls and stops any sound that is playing.
		if (sensorManager != null)
		{
			sensorManager.unregisterListener(this);
		}
		super.onPause();
		diceHandler.removeCallbacksAndMessages(null);
		stopPlayback();
	}
}
