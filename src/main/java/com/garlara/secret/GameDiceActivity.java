/*
 * Runs one dice round of a multiplayer game screen. It reads the players, the GameDicePig list and
 * the timing from the launching Intent, then shows a game-wide countdown and, for the roller, an
 * eight-second roll clock. The roller rolls by tapping the dice or by shaking the phone, and the
 * value from 1 to 6 goes to GameExecutor.rollDice. Results waiting in the answers list are
 * replayed by showLastAnswer with a toast, a dice animation and a sound. Broadcast chat messages
 * feed a barrage view, and an emoji panel builds the text for barrage posts. settleGame loads the
 * round detail that ends in showFinalWindow, and the timers, handlers, sensor listener and
 * receiver started in onCreate, onStart and initView are cleared in onPause and onDestroy.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.FrameAnimLoader;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.base.BaseActivity;
import com.garlara.module.game.GamePrepareActivity;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.GameBarrageItem;
import com.garlara.secret.entity.GameDicePig;
import com.garlara.secret.entity.GameDiceResult;
import com.garlara.secret.entity.GameHomeUser;
import com.garlara.secret.entity.UserDiceAnswer;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.GameExecutor;
import com.garlara.secret.executor.MessageSender;
import com.garlara.secret.face.FaceEntity;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.face.FacePageAdapter;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.secret.face.ViewPagerAdapter;
import com.garlara.view.BarrageView;
import com.garlara.view.rounded.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 发财猪
 */
public class GameDiceActivity extends BaseActivity implements SensorEventListener, AdapterView.OnItemClickListener {

    /**
     * Registered in onCreate for the game-message action and unregistered in onDestroy; the two
     * calls must stay paired.
     */
    private GameDiceReceiver diceReceiver;
    /**
     * Simple class name passed to ActivityStack.finishByName, so leaving this screen also closes
     * the prepare screen beneath it.
     */
    final String gamePrepareTag = GamePrepareActivity.class.getSimpleName();
    Activity hostActivity;
    Conversation conversation;
    long conversationId;
    int homeId;
    int gameId;

    /**
     * Length of the whole-game countdown in seconds; a value of zero or less from the Intent
     * becomes 300.
     */
    private int gamePigTime;
    /**
     * Used in this class only as the roll-clock length in seconds, which is 8.
     */
    private static final int defaultPlayerCount = 8;
    /**
     * Round number sent with rolls, timing reports and quit calls; goToNextRound sends roundsNum +
     * 1 instead.
     */
    int roundsNum;

    /**
     * Raw JSON arrays from the Intent extras json and json2, parsed in initData into homeUsers and
     * pigs.
     */
    private String homeUsersJson;
    private String pigsJson;

    /**
     * True when this user rolls first; it sets canShake, shows the roll clock and makes
     * currentPlayerId the signed-in user's id.
     */
    boolean isPainter;
    String avatarUrl;
    private TextView rulesButton;
    private View rulesView;
    GameExecutor gameExecutor;
    private ConversationDao conversationStore;
    private MessageSender messageSender;

    @ViewInject(id = R.id.tv_time)
    TextView timeText;
    @ViewInject(id = R.id.rv_pigs)
    private RecyclerView pigsRecycler;
    @ViewInject(id = R.id.iv_dice)
    ImageView diceImage;
    @ViewInject(id = R.id.lay_clock)
    RelativeLayout clockLayout;
    @ViewInject(id = R.id.iv_clock)
    ImageView clockImage;
    @ViewInject(id = R.id.tv_clock_num)
    TextView clockNumText;
    @ViewInject(id = R.id.iv_avatar)
    CircleImageView avatarImage;
    @ViewInject(id = R.id.tv_text)
    TextView tipText;
    @ViewInject(id = R.id.barrage)
    BarrageView barrageView;
    @ViewInject(id = R.id.recycler)
    private RecyclerView homeUsersRecycler;
    @ViewInject(id = R.id.et_content)
    EditText contentEdit;
    @ViewInject(id = R.id.btn_post)
    private ImageView postButton;
    @ViewInject(id = R.id.btn_face)
    private ImageView faceButton;
    @ViewInject(id = R.id.vp_contains)
    ViewPager faceViewPager;
    @ViewInject(id = R.id.rl_emojj)
    private RelativeLayout emojiLayout;
    @ViewInject(id = R.id.ll_points)
    private LinearLayout pointsLayout;
    com.garlara.secret.adapter.UserAvatarAdapter homeUserAdapter;
    List<GameHomeUser> homeUsers = new ArrayList<>();
    List<GameDicePig> pigs = new ArrayList<>();
    com.garlara.secret.adapter.GameDicePigAdapter pigAdapter;
    boolean gameFinished = false;
    /**
     * Results waiting to be replayed; showLastAnswer always takes and removes the last element, so
     * entries are used newest first.
     */
    List<UserDiceAnswer> answers = new ArrayList<>();
    boolean active = true;
    boolean isMyRoll = false;

