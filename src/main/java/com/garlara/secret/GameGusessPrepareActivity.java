/*
 * Runs the waiting room shown before a round of one of three party games, chosen by categoryId.
 * For category 3 it shows up to four boy–girl seat pairs; other categories show a player grid.
 * onCreate reads the room, round and creator data from the Intent. initData seeds the player list,
 * adds a trailing placeholder and starts a polling thread. handleUserUpdate then keeps homeUsers
 * and the join and leave notices in step with the server list. requestGameStart asks for the round
 * state, and an open…Game method launches the game screen; an OK result from it starts the next
 * round and polling again. onTouchEvent records voice clips while voiceMode is set.
 */
package com.garlara.secret;

import android.app.Activity;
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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
import com.garlara.module.game.Guess.GameGuessActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.api.AppLogger;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.avatar.AvatarPicker;
import com.garlara.secret.chat.PairAnimController;
import com.garlara.secret.adapter.GamePrepareUserAdapter;
import com.garlara.secret.adapter.MessageAdapter;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.MediaDao;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.GameExecutor;
import com.garlara.secret.executor.MessageSender;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.GameCreate;
import com.garlara.secret.entity.GameHomeMessage;
import com.garlara.secret.entity.GameHomeUser;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.secret.fragment.ChatFragment;
import com.garlara.secret.media.SoundService;
import com.garlara.secret.media.VoiceRecorder;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.StringUtils;
import com.garlara.view.ResizeRelativeLayout;
import com.garlara.view.game.GameBgAvatarRelativeLayout;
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

/**
 * 你画我猜 准备页面
 */
@Deprecated
public class GameGusessPrepareActivity extends IChatActivity {

    public static final int refreshTime = 3000;

    private static final int maxItems = 15;
    /**
     * Limit in characters as shown to the user. validateInput doubles it to compare against a byte
     * length.
     */
    private static final int maxTextLength = 300;
    // 右上角按钮模式为图片模式
    public static final int RIGHTBTN_MODEL_PICTURE = 0;
    // 右上角按钮模式为文本模式
    public static final int RIGHTBTN_MODEL_TEXT = 1;

    /**
     * Tag used by the debug log line in startRecording.
     */
    final String logTag = GameGusessPrepareActivity.class.getSimpleName();

    @ViewInject(id = R.id.iv_mask)
    private ImageView maskImage;
    @ViewInject(id = R.id.rl_test)
    private RelativeLayout testLayout;

    @ViewInject(id = R.id.main_view)
    private ResizeRelativeLayout mainLayout;


    /**
     * At most one instance is registered at a time. registerPrepareReceiver unregisters the old
     * one before replacing it, and onDestroy unregisters the current one.
     */
    private GamePrepareReceiver prepareReceiver;
    /**
     * A new thread is created on every startPolling call, once from initData and once per finished
     * round.
     */
    Thread pollThread;
    private Runnable pollRunnable;
    /**
     * Carries the recording tip task and the volume level runnable; all its callbacks are dropped
     * in onDestroy.
     */
    Handler mainHandler = new Handler();
    /**
     * Holds only the five-minute owner timeout posted in initData. requestGameStart and onDestroy
     * clear it, so the timeout cannot fire once a start has been requested.
     */
    private Handler timeoutHandler = new Handler();

    /**
     * Helpers from here down to sessionExecutor are all built in initIntentData with hostActivity.
     */
    private MessageSender chatExecutor;
    private ChatDao userHelper;
    private MediaDao chatHelper;
    Activity hostActivity;
    private PairAnimController sessionHelper;
    GameExecutor gameExecutor;
    private ConversationExecutor sessionExecutor;

    /**
     * Serializable extra from the Intent. It is forwarded to every game screen, and startRecording
     * checks isBroadcast on it, so it must not be null when recording starts.
     */
    Conversation conversation;
    private View actionRightView;
    private TextView guideText;

    @ViewInject(id = R.id.del_re)
    private LinearLayout deleteLayout;

    /**
     * Millisecond timestamps from System.currentTimeMillis. The difference from recordEndTime,
     * integer-divided by 1000, decides whether a clip is too short.
     */
    private long recordStartTime;
    private long recordEndTime;

    /**
     * Scheduled every 1000 ms by startRecording and cancelled on finger release, whether the clip
     * is kept or discarded.
     */
    private TimerTask recordTimerTask;

    @ViewInject(id = R.id.record_popup)
    View recordPopup;

    @ViewInject(id = R.id.voice_rcd_hint_rcding)
    View recordingHint;

    @ViewInject(id = R.id.volume)
    ImageView volumeImage;

    @ViewInject(id = R.id.sc_img1)
    private ImageView screenImage;

    @ViewInject(id = R.id.voice_rcd_hint_loading)
    LinearLayout loadingHint;
    @ViewInject(id = R.id.voice_rcd_hint_tooshort)
    LinearLayout tooShortHint;
    @ViewInject(id = R.id.voice_rcd_hint_toolong)
    LinearLayout tooLongHint;
    @ViewInject(id = R.id.tv_recording_toast)
    TextView recordingToast;


    /**
     * Present when this user created the room. initData calls toHomeUser on it whenever ownerFlag
     * is 1, so an owner launch needs this extra.
     */
    private GameCreate gameCreate;
    /**
     * Room id from the "homeId" extra, 0 when absent. It is passed to every server call and game
     * screen.
     */
    int homeId;
    /**
     * Chooses the title, the guide text, the share title and the layout: 2 and 3 have their own
     * titles, and 3 swaps the grid for seat pairs.
     */
    int categoryId;
    private String atUserAvatarUrl;
    String avatar;
    @ViewInject(id = R.id.iv_call)
    private ImageView callImage;
    /**
     * Read from the "cid" extra with a default of 0, then handed on to the forward link and the
     * game screens.
     */
    long conversationId;
    @ViewInject(id = R.id.iv_video)
    private View videoView;
    /**
     * 1：房主，0：其他
     */
    int ownerFlag;
    @ViewInject(id = R.id.lay_atuser)
    private View atUserLayout;

    /**
     * 房间创始时间
     */
    Date createDate;
    /**
     * 是否在请求中
     */
    boolean requesting;
    /**
     * requestQuit does nothing while this is true. onResume resets it to false.
     */
    boolean exiting = false;
    int pendingRound;

