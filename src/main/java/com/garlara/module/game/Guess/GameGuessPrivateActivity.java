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
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.GameBarrageItem;
import com.garlara.secret.entity.GameOption;
import com.garlara.secret.entity.GamePaintData;
import com.garlara.secret.executor.GameExecutor;
import com.garlara.secret.face.FaceEntity;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.face.FacePageAdapter;
import com.garlara.secret.face.ViewPagerAdapter;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.media.VoiceRecorder;
import com.garlara.view.BarrageView;
import com.garlara.view.ColorSlider;
import com.garlara.view.SquareLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Private-room 你画我猜: two players of a private chat draw in turn for two rounds. GameSession
 * runs the turns and requests and reports through GameControl; the players talk by barrage, in
 * text or held-down voice. Extras: gameId, homeId, avatar, cid and conversation. "再来一局" invites
 * the other player again; RESULT_OK then carries the invitation's id and intervals.
 */
public class GameGuessPrivateActivity extends IlunActivity implements AdapterView.OnItemClickListener {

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
    @ViewInject(id = R.id.et_content)
    EditText inputEdit;
    @ViewInject(id = R.id.btn_post)
    ImageView postButton;
    @ViewInject(id = R.id.btn_face)
    ImageView faceButton;
    @ViewInject(id = R.id.vp_contains)
    ViewPager viewPager;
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

    // 录音
    @ViewInject(id = R.id.btn_record)
    TextView audioInputText;
    @ViewInject(id = R.id.iv_input_model)
    ImageView inputModeButton;
    @ViewInject(id = R.id.record_popup)
    View recordPopup;
    @ViewInject(id = R.id.voice_rcd_hint_loading)
    View loadingHint;
    @ViewInject(id = R.id.voice_rcd_hint_rcding)
    View recordingHint;
    @ViewInject(id = R.id.voice_rcd_hint_tooshort)
    View tooShortHint;
    @ViewInject(id = R.id.voice_rcd_hint_toolong)
    View tooLongHint;
    @ViewInject(id = R.id.volume)
    ImageView volumeIcon;
    @ViewInject(id = R.id.tv_recording_toast)
    TextView recordingToast;

    Activity hostActivity;
    ImageDraw drawView;
    int canvasWidth;
    int canvasHeight;

    GameSession gameController;
    GameControl control;
    GameExecutor gameExecutor;

    int gameId;
    int homeId;
    long cid;
    Conversation conversation;
    String avatarUrl;

    PopupWindow questionPopup;
    private QuestionAdapter questionAdapter;
    PopupWindow answerPopup;
    PopupWindow winFailPopup;
    PopupWindow finalPopup;
    PopupWindow replyPopup;
    PopupWindow rulePopup;

    /** Background music and the other player's voice lines share the one player. */
    MusicPlayer audioPlayer;
    Uri soundUri;
    MediaPlayer.OnCompletionListener completionListener = new PlaybackResetListener(this);
    boolean isPlayingVoice;
    private final LinkedList<GameBarrageItem> voiceQueue = new LinkedList<GameBarrageItem>();
    Handler mainHandler = new Handler();
    private final Runnable musicTask = new StartRecordingRunnable(this);
    private boolean paused;

    /** 1: idle; 2: recording; 3: the time limit ran out. */
    int recordState = 1;
    /** Seconds recorded so far, counted by CountdownTask. */
    int recordCounter;
    boolean isTooShort;
    boolean voiceMode;
    String audioPath;
    VoiceRecorder audioRecorder;
    private long recordStartTime;
    private TimerTask recordTimerTask;
    Handler messageHandler = new CountdownHandler(this);
    private final Handler recordFinishHandler = new RecordFinishHandler(this);
    Runnable startRecordRunnable = new PostDelayedDrawTask(this);
    Runnable hideHintRunnable = new RevealViewsTask(this);

    private GamePrivateReceiver receiver;