    /**
     * Gates both the dice tap in onClick and shake detection in onSensorChanged; initData sets it
     * equal to isPainter.
     */
    boolean canShake = false;
    int lastAnswerIndex = -1;
    String currentPlayerId = "";
    private CountDownTimer timeCountDown;
    CountDownTimer clockCountDown;
    int roundCounter = 1;
    long lastRollTime = 0;
    /**
     * Set on a dice tap so further taps are ignored while a roll is in flight; playDiceAnimation
     * can be told to clear it.
     */
    boolean rolling = false;
    boolean pendingStart = false;
    String creatorAvatar;
    private static final int shareRequestCode = 123;
    private static final int gameRequestCode = 124;
    private static final int exitRequestCode = 125;
    Uri diceSoundUri;
    com.garlara.secret.media.MusicPlayer audioPlayer;
    MediaPlayer.OnCompletionListener completionListener = new DiceSoundCompletionListener(this);

    private ArrayList<View> pageViews;// 滑动的界面集合
    private List<FacePageAdapter> faceAdapters; // 总的表情布局适配的集合
    private List<List<FaceEntity>> faceGroups;// 每个包的表情集合
    /**
     * 点击表情监听
     */
    private FaceRelativeLayout2.OnCorpusSelectedListener faceSelectListener;
    /**
     * 当前表情页
     */
    int currentPage = 0;
    /**
     * 存储小圆点图片
     */
    ArrayList<ImageView> pointImages;

    private Sensor accelerometer;
    private SensorManager sensorManager;

    /**
     * handler runs pointUpdater when the final popup shows, and delayHandler runs the startup task
     * and the auto-leave task; onDestroy clears both.
     */
    Handler handler = new Handler();
    Runnable pointUpdater = new ListLoadTask(this);
    Handler delayHandler = new Handler();
    private Runnable playbackTask = new DicePollTask(this);