    @ViewInject(id = R.id.bottom_bar)
    private View bottomBar;
    @ViewInject(id = R.id.ll_functionview)
    private View functionLayout;
    /**
     * Reset to 0 at the start of each new round in onActivityResult.
     */
    int roundPlayers = 0;
    /**
     * Built over the bottom bar in initView and hidden straight away.
     */
    AvatarPicker playerPanel;
    /**
     * Message ids collected by dedupeMessages. Nothing in this class clears the set, so an id seen
     * in one round is also dropped in later rounds.
     */
    private Set<Integer> seenMessageIds = new HashSet<Integer>();
    private GamePrepareUserAdapter userAdapter;
    @ViewInject(id = R.id.gv_users)
    private GridView userGrid;
    @ViewInject(id = R.id.ll_users)
    private LinearLayout userList;
    @ViewInject(id = R.id.gr_avatar_one)
    private GameBgAvatarRelativeLayout avatarOne;
    @ViewInject(id = R.id.gr_avatar_two)
    private GameBgAvatarRelativeLayout avatarTwo;
    @ViewInject(id = R.id.gr_avatar_three)
    private GameBgAvatarRelativeLayout avatarThree;
    @ViewInject(id = R.id.gr_avatar_four)
    private GameBgAvatarRelativeLayout avatarFour;
    @ViewInject(id = R.id.v_invite)
    private ImageView inviteImage;
    /**
     * Players in display order. While there are fewer than six real players, the last entry is a
     * placeholder built with new GameHomeUser(1). handleUserUpdate tests getIsBlank() on the last
     * entry to tell whether the placeholder is there.
     */
    List<GameHomeUser> homeUsers = new ArrayList<GameHomeUser>();
    /**
     * Runs the ready countdown tasks. Its callbacks are cleared whenever a game screen opens, a
     * new round starts or the activity is destroyed.
     */
    Handler turnHandler = new Handler();
    Runnable turnRunnable = new ReadyCountdownTask(this);
    Runnable turnCheckRunnable = new CountdownTickTask(this);

    @ViewInject(id = R.id.lv_chats)
    ListView chatList;
    /**
     * Cleared together with turnHandler when a game screen opens and in onDestroy, so no refresh
     * reaches this screen after it hands over.
     */
    Handler startHandler = new RefreshHandler(this);
    /**
     * 滑动到listView底部
     */
    Runnable scrollRunnable = new ScrollListTask(this);
    MessageAdapter messageAdapter;
    /**
     * Backing list shared with messageAdapter. Its first entry is always the guide text added with
     * msgType 2; join and leave notices use msgType 1.
     */
    List<GameHomeMessage> messages = new ArrayList<GameHomeMessage>();
    @ViewInject(id = R.id.footer)
    RelativeLayout footerLayout;

    @ViewInject(id = R.id.btn_post)
    ImageView sendButton;
    /**
     * The send button only sends when this is 1. It starts at 0.
     */
    int sendMode = 0;

    @ViewInject(id = R.id.et_content)
    EditText contentInput;
    private String inputText;
    private String lastContent = "";
    boolean pollHandlerFlag = false;
    @ViewInject(id = R.id.btn_face)
    private ImageView faceButton;

    @ViewInject(id = R.id.faceRelativeLayout)
    private FaceRelativeLayout2 faceLayout;

    @ViewInject(id = R.id.btn_record)
    TextView recordButton;
    /**
     * When true, onTouchEvent runs the record gesture and consumes every touch event.
     */
    private boolean voiceMode = false;

    @ViewInject(id = R.id.tv_statu)
    TextView actBTN;
    /**
     * 1 means idle and 2 means recording. A press starts a clip only in state 1, and a release
     * finishes one only in state 2, so stray up events are ignored.
     */
    int recordState = 1;
    /**
     * Path of the clip being recorded, rebuilt on every press. The file is deleted when the finger
     * is released over the delete area.
     */
    String audioPath;
    /**
     * Starts from the "roundsNum" extra, default 1. It is increased by one after each game screen
     * returns OK and is sent with every round request.
     */
    public int roundsNum;
    int stepCount = 0;
    int spareCount = 0;
    /**
     * Raw server response listing the room's players. Only the non-owner branch of initData parses
     * it.
     */
    private String jsonData;
    /**
     * One map per pair, in pair order. Each map holds at most a "male" and a "female" entry;
     * refreshSeats rebuilds the list from scratch on every call.
     */
    private List<HashMap<String, GameHomeUser>> seatMaps = new ArrayList<HashMap<String, GameHomeUser>>();
    /**
     * User ids returned by the last finished category 3 game. seatHighlight uses them to pick the
     * highlighted side of each pair.
     */
    private List<Integer> goldHostIds = new ArrayList<Integer>();
    /**
     * Entries are dropped from the front by removeMention and all cleared by resetInput; chatIndex
     * is reset alongside.
     */
    private List<Chat> chats = new ArrayList<Chat>();
    private int chatIndex = 0;

    @ViewInject(id = R.id.iv_input_model)
    private ImageView inputModeImage;
    @ViewInject(id = R.id.lay_text_input)
    private View textInputLayout;

    /**
     * hostActivity must be set before initIntentData, because every helper built there is
     * constructed with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_guess_prepare_layout);
        hostActivity = this;
        initIntentData();
        initAndActionBar();
    }


    /**
     * Reads all launch extras and creates the helpers. Missing ints default to 0, except
     * roundsNum, which defaults to 1.
     */
    private void initIntentData() {
        conversation = (Conversation) getIntent().getSerializableExtra("conversation");
        roundsNum = getIntent().getIntExtra("roundsNum", 1);
        homeId = getIntent().getIntExtra("homeId", 0);
        categoryId = getIntent().getIntExtra("categoryId", 0);
        conversationId = getIntent().getLongExtra("cid", 0);
        ownerFlag = getIntent().getIntExtra("isCreate", 0);
        gameCreate = (GameCreate) getIntent().getSerializableExtra("GameCreate");
        String createTime = getIntent().getStringExtra("createDate");
        // Precedence of the room creation time: a valid date from gameCreate wins, then a valid
        // "createDate" extra, otherwise none. For example, a null gameCreate with an invalid extra
        // string leaves createTime null.
        if (gameCreate != null && isCorrect(gameCreate.getCreateDate())) {
            createTime = gameCreate.getCreateDate();
        } else if (!isCorrect(createTime)) {
            createTime = null;
        }
        // With no usable time the room date falls back to the epoch (Date(0)), which loadHistory
        // later sends to the server.
        if (createTime == null) {
            createDate = new Date(0);
        } else {
            createDate = DateUtils.parseDateTime(createTime);
        }

        jsonData = getIntent().getStringExtra("jsonData");
        gameExecutor = new GameExecutor(hostActivity);

        chatHelper = new MediaDao(hostActivity);
        recorder = new VoiceRecorder(hostActivity);
        sessionExecutor = new ConversationExecutor(hostActivity);
        chatExecutor = new MessageSender(hostActivity);
        userHelper = new ChatDao(hostActivity);
        sessionHelper = new PairAnimController(hostActivity);
    }

