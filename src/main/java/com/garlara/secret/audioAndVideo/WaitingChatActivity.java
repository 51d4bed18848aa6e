/*
 * Runs the matching screen that comes before a short audio/video chat. It asks the server for a
 * candidate and shows that person's card with accept and skip buttons. On acceptance it switches
 * to a connecting state and starts the chat-request flow. The lifecycle drives the loop: onCreate
 * reads the intent extras, creates both countdown timers and resets the per-day match counter.
 * onResume posts the periodic status task, the loading animation and the conversation receiver,
 * and onPause removes them again. currentStatus moves between idle, waiting, choosing and
 * connecting, while updatesPaused blocks new match requests and card redraws.
 */
package com.garlara.secret.audioAndVideo;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.AppLogger;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.PreferenceUtils;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.UserProfile;
import com.garlara.secret.entity.WaitingWords;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.FriendContactsExecutor;
import com.garlara.secret.executor.MatchExecutor;
import com.garlara.secret.extra.ShareManager;
import com.garlara.view.RangeSelectorView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 等待聊天页面 - 音视频聊天流程1：等待用户与对方相互点了接受
 */
public class WaitingChatActivity extends BaseActivity {

    // 页面状态
    public static final int STATUS_RELATION = 6;
    /**
     * Values for statusType, read from the intent. startStatusUpdates compares statusType against
     * the literals 6, 7 and 8, so these constants and those literals must change together.
     */
    public static final int STATUS_WAITING = 7;
    public static final int STATUS_CONNECTING = 8;

    // 关系类型
    public static final int RELATION_COUPLE = 1;
    public static final int RELATION_FAMILY = 2;
    public static final int RELATION_SWEET = 3;
    public static final int RELATION_COLOR = 4;
    public static final int RELATION_FRIEND = 5;

    /**
     * The score filter runs from 1 to 10 and the age filter from 12 to 27. The spans (9 and 15)
     * convert a cursor position between 0 and 1 into these values in toScoreValue and toAgeValue.
     */
    private static final float MIN_SCORE = 1.0F;
    private static final float MAX_SCORE = 10.0F;
    private static final float SCORE_SPAN = 9.0F;
    private static final int MAX_AGE_INDEX = 12;
    private static final int MAX_AGE = 27;
    private static final int AGE_SPAN = 15;

    /**
     * Runs the status task, the animation cycler and the delayed runnables. onPause and onDestroy
     * clear all of its callbacks at once.
     */
    Handler mainHandler = new Handler();
    CountDownTimer connectingTimer = null;
    CountDownTimer chatTimer = null;
    ShareManager shareHelper;
    Context appContext;
    AlertDialog filterDialog;
    String channelToken;
    UserProfile matchedUser;
    List<WaitingWords> waitingWords;
    NRtcManager channelManager;

    TextView scoreView, ageView, nextTextView, firstLineView;
    RangeSelectorView scoreSelector, ageSelector;

    private LinearLayout goHomeLayout, acceptChatLayout, nextChatLayout, inviteLayout, filterLayout;
    private TextView realNameView, userAgeView, eduInfoView, introduceView, filterTextView, genderTextView;
    private ImageView avatarView, genderTagView, loadingIcon1, loadingIcon2, loadingIcon3;
    private BroadcastReceiver conversationReceiver;
    private RadioGroup genderGroup;

    private View matchingContent, userCardLayout, waitingContentView;

    // 业务成员
    private MatchExecutor matchService;

    private int defaultFlag = 1;
    private int defaultStep = 1;
    int viewCount = 0;
    /**
     * Static, so it is shared by every instance of this activity. showWaitingStatus clears it
     * before sending a match request and sends none while it is false, so only one request is
     * outstanding at a time.
     */
    public static boolean hasResponse = true;
    /**
     * True while the filter dialog is open, after leaving for the chat screen, and after onPause.
     * While it is set, showChatStatus returns early and showWaitingStatus sends no request.
     */
    private boolean updatesPaused;
    private String userId = "";
    private int statusType, relationType;
    private int networkType = 0;

    /**
     * Score bounds sent with the match request; ageScoreLow holds the smaller score.
     * saveFilterCursors fills ageScoreHigh from the left cursor, because cursor 0 maps to 10.
     */
    private float ageScoreLow = MIN_SCORE, ageScoreHigh = MAX_SCORE;
    /**
     * Age bounds sent with the match request. ageLow holds the larger age (27 by default, from the
     * left cursor) and ageHigh the smaller one (12, from the right cursor). requestUserInfo passes
     * them in the order ageHigh, ageLow.
     */
    private int ageHigh = MAX_AGE_INDEX, ageLow = MAX_AGE;
    /**
     * Index of the checked child in the gender RadioGroup: 0 and 1 pick the two sexes, and 2 means
     * all.
     */
    int genderIndex = 2;