    private PopupWindow finalPopup;
    private GameHomeUser selfUser;
    /**
     * Static, so the threshold onStart picks from the sensor vendor is shared by every instance
     * and outlives this activity.
     */
    private static int shakeThreshold = 33;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When launched with appOnForeground false, the task goes to the background at once, but
        // the screen is still built.
        if (!getIntent().getBooleanExtra("appOnForeground", true)) {
            moveTaskToBack(true);
        }
        setContentView(R.layout.game_dice_layout);
        hostActivity = this;
        Intent intent = getIntent();
        // The extras are read first because initView uses gamePigTime, and initData uses the JSON
        // strings, isPainter and conversation.
        conversationId = intent.getLongExtra("cid", 0);
        homeId = intent.getIntExtra("homeId", 0);
        gameId = intent.getIntExtra("gameId", 0);
        gamePigTime = intent.getIntExtra("gamePigTime", 0);
        // For example, a missing extra reads as 0 and becomes a 300-second game.
        if (gamePigTime <= 0) {
            gamePigTime = 300;
        }
        // The round defaults to 1 when the extra is absent.
        roundsNum = intent.getIntExtra("roundsNum", 1);
        homeUsersJson = intent.getStringExtra("json");
        pigsJson = intent.getStringExtra("json2");
        isPainter = intent.getBooleanExtra("isPainter", true);
        avatarUrl = intent.getStringExtra("avatar");
        conversation = (Conversation) intent.getSerializableExtra("conversation");
        gameExecutor = new GameExecutor(hostActivity);
        conversationStore = new ConversationDao(this);
        messageSender = new MessageSender(this);
        initAndActionBar();
        diceReceiver = new GameDiceReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.garlara.secret.action.ONGAMEMESSAGE");
        // Only broadcasts with this action reach GameDiceReceiver, which forwards their
        // ChatMessage to handleGameMessage.
        registerReceiver(diceReceiver, filter);
        // playbackTask runs once, one second after creation; onDestroy removes it if it has not
        // run yet.
        delayHandler.postDelayed(playbackTask, 1000);
    }


    @Override
    public void initView() {
        super.initView();
        initFacePanel();
        actionBar.setTitle("发财猪");
        rulesButton = actionBar.setRightText("攻略");
        actionBar.setBackgroundColor(Color.parseColor("#fdf7f0"));
        actionBar.hideBottomLine();
        rulesView = actionBar.getBackView();
        // On short screens the pig grid is fixed at the screen width by 170 dp and pulled up 35 dp
        // with a negative top margin.
        if (DisplayUtil.isShortScreen(hostActivity)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (DisplayUtil.getScreenWidth(hostActivity), DisplayUtil.dip2px(hostActivity, 170));
            params.setMargins(0, DisplayUtil.dip2px(hostActivity, -35), 0, 0);
            pigsRecycler.setLayoutParams(params);
        }
        timeText.setText(gamePigTime + "");
        // Ticks every 1000 ms over gamePigTime seconds; for example, 300 gives 300000 ms. The
        // timer is kept so onDestroy can cancel it.
        timeCountDown = new DiceCountDownTimer(this, gamePigTime * 1000, 1000).start();
        clockNumText.setText(com.garlara.secret.GameDiceActivity.defaultPlayerCount + "");
        // The per-roll clock lasts defaultPlayerCount seconds, 8 seconds at 1000 ms each. It is
        // only created here and is started by showRollerState for the roller.
        clockCountDown = new RollCountDownTimer(this, com.garlara.secret.GameDiceActivity.defaultPlayerCount * 1000, 1000);
        // Must run after clockCountDown is created, because for the roller it starts that timer.
        showRollerState();
    }

    @Override
    public void setListener() {
        super.setListener();
        // Every listener is the activity itself, so all clicks reach onClick, which switches on
        // the view id.
        rulesButton.setOnClickListener(this);
        diceImage.setOnClickListener(this);
        postButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        rulesView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Falls back to the stored conversation when the Intent carried none.
        if (conversation == null) {
            conversation = conversationStore.getConversationByKey(conversationId, 0, 0);
        }
        canShake = isPainter;
        // When no user is signed in, currentPlayerId keeps its initial empty string.
        if (UserSession.hasCurrentUser()) {
            if (isPainter) {
                currentPlayerId = UserSession.getCurrentUserId();
            } else {
                currentPlayerId = "";
            }
        }
        if (isCorrect(homeUsersJson)) {
            List<GameHomeUser> users = JSON.parseArray(homeUsersJson, GameHomeUser.class);
            if (isCorrect(users)) {
                // Exactly one entry is removed: the last user flagged blank, or the last user when
                // none is flagged. For example, flags [0,1,0,1] remove index 3 and flags [0,0,0]
                // remove index 2.
                int index = users.size() - 1;
                for (int i = 0; i < users.size(); i++) {
                    if (users.get(i).getIsBlank() == 1) {
                        index = i;
                    }
                }
                users.remove(index);
                homeUsers.addAll(users);
            }
            // An observer takes the first remaining user as the active roller and shows that
            // user's avatar.
            if (!isPainter && homeUsers.size() > 0) {
                GameHomeUser user = homeUsers.get(0);
                currentPlayerId = user.getHomeUserId();
                ImageUtils.displayImage(hostActivity, user.getAvatar(), avatarImage);
            }
        }

        homeUserAdapter = new com.garlara.secret.adapter.UserAvatarAdapter(hostActivity, homeUsers, 2);
        LinearLayoutManager homeUserLayoutManager = new LinearLayoutManager(hostActivity);
        homeUserLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        homeUsersRecycler.setLayoutManager(homeUserLayoutManager);
        homeUsersRecycler.setAdapter(homeUserAdapter);

        if (isCorrect(pigsJson)) {
            // pigs is replaced rather than appended to, so the adapter must be built after this
            // line to see the parsed list.
            pigs = JSON.parseArray(pigsJson, GameDicePig.class);
        }
        pigAdapter = new com.garlara.secret.adapter.GameDicePigAdapter(pigs);
        // Six-column vertical staggered grid for the pig items.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
        pigsRecycler.setLayoutManager(layoutManager);
        pigsRecycler.setAdapter(pigAdapter);
        pigAdapter.notifyDataSetChanged();
        audioPlayer = com.garlara.secret.media.MusicPlayer.getInstance();
        // Resource URI built from the package name and the raw sound id.
        diceSoundUri = Uri.parse("android.resource://" + hostActivity.getPackageName() + "/" + R.raw.game_dice01);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume schedules DicePlaySoundTask 400 ms later on shakeHandler.
        refreshStateLater();
    }

    @Override
    public void onPause() {
        // Stops shake detection while paused, drops pending shakeHandler tasks and stops any
        // playing sound.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onPause();
        shakeHandler.removeCallbacksAndMessages(null);
        stopSound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shakeHandler.removeCallbacksAndMessages(null);
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        timeCountDown.cancel();
        clockCountDown.cancel();
        // Must match the registerReceiver call in onCreate.
        hostActivity.unregisterReceiver(diceReceiver);
        delayHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        // Marks the screen inactive, as settleGame also does.
        active = false;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.v_back:
                // Back taps are ignored while the final results popup is up.
                if (finalPopup != null && finalPopup.isShowing()) {
                    return;
                }
                // After the game ends, back closes this screen and the prepare screen; before
                // that, it asks for confirmation first.
                if (gameFinished) {
                    finish();
                    ActivityStack.finishByName(gamePrepareTag);
                    return;
                } else {
                    confirmExit();
                }
                break;
            case R.id.text_button:
                gameExecutor.showRuleText(2);
                break;
            case R.id.btn_post:  //发送表情弹幕
                String content = contentEdit.getText().toString();
                // The untrimmed text is checked here, while sendBarrage trims it before sending.
                if (isCorrect(content)) {
                    sendBarrage();
                    hide(emojiLayout);
                    ImageUtils.hideKeyboardForActivity(hostActivity);
                }
                break;
            case R.id.btn_face:
                toggle(emojiLayout);
                break;
            case R.id.iv_dice:  //掷骰子
                // Only the allowed roller may roll, and only once until rolling is cleared again.
                if (canShake && !rolling) {
                    rolling = true;
                    isMyRoll = true;
                    // Math.random is in [0,1), so this yields 1 to 6; for example, 0.99 gives
                    // 6.94, which casts to 6.
                    int diceNum = (int) (1 + Math.random() * 6);
                    submitRoll(diceNum);
                }
            default:
                break;
        }
    }

    /**
     * The roller sees the clock and the shake-or-tap prompt, and the clock starts. Others see the
     * roller's avatar and a message that player 1 is rolling.
     */
    private void showRollerState() {
        if (isPainter) {
            clockLayout.setVisibility(View.VISIBLE);
            clockImage.setVisibility(View.VISIBLE);
            clockNumText.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.GONE);
            tipText.setText("摇一摇或点击骰子");
            clockCountDown.start();
        } else {
            clockLayout.setVisibility(View.GONE);
            clockImage.setVisibility(View.GONE);
            clockNumText.setVisibility(View.GONE);
            avatarImage.setVisibility(View.VISIBLE);
            tipText.setText("1号圣手正在摇骰");
            showToast("现在1号圣手大展身手");
        }
    }

    void playDiceAnimation(boolean clearRolling, int dice) {
        // Plays the rolling frame animation, then hands the value and the clearRolling flag to
        // DiceImageUpdater to settle the final image.
        FrameAnimLoader.play(R.drawable.anim_dice_play, diceImage, null, new DiceImageUpdater(this, dice, clearRolling));
    }

    int diceFaceResId(int dice) {
        // Maps 1 to 5 to their faces; every other value, including 0, negatives and 7, shows face
        // 6.
        int diceResId = R.drawable.ic_dice_6;
        if (dice == 1) {
            diceResId = R.drawable.ic_dice_1;
        } else if (dice == 2) {
            diceResId = R.drawable.ic_dice_2;
        } else if (dice == 3) {
            diceResId = R.drawable.ic_dice_3;
        } else if (dice == 4) {
            diceResId = R.drawable.ic_dice_4;
        } else if (dice == 5) {
            diceResId = R.drawable.ic_dice_5;
        }
        return diceResId;
    }

    public class GameDiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a chatMessage extra are dropped.
            ChatMessage message = (ChatMessage) intent.getSerializableExtra("chatMessage");
            if (message != null) {
                handleGameMessage(message);
            }
        }
    }

    private void refreshStateLater() {
        postStateRefresh(400);
    }

    void postStateRefresh(int delay) {
        // Skipped when paused, destroyed or finishing, so no task is queued for a screen that
        // cannot show it.
        if (!isPaused() && !isDestroyed() && !isFinishing()) {
            shakeHandler.postDelayed(new DicePlaySoundTask(this), delay);
        }
    }

    //停止正在播放的音频
    private void stopSound() {
        // Stops only when the underlying player is currently playing.
        if (audioPlayer.getPlayer().isPlaying()) {
            audioPlayer.stop();
        }
    }

    /**
     * Because this is a field initialiser, it is set before any lifecycle method runs, so onPause
     * and onDestroy can clear it.
     */
    Handler shakeHandler = new DiceMessageHandler(this);

    void playResultSound(boolean other, boolean success) {
        // With other false, the plain roll sound plays whatever success is; with other true,
        // success chooses the win or the fail sound.
        int soundResId = R.raw.game_dice_play;
        if (other) {
            if (success) {
                soundResId = R.raw.game_dice_win;
            } else {
                soundResId = R.raw.game_dice_fail;
            }
        }
        playRawSound(soundResId);
    }

    void replayAudio(com.garlara.secret.media.MusicPlayer audioPlayer) {
        // Does nothing when the player is absent or idle; otherwise it stops the player and
        // schedules a refresh 400 ms later.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
            refreshStateLater();
        }
    }

    void playRawSound(@RawRes int resId) {
        Uri soundUri = Uri.parse("android.resource://" + hostActivity.getPackageName() + "/" + resId);
        // A fresh completion listener is made for each call; an IllegalStateException or
        // IOException from playUri is printed and the sound is skipped.
        try {
            DiceMusicCompletionListener soundCompletionListener = new DiceMusicCompletionListener(this);
            audioPlayer.playUri(hostActivity, soundUri, soundCompletionListener);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set on the first shake detected; while it is true, further readings above the threshold
     * start no new DiceTimingThread.
     */
    boolean shakeTriggered = false;

    private void sendBarrage() {
        final String message = contentEdit.getText().toString().trim();
        // The trimmed text is sent, and DiceBarrageSendCallback receives the same text.
        gameExecutor.sendGameMessage(gameId, message,new DiceBarrageSendCallback(this,message));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only when the final popup is not showing; otherwise it goes to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (finalPopup == null || !finalPopup.isShowing())) {
            if (gameFinished) {
                // Reports leaving at the current round before closing this screen and the prepare
                // screen.
                gameExecutor.quitGame(homeId, UserSession.getCurrentUserId(), roundsNum, 0, new DiceEmptyCallback(this));
                finish();
                ActivityStack.finishByName(gamePrepareTag);
                return super.onKeyDown(keyCode, event);
            } else {
                // Back is consumed, so the activity stays open until the dialog is answered.
                confirmExit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    private void confirmExit() {
        // A cancelable dialog with leave and stay buttons; LeaveClickListener and
        // DiceDismissListener act on the choice.
        DialogUtils.showTitledCancelableDialog(hostActivity, "提示", "现在退出将会扣除大量的面币哦", "坚持退出", "先不退出", new DiceDismissListener(this), new LeaveClickListener(this), false);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (canShake) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];//x轴方向的重力加速度，向右为正
                float y = event.values[1];//y轴方向的重力加速度，向前为正
                float z = event.values[2];//z轴方向的重力加速度，向上为正
                // Fires when any pair of axes has an absolute sum above the threshold. At rest one
                // axis carries about 9.8, so x=25 and y=10 give 35, which exceeds 33 and fires.
                float zhendon = Math.abs(x) + Math.abs(y);
                if (zhendon > shakeThreshold || Math.abs(y) + Math.abs(z) > shakeThreshold || Math.abs(x) + Math.abs(z) > shakeThreshold) {
                    if (!shakeTriggered) {
                        shakeTriggered = true;
                        new DiceTimingThread(this).start();
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onStart() {
        super.onStart();
        //获取传感器管理服务
        sensorManager = (SensorManager) hostActivity.getSystemService(SENSOR_SERVICE);
        if (null != sensorManager) {
            // 加速度传感器
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (null != accelerometer) {
                Log.i("refresh:", accelerometer.getVendor());
                if (isCorrect(accelerometer.getVendor())) {
                    // The threshold is 33 for two listed vendors and 36 for a third; other vendors
                    // keep whatever the static field held before.
                    if (accelerometer.getVendor().equals("STMicroelectronics")) {
                        shakeThreshold = 33;//临界值
                    } else if (accelerometer.getVendor().equals("Bosch Sensortec")) {
                        shakeThreshold = 33;
                    }else if (accelerometer.getVendor().equals("MTK")) {
                        shakeThreshold = 36;
                    }
                }
            }
            if (null != accelerometer) {
                // Sampled at UI rate; the listener is removed in onPause.
                sensorManager.registerListener(this, accelerometer,
                        SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    //初始化面板
    private void initFacePanel() {
        // Re-binds these view fields from the layout with the same ids used by @ViewInject.
        faceViewPager = (ViewPager) findViewById(R.id.vp_contains);
        pointsLayout = (LinearLayout) findViewById(R.id.ll_points);
        emojiLayout = (RelativeLayout) findViewById(R.id.rl_emojj);
        faceGroups = FaceManager.getInstance(hostActivity).pages;
        pageViews = new ArrayList<View>();
        // 左侧添加空页
        View nullView1 = new View(hostActivity);
        // 设置透明背景
        nullView1.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        pageViews.add(nullView1);
        faceAdapters = new ArrayList<>();
        // 中间添加表情页
        for (int i = 0; i < faceGroups.size(); i++) {
            GridView view = new GridView(hostActivity);
            FacePageAdapter adapter = new FacePageAdapter(hostActivity,
                    faceGroups.get(i));
            view.setAdapter(adapter);
            faceAdapters.add(adapter);
            view.setOnItemClickListener(this);
            view.setNumColumns(7);
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setHorizontalSpacing(1);
            view.setVerticalSpacing(1);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view.setCacheColorHint(Color.TRANSPARENT);
            view.setPadding(5, 0, 5, 0);
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            view.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            pageViews.add(view);
        }
        // Called before the trailing blank page is added, so it counts only the leading blank page
        // plus the face pages.
        initPageIndicators();

        // 右侧添加空页面
        View nullView2 = new View(hostActivity);
        // 设置透明背景
        nullView2.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView2);

        faceViewPager.setAdapter(new ViewPagerAdapter(pageViews));
        // Pager position 1 is the first face page, which is faceAdapters index 0, hence
        // currentPage 0.
        faceViewPager.setCurrentItem(1);
        currentPage = 0;
        faceViewPager.setOnPageChangeListener(new DotPageChangeListener(this));
    }

    //初始化页脚
    private void initPageIndicators() {
        pointImages = new ArrayList<>();
        // One 8-by-8 dot per page present, hiding the first and the last. For example, three face
        // groups give four dots: dots 0 and 3 are hidden and dot 1 is highlighted.
        for (int i = 0, length = pageViews.size(); i < length; i++) {
            // 循环加入点点
            ImageView imageView = new ImageView(hostActivity);
            imageView.setBackgroundResource(R.drawable.d1);
            android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.width = 8;
            params.height = 8;
            pointsLayout.addView(imageView, params);
            if (i == 0 || i == pageViews.size() - 1) {
                imageView.setVisibility(View.GONE);
            }
            if (i == 1) {
                imageView.setBackgroundResource(R.drawable.d2);
            }
            pointImages.add(imageView);
        }
    }

    /**
     * 绘制页脚样式
     *
     * @param index 当前页
     */
    public void draw_Point(int index) {
        // The loop starts at 1, so dot 0 is never restyled; the dot at index is highlighted and
        // the rest are reset.
        for (int i = 1; i < pointImages.size(); i++) {
            if (index == i) {
                pointImages.get(i).setBackgroundResource(R.drawable.d2);
            } else {
                pointImages.get(i).setBackgroundResource(R.drawable.d1);
            }
        }
    }

    /**
     * 表情点击 监听 Item
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FaceEntity mFaceItem = (FaceEntity) faceAdapters.get(currentPage).getItem(position);
        // The delete key removes a whole bracketed code when the cursor follows "]" and a "["
        // precedes it; for example, "ab[x]" with the cursor at 5 deletes 2 to 5, leaving "ab".
        // Otherwise it deletes one character, and at cursor 0 it deletes nothing.
        if (mFaceItem.getIconResId() == R.drawable.face_del_icon) {
            int index = contentEdit.getSelectionStart();
            String status = contentEdit.getText().toString();
            if (index > 0) {
                String lastChar = status.substring(index - 1, index);
                int start = status.lastIndexOf("[", index - 1);
                if ("]".equals(lastChar) && start >= 0) {
                    contentEdit.getText().delete(start, index);
                    return;
                }
                contentEdit.getText().delete(index - 1, index);
            }
        }
        // Entries with a code are inserted at the cursor as an icon span, after faceSelectListener
        // is notified if one is set.
        if (!TextUtils.isEmpty(mFaceItem.getCode())) {
            if (faceSelectListener != null) {
                faceSelectListener.onCorpusSelected(mFaceItem);
            }
            SpannableString spannableString = FaceManager.getInstance(hostActivity).buildIconText(this,
                    mFaceItem.getIconResId(), mFaceItem.getCode());
            int cursor = contentEdit.getSelectionStart();
            contentEdit.getText().insert(cursor, spannableString);
        }
    }

    //弹窗
    void showResultPopup(boolean success) {
        View contentView = new RelativeLayout(this);
        int screenWidth = DisplayUtil.getScreenWidth(this);
        int screenHeight = DisplayUtil.getScreenHeight(this);
        ViewGroup.LayoutParams parentParams = new ViewGroup.LayoutParams(screenWidth, screenHeight);
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(parentParams));
        ImageView imageView = new ImageView(this);
        int imageWidth = DisplayUtil.getScreenWidth(this);
        // The image keeps a 640:550 shape; for example, 1080 px wide gives 928 px high.
        int imageHeight = (int) (imageWidth * 550 / 640.0);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(imageWidth, imageHeight);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(layoutParams));
        ((RelativeLayout) contentView).addView(imageView);

        final PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Dims the window to 0.7 alpha while shown; PopupDismissListener handles the dismissal.
        lp.alpha = 0.7f;
        this.getWindow().setAttributes(lp);
        View parent = this.findViewById(android.R.id.content).getRootView();
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.TOP, 0, DisplayUtil.getStatusBarHeight(hostActivity) + DisplayUtil.getTitleBarHeight(hostActivity));
            // Dismisses itself through PopupDismissTask after 2040 ms for a win or 1800 ms for a
            // loss.
            long delay = success ? 2040 : 1800;
            FrameAnimLoader.play(success ? R.drawable.anim_win : R.drawable.anim_lose, imageView, null, null);
            contentView.postDelayed(new PopupDismissTask(this, popupWindow), delay);
        }
    }

    /**
     * 结算界面
     */
    public void showFinalWindow(List<GameDiceResult> results) {
        View contentView = LayoutInflater.from(hostActivity).inflate(
                R.layout.game_dice_final_popupwindow, null);
        LinearLayout shareLayout = (LinearLayout) contentView.findViewById(R.id.ll_share);
        LinearLayout goOnLayout = (LinearLayout) contentView.findViewById(R.id.ll_go_on);
        LinearLayout finalLayout = (LinearLayout) contentView.findViewById(R.id.ll_info);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        ImageView iv_icon = (ImageView) contentView.findViewById(R.id.iv_icon);
        GridView finalGridView = (GridView) contentView.findViewById(R.id.gridview);
        GridView investorGridView = (GridView) contentView.findViewById(R.id.gv_gold_host);

        ArrayList<Integer> investors = new ArrayList<>();
        List<GameDiceResult> investorResults = new ArrayList<>();
        boolean me = false;
        // Splits the results by isInvestor; an investor's user id must be numeric text, or
        // Integer.parseInt throws NumberFormatException.
        for (int i = 0; i < results.size(); i++) {
            GameDiceResult result = results.get(i);
            if (result.getIsInvestor() == 1) {
                investors.add(Integer.parseInt(result.getUserId()));
                if (result.getUserId().equals(UserSession.getCurrentUserId())) {
                    me = true;
                }
                investorResults.add(result);
            }
        }
        // Changes the caller's list, which afterwards holds only non-investors.
        results.removeAll(investorResults);
        // Shown as a win when the current user is an investor or when homeUsers holds just one
        // player.
        if (me || homeUsers.size() == 1) {
            iv_icon.setImageResource(R.drawable.ic_guess_win);
            playRawSound(R.raw.game_win);
            tv_title.setText("完胜");
            show(shareLayout);
        } else {
            iv_icon.setImageResource(R.drawable.ic_guess_fail);
            playRawSound(R.raw.game_fail);
            tv_title.setText("下次加油哦");
            hide(shareLayout);
        }

        com.garlara.secret.adapter.GamePlayFinalUserAdapter usersAdapter = new com.garlara.secret.adapter.GamePlayFinalUserAdapter(hostActivity,
                results);
        // The column count equals the entry count, so each grid lays out on one row.
        finalGridView.setNumColumns(results.size());
        finalGridView.setAdapter(usersAdapter);

        com.garlara.secret.adapter.GamePlayHostAdapter hostAdapter = new com.garlara.secret.adapter.GamePlayHostAdapter(hostActivity,
                investorResults);
        investorGridView.setNumColumns(investorResults.size());
        investorGridView.setAdapter(hostAdapter);

        shareLayout.setOnClickListener(new ShareClickListener(this, shareLayout));

        Intent intent = new Intent();
        // goldHostIds is added only when there are investors; ConfirmClickListener receives the
        // intent either way.
        if (isCorrect(investors)) {
            intent.putIntegerArrayListExtra("goldHostIds", investors);
        }
        goOnLayout.setOnClickListener(new ConfirmClickListener(this, intent));

        // Created on the first call only, then reused.
        if (finalPopup == null) {
            finalPopup = new PopupWindow(contentView);
        }
        finalPopup.setWindowLayoutMode(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        finalPopup.setBackgroundDrawable(dw);
        finalPopup.setOutsideTouchable(false);
        finalPopup.setFocusable(false);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.4f;
        this.getWindow().setAttributes(lp);
        View parent = this.findViewById(android.R.id.content).getRootView();
        finalPopup.setOnDismissListener(new ExitPopupDismissListener(this));
        if (finalPopup != null && !finalPopup.isShowing()) {
            finalPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
            if (handler == null) {
                handler = new Handler();
            }
            handler.post(pointUpdater);
            // After 3 s, ViewSwapTask acts on the info layout and icon; after 13 s, AutoLeaveTask
            // runs on delayHandler, which onDestroy clears.
            contentView.postDelayed(new ViewSwapTask(this, finalLayout, iv_icon), 3000);
            delayHandler.postDelayed(new AutoLeaveTask(this), 13000);
        }
    }

    final void goToNextRound() {
        // Reports the next round number, roundsNum + 1, then closes the prepare screen and this
        // one.
        gameExecutor.quitGame(homeId, UserSession.getCurrentUserId(), roundsNum + 1, 0, new EmptyResultCallback(this));
        ActivityStack.finishByName(gamePrepareTag);
        finish();
    }

    private GameHomeUser findSelfUser() {
        // Caches the first match; a null result is not cached, so later calls search again.
        if (this.selfUser != null) {
            return this.selfUser;
        }
        if (homeUsers == null || homeUsers.isEmpty()) {
            return null;
        }
        for (GameHomeUser user : homeUsers) {
            if (TextUtils.equals(user.getHomeUserId(), UserSession.getCurrentUserId())) {
                this.selfUser = user;
                return this.selfUser;
            }
        }
        return this.selfUser;
    }

    /**
     * 居家分享
     */
    void shareGoldHost(Conversation conversation, final LinearLayout shareLayout) {
        // The share layout is disabled before sending and is passed to HostShareCallback along
        // with the conversation.
        shareLayout.setEnabled(false);
        ConversationMessage message = new ConversationMessage();
        message.setChatType(1);
        message.setPhotoUrl("http://media.example/static/images/system/ic_gold_host_shaer.png");
        message.setExperssionId(gameId);
        message.setGameId(gameId);
        message.setConversation(conversation);
        message.setCid(conversation.getCid());
        message.setAuthority(conversation.getAuthority());
        message.setChildId(conversation.getChildId());
        message.setConversationType(conversation.getType());
        message.setPosterId(UserSession.getCurrentUserId());
        message.setSex(UserSession.currentUser.getSex());
        message.setHasMask(conversation.getCurrentHasMask());
        GameHomeUser selfUser;
        // Same sender-identity rule as sendGameEnterMessage: with a mark above 0 and a matching
        // player, that player's name and avatar are used. Otherwise the conversation's nickname is
        // used, with the masked avatar when currentHasMask is 1 and the normal avatar otherwise.
        if (conversation.getMark() > 0 && (selfUser = findSelfUser()) != null) {
            message.setNickName(selfUser.getNickName());
            message.setAvatar(selfUser.getAvatar());
        } else {
            message.setNickName(conversation.getNickname());
            if (conversation.getCurrentHasMask() == 1) {
                message.setAvatar(conversation.getAvatar());
            } else {
                message.setAvatar(conversation.getNormalAvatar());
            }
        }
        messageSender.send(message, new HostShareCallback(this, shareLayout, conversation));
    }

    void sendGameEnterMessage(Conversation conversation) {
        // A progress indicator is shown before sending; HostEnterCallback receives the result.
        showProgress();
        ConversationMessage message = new ConversationMessage();
        message.setChatType(42);
        message.setGameId(gameId);
        message.setGameCategory(2);
        message.setConversation(conversation);
        message.setCid(conversation.getCid());
        message.setAuthority(conversation.getAuthority());
        message.setChildId(conversation.getChildId());
        message.setConversationType(conversation.getType());
        message.setPosterId(UserSession.getCurrentUserId());
        message.setSex(UserSession.currentUser.getSex());
        message.setHasMask(conversation.getCurrentHasMask());
        GameHomeUser selfUser;
        if (conversation.getMark() > 0 && (selfUser = findSelfUser()) != null) {
            message.setNickName(selfUser.getNickName());
            message.setAvatar(selfUser.getAvatar());
        } else {
            message.setNickName(conversation.getNickname());
            if (conversation.getCurrentHasMask() == 1) {
                message.setAvatar(conversation.getAvatar());
            } else {
                message.setAvatar(conversation.getNormalAvatar());
            }
        }
        messageSender.send(message, new HostEnterCallback(this));
    }

    @Override
    public void finish() {
        // Whichever path calls finish, the final popup is dismissed first.
        if (finalPopup != null && finalPopup.isShowing()) {
            finalPopup.dismiss();
        }
        super.finish();
    }

    boolean isOtherPlayer(String userId) {
        // True for any non-null id that differs from currentPlayerId; with currentPlayerId "",
        // every non-null, non-empty id counts.
        return userId != null && !userId.equals(currentPlayerId);
    }

    boolean isSelfPlayer(String userId) {
        // True only when the id is the signed-in user's and that user is not currentPlayerId, so a
        // painter, whose currentPlayerId is their own id, never matches.
        return userId != null && !userId.equals(currentPlayerId) && UserSession.hasCurrentUser() && userId.equals(UserSession.getCurrentUserId());
    }

    final void fetchRoundResult() {
        // Sends the round, the game id and the time of the last roll, with GameStateCallback
        // handling the reply.
        gameExecutor.submitRoundTime(roundsNum, (long) gameId, lastRollTime, (BaseExcutor.ResultCallback) new GameStateCallback(this));
    }

    final void showLastAnswer() {
        if (answers.size() > 0) {
            UserDiceAnswer answer = answers.get(answers.size() - 1);
            String winString = "输了";
            // Answers from the signed-in user are removed with no toast, animation or sound.
            if (answer.getUserId() != null && UserSession.hasCurrentUser() && !answer.getUserId().equals(UserSession.getCurrentUserId())) {
                int userIdNo = answer.getUserIdNo();
                if (answer.getIsSuccess() == 1) {
                    // conWinNum selects the toast: 1 to 4 each have their own message, anything
                    // above 4 another, and 0 or negative the small-win message.
                    int money = answer.getConWinNum();
                    if (money > 0) {
                        if (money == 1) {
                            winString = userIdNo + "号圣手一箭双雕，继续掷骰";
                        } else if (money == 2) {
                            winString = userIdNo + "号圣手连中三元，继续掷骰";
                        } else if (money == 3) {
                            winString = userIdNo + "号圣手摧枯拉朽，继续掷骰";
                        } else if (money == 4) {
                            winString = userIdNo + "号圣手国士无双！所到之处无不膜拜，继续掷骰";
                        } else {
                            winString = "逆天啊！" + userIdNo + "号选手超神！继续掷骰";
                        }
                    } else {
                        winString = userIdNo + "号圣手小赢一把，继续掷骰";
                    }
                    showToast(winString);

                } else {
                    showToast(userIdNo + "号圣手" + winString);
                }
                int diceNum = answer.getDiceNum();
                // Passing false leaves rolling as it is, and playResultSound(false, ...) always
                // plays the plain roll sound.
                playDiceAnimation(false, diceNum);
                playResultSound(false, answer.getIsSuccess() == 1);
            }
            // Removed whether or not it was shown, so each call uses up exactly one answer.
            answers.remove(answers.size() - 1);
        }
    }

    void submitRoll(int value) {
        // DiceResultCallback keeps the rolled value for handling the response.
        gameExecutor.rollDice(value, roundsNum, gameId, new DiceResultCallback(this, value));
    }

    final void settleGame() {
        // The screen is marked inactive before the round detail is requested.
        active = false;
        gameExecutor.loadRoundDetail(homeId, roundsNum, new DiceResultListCallback(this));
    }

    private void handleGameMessage(ChatMessage message) {
        // Only type 1065 is handled, turned into a barrage item with the sender's avatar and text;
        // every other type is ignored.
        switch (message.getType()) {
            case 1065: {
                GameBarrageItem item = new GameBarrageItem();
                item.setAvatar(message.getAvatar());
                item.setContent(message.getMessage());
                barrageView.addBarrageItem(item);
                break;
            }
            default:
                break;
        }
    }

    void vibrateOnce(long mi) {
        Vibrator vibrator = (Vibrator) hostActivity
                .getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern waits 0 ms and then vibrates for mi ms; a repeat index of -1 plays it once.
        long[] pattern = {0, mi};
        vibrator.vibrate(pattern, -1);
    }
}