    /**
     * Sets the title from categoryId and shows the seat list for category 3 or the grid for the
     * rest. It then hides the controls this screen does not use.
     */
    @Override
    public void initView() {
        super.initView();
        if (categoryId == 2) {
            actionBar.setTitle("发财猪");
        } else if (categoryId == 3) {
            actionBar.setTitle("男孩女孩");
        } else {
            actionBar.setTitle("你画我猜");
        }

        actionBar.setRightTextModel();
        guideText = actionBar.setRightText("攻略");
        guideText.setTextSize(14);
        actionBar.setRightTextColor(Color.parseColor("#ffeb8f"));
        // The action bar's back view. Its clicks go to onClick through setListener.
        actionRightView = actionBar.getBackView();
        if (categoryId == 3) {
            userGrid.setVisibility(View.GONE);
            userList.setVisibility(View.VISIBLE);
        } else {
            userGrid.setVisibility(View.VISIBLE);
            userList.setVisibility(View.GONE);
        }
        playerPanel = new AvatarPicker(hostActivity, bottomBar);
        playerPanel.hide();
        hiddenView(maskImage);
        hiddenView(inputModeImage);
        hiddenView(callImage);
        hiddenView(videoView);
        hiddenView(testLayout);

        faceLayout.hideTypeBar();
        sendButton.setImageResource(R.drawable.btn_send_pressed);

    }

    /**
     * The drawable set here must be an AnimationDrawable or the cast fails. onResume calls this
     * every time, so the animation restarts whenever the screen comes back.
     */
    private void startInviteAnim() {
        inviteImage.setImageResource(R.drawable.game_button_anim);
        AnimationDrawable anim = (AnimationDrawable) inviteImage.getDrawable();
        anim.start();
    }

    /**
     * Only appends to messages; the caller must notify messageAdapter.
     */
    void addSystemMessage(String msg) {
        GameHomeMessage message = new GameHomeMessage();
        message.setMessage(msg);
        message.setMsgType(2);
        messages.add(message);
    }

    /**
     * Seeds homeUsers from one of two sources: the owner's own profile from gameCreate, or the
     * player list parsed from jsonData for someone joining. It then appends the placeholder, binds
     * the grid adapter except for category 3, and starts polling.
     */
    @Override
    public void initData() {
        super.initData();

        String guideMessage = categoryId == 3 ? "本游戏1男1女为一组，2-4组可成局，4组人就位直接开始游戏哦" : "本游戏4-6人可成局，6人直接开始游戏哦";
        addSystemMessage(guideMessage);
        messageAdapter = new MessageAdapter(this, messages, httpClient);
        chatList.setAdapter(messageAdapter);
        registerPrepareReceiver();
        if (ownerFlag == 1) {
            // The owner is marked ready (status 1). In category 3 its sex comes from the saved
            // user, so the first seat pair shows it at once.
            GameHomeUser homeUser = gameCreate.toHomeUser();
            homeUser.setIsStatus(1);
            avatar = homeUser.getAvatar();
            if (categoryId == 3) {
                homeUser.setSex(UserSession.getSavedUser(hostActivity).getSex());
                List<GameHomeUser> gameHomeUsers = new ArrayList<GameHomeUser>();
                gameHomeUsers.add(homeUser);
                refreshSeats(gameHomeUsers);
            }
            homeUsers.add(homeUser);
            // The owner's action button starts disabled and only the status text is shown.
            actBTN.setEnabled(false);
            // 5分钟后执行超时处理
            timeoutHandler.postDelayed(new PrepareExitTask(this), 300000);

        } else {
            if (isCorrect(jsonData)) {
                ApiResponse response = new ApiResponse(jsonData);
                List<GameHomeUser> gameHomeUsers = response.parseInfoList(GameHomeUser.class);
                if (isCorrect(gameHomeUsers)) {
                    if (categoryId == 3) {
                        refreshSeats(gameHomeUsers);
                    }
                    if (gameHomeUsers.size() == 1 && gameHomeUsers.get(0).equals(UserSession.getCurrentUserId())) {
                        ownerFlag = 1;
                    }
                    for (GameHomeUser homeUser : gameHomeUsers) {
                        if (homeUser.getHomeUserId() != null) {
                            // Takes the avatar of the first entry whose id equals the current
                            // user. Entries with a null id are skipped.
                            if (homeUser.getHomeUserId().equals(UserSession.getCurrentUserId())) {
                                avatar = homeUser.getAvatar();
                                break;
                            }
                        }
                    }
                    homeUsers.addAll(gameHomeUsers);
                }
            }
        }
        // Example: an owner alone gives [owner, placeholder], so the grid shows one player and one
        // empty slot. A list of six real players gets no placeholder.
        if (homeUsers.size() < 6) {
            homeUsers.add(new GameHomeUser(1));
        }
        // In category 3 userAdapter stays null. Every later use of it is guarded by a categoryId
        // check.
        if (categoryId != 3) {
            userAdapter = new GamePrepareUserAdapter(this, homeUsers, gameExecutor);
            userGrid.setAdapter(userAdapter);
        }
        actBTN.setText("等待玩家就位");
        // Started last, so the adapters that handleUserUpdate and the message tasks touch already
        // exist.
        startPolling();


    }

    /**
     * Clicks go to onClick. Keyboard changes, text edits and touches on the record button go to
     * their own listener objects.
     */
    @Override
    public void setListener() {
        super.setListener();
        guideText.setOnClickListener(this);
        actionRightView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        maskImage.setOnClickListener(this);
        inputModeImage.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        inviteImage.setOnClickListener(this);
        // The resize-aware root layout reports keyboard open and close through this listener.
        mainLayout.setOnkbdStateListener(new KeyboardStateListener(this));
        contentInput.addTextChangedListener(new InputWatcher(this));
        recordButton.setOnTouchListener(new NoopTouchListener(this));
    }