    /**
     * Saved cursor positions between 0 and 1 for the two range selectors. 0 and 1 cover the full
     * range, and each opening of the filter dialog restores them.
     */
    private float scoreLeftCursor = 0.0F;
    private float scoreRightCursor = 1.0F;
    private float ageLeftCursor = 0.0F;
    private float ageRightCursor = 1.0F;
    /**
     * Set by saveFilterCursors and consumed once by requestUserInfo. Only the first request after
     * a filter change carries it as shouldReset.
     */
    private boolean filterChanged = false;

    /**
     * The very first match request sends relation flag 1000; every later one sends relationType.
     */
    private boolean firstRequest = true;
    int matchedFirstFlag = 0;
    int matchedCount = 0;
    /**
     * Set from the shown candidate in checkTimesAndMatch. A nonzero value triggers disconnectUser
     * on skip and is handed to ShortAVChatActivity as the "nvid" extra.
     */
    long matchedNvid = 0;

    /**
     * When nonzero, startStatusUpdates converts it to milliseconds and stores it in
     * connectTimeoutMs; for example, 20 becomes 20000.
     */
    int timeoutSeconds = 0;

    /**
     * Comma-separated ids built by appendUniqueId. handleConversationBroadcast checks an incoming
     * pid against it, and onPause empties it.
     */
    String excludedIds = "";
    /**
     * connectingTimer counts down connectTimeoutMs while a candidate is shown; chatTimer counts
     * down chatTimeoutMs once the user accepts. Both tick every 1000 ms.
     */
    private long connectTimeoutMs = 15000;
    int chatDurationLimit = 5000;
    private long chatTimeoutMs = 17000;

    String inviteText = "";
    String relationText = "";
    int chatDuration = 0;