    private ArrayList<View> faceViews;
    private List<FacePageAdapter> faceAdapters;
    ArrayList<ImageView> pointViews;
    int currentPage = 0;

    /**
     * Receives game chat broadcasts; type 1065 is a barrage line from the other player, chat type
     * 3 a voice line that is downloaded and played before it shows.
     */
    public class GamePrivateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ChatMessage message = (ChatMessage) intent.getSerializableExtra("chatMessage");
            if (message == null || message.getType() != 1065) {
                return;
            }
            GameBarrageItem item = new GameBarrageItem();
            item.setAvatar(message.getAvatar());
            item.setChatType(message.getChatType());
            if (message.getChatType() == 3 && isCorrect(message.getMessageDetail())) {
                String path = MediaFileUtils.getVoiceDir() + audioRecorder.buildFileName(message.getPairId());
                httpClient.download(message.getMessageDetail(), path,
                        new BarrageDownloadCallback(GameGuessPrivateActivity.this, item, path));
            } else {
                item.setContent(message.getMessage());
                barrageView.addBarrageItem(item);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_guess_private_layout);
        hostActivity = this;
        gameId = getIntent().getIntExtra("gameId", 0);
        homeId = getIntent().getIntExtra("homeId", 0);
        cid = getIntent().getLongExtra("cid", 0L);
        avatarUrl = getIntent().getStringExtra("avatar");
        conversation = (Conversation) getIntent().getSerializableExtra("conversation");
        gameExecutor = new GameExecutor(hostActivity);
        audioRecorder = new VoiceRecorder(hostActivity);
        audioPlayer = MusicPlayer.getInstance();
        soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.game_guess_bgm);
        control = new GameControl();
        initAndActionBar();
    }

    @Override
    public void initView() {
        super.initView();
        actionBar.setTitle(GameConstants.TITLE);
        canvasWidth = DisplayUtil.dpToPx(hostActivity, 375);
        canvasHeight = DisplayUtil.dpToPx(hostActivity, 300);
        hide(layoutDrawView);
        drawView = new ImageDraw(hostActivity, canvasWidth, canvasHeight);
        squareLayout.addView(drawView, new RelativeLayout.LayoutParams(canvasWidth, canvasHeight));
        drawView.resetPath();
        hide(recordPopup);
        hide(audioInputText);
        initFacePager();
        resetPaintState(false);
    }

    /** The painter gets the tools and a drawable board; the guesser gets the answer and chat bar. */
    void resetPaintState(boolean isMyTurn) {
        drawView.setPathColor("#000000");
        drawView.setEraserMode(true);
        hide(colorSlider);
        drawView.setDrawEnabled(isMyTurn);
        if (isMyTurn) {
            paintButton.setEnabled(false);
            rubberButton.setEnabled(true);
            show(paintToolLayout);
            hide(respondView);
        } else {
            hide(paintToolLayout);
            show(respondView);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        setListeners(respondView, deleteButton, paintButton, rubberButton, colorPickerButton, postButton,
                faceButton, inputModeButton);
        actionBar.addText("攻略").setOnClickListener(this);
        actionBar.getBackView().setOnClickListener(new CloseClickListener(this));
        drawView.setOnHandDownListener(new DrawFinishListener(this));
        drawView.setOnHandupListener(new PathSubmitListener(this));
        colorSlider.setOnColorChangedAndHandUpListener(new ColorChangeListener(this));
        audioInputText.setOnTouchListener(new NoOpTouchListener(this));
        recordPopup.setOnTouchListener(new TouchConsumer(this));
    }

    @Override
    public void initData() {
        super.initData();
        gameController = new GameSession(hostActivity, gameId, control, mainHandler);
        gameController.homeId = homeId;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_button:
                showRuleWindow();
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
                // Clearing goes out as a {"clear":1} drawing, so the other board clears too.
                drawView.clear();
                HashMap<String, Integer> clearMap = new HashMap<String, Integer>();
                clearMap.put("clear", 1);
                control.sendGuess(JSON.toJSONString(clearMap), false);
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
                String text = inputEdit.getText().toString().trim();
                if (isCorrect(text)) {
                    hide(emojiLayout);
                    ImageUtils.hideKeyboardForActivity(this);
                    ConversationMessage message = new ConversationMessage();
                    message.setChatType(0);
                    message.setContent(text);
                    sendMessage(message);
                }
                break;
            case R.id.btn_face:
                toggle(emojiLayout);
                break;
            case R.id.iv_input_model:
                // Switches between typing and the hold-to-talk button.
                voiceMode = !voiceMode;
                if (voiceMode) {
                    hide(inputEdit);
                    show(audioInputText);
                    ImageUtils.hideKeyboardForActivity(this);
                } else {
                    show(inputEdit);
                    hide(audioInputText);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            control.exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hold-to-talk: pressing on the record button starts a recording, lifting ends it. A press
     * under a second is thrown away as too short.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!voiceMode) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && recordState == 1) {
            if (!Environment.getExternalStorageDirectory().exists()) {
                showToast("无SD卡");
                return true;
            }
            int[] location = new int[2];
            audioInputText.getLocationInWindow(location);
            if (event.getRawY() > location[1] && event.getRawX() > location[0]) {
                audioInputText.setText("松开结束");
                show(recordPopup);
                show(loadingHint);
                hide(recordingHint);
                hide(tooShortHint);
                hide(tooLongHint);
                isTooShort = false;
                mainHandler.postDelayed(hideHintRunnable, 300);
                recordStartTime = System.currentTimeMillis();
                audioPath = MediaFileUtils.getVoiceDir() + audioRecorder.buildFileName(UserSession.getCurrentUserId());
                startRecording();
                recordState = 2;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && recordState == 2) {
            recordState = 1;
            audioInputText.setText("按住说话");
            if (recordTimerTask != null) {
                recordTimerTask.cancel();
            }
            hide(recordingHint);
            if (System.currentTimeMillis() - recordStartTime < 1000) {
                isTooShort = true;
                show(recordPopup);
                hide(loadingHint);
                show(tooShortHint);
                mainHandler.postDelayed(new HideViewsTask(this), 500);
            } else {
                hide(recordPopup);
            }
            // The recorder is stopped a moment later, so the last words are not cut off.
            mainHandler.postDelayed(new RunActivityMethodTask(this), 400);
        }
        return true;
    }

    private void startRecording() {
        audioRecorder.startRecording(audioPath);
        recordCounter = 0;
        mainHandler.postDelayed(startRecordRunnable, 300);
        recordTimerTask = new CountdownTask(this);
        new Timer().schedule(recordTimerTask, 0, 1000);
    }

    /** Stops the recorder; RecordFinishHandler sends the clip when it is long enough. */
    void finishRecording() {
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
        }
        recordState = 1;
        audioInputText.setText("按住说话");
        hide(recordingToast);
        recordFinishHandler.sendEmptyMessage(0);
    }

    /** Levels 0-11 pick amp1-amp6 two by two, anything louder amp7. */
    void updateVolume(double volumeLevel) {
        int[] images = {R.drawable.amp1, R.drawable.amp2, R.drawable.amp3, R.drawable.amp4, R.drawable.amp5,
                R.drawable.amp6, R.drawable.amp7};
        int level = (int) volumeLevel / 2;
        if (level < 0) {
            level = 0;
        }
        volumeIcon.setImageResource(images[Math.min(level, images.length - 1)]);
    }

    /** Text (type 0) or voice (type 3) to the other player; it shows here once the server has it. */
    void sendMessage(ConversationMessage message) {
        gameController.sendMessage(message, new BarrageSendCallback(this, message));
    }

    /** A downloaded voice line waits its turn and plays over the music. */
    void sendBarrageItem(GameBarrageItem item) {
        voiceQueue.addLast(item);
        if (!isPlayingVoice) {
            scheduleRefresh();
        }
    }

    /** Plays the next waiting voice line, or brings the music back when none is left. */
    void scheduleRefresh() {
        GameBarrageItem next = voiceQueue.pollFirst();
        if (next == null || paused) {
            postRefresh(1000);
            return;
        }
        mainHandler.removeCallbacks(musicTask);
        isPlayingVoice = true;
        audioPlayer.play(next.getContentDetail(), new PlaybackEndListener(this));
    }

    /** Plays the background music after delay ms; StartRecordingRunnable skips it while paused. */
    void postRefresh(int delay) {
        mainHandler.removeCallbacks(musicTask);
        mainHandler.postDelayed(musicTask, delay);
    }

    boolean isPaused() {
        return paused;
    }

    void showToastMessage(String message) {
        showToast(message);
    }

    void showNetworkErrorToast() {
        showToast(getResources().getString(R.string.toast_network_error));
    }

    private void showRuleWindow() {
        View view = LayoutInflater.from(hostActivity).inflate(R.layout.game_guess_rule_popupwindow, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(GameConstants.TITLE);
        ((TextView) view.findViewById(R.id.tv_content)).setText("两人轮流作画，每人各画两回合。画手在"
                + GameConstants.TIME_LIMIT + "秒内画出选中的词语，对方在弹幕下方作答，猜对双方都得分。");
        rulePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        rulePopup.setBackgroundDrawable(new ColorDrawable(0));
        rulePopup.setOnDismissListener(new RulePopupDismissListener(this));
        showDimmed(rulePopup);
    }

    private void showReplyWindow() {
        View view = LayoutInflater.from(hostActivity).inflate(R.layout.game_guess_reply_popupwindow, null);
        EditText answerEdit = (EditText) view.findViewById(R.id.et_content);
        view.findViewById(R.id.tv_ensure).setOnClickListener(new TextSendClickListener(this, answerEdit));
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        replyPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        replyPopup.setBackgroundDrawable(new ColorDrawable(0));
        showDimmed(replyPopup);
        replyPopup.setOnDismissListener(new FaceDismissListener(this));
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

    private void dismissPopup(PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /** Options for the painter; the exchange text asks for others, a tap on a row picks it. */
    void showOptions(List<GameOption> options, boolean refreshed) {
        if (refreshed && questionPopup != null && questionPopup.isShowing()) {
            questionAdapter.notifyDataSetChanged();
            return;
        }
        View view = LayoutInflater.from(hostActivity).inflate(R.layout.game_guess_question_popupwindow, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_question);
        TextView exchange = (TextView) view.findViewById(R.id.tv_exchange);
        questionAdapter = new QuestionAdapter(options);
        listView.setAdapter(questionAdapter);
        exchange.setOnClickListener(new SendClickListener(this, exchange));
        dismissPopup(questionPopup);
        questionPopup = createPopup(view);
        questionPopup.setOnDismissListener(new GiftDismissListener(this));
        showDimmed(questionPopup);
    }

    /** After the answer of a turn has been shown: the board is emptied for the next turn. */
    void restoreUIAfterTurnEnd(boolean gameOver) {
        drawView.clear();
        timeView.setText("");
        actionBar.setTitle(GameConstants.TITLE);
        if (gameOver) {
            hide(paintToolLayout);
            hide(respondView);
            drawView.setDrawEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        postRefresh(0);
        if (receiver == null) {
            receiver = new GamePrivateReceiver();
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
        isPlayingVoice = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gameController != null) {
            gameController.stopTimer();
            gameController.onRelease();
        }
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
        }
        mainHandler.removeCallbacksAndMessages(null);
        messageHandler.removeCallbacksAndMessages(null);
        if (recordState == 2) {
            audioRecorder.stopRecording();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        audioPlayer.stop();
        drawView.recycleBitmaps();
    }

    @Override
    public void finish() {
        dismissPopup(questionPopup);
        dismissPopup(answerPopup);
        dismissPopup(winFailPopup);
        dismissPopup(replyPopup);
        dismissPopup(rulePopup);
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
        viewPager.setAdapter(new ViewPagerAdapter(faceViews));
        viewPager.setCurrentItem(1);
        currentPage = 0;
        viewPager.setOnPageChangeListener(new PagerChangeListener(this));
    }

    public void draw_Point(int index) {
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

    /** The option rows of the question popup; a tap hands the row's index to the session. */
    class QuestionAdapter extends BaseAdapter {
        final GameGuessPrivateActivity activity = GameGuessPrivateActivity.this;
        final List<GameOption> options;

        QuestionAdapter(List<GameOption> options) {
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
            text.setOnClickListener(new OptionClickListener(this, position));
            return view;
        }
    }

    /**
     * What GameSession reports to the screen, and the screen's way back into the session for
     * strokes, sounds and leaving.
     */
    class GameControl {
        final GameGuessPrivateActivity activity = GameGuessPrivateActivity.this;

        /** A new turn: the painter's board opens, the guesser's is cleared and locked. */
        void onTurnChanged(boolean isMyTurn) {
            dismissPopup(questionPopup);
            drawView.clear();
            timeView.setText("");
            actionBar.setTitle(GameConstants.TITLE);
            resetPaintState(isMyTurn);
            noticeView.setText(isMyTurn ? "" : "等待对方选择词语");
        }

        /** Options loaded; while the last answer still shows, they wait until it closes. */
        void onOptionsLoaded(List<GameOption> options, boolean refreshed) {
            if (answerPopup != null && answerPopup.isShowing()) {
                answerPopup.setOnDismissListener(new OptionsDismissListener(this, options, refreshed));
            } else {
                showOptions(options, refreshed);
                gameController.scheduleAnswerTimeout();
            }
        }

        /** The painter's word is locked: it shows in the title while he draws. */
        void showHint(GameOption option) {
            dismissPopup(questionPopup);
            actionBar.setTitle(option.getOptionName());
            noticeView.setText(option.getOptionPrompt());
        }

        void announceTurn(int round, boolean isMyTurn, boolean firstOfRound) {
            if (firstOfRound) {
                showToast("第" + round + "回合");
            }
            noticeView.setText(isMyTurn ? noticeView.getText() : "对方开始作画");
        }

        /** The guesser's tip: the word's length, and after 20 seconds its prompt as well. */
        void showOptionLength(GameOption option, boolean full) {
            show(timeLayout);
            if (gameController.isMyTurn || option == null) {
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

        void onOptionReady(GameOption option, boolean full) {
            showOptionLength(option, full);
        }

        void setCountdown(int seconds) {
            timeView.setText(seconds + "");
        }

        void drawPaint(GamePaintData data, int drawId) {
            // Received points are in 0..5000 per axis; they are scaled to this board first.
            data.computeRealPosition(canvasWidth, canvasHeight);
            drawView.applyPaintData(data, drawId);
        }

        /** Right: the win popup (for the painter, the other guessed his word); wrong: a barrage line. */
        void onGuessResult(boolean right, String answer) {
            dismissPopup(replyPopup);
            if (right) {
                hide(respondView);
                showWinFailWindow();
            } else if (isCorrect(answer)) {
                GameBarrageItem item = new GameBarrageItem();
                item.setAvatar(avatarUrl);
                item.setContent(answer);
                barrageView.addBarrageItem(item);
            }
        }

        /** The painter's board is just emptied; the guesser sees the answer with the drawing. */
        void onRoundEnd(boolean isMyTurn, boolean resultReceived, String option, String painterId) {
            timeView.setText("");
            dismissPopup(questionPopup);
            if (isMyTurn) {
                restoreUIAfterTurnEnd(resultReceived);
                return;
            }
            View view = LayoutInflater.from(hostActivity).inflate(R.layout.game_guess_result_popupwindow, null);
            ImageView resultImage = (ImageView) view.findViewById(R.id.iv_result);
            ((TextView) view.findViewById(R.id.tv_title)).setText(option);
            hide(view.findViewById(R.id.tv_dashang));
            Bitmap bitmap = drawView.captureBitmap();
            if (bitmap != null) {
                resultImage.setImageBitmap(bitmap);
            }
            dismissPopup(answerPopup);
            answerPopup = createPopup(view);
            answerPopup.setOnDismissListener(new PopupRestoreListener(this, resultReceived));
            showDimmed(answerPopup);
        }

        void dismissAnswer() {
            dismissPopup(answerPopup);
        }

        /** The game is over: win or lose, with "再来一局" to invite the other player again. */
        void onTurnEnd(boolean success) {
            dismissPopup(answerPopup);
            View view = LayoutInflater.from(hostActivity).inflate(R.layout.game_guess_win_or_fail_popupwindow, null);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
            hide(view.findViewById(R.id.ll_share));
            // The invitation goes to the conversation the game was opened from.
            if (conversation != null) {
                view.findViewById(R.id.ll_go_on).setOnClickListener(new SubmitClickListener(activity));
            } else {
                hide(view.findViewById(R.id.ll_go_on));
            }
            if (success) {
                icon.setImageResource(R.drawable.ic_guess_win);
                playEffect(R.raw.game_win);
            } else {
                icon.setImageResource(R.drawable.ic_guess_fail);
                playEffect(R.raw.game_fail);
            }
            dismissPopup(finalPopup);
            finalPopup = createPopup(view);
            finalPopup.setOnDismissListener(new PathDismissListener(activity));
            showDimmed(finalPopup);
        }

        /** The end screen has been shown long enough. */
        void requestClose() {
            exit();
        }

        /** The server or the other player is gone. */
        void closeActivity() {
            gameController.stopTimer();
            finish();
        }

        /**
         * Leaves the room. Leaving a running game is a lost game (type 1) and waits for the server;
         * after the result it closes at once.
         */
        void exit() {
            gameController.stopTimer();
            if (gameController.isFinished()) {
                gameController.quitGame(0);
                finish();
            } else {
                gameController.quitGame(1);
            }
        }

        void onWaitFinished() {
            finish();
        }

        /** Uploads one stroke (or a clear); a failed stroke is taken back when showError is set. */
        void sendGuess(String data, boolean showError) {
            gameController.uploadDrawing(data, new PopupRequestCallback(this, data, showError));
        }

        void showToastMessage(String message) {
            showToast(message);
        }

        /** Plays a sound effect over the music; the music comes back when it ends. */
        void playEffect(int rawId) {
            if (paused || isPlayingVoice) {
                return;
            }
            mainHandler.removeCallbacks(musicTask);
            try {
                audioPlayer.play(hostActivity, Uri.parse("android.resource://" + getPackageName() + "/" + rawId),
                        new VoiceClipCompletionListener(this, audioPlayer));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void onVoiceFinished(MusicPlayer clip) {
            clip.stop();
            postRefresh(1000);
        }

        private void showWinFailWindow() {
            View view = LayoutInflater.from(hostActivity).inflate(R.layout.game_guess_win_or_fail_popupwindow, null);
            ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_guess_right);
            hide(view.findViewById(R.id.ll_share));
            hide(view.findViewById(R.id.ll_go_on));
            playEffect(R.raw.game_correct);
            dismissPopup(winFailPopup);
            winFailPopup = createPopup(view);
            winFailPopup.setOnDismissListener(new ShareDismissListener(activity));
            showDimmed(winFailPopup);
            view.postDelayed(new DismissPopupRunnable(activity), 3000);
        }
    }
}
