package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.chat.ChatSidePanel;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.ChatPhotoPreviewActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ChatAdapter;
import com.garlara.secret.adapter.ChatSystemAdapter;
import com.garlara.secret.adapter.MessageListAdapter;
import com.garlara.secret.adapter.OnlySeeAdapter;
import com.garlara.secret.avatar.AvatarPicker;
import com.garlara.secret.avatar.ImageFaqPopup;
import com.garlara.secret.avatar.TipOverlay;
import com.garlara.secret.chat.PairAnimController;
import com.garlara.secret.dao.BackgroundDao;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ChatStateDao;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.ContentSendRecordDao;
import com.garlara.secret.dao.CustomEmojiDao;
import com.garlara.secret.dao.MediaDao;
import com.garlara.secret.dao.MorningCallDetailDao;
import com.garlara.secret.dao.OnlySeeUserDao;
import com.garlara.secret.dao.PushStatusDao;
import com.garlara.secret.dao.SpaceStationDao;
import com.garlara.secret.entity.Backgroud;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.executor.AvatarExecutor;
import com.garlara.secret.executor.ChatMenuExecutor;
import com.garlara.secret.executor.ChatOperationExecutor;
import com.garlara.secret.executor.ChatOptionExecutor;
import com.garlara.secret.executor.ConversationActionExecutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.ConversationPayExecutor;
import com.garlara.secret.executor.ConversationSupportExcutor;
import com.garlara.secret.executor.LuckyMoneyBubbleExecutor;
import com.garlara.secret.executor.LuckyMoneyPopups;
import com.garlara.secret.executor.MessageExecutor;
import com.garlara.secret.executor.MessageSender;
import com.garlara.secret.executor.PhotoPicker;
import com.garlara.secret.executor.PushTagExecutor;
import com.garlara.secret.executor.RelationExecutor;
import com.garlara.secret.executor.SpaceExcutor;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.media.VoiceRecorder;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.view.AddIconView;
import com.garlara.view.FlowerView;
import com.garlara.view.GradeResultView;
import com.garlara.view.MarqueeTextView;
import com.garlara.view.MovableImageView;
import com.garlara.view.PickerView;
import com.garlara.view.ResizeRelativeLayout;
import com.garlara.view.UProgressDialog;
import com.garlara.view.cover.CoverFlow;
import com.garlara.view.entity.RecommendSpeak;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Suppresses the lint check for fragment construction. The outer activity therefore has to pass in
 * the conversation and group name before the fragment is used, and nothing here restores them
 * after the system recreates the fragment.
 */