    /**
     * Screen states for currentStatus. These are separate from the static statusType values 6 to 8
     * above.
     */
    int currentStatus = 0;
    int STATUS_IDLE = 0;
    int STATUS_WAITING_MATCH = 1;
    private int STATUS_CHOOSING = 2;
    int STATUS_CONNECTING_CHAT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_chat);
        appContext = this;
        matchService = new MatchExecutor(appContext);
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // Only shows a message; the screen still initializes for a signed-out user.
        if (!UserSession.hasCurrentUser()) {
            showToastMessage("请登陆后继续操作");
        }
        init();
        shareHelper = new ShareManager(this);
        // The timers must exist before any status method runs, because showChatStatus,
        // showWaitingStatus and endCurrentMatch cancel them without a null check.
        createTimers();
        // Must run before onResume, because startStatusUpdates branches on statusType and
        // requestUserInfo sends userId.
        readIntentExtras();
        resetDailyMatchCount();
        // Passes a null callback, so this first request has no result handler of its own.
        fetchWaitingWords(0, null);
        loadWaitingWords();
    }


    private void loadWaitingWords() {
        matchService.fetchUserList(UserSession.getCurrentUserId(), new WaitingWordsCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the status task is posted, so that waiting and choosing states can send
        // requests and redraw again after a pause.
        updatesPaused = false;
        startStatusUpdates();
        UserSession.isInAVChat = true;
        startLoadingAnimation();
        // Registered on every resume and unregistered on every pause, so the same receiver object
        // is never registered twice.
        registerConversationReceiver();
    }

    // 日期或用户变化时重置当天的匹配次数
    private void resetDailyMatchCount() {
        // The counter resets when the stored date differs from today. It also resets when the date
        // matches but the user stored by onDestroy under "changeUser" differs from the current
        // one. If no user is stored, the current id is the default, so no reset happens. Example:
        // same day, last user "5", now "7": the count goes back to 0.
        SimpleDateFormat simple = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
        simple.applyPattern("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());
        String dateString = simple.format(curDate);
        String dateStringLocal = PreferenceUtils.getString(appContext, "date", "");
        String dateUserChange = PreferenceUtils.getString(appContext, "changeUser", UserSession.getCurrentUserId());
        if (!dateString.equals(dateStringLocal)) {
            PreferenceUtils.putInt(appContext, "requestUserTime", 0);
        } else {
            if (!dateUserChange.equals(UserSession.getCurrentUserId())) {
                PreferenceUtils.putInt(appContext, "requestUserTime", 0);
            }
        }
        PreferenceUtils.putString(appContext, "date", dateString);
    }

    private void readIntentExtras() {
        // The default is STATUS_RELATION, and relationType defaults to 0. That value matches no
        // case in showRelationText, so the first text line stays unchanged.
        statusType = getIntent().getIntExtra("statusType", STATUS_RELATION);
        relationType = getIntent().getIntExtra("relationType", 0);
        userId = UserSession.getCurrentUserId();
    }

    private void startStatusUpdates() {

        // Any change here only affects later reads of connectTimeoutMs.
        if (timeoutSeconds != 0) {
            connectTimeoutMs = timeoutSeconds * 1000;
        }

        // Only the relation status does work: it shows the relation text and schedules a reload
        // after 3 s. Statuses 7 and 8 take no extra steps.
        if (statusType == 6) {
            showRelationText(relationType);
            mainHandler.postDelayed(new ReloadRunnable(this), 3000);

        } else if (statusType == 8) {

        } else if (statusType == 7) {

        }

        mainHandler.post(statusUpdateTask);

        // Wi-Fi gives 0 and mobile gives 1. With neither connection, networkType keeps its
        // previous value, which starts at 0.
        if (NetworkUtils.isWifiConnected(appContext)) {
            networkType = 0;
        } else if (NetworkUtils.isMobileConnected(appContext)) {
            networkType = 1;
        }
    }

    /**
     * One shared instance, because Handler.removeCallbacks in suspendStatusUpdates only removes a
     * Runnable it is given by the same reference.
     */
    private Runnable statusUpdateTask = new PeriodicCheckRunnable(this);

    /**
     * With a candidate, it applies the daily limit. Without one, it moves to waiting, which sends
     * a request, unless the screen is already waiting.
     */
    final void handleMatchRequest() {
        if (matchedUser != null) {
            checkTimesAndMatch();
        } else if (currentStatus != STATUS_WAITING_MATCH) {
            showWaitingStatus();
        }

    }

    private void checkTimesAndMatch() {
        int times = PreferenceUtils.getInt(this.appContext, "requestUserTime", 0);
        // The stored count is incremented on every call, even when the limit is hit. Example with
        // viewCount 3: stored counts 0 to 3 show a candidate, and the fifth call on the same day
        // finishes the screen.
        if (times <= viewCount) {
            matchedNvid = matchedUser.getNvid();
            matchedFirstFlag = matchedUser.getIsFirst();
            String cityInfo = matchedUser.getCity();
            int sex = matchedUser.getSex();
            String generation = matchedUser.getGeneration();
            String nickName = matchedUser.getNickname();

            showChatStatus(cityInfo, generation, sex, nickName);
        } else {
            AppLogger.log(tag, "transaction - times - " + times);
            showToast("您今天的匹配次数已经达到上限");
            finish();
        }
        times++;
        PreferenceUtils.putInt(appContext, "requestUserTime", times);
    }

    @Override
    public void initView() {
        super.initView();
        goHomeLayout = (LinearLayout) findViewById(R.id.ll_go_home);
        acceptChatLayout = (LinearLayout) findViewById(R.id.ll_accept_chat);
        nextChatLayout = (LinearLayout) findViewById(R.id.ll_next_chat);
        inviteLayout = (LinearLayout) findViewById(R.id.ll_invite);
        filterLayout = (LinearLayout) findViewById(R.id.ll_filter);

        filterTextView = (TextView) findViewById(R.id.tv_filter);
        nextTextView = (TextView) findViewById(R.id.tv_next);
        firstLineView = (TextView) findViewById(R.id.tv_first_line);

        loadingIcon1 = (ImageView) findViewById(R.id.iv_loading1);
        loadingIcon2 = (ImageView) findViewById(R.id.iv_loading2);
        loadingIcon3 = (ImageView) findViewById(R.id.iv_loading3);

        waitingContentView = findViewById(R.id.ll_waiting_content);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        userCardLayout = findViewById(R.id.ll_fsefe);
        genderTagView = (ImageView) findViewById(R.id.iv_gender_tag);
        realNameView = (TextView) findViewById(R.id.tv_real_name);
        ageView = (TextView) findViewById(R.id.tv_age);
        eduInfoView = (TextView) findViewById(R.id.tv_edu_info);
        userAgeView = (TextView) findViewById(R.id.tv_user_age);
        introduceView = (TextView) findViewById(R.id.tv_introduce);
        matchingContent = findViewById(R.id.ll_matching_content);

        filterTextView.setText("筛选");
    }

    @Override
    public void setListener() {
        super.setListener();
        goHomeLayout.setOnClickListener(this);
        acceptChatLayout.setOnClickListener(this);
        nextChatLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // tryLock and unlock bracket the handling, so a click only acts when tryLock succeeds.
        if (tryLock()) {
            switch (v.getId()) {
                case R.id.ll_go_home:
                    // Defaults to true. When the flag is false the screen just closes; otherwise
                    // HomeActivity opens at position 0 first.
                    boolean isUnlockHome = PreferenceHelper.getBoolean3(appContext, "KEY_USER_ISUNLOCK_HOME", true);
                    if (!isUnlockHome) {
                        finish();
                    } else {
                        Intent intent = new Intent(WaitingChatActivity.this, HomeActivity.class);
                        intent.putExtra("position", 0);
                        startActivity(intent);
                        finish();
                    }

                    break;
                case R.id.ll_accept_chat:
                    // Accept does nothing until a candidate has arrived.
                    if (matchedUser != null) {
                        showConnectingStatus();
                    }
                    break;
                case R.id.ll_next_chat:
                    endCurrentMatch(0);
                    break;
                case R.id.ll_invite:
                    inviteFriend();
                    break;
                case R.id.ll_filter:
                    showFilterDialog();
                    break;
            }
            unlock();
        }
    }

    /**
     * Only endType 0 with a candidate and a nonzero nvid reports the skip to the server. Every
     * call clears the candidate, releases the channel and cancels chatTimer. It then returns to
     * waiting, which sends the next request, unless the screen is already waiting.
     */
    void endCurrentMatch(int endType) {
        if (endType == 0 && matchedUser != null) {
            if (matchedNvid != 0) {
                disconnectUser(UserSession.getCurrentUserId(), "" + matchedNvid);
            }
        }
        matchedUser = null;
        if (channelManager != null) {
            channelManager.release();
        }
        chatTimer.cancel();
        if (currentStatus != STATUS_WAITING_MATCH) {
            showWaitingStatus();
        }
    }

    private void inviteFriend() {
        if (shareHelper == null) {
            shareHelper = new ShareManager(this);
        }

        // The share link carries the current user id as the "userid" query parameter and is posted
        // to QQ.
        String shareTitle = getString(R.string.nvitation_title);
        shareHelper.setShareTitle(shareTitle);
        RequestParams params = new RequestParams();
        params.put("userid", UserSession.getCurrentUserId());
        String url = ApiUrls.getMianSharePhp;
        url = ApiUrls.buildUrlWithParams(url, params.getParams());
        String shareContent = getString(R.string.nvitation_content_qq);
        shareHelper.postShareText(SHARE_MEDIA.QQ, shareContent, url, (String) null);
    }

    private void showFilterDialog() {
        // Prevents a second dialog while one is open. Each opening inflates a new layout, so the
        // views read below always belong to the visible dialog.
        if (filterDialog != null && filterDialog.isShowing()) {
            return;
        }
        suspendStatusUpdates();
        View rootView = View.inflate(appContext, R.layout.dialog_friends_filter, null);
        TextView cancelView, okView;
        scoreView = (TextView) rootView.findViewById(R.id.tv_yanzhi);
        scoreSelector = (RangeSelectorView) rootView.findViewById(R.id.rsv_selector0);
        ageView = (TextView) rootView.findViewById(R.id.tv_age);
        ageSelector = (RangeSelectorView) rootView.findViewById(R.id.rsv_selector1);
        cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        okView = (TextView) rootView.findViewById(R.id.tv_ok);
        genderGroup = (RadioGroup) rootView.findViewById(R.id.rg_gender);
        genderTextView = (TextView) rootView.findViewById(R.id.tv_gender);
        // Cursors come from the last saved values, so changes made before a cancel are not kept.
        scoreSelector.setLeftCursor(scoreLeftCursor);
        scoreSelector.setRightCursor(scoreRightCursor);
        ageSelector.setLeftCursor(ageLeftCursor);
        ageSelector.setRightCursor(ageRightCursor);
        this.showScoreRange(scoreView, scoreSelector.getLeftCursor(), scoreSelector.getRightCursor());
        this.showAgeRange(ageView, ageSelector.getLeftCursor(), ageSelector.getRightCursor());
        // Checks the radio button whose position equals genderIndex; if no child exists at that
        // index, no button is checked.
        final View defSelectRb = genderGroup.getChildAt(genderIndex);
        if (defSelectRb != null) {
            genderGroup.check(defSelectRb.getId());
        }
        updateGenderText();
        cancelView.setOnClickListener(new DismissDialogClickListener(this));
        okView.setOnClickListener(new DismissAndRetryClickListener(this));
        genderGroup.setOnCheckedChangeListener(new GenderCheckedListener(this));
        scoreSelector.addOnRangeChangeListener(new AgeRangeListener(this));
        ageSelector.addOnRangeChangeListener(new DistanceRangeListener(this));
        // The dialog object is created once and reused; only its content view is replaced on each
        // opening.
        if (filterDialog == null) {
            filterDialog = new AlertDialog.Builder(this).create();
            filterDialog.setOnDismissListener(new DialogDismissListener(this));
        }
        filterDialog.show();
        Window window = filterDialog.getWindow();
        // A ColorDrawable with no color is transparent. The content view is set after show(),
        // because AlertDialog installs its own layout when it is first shown.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setGravity(Gravity.CENTER);
        window.setContentView(rootView);
    }


    /**
     * genderTextView is assigned only in showFilterDialog, so this must run after the dialog has
     * been opened.
     */
    final void updateGenderText() {
        String genderName;
        if (genderIndex == 0) {
            genderName = "(男)";
        } else if (genderIndex == 1) {
            genderName = "(女)";
        } else {
            genderName = "(全部)";
        }
        genderTextView.setText(genderName);
    }

    /**
     * min comes from the left cursor and is the larger score; max comes from the right cursor.
     * Full range (10 and 1) shows the "all" label. Example: cursors 0.3 and 0.5 give 7.5 and 5.5,
     * shown as "(7.5-5.5)".
     */
    void showScoreRange(TextView target, float leftCursor, float rightCursor) {
        float min = toScoreValue(leftCursor);
        float max = toScoreValue(rightCursor);

        String text;
        if (max == 1 && min == 10) {
            text = "(全部)";
        } else if (max == min) {
            text = "(" + min + ")";
        } else {
            text = "(" + min + "-" + max + ")";
        }
        target.setText(text);
    }


    /**
     * As with scores, min is the larger age from the left cursor. Example: cursors 0.5 and 1 give
     * 20 and 12, shown as "(20-12)"; 27 and 12 together show the "all" label.
     */
    final void showAgeRange(TextView backingField, float leftCursor, float rightCursor) {
        int min = toAgeValue(leftCursor);
        int max = toAgeValue(rightCursor);

        String label;
        if (max == 12 && min == 27) {
            label = "(全部)";
        } else if (max == min) {
            label = "(" + max + ")";
        } else {
            label = "(" + min + "-" + max + ")";
        }
        backingField.setText(label);
    }

    private void suspendStatusUpdates() {
        // updatesPaused is set before showWaitingStatus, so that call changes only the views and sends
        // no request. The periodic task is then removed so it cannot re-trigger one while the
        // filter dialog is open.
        updatesPaused = true;
        showWaitingStatus();
        mainHandler.removeCallbacks(statusUpdateTask);
    }

    final void resumeStatusUpdates() {
        // updatesPaused is cleared before the status task is posted, so the following showWaitingStatus
        // is allowed to send a request with the new filter.
        updatesPaused = false;
        mainHandler.post(statusUpdateTask);
        // suspendStatusUpdates left currentStatus at waiting. Resetting it to idle lets
        // endCurrentMatch call showWaitingStatus, which sends a request with the new filter.
        currentStatus = STATUS_IDLE;
        endCurrentMatch(0);
    }


    /**
     * Stores the selector positions and derives the request bounds from them, then marks the
     * filter as changed. Example: a left score cursor of 0.2 gives 10 - 1.8 = 8.2, which rounds to
     * 8.0 for ageScoreHigh.
     */
    void saveFilterCursors(RangeSelectorView scoreSelector, RangeSelectorView ageSelector) {
        scoreLeftCursor = scoreSelector.getLeftCursor();
        scoreRightCursor = scoreSelector.getRightCursor();
        ageLeftCursor = ageSelector.getLeftCursor();
        ageRightCursor = ageSelector.getRightCursor();
        ageScoreHigh = toScoreValue(scoreLeftCursor);
        ageScoreLow = toScoreValue(scoreRightCursor);
        ageLow = toAgeValue(ageLeftCursor);
        ageHigh = toAgeValue(ageRightCursor);
        filterChanged = true;
    }

    /**
     * Maps cursor 0 to 10 and cursor 1 to 1, then rounds to the nearest half. Example: 0.3 gives
     * 7.3, doubled 14.6, rounded 15, halved 7.5.
     */
    private float toScoreValue(float cursorValue) {
        float value = MAX_SCORE - cursorValue * SCORE_SPAN;
        value = (float) Math.round(value * 2f) / 2;
        return value;
    }

    /**
     * Maps cursor 0 to 27 and cursor 1 to 12. Example: 0.5 gives 19.5, which Math.round rounds up
     * to 20.
     */
    private int toAgeValue(float cursorValue) {
        return Math.round(MAX_AGE - cursorValue * AGE_SPAN);
    }

    private void createTimers() {
        connectingTimer = new WaitingTimer(this, connectTimeoutMs, 1000);
        chatTimer = new ConnectingTimer(this, chatTimeoutMs, 1000);
    }

    private void startLoadingAnimation() {
        loadingIcon1.setImageResource(R.drawable.loading_dots_anim);
        loadingIcon2.setImageResource(R.drawable.loading_dots_anim);
        loadingIcon3.setImageResource(R.drawable.loading_dots_anim);

        AnimationDrawable loadingDrawable1 = (AnimationDrawable) loadingIcon1.getDrawable();
        AnimationDrawable loadingDrawable2 = (AnimationDrawable) loadingIcon2.getDrawable();
        AnimationDrawable loadingDrawable3 = (AnimationDrawable) loadingIcon3.getDrawable();

        // Runs on every resume. onPause removes the cycler together with all other handler
        // callbacks.
        mainHandler.post(new AnimationCycler(this, loadingDrawable1, loadingDrawable2, loadingDrawable3));
    }

    private void setConnectTimeout(long timeout) {
        this.connectTimeoutMs = timeout;
    }

    private void showRelationText(int relationType) {
        // Unknown relation types set the state to idle but leave the text unchanged.
        currentStatus = STATUS_IDLE;
        if (relationType == RELATION_COUPLE) {
            String text = getResources().getString(R.string.content_relation_couple);
            firstLineView.setText(text);

        } else if (relationType == RELATION_FAMILY) {
            String text = getResources().getString(R.string.content_relation_family);
            firstLineView.setText(text);

        } else if (relationType == RELATION_SWEET) {
            String text = getResources().getString(R.string.content_relation_sweet);
            firstLineView.setText(text);

        } else if (relationType == RELATION_COLOR) {
            String text = getResources().getString(R.string.content_relation_color);
            firstLineView.setText(text);

        } else if (relationType == RELATION_FRIEND) {
            String text = getResources().getString(R.string.content_relation_friend);
            firstLineView.setText(text);

        }
    }

    private void showChatStatus(String cityInfo, String generation, int sex, String nickName) {
        // Drops results that arrive while updates are paused, so the card is not drawn behind the
        // filter dialog or after leaving for the chat.
        if (updatesPaused) {
            return;
        }
        currentStatus = STATUS_CHOOSING;
        AppLogger.log(tag, "Function - statusChoose  ");
        showView(goHomeLayout);
        showView(acceptChatLayout);
        showView(nextChatLayout);
        hide(matchingContent);
        String firstCon, matchLine;
        // Sex 0 selects the her/girl strings; any other value selects him/boy.
        if (sex == 0) {
            firstCon = getResources().getString(R.string.content_her);
            matchLine = getResources().getString(R.string.content_girl);
        } else {
            firstCon = getResources().getString(R.string.content_him);
            matchLine = getResources().getString(R.string.content_boy);
        }
        String firstText = String.format(getResources().getString(R.string.content_seeing), firstCon);
        String secondText = String.format(getResources().getString(R.string.content_status_chatting), firstCon, cityInfo, generation, matchLine);
        String wholeText = firstText + "\n" + secondText + "\n" + nickName;
        // The nickname is the last segment, so only it is enlarged. Example: "AB\nCD\nTom" has
        // length 9, so the span covers 6 to 9. nickName must not be null.
        int start = wholeText.length() - nickName.length();
        int end = wholeText.length();
        setSizedText(firstLineView, wholeText, 20, start, end);
        if (matchedUser != null) {
            show(waitingContentView);
            ImageUtils.displayImage(appContext, matchedUser.getAvatar(), avatarView);
            realNameView.setText(matchedUser.getNickname());
            if (matchedUser.getSex() == 0) {
                userCardLayout.setBackgroundResource(R.drawable.bg_round_girl_pink);
                genderTagView.setImageResource(R.drawable.ic_gender_tag_girl);
            } else {
                userCardLayout.setBackgroundResource(R.drawable.bg_round_boy_blue);
                genderTagView.setImageResource(R.drawable.ic_gender_tag_boy);
            }
            userAgeView.setText(matchedUser.getGeneration());
            eduInfoView.setText(matchedUser.getEduDesc());
            introduceView.setText(matchedUser.getMonologue());
        }
        // Cancel then start restarts the countdown at its full length for each new candidate.
        connectingTimer.cancel();
        connectingTimer.start();
    }

    final void showWaitingStatus() {
        currentStatus = STATUS_WAITING_MATCH;
        AppLogger.log(tag, "Function - statusWaiting  ");
        connectingTimer.cancel();
        showView(goHomeLayout);
        hiddenView(acceptChatLayout);
        hiddenView(nextChatLayout);
        hide(waitingContentView);
        show(matchingContent);
        showView(nextTextView);
        firstLineView.setText("遇见同学校友，是最美的缘分\n也需要你有勇气");
        AppLogger.log(tag, "statusWaiting - hasResponse - " + hasResponse);
        // updatesPaused must already be set by the caller when updates are suspended. Otherwise, leaving
        // the choosing state would send a new match request.
        if (!updatesPaused) {
            if (hasResponse) {
                hasResponse = false;
                requestUserInfo(inviteText);
            }
            // These delayed steps are only scheduled when a request may be sent, after 500 ms and
            // 3000 ms.
            mainHandler.postDelayed(new HideViewRunnable(this), 500);
            mainHandler.postDelayed(new ApplyPendingRunnable(this), 3000);
        }
    }

    private void showConnectingStatus() {
        currentStatus = STATUS_CONNECTING_CHAT;
        if (matchedUser != null) {
            String city = matchedUser.getCity();
            String generation = matchedUser.getGeneration();
            int sex = matchedUser.getSex();
            String nickName = matchedUser.getNickname();

            // All buttons are hidden, so the user cannot skip or leave while connecting. Unlike
            // showChatStatus, this redraws even when updates are paused.
            hiddenView(goHomeLayout);
            hiddenView(acceptChatLayout);
            hiddenView(nextChatLayout);
            hide(waitingContentView);
            show(matchingContent);
            String firstCondition, secondCondition;
            if (sex == 0) {
                firstCondition = getResources().getString(R.string.content_her);
                secondCondition = getResources().getString(R.string.content_girl);
            } else {
                firstCondition = getResources().getString(R.string.content_him);
                secondCondition = getResources().getString(R.string.content_boy);
            }

            String firstText = getResources().getString(R.string.content_connecting);
            String secondText = String.format(getResources().getString(R.string.content_status_chatting), firstCondition, city, generation, secondCondition);
            String wholeText = firstText + "\n" + secondText + "\n" + nickName;
            int start = wholeText.length() - nickName.length();
            int end = wholeText.length();
            setSizedText(firstLineView, wholeText, 20, start, end);
            // The choosing countdown stops and the connecting countdown takes over; the topic
            // fetch then gets its own result handler.
            connectingTimer.cancel();

            chatTimer.start();
            loadWaitingTopic();
        }

    }

    private void registerConversationReceiver() {
        if (conversationReceiver == null) {
            conversationReceiver = new CreateConversationReceiver(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.garlara.secret.action.CREATE_CONVERSATION");
        registerReceiver(conversationReceiver, filter);
    }

    void handleConversationBroadcast(Intent message) {
        long pid = message.getLongExtra("pid", 0);
        if (pid != 0) {
            // Only conversations whose pid occurs in excludedIds are opened. The query selects the
            // current user's row with the broadcast's cid and childId; for example, cid 4 and
            // childId 9 give "... AND cid  = 4 AND childId = 9".
            if (excludedIds.contains(String.valueOf(pid))) {
                long cid = message.getLongExtra("cid", 0);
                long childId = message.getLongExtra("childId", 0);
                String filter = "userId = '" + UserSession.getCurrentUserId() + "' AND cid  = " + cid + " AND childId = " + childId;
                ConversationDao dao = ConversationDao.getInstance();
                Conversation conversation = (Conversation) dao.findFirstWhere(filter);
                Navigator.openChat(appContext, conversation);
                finish();
            }

        }
    }

    final void startChatRequest() {
        if (matchedUser != null) {
            // The private-chat request is used only when UserSession.isMale() is true and the
            // candidate's sex is 0; every other pairing uses requestAvChat.
            if (UserSession.isMale() && matchedUser.getSex() == 0) {
                createConversationRequest();
            } else {
                requestAvChat();
            }
        }
    }

    private void requestAvChat() {
        ConversationExecutor conversationExecutor = new ConversationExecutor(this);
        conversationExecutor.requestChatWithSetting(matchedUser.getUserid() + "", 1, 1, 1, new FinishCallback(this), false);
    }

    private void createConversationRequest() {
        RequestParams params = new RequestParams();
        params.put("userid", UserSession.getCurrentUserId());
        params.put("cid", -102);
        params.put("chatUserId", matchedUser.getUserid());
        params.put("applySource", 1);
        params.put("createLocation", 1);
        params.put("noLimit", 1);
        getDataManager().request(ApiUrls.createPrivateChatRequestPhp, params, new PrivateChatRequestCallback(this));

    }

    private void loadWaitingTopic() {
        fetchWaitingWords(0, new StartCallback(this));
    }

    /**
     * Uses the shared NRtcManager instance, which endCurrentMatch and onDestroy release. userId
     * must parse as a long, and no join happens without channelToken.
     */
    final void connectChannel() {
        channelManager = NRtcManager.getInstance();
        channelManager.initDefault(appContext);
        channelManager.replaceCallback(new ChannelEventListener(this));
        String channelId = buildChannelName();
        if (channelToken != null) {
            channelManager.joinChannel(channelToken, channelId, Long.parseLong(userId));
        } else {
            AppLogger.log(tag, "createChannel - 获取token为空");
        }
    }

    // 频道名由双方 id 按从小到大拼接
    private String buildChannelName() {
        String channelId;
        long uid = Long.parseLong(userId);
        long matched = matchedUser.getUserid();

        if (uid > matched) {
            long temp = matched;
            matched = uid;
            uid = temp;
        }
        channelId = "CONVERSATION_SHORT_" + uid + "_" + matched;
        return channelId;
    }


    /**
     * Sends a GET with "childId" set to type. The callback may be null, as it is in onCreate.
     */
    private void fetchWaitingWords(int type, BaseExcutor.ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("childId", type);
        String url = ApiUrls.getNetease;
        url = ApiUrls.buildUrlWithParams(url, params.getParams());
        httpClient.get(url, new WaitingChatTokenCallback(this, false, callback));
    }

    private void requestToken(int type, BaseExcutor.ResultCallback<String> callback) {
        AppLogger.log(tag, "Function - getToken  ");
        String url = "https://nrtc.netease.im/demo/getChecksum.action?uid=" + UserSession.getCurrentUserId() + "&appkey=" + ServerEnv.secretToken;
        httpClient.post(url, new ChecksumCallback(this, false, callback));
    }

    private void requestUserInfo(String excludedIds) {
        int relationFlag;
        AppLogger.log(tag, "Function - getUserInfo  ");
        // The flag is read and cleared together, so only the first request after a filter change
        // carries shouldReset as true.
        boolean shouldReset = filterChanged;
        filterChanged = false;
        if (firstRequest) {
            relationFlag = 1000;
        } else {
            relationFlag = relationType;
        }

        firstRequest = false;
        // Index 0 gives 1, index 1 gives 0 and index 2 (all) gives -1. This matches
        // showChatStatus, where sex 0 picks the girl strings.
        int genderFlag = 1 - genderIndex;
        matchService.requestMatch(excludedIds, userId, relationFlag, new VideoChatUserCallback(this, shouldReset, relationFlag), ageScoreLow, ageScoreHigh, ageHigh, ageLow, genderFlag);

    }

    /**
     * Restores the same defaults as the field initializers and closes an open filter dialog. It
     * leaves filterChanged untouched.
     */
    final synchronized void resetFilter() {
        ageScoreLow = 1.0F;
        ageScoreHigh = 10.0F;
        ageHigh = 12;
        ageLow = 27;
        scoreLeftCursor = 0.0F;
        scoreRightCursor = 1.0F;
        ageLeftCursor = 0.0F;
        ageRightCursor = 1.0F;
        genderIndex = 2;
        if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.dismiss();
        }
        firstLineView.setText(R.string.short_chat_filter_no_match);
    }

    /**
     * An empty target returns the candidate alone, and a target already containing the id is
     * returned unchanged. Otherwise the id is appended after a comma while the target is under 300
     * characters, and past that the list starts over as empty. Example: "12,34" plus "56" gives
     * "12,34,56".
     */
    final String appendUniqueId(String target, String candidate) {
        String merged = candidate, id = candidate;
        if (!target.equals("")) {
            merged = target.contains(id) ? target : target.length() < 300 ? target + "," + id : "";
        }

        return merged;
    }

    void fetchUserRequest(int requestId) {
        AppLogger.log(tag, "Function - getUserRequest  ");
        matchService.fetchUserData(requestId, userId, new DisconnectUserCallback(this));
    }

    private void disconnectUser(String uid, String nvid) {
        AppLogger.log(tag, "Function - disconnUser  ");
        matchService.fetchNvidInfo(uid, nvid, new DisconnectLogCallback(this));
    }

    final void startAVChat() {
        AppLogger.log(tag, "Function - startAVChat  ");
        Intent intent = new Intent();
        intent.setClass(this, ShortAVChatActivity.class);
        // Extras are added only for nonzero values, so the chat screen sees them as absent
        // otherwise.
        if (chatDuration != 0) {
            intent.putExtra("chatDuration", chatDuration);
        }
        if (matchedNvid != 0) {
            intent.putExtra("nvid", matchedNvid);
        }
        // updatesPaused is set before leaving, so match results arriving in the meantime do not redraw
        // this page.
        updatesPaused = true;
        startActivity(intent);
    }

    final void sendRelationToMatched() {
        AppLogger.log(tag, "Function - sendRelationRequest  ");
        // Does nothing without a candidate; otherwise it adds the candidate as a friend directly.
        if (matchedUser != null) {
            new FriendContactsExecutor(activity).addFriendDirectly(matchedUser.getUserid() + "");
        }
    }

    private void sendRelationRequest(long uid, long nvid, String sign1, String sign2, int relationFlag, int messageFlag, String nickName) {
        AppLogger.log(tag, "Function - sendRelationRequest  ");
        String text = buildRelationMessage(nickName);
        matchService.sendChatInvite(uid, nvid, sign1, sign2, relationFlag, messageFlag, text, new IntimacySendCallback(this));
    }

    private String buildRelationMessage(String nickName) {
        // An empty or null nickname falls back to "Ta".
        String userName = TextUtils.isEmpty(nickName) ? "Ta" : nickName;
        return "收到请求后，Ta可以查看你的资料。是否立即向" + userName + "发出配对请求";
    }

    private void sendChatInvite(String targetUserId, int relationFlag) {
        matchService.sendFriendRequest(targetUserId, relationFlag, new StringResponseCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLogger.log(tag, "Function - onPause  ");
        if (mainHandler != null) {
            // Removes every pending task at once: the status task, the animation cycler and the
            // delayed runnables. onResume posts them again.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (connectingTimer != null) {
            connectingTimer.cancel();
        }
        if (chatTimer != null) {
            chatTimer.cancel();
        }
        UserSession.isInAVChat = false;
        // Idle and paused together mean that late results neither redraw the card nor trigger new
        // requests until onResume.
        currentStatus = STATUS_IDLE;
        updatesPaused = true;
        excludedIds = "";
        if (conversationReceiver != null) {
            unregisterReceiver(conversationReceiver);
        }
    }

    private void setSizedText(TextView target, String text, int size, int start, int end) {
        SpannableString span = new SpannableString(text);
        // The true flag makes the size count in dip, and the span covers start inclusive to end
        // exclusive.
        span.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(span);
        target.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onDestroy() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (connectingTimer != null) {
            connectingTimer.cancel();
        }
        if (chatTimer != null) {
            chatTimer.cancel();
        }
        if (channelManager != null) {
            channelManager.release();
            // The singleton is released as well, so the next screen gets a new NRtcManager
            // instance.
            NRtcManager.releaseInstance();
        }
        UserSession.isInAVChat = false;
        // Records who used this screen last, so resetDailyMatchCount can tell when the user has
        // changed on the same day.
        PreferenceUtils.putString(appContext, "changeUser", UserSession.getCurrentUserId());
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share helper needs the result so it can complete a share started from inviteFriend.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

}
