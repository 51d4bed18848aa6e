/*
 * Shows one category of system messages as a chat list read from the local ChatDao and, for
 * category 0, lets the user send feedback as text, picked or captured photos, voice recordings or
 * videos. onActivityCreated loads the newest page, pull-to-refresh prepends older pages keyed by
 * the earliest chat's time, and pushed chats arrive through MessageDispatcher while the fragment
 * is resumed and are filtered by category on a background task. Every outgoing item goes through
 * sendMessage, which checks the network, clears the input and posts a multipart request built in
 * postMessageToServer. The chats list is shared by the adapter, the loaders and addChat, and the
 * package-private access$ methods and fields let the helper Handler, Runnable and listener classes
 * call back into this fragment. Voice recording is driven by onTouch through recordState, 1 when
 * idle and 2 while recording.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.util.EventTracker;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.ImageCompressor;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.ChatAlbumActivity;
import com.garlara.secret.ChatPhotoPreviewActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ChatListAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.FeedBackRecordDao;
import com.garlara.secret.dao.PushStatusDao;
import com.garlara.secret.dao.SystemMessageUnreadDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.MessageAction;
import com.garlara.secret.entity.User;
import com.garlara.secret.extra.ChatNotificationDispatcher;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.secret.media.SoundService;
import com.garlara.secret.media.VoiceRecorder;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.secret.video.VideoRecorderActivity;
import com.garlara.view.ResizeRelativeLayout;
import com.garlara.view.UProgressDialog;
import com.garlara.view.toast.IlunToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * The category passed to the constructor picks the action bar title, whether the send footer
 * shows, which stored chats are loaded and which pushed chats are kept.
 */