@SuppressLint("ValidFragment")
public class ChatFragment extends IlunFragment implements SensorEventListener,
        AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
        ChatPhotoPreviewActivity.PhotoPreviewListener, MessageDispatcher.MessageListener,
        VideoPlayActivity.VideoPlayListener {
    static final String TAG = ChatFragment.class.getSimpleName();

    /**
     * Loads the newest page of the current conversation off the UI thread and then shows it at the
     * bottom of the list. It resets currentPage to the first page each time it runs, so any paging
     * position reached earlier is lost.
     */
    private class InitialChatLoadTask extends
            AsyncTask<Void, Void, List<Chat>> {

        /**
         * Runs on a worker thread. It reads chatDao, conversation and currentPage, which are
         * fields shared with the UI thread, so they must be set before execute() is called.
         */
        @Override
        protected List<Chat> doInBackground(Void... arg0) {
            // 后台任务
            currentPage = 1;
            // Asks for page currentPage with PAGE_SIZE rows. With currentPage 1 and PAGE_SIZE 20,
            // that is up to the first twenty rows the DAO returns for this conversation.
            List<Chat> items = chatDao.getChatsPage(currentPage,
                    PAGE_SIZE, conversation);
            return items;
        }

        @Override
        protected void onPostExecute(List<Chat> items) {
            // UI thread
            super.onPostExecute(chatList);

            // The list is replaced only when the load returned something. An empty or null result
            // keeps the messages already on screen, so a failed query never blanks the
            // conversation.
            if (hasItems(items)) {
                chatList.clear();
                CollectionUtils.addAll(chatList, items);
            }

            // Adapters are notified and the list scrolled only when there is at least one message.
            // This also keeps the last index, size() - 1, from becoming -1 on an empty list.
            if (chatList != null && chatList.size() > 0) {
                notifyAdapters();
                // Jumps to the last row so the newest message is in view. With 20 loaded chats
                // this is position 19.
                scrollToPosition(chatList.size() - 1);
            }
        }
    }

    /**
     * Loads the recent chats of the conversation off the UI thread and then scrolls to the top.
     * Unlike the initial load, it does not notify the adapters itself.
     */
    private class AllChatsTask extends
            AsyncTask<Void, Void, List<Chat>> {

        @Override
        protected List<Chat> doInBackground(Void... arg0) {
            // 后台任务
            List<Chat> items = chatDao.getRecentChats(conversation);
            return items;
        }

        @Override
        protected void onPostExecute(List<Chat> items) {
            // UI thread
            super.onPostExecute(items);

            // As with the initial load, only a non-empty result replaces chatList. Otherwise the
            // existing messages stay untouched.
            if (isNotEmptyList(items)) {
                chatList.clear();
                chatList.addAll(items);
            }

            // The scroll only happens when chatList holds at least one item.
            if (chatList != null && chatList.size() > 0) {
                scrollToTop();
            }
        }
    }

    /**
     * The what codes for the fragment's handlers. They must stay distinct from each other so each
     * message can be told apart.
     */
    private static final int MSG_REFRESH = 125;

    private static final int MSG_SCROLL = 124;

    private static final int MSG_ATUSER = 123;

    public static final String ACTION_ADD_EMOJI = "addEmojj";

    public static final String ACTION_ADD_ILUN_EMOJI = "addilunEmojj";

    public static final int REQUEST_CODE_CHAT = 3001;

    public static final int REQUEST_VIDEO = 6001;

    public static final int REQUEST_PACKET = 2000;

    public static final int REQUEST_CROP = 2010;

    public static final int REQUEST_CARD = 2020;

    private static final int REQUEST_CODE_PHOTO = 4021;

    private static final int REQUEST_CODE_1111 = 1111;

    private static final int REQUEST_CODE_4023 = 4023;

    private static final int REQUEST_PERMISSION = 13123;

    public static final int REQUEST_CODE_12345 = 12345;

    public static final int REQUEST_CODE_3333 = 3333;

    public static final int FIRST_PAGE = 1;

    /**
     * The delay in milliseconds used for deferred UI work, 300 ms.
     */
    private static final int DELAY_MS = 300;

    /**
     * The voice recording limit in milliseconds. 30000 ms is 30 seconds.
     */
    private static final int RECORD_TIMEOUT_MS = 30000;

    private static final int MAX_RECENT_ITEMS = 10;

    /**
     * This one is static but not final, so a change made to it from any instance is seen by every
     * ChatFragment.
     */
    private static int DEFAULT_ROWS = 33;

    public static final int DEFAULT_SPAN = 24;

    public static final int IMAGE_MAX_WIDTH = 1080;

    /**
     * The number of chats per page for paged loads. The initial load uses it together with
     * currentPage.
     */
    public static final int PAGE_SIZE = 20;

    ChatAdapter chatAdapter;

    Activity activity;

    private ChatMessage lastChatMessage;

    MessageListAdapter messageListAdapter;

    ListView listView;

    PullToRefreshListView pullToRefreshView;

    ListView popupListView;

    private PickerView pickerView;

    @ViewInject(id = R.id.main_view)
    ResizeRelativeLayout mainLayout;


    @ViewInject(id = R.id.rl_main)
    private RelativeLayout mainContainer;

    @ViewInject(id = R.id.refresh_view)
    PullToRefreshListView refreshListView;

    @ViewInject(id = R.id.gv_selfchatgroup)
    private GridView selfChatGridView;

    @ViewInject(id = R.id.iv_bg_music)
    ImageView bgMusicIcon;

    @ViewInject(id = R.id.iv_tooall)
    ImageView toAllIcon;

    @ViewInject(id = R.id.iv_nextmore)
    private ImageView nextMoreIcon;

    @ViewInject(id = R.id.tv_tip)
    private TextView tipText;

    @ViewInject(id = R.id.iv_tip_close)
    private View tipCloseView;

    @ViewInject(id = R.id.lay_text_input)
    private View layTextInput;

    @ViewInject(id = R.id.btn_record)
    TextView btnRecord;

    @ViewInject(id = R.id.iv_input_model)
    private ImageView inputModelIcon;

    @ViewInject(id = R.id.del_re)
    private LinearLayout delLayout;

    @ViewInject(id = R.id.record_popup)
    View recordPopupView;

    @ViewInject(id = R.id.voice_rcd_hint_rcding)
    View recordingHintView;

    @ViewInject(id = R.id.iv_question)
    MovableImageView questionIcon;

    @ViewInject(id = R.id.iv_backgroud)
    private GifImageView backgroundGif;

    @ViewInject(id = R.id.volume)
    ImageView volumeIcon;

    @ViewInject(id = R.id.sc_img1)
    private ImageView sampleImage;

    @ViewInject(id = R.id.voice_rcd_hint_loading)
    LinearLayout voiceRcdHintLoading;

    @ViewInject(id = R.id.voice_rcd_hint_tooshort)
    LinearLayout voiceRcdHintTooShort;

    @ViewInject(id = R.id.voice_rcd_hint_toolong)
    LinearLayout voiceRcdHintTooLong;

    @ViewInject(id = R.id.tv_recording_toast)
    TextView recordingToastText;

    @ViewInject(id = R.id.tv_timeout)
    private TextView timeoutText;

    @ViewInject(id = R.id.iv_run_top)
    private ImageView ivRunTop;

    @ViewInject(id = R.id.iv_only_see_them)
    ImageView onlySeeThemIcon;

    @ViewInject(id = R.id.iv_run_bottom)
    private ImageView ivRunBottom;

    @ViewInject(id = R.id.guidance_stub)
    ViewStub guidanceStub;

    @ViewInject(id = R.id.only_see_them_stub)
    private ViewStub onlySeeThemStub;

    @ViewInject(id = R.id.only_see_them_stub2)
    private ViewStub onlySeeThemStub2;

    private ImageView moreIcon;

    private ChatSystemAdapter groupAdapter;

    @ViewInject(id = R.id.ll_chatgroup_bar)
    private LinearLayout chatGroupBar;

    @ViewInject(id = R.id.ll_marquee)
    LinearLayout marqueeLayout;

    @ViewInject(id = R.id.tv_marquee)
    private MarqueeTextView marqueeText;

    @ViewInject(id = R.id.iv_trumpet)
    private GifImageView trumpetImage;

    @ViewInject(id = R.id.iv_del)
    private ImageView deleteIcon;

    @ViewInject(id = R.id.iv_mask)
    ImageView maskIcon;

    @ViewInject(id = R.id.rl_time_limit)
    RelativeLayout timeLimitLayout;

    @ViewInject(id = R.id.tv_time_limit)
    TextView timeLimitText;

    @ViewInject(id = R.id.iv_time_limit)
    GifImageView timeLimitGif;

    @ViewInject(id = R.id.btn_post)
    ImageView postButton;

    @ViewInject(id = R.id.et_content)
    EditText contentEdit;

    @ViewInject(id = R.id.tv_editor)
    TextView editorText;

    @ViewInject(id = R.id.refresh)
    private View refreshView;

    @ViewInject(id = R.id.bottom_bar)
    View bottomBar;

    @ViewInject(id = R.id.lay_atuser)
    private View atUserLayout;

    @ViewInject(id = R.id.iv_atuser_avatar)
    private ImageView ivAtUserAvatar;

    @ViewInject(id = R.id.ll_functionview)
    private View functionLayout;

    @ViewInject(id = R.id.rc_pick)
    private View pickView;

    @ViewInject(id = R.id.rc_camera)
    private View cameraView;

    @ViewInject(id = R.id.rl_video)
    private View videoLayout;

    @ViewInject(id = R.id.rl_packet)
    private View packetLayout;

    @ViewInject(id = R.id.iv_red_packet)
    private ImageView redPacketIcon;

    @ViewInject(id = R.id.btn_face)
    private ImageView faceButton;

    @ViewInject(id = R.id.lay_tipbar)
    private View layTipBar;

    CoverFlow coverFlow;

    List<RecommendSpeak> pageRecommends;

    List<Conversation> conversations;

    List<RecommendSpeak> recommendList;

    String currentTitle;

    public static final int MODE_NORMAL = 0;

    private int chatMode;

    private long lastLoadTime;

    private long lastSendTime;

    private TimerTask refreshTask;

    @ViewInject(id = R.id.footer)
    LinearLayout footerLayout;

    @ViewInject(id = R.id.rl_input)
    private View inputLayout;

    Drawable connerBackground;

    private Drawable blueBorderBackground;

    Drawable redBorderBackground;

    PopupWindow menuPopup;

    PopupWindow pickerWindow;

    PopupWindow cardPopup;

    ConversationConfig conversationConfig;

    private BackgroundDao backgroundManager;

    private String cardText;

    ChatDao chatDao;

    ConversationDao conversationDao;

    ConversationConfigDao configDao;

    private OnlySeeUserDao chatSettingsDao;

    VoiceRecorder mediaPlayer;

    ConversationExecutor avExecutor;

    RelationExecutor imageExecutor;

    SpaceExcutor chatExecutor;

    SpaceStationDao azManager;

    private ContentSendRecordDao chatSelector;

    private MediaDao ahManager;

    MessageExecutor executor;

    AvatarPicker maskController;

    ImageFaqPopup chatRequest;

    private String fromSource;

    private String atTarget;

    private View emptyView;

    private ImageView avatarView;

    AddIconView addIconView;

    FlowerView flowerView;

    GradeResultView gradeResultView;

    public PairAnimController appState;

    View deleteAnimView;

    long timeLimitMillis;

    private TimerTask blinkTask;

    private TimerTask pollTask;

    private ImageView closeIcon;

    ImageView addOnlyIcon;

    ImageView rightIcon;

    private RecyclerView emojiRecycler;

    private ChatAdapter chatAdapter2;

    OnlySeeAdapter onlyUserAdapter;

    private View onlySeeView;

    View emptyOnlySeeView;

    PopupWindow sharePopup;

    PopupWindow moreMenuPopup;

    private ActionReceiver receiver;

    private CustomEmojiDao chatCache;

    MessageSender cmExecutor;

    ConversationSupportExcutor chatTaskRunner;

    private AvatarExecutor arExecutor;

    private PushStatusDao arManager;

    ConversationActionExecutor clearExecutor;

    private PushTagExecutor isExecutor;

    private LuckyMoneyBubbleExecutor chatExecutor2;

    private ConversationPayExecutor conversationSyncer;

    private PhotoPicker forwardExecutor;

    private MusicPlayer musicPlayer;

    Backgroud background;

    private View rootView3;

    private MorningCallDetailDao ajManager;

    ChatSidePanel chatConnection;

    private LuckyMoneyPopups glExecutor;

    private ChatOptionExecutor optionExecutor;

    private ChatStateDao chatStateDao;

    private LayoutInflater inflater;

    private boolean initialized;

    ChatMenuExecutor menuExecutor;

    private SensorManager sensorManager;

    private Sensor sensor;

    boolean needRefresh;

    boolean needScroll;

    Drawable defaultBackground;

    private Bitmap bitmap;

    private Uri photoUri;

    private UProgressDialog progressDialog;

    public Conversation currentConversation;

    @ViewInject(id = R.id.v_btn_post_notice)
    private View postNoticeView;

    @ViewInject(id = R.id.rl_cash_packet)
    private View cashPacketLayout;

    @ViewInject(id = R.id.iv_red_cash)
    private ImageView redCashIcon;

    @ViewInject(id = R.id.faceRelativeLayout)
    FaceRelativeLayout2 faceLayout;

    @ViewInject(id = R.id.tv_at_msg)
    private TextView atMessageText;

    @ViewInject(id = R.id.rl_editer)
    private RelativeLayout editorLayout;

    @ViewInject(id = R.id.rl_test)
    private RelativeLayout testLayout;

    @ViewInject(id = R.id.v_play)
    private View playView;

    private PopupWindow noticePopup;

    private PopupWindow guidePopup;

    ChatOperationExecutor operationExecutor;

    public Conversation conversation;

    Timer timer;

    int scrollOffset = 0;

    List<Chat> newChats = new ArrayList<>();

    int newChatCount = 0;

    int lastVisiblePosition = 0;

    boolean isLoading = false;

    List<Chat> chatList = new ArrayList<>();

    int retryCount = 0;

    int inputMode = 1;

    private List<Chat> selectedChats = new ArrayList<>();

    /**
     * A sentinel position below any valid list index, used where no row is selected.
     */
    private final int invalidPosition = -10;

    private int scrollState = 0;

    int historyPage = 1;

    int firstVisibleItem = 0;

    int visibleItemCount = 0;

    private boolean keyboardShown = false;

    int recordState = 1;

    int recordSeconds = 0;

    boolean isRecording = false;

    private String lastInputText = "";

    private boolean receiverRegistered = false;

    int selectedPosition = 0;

    boolean isPaused = false;

    List<String> atUserIds = new ArrayList<>();

    List<String> atUserNames = new ArrayList<>();

    private int atCount = 0;

    private boolean isSending = false;

    boolean isDeleting = false;

    private List<ChatMessage> pendingMessages = new ArrayList<>();

    private boolean isSyncing = false;

    List<String> imagePaths = new ArrayList<>();

    /**
     * These handlers are created with the fragment's own constructor thread. That thread must have
     * a Looper, which is normally the main thread, or the Handler constructor throws.
     */
    Handler handler = new ChatHandler(this);

    class EmptyAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
    }

    boolean isResumed = false;

    Handler mainHandler = new Handler();

    Handler uiHandler = new ChatMessageHandler(this);

    TipOverlay contactHelper = null;

    private Handler guideHandler = new ChatTipHandler(this);

    private boolean hasConversationLoaded = false;

    boolean isPlaying = false;

    Handler deleteHandler = new ChatCountdownHandler(this);

    int currentPage2 = 0;

    private boolean isFirstLoad = true;

    int swipeCount = 0;

    int newMessageCount = 0;

    private int loadState2 = 0;


    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    List<Chat> onlySeeChats = new ArrayList<Chat>();

    boolean onlySeeMode = false;

    public boolean isAtBottom = false;

    boolean isLoadingHistory = false;

    Runnable pendingRunnable = new ChatPendingRunnable(this);

    Runnable delayedRunnable = new ChatDelayedRunnable(this);

    private Handler callbackHandler = new ChatCallbackHandler(this);

    int unreadPosition = 0;

    private Date lastDate = null;

    private Handler dateHandler = new ChatDateHandler(this);

    private SparseArray<Long> positionTimes = new SparseArray<>();

    /**
     * Stores the group name in atTarget.
     */
    public void setGroupName(String groupName) {
        this.atTarget = groupName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.inflater = inflater;
        ChatFragment.this.rootView3 = this.inflater.inflate(
                R.layout.chat, null);
        // This must run after inflation and before any view field is used. Every @ViewInject field
        // is looked up by id inside rootView3.
        FinalActivity.initInjectedView(this, this.rootView3);
        logInfo("onCreateView");
        return this.rootView3;
    }

    /**
     * Builds the chat UI once per fragment instance. The initialized flag stops setupChatView from
     * running a second time when the activity is recreated while this instance is kept.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logInfo("onActivityCreated hashCode  " + hashCode() + " ;" + initialized + " ;" + getActivity());
        // The flag is set before setupChatView runs. If setup throws partway through, later calls
        // will still skip it.
        if (!initialized) {
            initialized = true;
            setupChatView();
        }
    }

    /**
     * Adds no behaviour beyond the base class's lazy loading.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

}