    /**
     * Groups players into pairs in list order: the nth male and the nth female share pair n, and
     * any sex other than 1 counts as female. Example with sexes [1,2,2,1,2]: {male u0, female u1},
     * {female u2, male u3}, {female u4}, so three seats show. Pairs beyond the fourth are built
     * but never shown.
     */
    private void refreshSeats(List<GameHomeUser> gameHomeUsers) {
        if (seatMaps.size() > 0) {
            seatMaps.clear();
        }
        if (gameHomeUsers != null && gameHomeUsers.size() > 0) {
            int maleIdx = -1;
            int femaleIdx = -1;
            String sexStr = null;
            for (int i = 0; i < gameHomeUsers.size(); i++) {
                GameHomeUser homeUser = gameHomeUsers.get(i);
                int sex = homeUser.getSex();
                if (sex == 1) {
                    maleIdx++;
                    sexStr = "male";
                } else {
                    femaleIdx++;
                    sexStr = "female";
                }
                int idx = sex == 1 ? maleIdx : femaleIdx;
                if (idx < seatMaps.size()) {
                    HashMap<String, GameHomeUser> hashMap = seatMaps.get(idx);
                    hashMap.put(sexStr, homeUser);
                } else {
                    HashMap<String, GameHomeUser> hashMap = new HashMap<String, GameHomeUser>();
                    hashMap.put(sexStr, homeUser);
                    seatMaps.add(hashMap);
                }
            }
        }
        // Seats are configured from four down to one. Each visible seat gets its style, highlight
        // and both avatars, with one fixed colour per side. A seat without a pair is made
        // INVISIBLE, so it still keeps its place in the layout.
        if (seatMaps.size() >= 4) {
            avatarFour.setVisibility(View.VISIBLE);
            HashMap<String, GameHomeUser> userHashMap = seatMaps.get(3);
            int seatStyle = seatStyle(userHashMap);
            int highlight = seatHighlight(userHashMap);
            String maleAvatar = seatAvatar(userHashMap, "male");
            String femaleAvatar = seatAvatar(userHashMap, "female");
            avatarFour.configLittleSize(seatStyle, 2, highlight, seatStyle, maleAvatar, femaleAvatar, 2, "#00C6FF", "#FF7384");
        } else {
            avatarFour.setVisibility(View.INVISIBLE);
        }
        if (seatMaps.size() >= 3) {
            avatarThree.setVisibility(View.VISIBLE);
            HashMap<String, GameHomeUser> userHashMap = seatMaps.get(2);
            int seatStyle = seatStyle(userHashMap);
            int highlight = seatHighlight(userHashMap);
            String maleAvatar = seatAvatar(userHashMap, "male");
            String femaleAvatar = seatAvatar(userHashMap, "female");
            avatarThree.configLittleSize(seatStyle, 2, highlight, seatStyle, maleAvatar, femaleAvatar, 2, "#00C6FF", "#FF7384");
        } else {
            avatarThree.setVisibility(View.INVISIBLE);
        }
        if (seatMaps.size() >= 2) {
            avatarTwo.setVisibility(View.VISIBLE);
            HashMap<String, GameHomeUser> userHashMap = seatMaps.get(1);
            int seatStyle = seatStyle(userHashMap);
            int highlight = seatHighlight(userHashMap);
            String maleAvatar = seatAvatar(userHashMap, "male");
            String femaleAvatar = seatAvatar(userHashMap, "female");
            avatarTwo.configLittleSize(seatStyle, 2, highlight, seatStyle, maleAvatar, femaleAvatar, 2, "#00C6FF", "#FF7384");
        } else {
            avatarTwo.setVisibility(View.INVISIBLE);
        }
        if (seatMaps.size() >= 1) {
            avatarOne.setVisibility(View.VISIBLE);
            HashMap<String, GameHomeUser> userHashMap = seatMaps.get(0);
            int seatStyle = seatStyle(userHashMap);
            int highlight = seatHighlight(userHashMap);
            String maleAvatar = seatAvatar(userHashMap, "male");
            String femaleAvatar = seatAvatar(userHashMap, "female");
            avatarOne.configLittleSize(seatStyle, 2, highlight, seatStyle, maleAvatar, femaleAvatar, 2, "#00C6FF", "#FF7384");
        } else {
            avatarOne.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns 1 for a male-only pair and 2 for a female-only pair. Any other size, including both
     * sides filled, returns 3.
     */
    private int seatStyle(HashMap<String, GameHomeUser> userHashMap) {
        if (userHashMap.size() == 1) {
            GameHomeUser gameHomeUser = userHashMap.get("male");
            return gameHomeUser != null ? 1 : 2;
        }

        return 3;
    }

    /**
     * Returns 1 when only the male is in goldHostIds, 2 when only the female is, 3 when both are
     * and 4 when neither is. Player ids must be numeric strings, because Integer.parseInt throws
     * on anything else.
     */
    private int seatHighlight(HashMap<String, GameHomeUser> userHashMap) {
        boolean hightlightedMale = false;
        boolean hightlightedFemale = false;
        GameHomeUser maleUser = userHashMap.get("male");
        if (maleUser != null) {
            hightlightedMale = goldHostIds.contains(Integer.parseInt(maleUser.getHomeUserId()));
        }
        GameHomeUser femaleUser = userHashMap.get("female");
        if (femaleUser != null) {
            hightlightedFemale = goldHostIds.contains(Integer.parseInt(femaleUser.getHomeUserId()));
        }
        int highlight = 4;
        if (hightlightedMale && hightlightedFemale) {
            highlight = 3;
        } else {
            if (hightlightedMale) {
                highlight = 1;
            } else if (hightlightedFemale) {
                highlight = 2;
            }
        }
        return highlight;
    }

    /**
     * Returns null when that side of the pair is empty.
     */
    private String seatAvatar(HashMap<String, GameHomeUser> userHashMap, String sexStr) {
        GameHomeUser homeUser = userHashMap.get(sexStr);
        return homeUser != null ? homeUser.getAvatar() : null;
    }

    /**
     * The callback decides what happens with the returned room status.
     */
    final void loadHomeUsers() {
        gameExecutor.loadHomeStatus(homeId, new GameStartCheckCallback(this));
    }


    /**
     * Called from initData and again on every new round. Unregistering the old receiver first
     * keeps a single registration.
     */
    private void registerPrepareReceiver() {
        if (prepareReceiver != null) {
            unregisterReceiver(prepareReceiver);
        }
        prepareReceiver = new GamePrepareReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.garlara.secret.action.ONGAMEMESSAGE");
        registerReceiver(prepareReceiver, intentFilter);
    }

    /**
     * 申请退出
     */
    private void requestQuit() {
        // Ignored while a start request is running (refreshing) or while exiting. Setting
        // requesting blocks requestGameStart until onResume clears it.
        if (!refreshing && !exiting) {
            requesting = true;
            gameExecutor.quitGame(homeId, UserSession.getCurrentUserId(), roundsNum, 0, new LeaveRoomFinishCallback(this));
        }
    }

    /**
     * Back is handled in priority order: an open face chooser closes first, then the function
     * panel. After that, a screen opened from a push goes home, but only in the online
     * environment. Otherwise the player asks to quit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && faceLayout != null) {
                if (faceLayout.hideFaceChooser()) {
                    return true;
                }
            }
            if (functionLayout != null) {
                if (functionLayout.getVisibility() == View.VISIBLE) {
                    functionLayout.setVisibility(View.GONE);
                    return true;
                }
            }
            if (!TextUtils.isEmpty(from) && "PUSH".equals(from)) {
                if (UserSession.isOnlineEnv()) {
                    startActivity(HomeActivity.class);
                    hostActivity.finish();
                }
            } else {
                requestQuit();
            }

        }
        // On delete, a mention is removed as a unit. If the character before the cursor is '@',
        // removeMention runs. If it is a digit followed by another digit, the cursor first moves
        // one right. Example: "@12" with the cursor between 1 and 2 moves to the end, then deletes
        // once.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (keyCode == KeyEvent.KEYCODE_DEL && contentInput != null) {
                if (keyCode == KeyEvent.KEYCODE_DEL && contentInput != null) {
                    int index = contentInput.getSelectionStart();
                    if (contentInput.getText().length() > 0) {
                        if (index > 0) {
                            char charBefore = contentInput.getText().toString().charAt(index - 1);
                            String symbol = new String(new char[]{charBefore});
                            if (symbol != null && symbol.equals("@")) {
                                removeMention();
                            } else if (symbol != null && symbol.matches("^[0-9]*$")) {
                                if ((contentInput.getText().toString().length() > index)) {
                                    char charAfter = contentInput.getText().toString().charAt(index);
                                    String symbolAfter = new String(new char[]{charAfter});
                                    if (symbolAfter != null && symbolAfter.matches("^[0-9]*$")) {
                                        contentInput.setSelection(index + 1);
                                        removeMention();
                                    }
                                }
                            }
                        } else {
                            // With the cursor at 0, the first character itself is checked. The
                            // length check above guarantees that index 0 exists.
                            if (index == 0) {
                                char text = contentInput.getText().toString().charAt(index);
                                String symbol = new String(new char[]{text});
                                if (symbol != null && symbol.matches("^[0-9]*$")) {
                                    contentInput.setSelection(index + 1);
                                    removeMention();
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 模拟删除键并移除第一个@记录
     */
    private void removeMention() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        contentInput.onKeyDown(KeyEvent.KEYCODE_DEL, down);
        contentInput.onKeyUp(KeyEvent.KEYCODE_DEL, up);
        if (isCorrect(chats)) {
            chats.remove(0);
        }
    }


    /**
     * Returns an error message, or null when the input is valid. The limit is measured in bytes
     * from StringUtils: 300 * 2 = 600, so 300 double-byte characters reach the limit, while 600
     * single-byte characters are also allowed.
     */
    private String validateInput() {
        inputText = getValue(contentInput);
        String msg = null;
        if (TextUtils.isEmpty(inputText)) {
            msg = "请输入聊天内容";
        } else {
            int len = StringUtils.getByteLength(inputText);
            if (len > maxTextLength * 2) {
                msg = "聊天内容不能超过" + maxTextLength + "个文字";
            }
        }
        return msg;
    }

    /**
     * Handles back, the guide text, invite, send and the face button; every other id falls to the
     * default case after the base class has seen the click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.v_back:
                requestQuit();
                break;
            case R.id.text_button:
                gameExecutor.showRuleText(categoryId);
                break;
            case R.id.v_invite:
                forwardHome();
                break;
            case R.id.btn_post:
                // A null or empty result from validateInput means the text passed. Only then is a
                // plain text message (chat type 0) built and sent.
                if (sendMode == 1) {
                    String inputValidate = validateInput();
                    if (TextUtils.isEmpty(inputValidate)) {
                        ConversationMessage msg = new ConversationMessage();
                        msg.setChatType(0);
                        msg.setContent(inputText);
                        sendMessage(msg);
                    } else {
                        showToast(inputValidate);
                    }
                }
                break;
            case R.id.btn_face:
                // The keyboard is hidden first, so it and the face panel are not open together.
                ImageUtils.hideKeyboardForActivity(hostActivity);
                faceLayout.toggleFunctionView();
                break;
            default:
                break;
        }
    }


    /**
     * 刷新的标识变量
     */
    private boolean refreshing = false;

    /**
     * 请求游戏开始
     */
    final void requestGameStart() {
        if (!requesting) {
            refreshing = true;
            timeoutHandler.removeCallbacksAndMessages(null);
            gameExecutor.loadRoundState(roundsNum, homeId, new GameStatusListener(this));
        }
    }

    /**
     * Shares an invite into the room. Category 1 uses forward type 11 and every other category
     * uses 12. The link carries the room id, category and conversation id as strings.
     */
    public void forwardHome() {
        String title = categoryId == 1 ? "我发起了\"你画我猜\"" : (categoryId == 2 ? "我发起了\"发财猪\""
                : (categoryId == 3 ? "我发起了\"男孩女孩\"" : "我分享了一个游戏"));
        String uri = ForwardUris.buildHomeUri(categoryId == 1 ? 11 : 12, homeId + "", categoryId + "", conversationId + "");
        Navigator.openForwardWithMsg(hostActivity, uri, title);
    }

    /**
     * Like the other open…Game methods, it stops handling broadcasts and clears the refresh and
     * countdown handlers before leaving. Its result comes back to onActivityResult. It then closes
     * any ForwardActivity left on the stack.
     */
    void openGuessGame(int gameId) {
        receiving = false;
        startHandler.removeCallbacksAndMessages(null);
        turnHandler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(hostActivity, GameGuessActivity.class);
        // 玩家列表
        intent.putExtra("json", JSON.toJSONString(homeUsers));

        intent.putExtra("homeId", homeId);
        intent.putExtra("gameId", gameId);
        // 我的头像
        intent.putExtra("avatar", avatar);

        intent.putExtra("isPainter", true);
        intent.putExtra("roundsNum", roundsNum);
        intent.putExtra("cid", conversationId);
        intent.putExtra("conversation", conversation);
        startActivityForResult(intent, 0);
        ActivityStack.finishByName("ForwardActivity");
    }

    /**
     * When the app is not in the foreground, CLEAR_TOP is added. The foreground state is also
     * passed on as an extra.
     */
    void openDiceGame(int gameId, int pigTime, String data) {
        receiving = false;
        startHandler.removeCallbacksAndMessages(null);
        turnHandler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(hostActivity, GameDiceActivity.class);
        boolean foreground = isAppOnForeground();
        if (!foreground) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("appOnForeground", foreground);
        intent.putExtra("json", JSON.toJSONString(homeUsers));
        intent.putExtra("json2", data);
        intent.putExtra("homeId", homeId);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gamePigTime", pigTime);
        intent.putExtra("avatar", avatar);
        intent.putExtra("isPainter", true);
        intent.putExtra("roundsNum", roundsNum);
        intent.putExtra("cid", conversationId);
        intent.putExtra("conversation", conversation);
        startActivityForResult(intent, 0);
        ActivityStack.finishByName("ForwardActivity");
    }

    void openBoyGirlGame(int gameId, int roundTime, int throwTime, String data) {
        receiving = false;
        startHandler.removeCallbacksAndMessages(null);
        turnHandler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(hostActivity, GameBoyGirlActivity.class);
        boolean foreground = isAppOnForeground();
        if (!foreground) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("appOnForeground", foreground);
        intent.putExtra("json", JSON.toJSONString(homeUsers));
        intent.putExtra("json2", data);
        intent.putExtra("homeId", homeId);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameBoyGirlTime", roundTime);
        intent.putExtra("boyGirlThrowTime", throwTime);
        intent.putExtra("avatar", avatar);
        intent.putExtra("isPainter", true);
        intent.putExtra("roundsNum", roundsNum);
        intent.putExtra("cid", conversationId);
        intent.putExtra("conversation", conversation);
        startActivityForResult(intent, 0);
        ActivityStack.finishByName("ForwardActivity");
    }

    /**
     * Only RESULT_OK starts a new round, and requestCode is not checked. For category 3
     * goldHostIds is replaced; otherwise the grid adapter gets the ids, or null when none come
     * back. Example: after round 1 returns OK, roundsNum becomes 2, the toast reads "第2轮" and the
     * chat restarts with only the guide text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (categoryId == 3) {
                if (goldHostIds != null && goldHostIds.size() > 0) {
                    goldHostIds.clear();
                }
                if (data != null) {
                    ArrayList<Integer> list = data.getIntegerArrayListExtra("goldHostIds");
                    if (list != null) {
                        goldHostIds.addAll(list);
                    }
                }
            } else {
                if (data != null) {
                    ArrayList<Integer> list = data.getIntegerArrayListExtra("goldHostIds");
                    if (list != null) {
                        userAdapter.setSelectedIds(list);
                    } else {
                        userAdapter.setSelectedIds(null);
                    }
                } else {
                    userAdapter.setSelectedIds(null);
                }
                userAdapter.notifyDataSetChanged();
            }

            // The receiver is registered again and polling restarted, since the game screen launch
            // turned broadcast handling off.
            registerPrepareReceiver();
            roundsNum++;
            roundPlayers = 0;
            showToast("第" + roundsNum + "轮");
            turnHandler.removeCallbacksAndMessages(null);
            actBTN.setText("等待其他玩家就位");
            actBTN.setBackgroundColor(Color.parseColor("#f19e16"));
            messages.clear();
            String guideMessage = categoryId == 3 ? "本游戏1男1女为一组，2-4组可成局，4组人就位直接开始游戏哦" : "本游戏4-6人可成局，6人直接开始游戏哦";
            addSystemMessage(guideMessage);
            messageAdapter.notifyDataSetChanged();
            startPolling();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Clears exiting and requesting, so a quit or a start can be requested again after returning
     * from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        exiting = false;
        requesting = false;
        startInviteAnim();

    }

    /**
     * Resetting polling here clears refreshing and the poll handler while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();


        resetPolling();
        if (inviteImage != null) {
            inviteImage.clearAnimation();
        }
    }

    /**
     * Assumes initData registered prepareReceiver. Every handler is cleared and recording stopped,
     * so no delayed task touches the destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hostActivity.unregisterReceiver(prepareReceiver);
        receiving = false;
        startHandler.removeCallbacksAndMessages(null);
        turnHandler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        recorder.stopRecording();
        SoundService.enqueueCommand(2);
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * createDate may be the epoch fallback from initIntentData when no creation time was known.
     */
    final void loadHistory() {
        gameExecutor.loadRecords(homeId, roundsNum, createDate, 10, new GameStartCallback(this));
    }

    /**
     * -1 is the value resetPolling restores.
     */
    byte pollState = -1;
    Handler pollHandler = new Handler();

    /**
     * Clears refreshing, which lets requestQuit run again.
     */
    final void resetPolling() {
        pollState = -1;
        refreshing = false;
        pollHandler.removeCallbacksAndMessages(null);
    }


    /**
     * 通过messageId去掉重复的消息
     *
     * @param incoming
     */
    synchronized void dedupeMessages(List<GameHomeMessage> incoming) {
        Iterator<GameHomeMessage> iterator = incoming.iterator();
        while (iterator.hasNext()) {
            GameHomeMessage gameMessage = iterator.next();
            if (seenMessageIds.contains(gameMessage.getMessageId())) {
                iterator.remove();
            } else {
                seenMessageIds.add(gameMessage.getMessageId());
            }
        }
    }

    /**
     * receiving is set before the thread starts, so broadcasts are handled from the first poll on.
     */
    private void startPolling() {
        receiving = true;
        pollRunnable = new PollUserMsgTask(this);
        pollThread = new Thread(pollRunnable);
        pollThread.start();
    }

    /**
     * Reconciles the server's player list with homeUsers. If the current user is missing, the
     * screen closes. Otherwise ownerFlag and the avatar are refreshed, join and leave notices are
     * added and homeUsers is replaced with the placeholder appended again. Entries in userList
     * must have non-null ids, since equals is called on them.
     */
    void handleUserUpdate(List<GameHomeUser> userList) {
        boolean dismiss = true;
        for (GameHomeUser homeUser : userList) {
            if (homeUser.getHomeUserId().equals(UserSession.getCurrentUserId())) {
                dismiss = false;
            }
            // The last entry flagged as owner decides ownerFlag, which becomes 1 only if that
            // entry is the current user.
            if (homeUser.getIsOwner() == 1) {
                if (homeUser.getHomeUserId().equals(UserSession.getCurrentUserId())) {
                    ownerFlag = 1;
                } else {
                    ownerFlag = 0;
                }
            }
            if (TextUtils.isEmpty(avatar) && homeUser.getHomeUserId() != null) {
                if (homeUser.getHomeUserId().equals(UserSession.getCurrentUserId())) {
                    avatar = homeUser.getAvatar();
                }
            }
        }

        if (dismiss) {
            ActivityStack.finishByName("GameGusessPrepareActivity");
            finish();

        } else {
            if (categoryId == 3) {
                refreshSeats(userList);
            }
            // homeUsers is never empty here, because initData always adds a player or the
            // placeholder.
            if (homeUsers.get(homeUsers.size() - 1).getIsBlank() == 1) {
                // position is the number of real players shown, since the placeholder is last.
                int position = homeUsers.size() - 1;
                // A longer list is taken to add newcomers at the end. Example: [A,B,placeholder]
                // and server [A,B,C] give the notice "C进入了房间" and [A,B,C,placeholder].
                if (userList.size() > position) {
                    for (int i = position; i < userList.size(); i++) {
                        GameHomeUser homeUser = userList.get(i);
                        if (isCorrect(homeUser.getNickName())) {
                            addPlayerNotice(0, homeUser.getNickName());
                        }
                    }
                    homeUsers.clear();
                    homeUsers.addAll(userList);
                    if (homeUsers.size() < 6) {
                        homeUsers.add(new GameHomeUser(1));
                    }
                    if (categoryId != 3) {
                        userAdapter.notifyDataSetChanged();
                    }
                } else if (userList.size() < position || hasNewPlayer(userList)) {
                    announceNewPlayers(userList);
                    for (GameHomeUser user : homeUsers) {
                        boolean marked = true;
                        for (GameHomeUser oldHomeUser : userList) {
                            if (oldHomeUser.getHomeUserId().equals(user.getHomeUserId())) {
                                marked = false;
                                break;
                            }
                        }
                        // The placeholder never appears in userList, so it is always marked; the
                        // getIsBlank check keeps it out of the notices.
                        if (marked && isCorrect(user.getNickName())) {
                            if (user.getIsBlank() != 1) {
                                addPlayerNotice(1, user.getNickName());
                            }
                        }
                    }
                    homeUsers.clear();
                    homeUsers.addAll(userList);
                    if (homeUsers.size() < 6) {
                        homeUsers.add(new GameHomeUser(1));
                    }
                    if (categoryId != 3) {
                        userAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Without a placeholder the table was full (six players), so the list can only
                // shrink or have players swapped.
                int position = homeUsers.size();
                if (userList.size() < position || hasNewPlayer(userList)) {
                    announceNewPlayers(userList);
                    for (GameHomeUser user : homeUsers) {
                        boolean marked = true;
                        for (GameHomeUser oldHomeUser : userList) {
                            if (oldHomeUser.getHomeUserId().equals(user.getHomeUserId())) {
                                marked = false;
                                break;
                            }
                        }
                        if (marked && isCorrect(user.getNickName())) {
                            if (user.getIsBlank() != 1) {
                                addPlayerNotice(1, user.getNickName());
                            }
                        }
                    }
                    homeUsers.clear();
                    homeUsers.addAll(userList);
                    if (homeUsers.size() < 6) {
                        homeUsers.add(new GameHomeUser(1));
                    }
                    if (categoryId != 3) {
                        userAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    // Announces each player of list who is not at the table yet.
    private void announceNewPlayers(List<GameHomeUser> list) {
        for (GameHomeUser homeUser : list) {
            if (!containsPlayer(homeUsers, homeUser.getHomeUserId()) && isCorrect(homeUser.getNickName())) {
                addPlayerNotice(0, homeUser.getNickName());
            }
        }
    }

    /**
     * A null userId never matches.
     */
    private boolean containsPlayer(List<GameHomeUser> list, String userId) {
        for (GameHomeUser user : list) {
            if (userId != null && userId.equals(user.getHomeUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any entry's id is not in homeUsers. An entry with a null id counts as new.
     */
    private boolean hasNewPlayer(List<GameHomeUser> list) {
        for (GameHomeUser user : list) {
            if (!containsPlayer(homeUsers, user.getHomeUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * sendNum 0 adds a join notice and any other value a leave notice. The scroll is posted, so it
     * runs after the list has laid out the new row.
     */
    private void addPlayerNotice(int sendNum, String username) {
        GameHomeMessage message = new GameHomeMessage();
        message.setMsgType(1);
        if (sendNum == 0) {
            message.setMessage(username + "进入了房间");
        } else {
            message.setMessage(username + "离开了房间");
        }
        messages.add(message);
        messageAdapter.notifyDataSetChanged();
        chatList.post(scrollRunnable);
    }

    /**
     * Type 1073 closes this screen; every other type is ignored.
     */
    private void handleChatMessage(ChatMessage chatMessage) {
        switch (chatMessage.getType()) {
            case 1073:
                finish();
                break;
            default:
                break;
        }
    }

    Handler voiceHandler = new CountdownHandler(this);


    /**
     * Hides the mention bar and drops every pending mention, resetting chatIndex with them.
     */
    final void resetInput() {
        atUserLayout.setVisibility(View.GONE);
        atUserAvatarUrl = null;
        chats.clear();
        chatIndex = 0;
    }

    final void closeFacePanel() {
        faceLayout.hideFaceChooser();
    }

    final void hideFunctionView() {
        if (functionLayout.getVisibility() == View.VISIBLE) {
            functionLayout.setVisibility(View.GONE);
        }
    }

    public void setAtUserAvatar(String atUserAvatarUrl) {
        this.atUserAvatarUrl = atUserAvatarUrl;
    }

    @ViewInject(id = R.id.iv_atuser_avatar)
    private ImageView atUserAvatarView;

    public void setThemeModel() {
    }


    /**
     * 处理录音
     */
    VoiceRecorder recorder;
    boolean tooShort = false;


    /**
     * Press-and-hold voice recording. touchY adds the bottom bar height, converted from dp to px,
     * before comparing with the window positions of the record button and delete area. A press
     * below and right of the button's top-left starts a clip. Releasing over the delete area
     * discards it. Releasing elsewhere checks the length in whole seconds.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!Environment.getExternalStorageDirectory().exists()) {
            IlunToast.show(hostActivity, "无SD卡");
            return false;
        }
        float touchY = ImageUtils.dpToPx(hostActivity, getDPSize(R.dimen.bottom_postbar_height)) + event.getY();
        float touchX = event.getX();
        if (voiceMode) {
            int[] voiceL = new int[2];
            recordButton.getLocationInWindow(voiceL);
            int voiceY = voiceL[1];
            int voiceX = voiceL[0];

            int[] histL = new int[2];
            deleteLayout.getLocationInWindow(histL);
            int deleteY = histL[1];
            int deleteX = histL[0];
            if (event.getAction() == MotionEvent.ACTION_DOWN && recordState == 1) {
                recordButton.setText("松开结束");
                if (!Environment.getExternalStorageDirectory().exists()) {
                    IlunToast.show(hostActivity, "无SD卡");
                    return false;
                }
                if (touchY > voiceY && touchX > voiceX) {
                    recordMode = 0;
                    recordPopup.setVisibility(View.VISIBLE);
                    loadingHint.setVisibility(View.VISIBLE);
                    recordingHint.setVisibility(View.GONE);
                    tooShortHint.setVisibility(View.GONE);
                    tooLongHint.setVisibility(View.GONE);

                    // The loading hint is swapped for the tip after 300 ms.
                    mainHandler.postDelayed(new ShowTipTask(this), 300);

                    deleteLayout.setVisibility(View.GONE);
                    recordStartTime = System.currentTimeMillis();
                    // 录音文件路径
                    audioPath = MediaFileUtils.getVoiceDir() + recorder.buildFileName(UserSession.getCurrentUserId());
                    startRecording(audioPath);
                    recordState = 2;
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP && recordState == 2) {
                recordButton.setText("按住说话");

                if (recordTimerTask != null) {
                    recordTimerTask.cancel();
                }
                if (touchY >= deleteY && touchY <= deleteY + deleteLayout.getHeight() && touchX >= deleteX
                        && touchX <= deleteX + deleteLayout.getWidth()) {
                    recordPopup.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.GONE);
                    recordState = 1;
                    // Discarding stops the volume runnable and the recorder at once, then deletes
                    // the file if it was written.
                    mainHandler.removeCallbacks(recordRunnable);
                    recorder.stop();
                    File audio = new File(audioPath);
                    if (audio.exists()) {
                        audio.delete();
                    }
                } else {
                    recordingHint.setVisibility(View.GONE);
                    recordEndTime = System.currentTimeMillis();
                    recordState = 1;
                    // Integer division: 800 ms gives 0 and counts as too short, while 1999 ms
                    // gives 1 and is kept.
                    int recordTime = (int) ((recordEndTime - recordStartTime) / 1000);
                    if (recordTime < 1) {
                        tooShort = true;
                        recordPopup.setVisibility(View.VISIBLE);
                        loadingHint.setVisibility(View.GONE);
                        recordingHint.setVisibility(View.GONE);
                        tooShortHint.setVisibility(View.VISIBLE);

                        // The too-short hint closes after 500 ms. The recording stops through the
                        // usual delayed path, which sends nothing while tooShort is still set.
                        mainHandler.postDelayed(new HideTipTask(this), 500);
                        stopRecordDelayed();
                        return false;
                    }
                    recordPopup.setVisibility(View.GONE);
                    stopRecordDelayed();
                }

            }

            // A finger above the button shows the delete area. When it is also inside that area,
            // the cancel animations play on screenImage.
            if (touchY < voiceY) {
                Animation talkanim = AnimationUtils.loadAnimation(hostActivity, R.anim.cancel_rc);
                Animation talkanim2 = AnimationUtils.loadAnimation(hostActivity, R.anim.cancel_rc2);
                deleteLayout.setVisibility(View.VISIBLE);
                deleteLayout.setBackgroundResource(R.drawable.sound_hint_bg);
                if (event.getY() >= deleteY && event.getY() <= deleteY + deleteLayout.getHeight()
                        && event.getX() >= deleteX && event.getX() <= deleteX + deleteLayout.getWidth()) {
                    deleteLayout.setBackgroundResource(R.drawable.sound_hint_bg);
                    screenImage.startAnimation(talkanim);
                    screenImage.startAnimation(talkanim2);
                }
            } else {
                deleteLayout.setVisibility(View.GONE);
                deleteLayout.setBackgroundResource(0);
            }

        }
        // Restores the button label on any release, even one that did not finish a clip.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if ("松开结束".equals(recordButton.getText().toString())) {
                recordButton.setText("按住说话");
            }
        }
        if (voiceMode) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Broadcast conversations are unmuted first. The volume runnable starts 300 ms later, and a
     * new Timer ticks every 1000 ms from now. If scheduling throws, the recording is stopped
     * through the usual delayed path.
     */
    private void startRecording(String audioPath) {
        AppLogger.debug(logTag, "start - name - " + audioPath);
        if (conversation.isBroadcast()) {
            SoundService.setMuted(hostActivity, false);
        }

        recorder.startRecording(audioPath);
        mainHandler.postDelayed(recordRunnable, 300);
        try {
            Timer timer = new Timer();
            recordTimerTask = new CountdownTask(this);
            timer.schedule(recordTimerTask, 0, 1000);
        } catch (Exception e) {
            stopRecordDelayed();
            e.printStackTrace();
        }

    }

    /**
     * Set to 0 on each press that starts a clip.
     */
    int recordMode = 0;

    Runnable stopRecordRunnable = new StateRefreshTask(this);
    /**
     * 延时停止录音
     */
    private Handler closeHandler = new VoiceStopHandler(this);

    /**
     * Posted 300 ms after recording starts and removed when a clip is discarded.
     */
    Runnable recordRunnable = new VoiceLevelTask(this);

    /**
     * 是否处理游戏消息广播
     */
    boolean receiving;

    /**
     * Sends message 0 to closeHandler after 400 ms. Every stop, short or normal, goes through this
     * delay.
     */
    final void stopRecordDelayed() {
        closeHandler.sendEmptyMessageDelayed(0, 400);
    }

    /**
     * Truncates the level to an int and maps each pair of values to one of six images; everything
     * else shows the last image. Example: 5.7 becomes 5 and shows amp3, while 12 or more, or a
     * value truncating below 0, shows amp7.
     */
    void updateVolume(double volumeLevel) {
        switch ((int) volumeLevel) {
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
        }
    }


    /**
     * Only the text content is sent, with the room and current round. The callback handles the
     * outcome.
     */
    void sendMessage(ConversationMessage message) {
        gameExecutor.sendMessage(message.getContent(), this.homeId, roundsNum, new SendMessageCallback(this));
    }

    /**
     * No chat fragment hosts the chat on this screen.
     */
    @Override
    public ChatFragment getChatFragment() {
        return null;
    }


    /**
     * True only when some running process has this app's package name and foreground importance. A
     * null process list gives false. The game launchers use the result to decide whether to add
     * CLEAR_TOP.
     */
    @Override
    public boolean isAppOnForeground() {
        ActivityManager activityManager =
                (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo app : appProcesses) {
            if (app.processName.equals(packageName) && app.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }


    /**
     * An inner class, so it reads the activity's receiving flag. Broadcasts are dropped while a
     * game screen is open, and an intent without a "chatMessage" extra is ignored.
     */
    public class GamePrepareReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (receiving) {
                ChatMessage message = (ChatMessage) intent.getSerializableExtra("chatMessage");
                if (message != null) {
                    handleChatMessage(message);
                }
            }
        }
    }
}