@SuppressLint("ValidFragment")
public class SystemMessageFragment extends IlunFragment implements
        PullToRefreshBase.OnRefreshListener<ListView> , ChatPhotoPreviewActivity.PhotoSendListener,
        MessageDispatcher.MessageListener, VideoPlayActivity.VideoMessageListener {

    /**
     * These values match the cases in setListener2, where 0 is the faces-talk title and 1 the
     * support title.
     */
    public static final int CATE_FACES = 0;
    public static final int CATE_SUPPORT = 1;
    /**
     * Number of rows asked from the DAO for both the first page and each older page.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Delay before the record popup runnables run; the too-short hint waits this plus 200, which
     * is 500 ms.
     */
    private static final int HIDE_DELAY_MS = 300;

    /**
     * Request codes for startActivityForResult; onActivityResult acts only on the capture code,
     * while picked photos come back through sendPhotoMessage.
     */
    private static final int REQUEST_CAPTURE_PHOTO = 4023;
    private static final int REQUEST_RECORD = 4021;
    private static final int REQUEST_PICK_PHOTO = 1111;

    /**
     * Set in onActivityCreated, so it is null until then and every DAO and toast call depends on
     * that step having run.
     */
    Activity hostActivity;
    private View fragmentView;

    @ViewInject(id = R.id.footer)
    LinearLayout footerLayout;

    @ViewInject(id = R.id.refresh_view)
    PullToRefreshListView refreshListView;
    /**
     * Taken from refreshListView in setListener2; initParams and every scroll call need it set
     * first.
     */
    private ListView listView;

    private ChatListAdapter chatAdapter;

    @ViewInject(id = R.id.btn_post)
    ImageView postButton;

    @ViewInject(id = R.id.et_content)
    EditText inputEditText;

    @ViewInject(id = R.id.iv_mask)
    private ImageView maskImage;

    @ViewInject(id = R.id.lay_text_input)
    private View textInputLayout;

    @ViewInject(id = R.id.btn_record)
    TextView recordButton;

    @ViewInject(id = R.id.iv_input_model)
    private ImageView inputModeButton;

    @ViewInject(id = R.id.del_re)
    private LinearLayout deleteLayout;

    // 录音
    @ViewInject(id = R.id.record_popup)
    View recordPopup;
    @ViewInject(id = R.id.voice_rcd_hint_rcding)
    View recordingHintView;
    @ViewInject(id = R.id.volume)
    ImageView volumeImage;
    @ViewInject(id = R.id.sc_img1)
    private ImageView recordingAnimImage;
    @ViewInject(id = R.id.voice_rcd_hint_loading)
    LinearLayout loadingHintLayout;
    @ViewInject(id = R.id.voice_rcd_hint_tooshort)
    LinearLayout tooShortHintLayout;
    @ViewInject(id = R.id.voice_rcd_hint_toolong)
    LinearLayout tooLongHintLayout;
    @ViewInject(id = R.id.tv_recording_toast)
    TextView recordingToastText;

    @ViewInject(id = R.id.tv_timeout)
    TextView timeoutText;

    // 功能页面
    @ViewInject(id = R.id.ll_functionview)
    private View functionLayout;
    // 发图
    @ViewInject(id = R.id.rc_pick)
    private View pickButton;
    // 拍照
    @ViewInject(id = R.id.rc_camera)
    private View cameraButton;

    // 摄影
    @ViewInject(id = R.id.rl_video)
    private View videoButton;
    // 表情
    @ViewInject(id = R.id.btn_face)
    private View faceButton;

    @ViewInject(id = R.id.rl_input)
    private View inputLayout;

    @ViewInject(id = R.id.faceRelativeLayout)
    private FaceRelativeLayout2 faceLayout;
    @ViewInject(id = R.id.system_empty)
    private View emptyView;

    @ViewInject(id = R.id.iv_call)
    private ImageView callImage;

    @ViewInject(id = R.id.iv_video)
    private View videoIconView;

    private UProgressDialog photoProgressDialog;

    /**
     * saveFeedback returning true means the photo was already submitted, and the send is refused
     * with a toast.
     */
    private FeedBackRecordDao photoChecker;

    /**
     * Built on finger down from today's sound directory and a name derived from the current user
     * id; deleted when the finger is released over the delete area.
     */
    String recordFilePath;
    /**
     * Start and end times of a press; their difference in whole seconds decides whether a
     * recording is too short.
     */
    private long recordStartTime;
    private long recordEndTime;
    VoiceRecorder voiceRecorder;

    /**
     * Per-second task scheduled by startVoiceRecording and cancelled on finger up.
     */
    private TimerTask durationTimerTask;

    private Bitmap cachedBitmap;
    /**
     * File URI chosen in openCamera and read back in onActivityResult, because the camera writes
     * to it instead of returning data.
     */
    private Uri cameraOutputUri;

    /**
     * Trimmed input saved by validateFeedback and then used as the text message content.
     */
    private String feedbackText;

    @ViewInject(id = R.id.rl_test)
    private RelativeLayout testLayout;
    @ViewInject(id = R.id.rl_packet)
    private View packetView;
    /* 互动 */
    @ViewInject(id = R.id.rl_hudong)
    private View interactionView;

    /**
     * Its clearCate is called with this category on every pause.
     */
    private SystemMessageUnreadDao chatStore;

    /**
     * unmarkPushed is called with the conversation on every resume.
     */
    private PushStatusDao conversationStore;
    /**
     * Source of the stored chats, queried by category both for the first page and for older pages.
     */
    ChatDao chatRepository;

    /**
     * Fixed to cid -100 in onActivityCreated, the same cid buildChat gives local chats, and part
     * of the key used to pick pushed chats.
     */
    private Conversation conversation;

    @ViewInject(id = R.id.main_view)
    private ResizeRelativeLayout rootResizeLayout;

    /**
     * Only value 1 makes the post button send text; any other value makes it toggle the function
     * panel.
     */
    int replyMode = 0;

    /**
     * Ordered oldest first, newest last; the adapter wraps this same list, so each change needs
     * notifyDataSetChanged.
     */
    List<Chat> chats = new ArrayList<Chat>();

    /**
     * Toggled by the input-mode button; onTouch handles recording and consumes the event only
     * while this is true.
     */
    private boolean voiceInputMode = false;

    int recordState = 1; // 1 -- 未录音状态 , 2 -- 正在录音状态
    int recordSeconds = 0;

    /**
     * Set when a recording lasts under one second.
     */
    boolean recordTooShort = false;

    /**
     * Values 0 to 4 get their own title; anything else uses the faces-talk title.
     */
    private int category;

    private String videoPath = "";

    private Handler uiHandler = new SystemMessageRefreshHandler(this);

    Handler handler = new Handler();

    Handler loadHandler = new SystemMessageTimerHandler(this);

    Runnable resetRecordRunnable = new SystemMessageUpdateRunnable(this);

    Runnable hideRecordRunnable = new VoiceAmplitudeRunnable(this);

    // 供同包的回调类调用
    static void access$4800(SystemMessageFragment fragment, double amplitude) {
        fragment.updateVolumeIcon(amplitude);
    }

    static void access$4900(SystemMessageFragment fragment, ConversationMessage message) {
        fragment.sendMessage(message);
    }

    static Chat access$5200(SystemMessageFragment fragment, ConversationMessage message) {
        return fragment.buildChat(message);
    }

    static void access$5300(SystemMessageFragment fragment, int position) {
        fragment.scrollToPosition(position);
    }

    static void access$5600(SystemMessageFragment fragment, ConversationMessage message) {
        fragment.postMessageToServer(message);
    }

    /**
     * 构造方法
     */
    public SystemMessageFragment(int category) {
        // Only stores the category; views and DAOs are created later in onCreateView and
        // onActivityCreated.
        this.category = category;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent ignores the root's layout params from XML.
        fragmentView = inflater.inflate(R.layout.system_message, null);
        // Fills every @ViewInject field from fragmentView; no injected field may be used before
        // this runs.
        FinalActivity.initInjectedView(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hidden until a load decides whether the list is empty.
        emptyView.setVisibility(View.GONE);
        hostActivity = getActivity();
        chatStore = new SystemMessageUnreadDao(hostActivity);
        chatRepository = new ChatDao(hostActivity);
        conversationStore = new PushStatusDao(hostActivity);
        voiceRecorder = new VoiceRecorder(hostActivity);
        photoChecker = new FeedBackRecordDao(hostActivity);

        // Local conversation with cid -100, so pushed chats are matched under that id.
        this.conversation = new Conversation();
        this.conversation.setCid(-100l);

        // loadInitialMessages uses chatAdapter and listView, so the setup must run before it.
        initAll();
        loadInitialMessages();
    }

    @Override
    public void setListener2() {
        super.setListener2();
        // Category 0 also hides the emoji-type row; categories 1 to 4 only change the title.
        int rid = R.string.smc_title_faces_talk;
        switch (this.category) {
            case 0:
                rid = R.string.smc_title_faces_talk;
                ((RelativeLayout) fragmentView.findViewById(R.id.ll_emojj_type))
                        .setVisibility(View.GONE);
                break;
            case 4:
                rid = R.string.smc_title_notice;
                break;
            case 1:
                rid = R.string.smc_title_support;
                break;
            case 2:
                rid = R.string.smc_title_apply;
                break;
            case 3:
                rid = R.string.smc_title_interaction;
                break;
            default:
                rid = R.string.smc_title_faces_talk;
                break;
        }

        actionBar.setTitle(rid);
        hideView(maskImage);
        makeInvisible(testLayout);
        makeInvisible(callImage);
        makeInvisible(videoIconView);
        makeInvisible(packetView);
        makeInvisible(interactionView);
        // Only category 0 keeps the footer, so only that category can send anything.
        if (this.category != 0) {
            hideView(footerLayout);
        }
        listView = refreshListView.getRefreshableView();

    }

    /**
     * Hides the keyboard and face chooser first so the function panel is the only bottom panel
     * left open.
     */
    private void toggleFunctionPanel() {
        ImageUtils.hideKeyboardForActivity(hostActivity);
        hideFaceLayout();

        if (functionLayout.getVisibility() == View.GONE) {
            functionLayout.setVisibility(View.VISIBLE);
        } else {
            functionLayout.setVisibility(View.GONE);
        }
    }


    final void hideFaceLayout() {
        faceLayout.hideFaceChooser();
    }

    final void hideFunctionPanel() {
        if (functionLayout.getVisibility() == View.VISIBLE) {
            functionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getData() {
        super.getData();
        // The fragment itself is the click listener, and onClick switches on the view id.
        videoButton.setOnClickListener(this);
        postButton.setOnClickListener(this);
        refreshListView.setOnRefreshListener(this);
        maskImage.setOnClickListener(this);
        inputModeButton.setOnClickListener(this);
        pickButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        inputEditText.addTextChangedListener(new SystemMessageTextWatcher(this));

        rootResizeLayout
                .setOnkbdStateListener(new KeyboardChangeListener(this));

        recordButton.setOnTouchListener(new SystemMessageTouchListener(this));
        inputEditText
                .setOnTouchListener(new SystemMessageTouchListenerAlt(this));
        inputLayout
                .setOnTouchListener(new SystemMessageTouchListenerExtra(this));
        // Touches on the whole view reach onTouch, which runs the voice-recording flow.
        fragmentView.setOnTouchListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rc_pick:
                openAlbum();
                break;

            case R.id.rc_camera:
                openCamera();
                break;

            case R.id.btn_face:
                ImageUtils.hideKeyboardForView(hostActivity, faceButton);
                faceLayout.toggleFunctionView();
                break;

            case R.id.rl_video:
                // The static listener must be set before the recorder opens, because
                // VideoPlayActivity hands the result back through sendVideoMessage.
                VideoPlayActivity.sendVideoMessgeLisenter = this;
                openActivity(VideoRecorderActivity.class);
                break;

            case R.id.iv_input_model:// 输入方式切换
                // Voice mode shows the record button and hides the text box and face button; text
                // mode reverses this and sets the matching mode icon.
                if (voiceInputMode) {
                    voiceInputMode = false;
                    recordButton.setVisibility(View.GONE);
                    inputEditText.setVisibility(View.VISIBLE);
                    faceButton.setVisibility(View.VISIBLE);
                    faceButton.setClickable(true);
                    inputModeButton
                            .setImageResource(R.drawable.chatting_input_voice);
                } else {
                    voiceInputMode = true;
                    recordButton.setVisibility(View.VISIBLE);
                    inputEditText.setVisibility(View.GONE);
                    faceButton.setVisibility(View.INVISIBLE);
                    faceButton.setClickable(false);
                    hideFaceLayout();
                    ImageUtils.hideKeyboardForView(hostActivity, inputEditText);
                    inputModeButton
                            .setImageResource(R.drawable.chatting_input_text);
                }
                break;
            case R.id.btn_post:
                // A failed check shows its message and stops before anything is built; a passed
                // check sends feedbackText as chat type 0.
                if (replyMode == 1) {// 表示回送反馈
                    String errorMsg = validateFeedback();
                    if (!TextUtils.isEmpty(errorMsg)) {
                        showToastWithContext(hostActivity, errorMsg);
                        return;
                    }
                    if (this.conversation != null) {
                        ConversationMessage newPayload = new ConversationMessage();
                        newPayload.setChatType(0);
                        newPayload.setContent(feedbackText);
                        newPayload.setConversation(this.conversation);
                        this.sendMessage(newPayload);
                    }
                } else {
                    // Outside reply mode the post button toggles the function panel instead of
                    // sending.
                    toggleFunctionPanel();
                    ImageUtils.hideKeyboardForView(hostActivity, postButton);
                }
                break;
        }
    }

    private void openAlbum() {
        Intent intent = new Intent(hostActivity, ChatAlbumActivity.class);
        ChatPhotoPreviewActivity.sendPhotoMessgeLisenter = this;
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    private void openCamera() {
        Intent cameraIntent = new Intent(
                "android.media.action.IMAGE_CAPTURE");
        // 保存到指定文件
        String fileName = "tmp_photo_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        File outputFile = new File(MediaFileUtils.ensureTempDir(), fileName);
        cameraOutputUri = Uri.fromFile(outputFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
        try {
            // The full image goes to the EXTRA_OUTPUT file, not back in the result.
            cameraIntent.putExtra("return-data", false);
            startActivityForResult(cameraIntent, REQUEST_CAPTURE_PHOTO);
        } catch (ActivityNotFoundException anf) {
            anf.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Without external storage every touch is refused with a toast before any recording logic
        // runs.
        boolean hasSD = Environment.getExternalStorageDirectory().exists();
        if (!hasSD) {
            IlunToast.show(hostActivity, "无SD卡");
            return false;
        }
        // The event's y is shifted by the bottom bar height, run through dpToPx, and then compared
        // with window coordinates from getLocationInWindow.
        float y = event.getY()
                + ImageUtils.dpToPx(hostActivity,
                getDimenPixelSize(R.dimen.bottom_postbar_height));
        float x = event.getX();

        if (voiceInputMode) {
            int[] location = new int[2];
            recordButton.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
            int btn_rc_Y = location[1];
            int btn_rc_X = location[0];
            int[] del_location = new int[2];
            deleteLayout.getLocationInWindow(del_location);
            int del_Y = del_location[1];
            int del_x = del_location[0];

            // A press starts recording only while idle, and only when the shifted point is below
            // and to the right of the button's top-left corner.
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    && recordState == 1) {
                recordButton.setText("松开结束");
                if (!Environment.getExternalStorageDirectory().exists()) {
                    IlunToast.show(hostActivity, "无SD卡");
                    return false;
                } else {
                    if (y > btn_rc_Y && x > btn_rc_X) {
                        recordSeconds = 0;
                        recordPopup.setVisibility(View.VISIBLE);
                        loadingHintLayout.setVisibility(View.VISIBLE);
                        recordingHintView.setVisibility(View.GONE);
                        tooShortHintLayout.setVisibility(View.GONE);
                        tooLongHintLayout.setVisibility(View.GONE);
                        // The loading hint shows first, and a runnable swaps it after
                        // HIDE_DELAY_MS.
                        handler.postDelayed(new SystemMessageShowListRunnable(this),
                                HIDE_DELAY_MS);
                        deleteLayout.setVisibility(View.GONE);

                        recordStartTime = System.currentTimeMillis();
                        recordFilePath = MediaFileUtils.getSoundDirForToday() + voiceRecorder.buildFileName(UserSession.getCurrentUserId());
                        startVoiceRecording(recordFilePath);

                        // Moving to state 2 lets the following ACTION_UP finish this recording.
                        recordState = 2;
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    && recordState == 2) {
                recordButton.setText("按住说话");
                if (durationTimerTask != null) {
                    durationTimerTask.cancel();
                }
                // Releasing over the delete area discards the recording: the popup closes, the
                // state returns to idle and the file is removed.
                if ((y >= del_Y && y <= del_Y + deleteLayout.getHeight())
                        && (x >= del_x && x <= del_x + deleteLayout.getWidth())) {
                    recordPopup.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.GONE);
                    recordState = 1;
                    File file = new File(recordFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                } else {
                    recordingHintView.setVisibility(View.GONE);
                    recordEndTime = System.currentTimeMillis();
                    recordState = 1;
                    // Integer division truncates, so 900 ms gives 0 and counts as too short, while
                    // 1500 ms gives 1 and is kept.
                    int recordTime = (int) ((recordEndTime - recordStartTime) / 1000);
                    if (recordTime < 1) {
                        // 录音时间太短
                        recordTooShort = true;
                        recordPopup.setVisibility(View.VISIBLE);
                        loadingHintLayout.setVisibility(View.GONE);
                        recordingHintView.setVisibility(View.GONE);
                        tooShortHintLayout.setVisibility(View.VISIBLE);
                        handler.postDelayed(
                                new SystemMessageHideRunnable(this),
                                HIDE_DELAY_MS + 200);
                        // Returning here skips the button-text reset at the end of the method; the
                        // hint is hidden again by the delayed runnable.
                        return false;

                    }
                    recordPopup.setVisibility(View.GONE);
                    // The dialog is closed through dismissHandler after 400 ms.
                    dismissRecordDialog();
                }
            }

            // 手指上滑到取消区域
            if (y < btn_rc_Y) {
                Animation mLitteAnimation = AnimationUtils.loadAnimation(
                        hostActivity, R.anim.cancel_rc);
                Animation mLitteAnimation1 = AnimationUtils.loadAnimation(
                        hostActivity, R.anim.cancel_rc2);
                deleteLayout.setVisibility(View.VISIBLE);
                deleteLayout.setBackgroundResource(R.drawable.sound_hint_bg);
                // The inner hit test uses the raw event coordinates, not the shifted y used above.
                if ((event.getY() >= del_Y && event.getY() <= del_Y
                        + deleteLayout.getHeight())
                        && (event.getX() >= del_x && event.getX() <= del_x
                        + deleteLayout.getWidth())) {
                    deleteLayout.setBackgroundResource(R.drawable.sound_hint_bg);
                    recordingAnimImage.startAnimation(mLitteAnimation);
                    recordingAnimImage.startAnimation(mLitteAnimation1);
                }
            } else {
                deleteLayout.setVisibility(View.GONE);
                deleteLayout.setBackgroundResource(0);
            }

        }
        // Restores the button label after any finger up that left it in the releasing state.
        if (event.getAction() == MotionEvent.ACTION_UP
                && "松开结束".equals(recordButton.getText().toString())) {
            recordButton.setText("按住说话");
        }
        // In voice mode the event is consumed; otherwise the base class decides.
        return voiceInputMode || super.onTouch(v, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered only while resumed, and onPause removes it.
        MessageDispatcher.addListener(this);
        // These session fields record that this chat is on screen; onPause resets them to false
        // and 0.
        UserSession.isInChatScreen = true;

        if (this.conversation != null) {
            UserSession.currentChatCid = this.conversation.getCid();
            UserSession.currentChatChildId = this.conversation.getChildId();
        }
        conversationStore.unmarkPushed(conversation);

    }

    /**
     * Only categories 4 and 0 toggle the empty view; for other categories it stays hidden as set
     * in onActivityCreated.
     */
    private void updateEmptyView() {
        if (this.category == 4) {
            // 通知
            if (chats.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else if (this.category == 0) {
            if (chats.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen clears the unread records for this category.
        chatStore.clearCate(category);
        MessageDispatcher.removeListener(this);
        UserSession.isInChatScreen = false;
        UserSession.currentChatCid = 0;
        UserSession.currentChatChildId = 0;
    }

    @Override
    public void initParams() {
        super.initParams();
        // The adapter shares the chats list rather than holding a copy of it.
        this.chatAdapter = new ChatListAdapter(hostActivity, chats);
        listView.setAdapter(chatAdapter);
    }

    /**
     * Returns an error message, or null when the text may be sent; empty input and a length over
     * 2000 by StringUtils.getLength are rejected.
     */
    private String validateFeedback() {
        feedbackText = getTrimmedText(inputEditText);
        if (TextUtils.isEmpty(feedbackText)) {
            return "请输入反馈内容";
        } else if (StringUtils.getLength(feedbackText) > 2000) {
            return "反馈内容不能超过1000个文字";
        } else {
            return null;
        }
    }

    private void loadInitialMessages() {
        // Page 1 holds the newest PAGE_SIZE chats of this category; after loading, the list jumps
        // to the last row.
        List<Chat> chatList = chatRepository.getCateChats(1,
                PAGE_SIZE, this.category);
        if (isNotEmptyList(chatList)) {
            CollectionUtils.addAll(chats, chatList);
            chatAdapter.notifyDataSetChanged();
            scrollToPosition(chats.size() - 1);
        }
        updateEmptyView();
    }

    private List<Chat> loadMoreMessages() {
        // The earliest chat's time is the cutoff for older rows; with an empty list the date
        // passed to the DAO stays null.
        Date chatDate = null;
        if (isNotEmptyList(chats)) {
            Chat chat = chats.get(0);
            if (chat != null) {
                chatDate = chat.getChatTime();
            }
        }
        List<Chat> chatList = chatRepository.getCateChatsBefore(1,
                PAGE_SIZE, this.category, chatDate);
        if (isNotEmptyList(chatList)) {
            prependChats(chatList);
        }
        // Message 0 reaches uiHandler after 20 ms whether or not older rows were found.
        uiHandler.sendEmptyMessageDelayed(0, 20);
        return chatList;
    }

    private void prependChats(List<Chat> chatList) {
        if (chatList != null && chatList.size() > 0) {
            if (chatList != null && chatList.size() > 0) {
                // Walking backwards while inserting at index 0 keeps the page in order: a page of
                // a, b, c inserts c, then b, then a, so a ends up first.
                for (int i = chatList.size() - 1; i >= 0; i--) {
                    Chat chat = chatList.get(i);
                    chats.add(0, chat);
                }
                // pageIndex is advanced only when rows were actually added.
                pageIndex += 1;
                chatAdapter.notifyDataSetChanged();
                // Looks for the chat whose chatIndex equals the page size, for example 20 after a
                // full page; findChatPosition returns -1 when no chat matches.
                scrollToPosition(findChatPosition(chatList.size()));
            }
        }
        updateEmptyView();
    }

    private int findChatPosition(long size) {
        if (chats != null && chats.size() > 0) {
            for (int i = 0; i < chats.size(); i++)
                if (size == chats.get(i).getChatIndex()) {
                    return i;
                }
        }
        return -1;
    }

    void scrollToPosition(int position) {
        // The smooth scroll starts an animation, and setSelection then jumps straight to the row.
        listView.smoothScrollToPosition(position);
        listView.setSelection(position);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadMoreMessages();
    }

    @Override
    public void onMessage(HashMap<String, List<Chat>> messageMap) {
        // Filtering runs off the main thread, and the list changes only in onPostExecute.
        MessageLoadTask task = new MessageLoadTask();
        task.execute(messageMap);
    }

    @Override
    public void onNewMessage() {
    }

    @Override
    public void onUpdateConversation(Conversation conversation) {
    }

    @Override
    public void onAction(MessageAction action) {
    }

    @Override
    public void onJoinedConversation() {
    }

    @Override
    public void onRevokeMessage(long cid, long sid, long msgIndex) {

    }

    private void startVoiceRecording(String filedir) {
        // Broadcast conversations are unmuted before recording.
        if (conversation.isBroadcast()) {
            SoundService.setMuted(hostActivity, false);
        }
        // Any audio the adapter is playing is stopped so it does not overlap the recording.
        stopAdapterMedia();
        voiceRecorder.startRecording(filedir);
        handler.postDelayed(hideRecordRunnable, HIDE_DELAY_MS);
        try {
            Timer timer = new Timer();
            // Starts at once and repeats every 1000 ms until finger up cancels it; if scheduling
            // throws, the record dialog is closed.
            durationTimerTask = new RecordingTimerTask(this);
            timer.schedule(durationTimerTask, 0, 1000);
        } catch (Exception e) {
            dismissRecordDialog();
            e.printStackTrace();
        }
    }

    final void dismissRecordDialog() {
        // dismissHandler gets message 0 after 400 ms.
        dismissHandler.sendEmptyMessageDelayed(0, 400);
    }

    /**
     * Field initializers run at construction, so this handler exists before dismissRecordDialog
     * can be called.
     */
    private Handler dismissHandler = new SystemMessageVoiceRecordHandler(this);

    public void addChat(Chat item) {
        chats.add(item);
        chatAdapter.notifyDataSetChanged();
        // Scrolls only when the user is already at the bottom, so reading older messages is not
        // interrupted.
        scrollToLastIfAtBottom();
        updateEmptyView();
    }

    private void scrollToLastIfAtBottom() {
        int lastVisiblePosition = listView.getLastVisiblePosition();
        // 如果当前是底部位置则自动滚动
        if (lastVisiblePosition > 0 && chats.size() > 0
                && lastVisiblePosition == chats.size() - 1) {
            scrollToPosition(chats.size() - 1);
        }
    }

    void sendMessage(ConversationMessage postOption) {
        // Without a network the input text is kept and nothing is posted.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            String errorMsg = getResources().getString(R.string.chat_network_error);
            showToastWithContext(getActivity(), errorMsg);
            return;
        }
        updateEmptyView();
        // The input is cleared before the post is made, whether or not a payload is given.
        inputEditText.setText("");
        if (postOption != null) {
            postMessageToServer(postOption);
        }
    }

    private void postMessageToServer(ConversationMessage newPayload) {
        // Chat type selects the upload: 0 sends text in content, 1 a photo file, 3 a voice file
        // with its duration, and 4 the video and screenshot files.
        super.checkNetworkAndToast();
        int chatType = newPayload.getChatType();

        RequestParams params = new RequestParams();
        params.put("userid", UserSession.currentUser.getUserID());
        params.put("qq", ""); // 'qq'
        // For any type other than 0, content is sent as an empty string and the media goes in file
        // parts.
        params.put("content", (chatType == 0 ? newPayload.getContent() : ""));// '反馈内容'
        params.put("os", "android");
        params.put("version", "V" + ImageUtils.getVersionName(hostActivity));
        params.put("msgType", Integer.valueOf(chatType));

        // For a picture, content holds the compressed local file path.
        if (1 == chatType && newPayload.getContent().length() > 0) {
            // 1为图片
            File photoFile = new File(newPayload.getContent());
            params.put("photoFile", photoFile);
        }
        if (3 == chatType) {
            params.put("mediaDuration", Integer.valueOf(newPayload.getMediaDuration()));
            File mp3File = new File(newPayload.getContent());
            params.put("voiceFile", mp3File);
        }
        if (4 == chatType) {
            // For a video, contentDetail holds the path sent as videoFile and content the path
            // sent as videoScreenShotFile; either part is skipped when its string is empty.
            if (newPayload.getContentDetail().length() > 0) {
                File videoFile = new File(newPayload.getContentDetail());
                params.put("videoFile", videoFile);
            }
            if (newPayload.getContent().length() > 0) {
                File screenShotFile = new File(newPayload.getContent());
                params.put("videoScreenShotFile", screenShotFile);
            }
        }

        String path = ApiUrls.buildDefaultUrl(ApiUrls.addfeedbackPhp);
        // The callback gets the payload and the flag true and handles the server's answer.
        finalHttp.post(path, params.build(),
                new SystemMessageFeedbackCallback(this, true, newPayload));
    }

    Chat buildChat(ConversationMessage newPayload) {
        // Builds a local chat from the current user with cid -100 and this category, stamped with
        // the current time.
        Chat chat = new Chat();
        User user = UserSession.currentUser;
        chat.setCid(-100l);
        chat.setPosterId(UserSession.getCurrentUserId());
        chat.setUserId(user.getUserID());
        chat.setChatType(newPayload.getChatType());
        chat.setSex(user.getSex());
        chat.setNickname(user.getNickname());
        chat.setIsAnonymous(0);
        chat.setHasMask(0);
        chat.setAvatar(user.getImageURL());
        chat.setContent(newPayload.getContent());
        chat.setContentDetail(newPayload.getContentDetail());
        chat.setMediaDuration(newPayload.getMediaDuration());
        chat.setChatTime(new Date());
        chat.setCate(this.category);
        // For pictures, contentDetail is set to the same path as content.
        if (chat.isPicture()) {
            chat.setContentDetail(chat.getContent());
        }
        return chat;
    }

    void updateVolumeIcon(double amplitude) {
        // The amplitude is truncated and mapped in pairs to seven images: 4.7 becomes 4 and shows
        // amp3, and anything from 12 up uses amp7.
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
     * Compresses a chosen photo off the main thread, showing one progress dialog that is created
     * once and reused, then sends the result as a picture chat.
     */
    class PhotoProcessTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (photoProgressDialog == null) {
                photoProgressDialog = new UProgressDialog(hostActivity,
                        "照片处理中...");
            }
            photoProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return compressPhoto(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        protected String compressPhoto(String... params) {
            if (params == null || params.length <= 0) {
                return null;
            }
            String photoFilePath = null;
            // Files ending in gif or GIF skip compression and keep their path.
            if (params[0].endsWith("gif") || params[0].endsWith("GIF")) {
                photoFilePath = params[0];
            } else {
                ImageCompressor processor = new ImageCompressor();
                photoFilePath = processor.compress(params[0]);
            }
            return photoFilePath;
        }

        protected void handleResult(String result) {
            super.onPostExecute(result);
            photoProgressDialog.hide();
            // A null or empty result only hides the dialog, and nothing is sent.
            if (result == null || "".equals(result) || result.length() <= 0) {
                return;
            }
            ConversationMessage newPayload = new ConversationMessage();
            // Type 1 marks a picture, so postMessageToServer attaches the file at this path.
            newPayload.setChatType(1);
            newPayload.setContent(result);
            sendMessage(newPayload);
        }
    }

    private void stopAdapterMedia() {
        // chatAdapter is null until initParams runs.
        if (chatAdapter != null) {
            chatAdapter.stopAudio();
        }
    }

    @Override
    public void sendVideoMessage(String path, String videoString) {
        // Both strings must be non-empty, or nothing is sent.
        if (path != null && path.length() > 0 && videoString != null && videoString.length() > 0) {
            videoPath = path;
            ConversationMessage newPayload = new ConversationMessage();
            newPayload.setChatType(4);
            newPayload.setContent(videoPath);
            newPayload.setContentDetail(videoString);
            sendMessage(newPayload);
        }
    }

    @Override
    public void sendPhotoMessage(String photoFilePath) {
        // A photo recorded as already submitted is refused with a toast; any other photo is
        // compressed and sent.
        if (photoChecker.saveFeedback(photoFilePath, 1)) {
            showToastWithContext(hostActivity, "此条已提交。可以对两面说些其他的呀~");
        } else {
            processPhoto(photoFilePath);
        }
    }

    private void processPhoto(String path) {
        PhotoProcessTask task = new PhotoProcessTask();
        String args[] = {path};
        task.execute(args);
    }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            Activity activity = this.hostActivity;
            // Cancelled or failed results are ignored for every request code.
            if (resultCode != Activity.RESULT_OK)
                return;
            switch (requestCode) {
                case REQUEST_CAPTURE_PHOTO:
                    if (cachedBitmap != null) {
                        cachedBitmap.recycle();
                    }
                    // The capture URI is converted to a file path, and an empty path is dropped.
                    String realPath = BitmapUtils.getPathFromUri(activity,
                            cameraOutputUri);
                    if (!TextUtils.isEmpty(realPath)) {
                        processPhoto(realPath);
                    }
                    break;
            }
        }

    @Override
    public void handleMessage(ChatMessage message) {
    }

    /**
     * Keeps only pushed chats for this conversation and category, and returns how many were kept.
     */
    private class MessageLoadTask extends AsyncTask<HashMap<String, List<Chat>>, Void, Integer> {
        private List<Chat> pendingChats;
        @Override
        protected Integer doInBackground(HashMap<String, List<Chat>>... params) {
            return filterChats(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            handleLoaded(result);
        }

        protected Integer filterChats(HashMap<String, List<Chat>>... params) {
            int cid = 0;
            HashMap<String, List<Chat>> messageMap = params[0];
            if (UserSession.hasCurrentUser() && messageMap != null
                    && messageMap.size() > 0) {
                // The map key joins cid, childId and sid with
                // ChatNotificationDispatcher.SEPARATOR, so with cid -100 it starts with -100
                // followed by the separator.
                List<Chat> chatList = (List<Chat>) messageMap
                        .get(conversation.getCid() + ChatNotificationDispatcher.SEPARATOR
                                + conversation.getChildId() + ChatNotificationDispatcher.SEPARATOR
                                + conversation.getSid());
                if (hasItems(chatList)) {
                    List<Chat> filteredList = new ArrayList<Chat>();
                    for (Chat chat : chatList) {
                        if (category == chat.getCate()) {
                            filteredList.add(chat);
                        }
                    }
                    if (filteredList.size() > 0) {
                        // The returned count is the number of chats kept, and 0 means none
                        // matched.
                        cid = filteredList.size();
                        pendingChats = filteredList;
                    }
                }
            }
            return Integer.valueOf(cid);
        }

        protected void handleLoaded(Integer result) {
            super.onPostExecute(result);
            if (pendingChats != null) {
                Chat.addAll(chats, pendingChats);
            }
            // The adapter is notified even when nothing was added.
            chatAdapter.notifyDataSetChanged();
            // Jumps to the last row only when new chats arrived.
            if (result.intValue() > 0 && chats != null && chats.size() > 0) {
                listView.setSelection(chats.size() - 1);
            }
            updateEmptyView();
        }
    }

    /**
     * Feedback answered with code 700 (a new login runs) shows no chat: only the feedback event
     * is tracked, by the message's chat type.
     */
    void sendFlowEvent(ConversationMessage message) {
        // A null message records no event.
        if (message == null) {
            return;
        }
        // The event name ends with the chat type, so a voice message (type 3) is recorded as
        // SYSTEM_FEEDBACK_3.
        EventTracker.onEvent(activity, "SYSTEM_FEEDBACK_" + message.getChatType());
    }
}
