/*
 * Runs one chat screen: onCreateView inflates the layout and injects the view fields, and
 * setupChatView builds the DAOs and executors, then initAll reads the intent, configures the
 * screen for the conversation type and creates the adapter. Chats live in chatList, which
 * ChatAdapter (or ChatSystemAdapter for system conversations) shows; local DAO pages, server
 * requests and MessageDispatcher batches all merge into it. The only-see panel keeps a filtered
 * copy in onlySeeChats. Text, voice, photos and video go through checkAndSendMessage, which
 * filters and checks permissions, and sendMessage, which fills the message, appends an optimistic
 * row and hands it to MessageSender. The lifecycle methods register and release the sensor, the
 * dispatcher listener, the broadcast receiver and the UserSession markers, while ActionReceiver
 * turns app broadcasts into popups, marquees and animations.
 */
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
import com.garlara.framework.base.ActionBarHelper;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.ChatPhotoPreviewActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ChatAdapter;
import com.garlara.secret.adapter.ChatSystemAdapter;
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
import com.garlara.secret.executor.ConversationActionExecutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.ConversationMessageExcutor;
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
import android.app.AlertDialog;
import android.content.IntentFilter;
import android.hardware.SensorEvent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.AppPrefs;
import com.garlara.secret.api.ConversationLinks;
import com.garlara.secret.dao.RelationAskDao;
import com.garlara.secret.dao.UserTestRecordDao;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.RelationAsk;
import com.garlara.secret.executor.GameExecutor;
import com.garlara.secret.executor.HydrangeaExecutor;
import com.garlara.secret.executor.UserTestExecutor;
import com.garlara.secret.extra.ActionConstants;
import com.garlara.secret.extra.DoctorService;
import com.garlara.secret.media.SoundService;
import com.garlara.secret.video.videocompression.VideoCompressor;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Logger;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.executor.BaseExcutor;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import android.content.Intent;
import android.text.InputType;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import com.garlara.framework.image.TimestampCache;
import com.garlara.secret.TwofaceConversationActivity;
import com.garlara.secret.adapter.ConversationGroupAdapter;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.User;
import com.garlara.view.CustomSelectDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.Gravity;
import android.widget.Button;
import com.garlara.secret.entity.Score;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.ChatSettingActivity;
import com.garlara.secret.ConversationNoticeActivity;
import com.garlara.secret.CoupleRankingActivity;
import com.garlara.secret.FaceMoneyPacketActivity;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.audioAndVideo.NRtcManager;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.entity.SpaceStation;
import com.garlara.secret.spacestation.SpaceInfoActivity;
import com.garlara.secret.spacestation.SpaceSettingActivity;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.video.VideoRecorderActivity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import com.garlara.framework.util.EventTracker;
import com.garlara.secret.adapter.RecommendSpeakAdapter;
import com.garlara.secret.api.ThemeRefresher;
import com.garlara.secret.entity.OnlySeeUser;
import skin.support.theme.night.mode.ThemeApplier;
import android.content.Context;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.view.toast.IlunToast;
import java.io.File;
import java.util.Calendar;
import java.util.Map;
import android.content.ActivityNotFoundException;
import android.provider.MediaStore;
import android.view.KeyEvent;
import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.fn.entity.ContentSendRecord;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.entity.CustomEmojj;
import com.garlara.secret.entity.MessageAction;
import com.garlara.secret.video.RecordLimitChecker;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import com.garlara.framework.fn.entity.Media;
import com.garlara.secret.dao.PhotoTongzhiDao;
import com.garlara.secret.entity.PhotoTongzhi;
import com.garlara.secret.entity.ScPrompt;
import com.garlara.secret.executor.ConversationGuard;
import com.garlara.view.ConversationLetterDialog;
import org.json.JSONException;
import org.json.JSONObject;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import com.garlara.framework.util.DisplayUtils;
import com.garlara.framework.util.ImageCompressor;
import com.garlara.secret.entity.UserTestRecord;
import com.garlara.view.rounded.CircleImageView;
import android.content.BroadcastReceiver;
import com.garlara.framework.fn.entity.TaskWork;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.extra.ChatNotificationDispatcher;

/**
 * The fragment is its own listener for several sources: accelerometer events for shake detection,
 * long presses on list rows for @-mentions, pull-to-refresh for older history, the photo and video
 * send callbacks of the preview and player activities, and MessageDispatcher for incoming
 * messages, revokes and conversation updates.
 */
@SuppressLint("ValidFragment")
public class ChatFragment extends IlunFragment implements SensorEventListener,
        AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
        ChatPhotoPreviewActivity.PhotoSendListener, MessageDispatcher.MessageListener,
        VideoPlayActivity.VideoMessageListener {
    static final String TAG = ChatFragment.class.getSimpleName();

    /**
     * Loads the first local page of this conversation off the main thread. doInBackground resets
     * currentPage to 1 and reads PAGE_SIZE (20) chats through the DAO; onPostExecute then runs on
     * the main thread, so it alone touches chatList and the adapters.
     */
    private class InitialChatLoadTask extends
            AsyncTask<Void, Void, List<Chat>> {

        @Override
        protected List<Chat> doInBackground(Void... arg0) {
            // 后台任务
            currentPage = 1;
            return chatDao.getChatsPage(currentPage,
                    PAGE_SIZE, conversation);
        }

        @Override
        protected void onPostExecute(List<Chat> items) {
            // UI thread
            super.onPostExecute(chatList);

            // An empty or null page leaves whatever chatList already holds; only a page with items
            // replaces its contents.
            if (hasItems(items)) {
                chatList.clear();
                CollectionUtils.addAll(chatList, items);
            }

            if (chatList != null && chatList.size() > 0) {
                notifyAdapters();
                // Jumps to the last row so the screen opens at the end of the loaded page.
                scrollToPosition(chatList.size() - 1);
            }
        }
    }

    /**
     * Loads getRecentChats for the conversation in the background; refreshChats uses it instead of
     * InitialChatLoadTask when the screen was opened with isFirstJoin set.
     */
    private class AllChatsTask extends
            AsyncTask<Void, Void, List<Chat>> {

        @Override
        protected List<Chat> doInBackground(Void... arg0) {
            // 后台任务
            return chatDao.getRecentChats(conversation);
        }

        @Override
        protected void onPostExecute(List<Chat> items) {
            // UI thread
            super.onPostExecute(items);

            // Like the first-page task, an empty result keeps the current rows.
            if (isNotEmptyList(items)) {
                chatList.clear();
                chatList.addAll(items);
            }

            if (chatList != null && chatList.size() > 0) {
                // Unlike the first-page load, this path opens the list at its top row.
                scrollToTop();
            }
        }
    }

    private static final int MSG_REFRESH = 125;

    private static final int MSG_SCROLL = 124;

    private static final int MSG_ATUSER = 123;

    /**
     * Broadcast action names; registerActionReceiver and ActionReceiver use the same string values
     * written out as literals.
     */
    public static final String ACTION_ADD_EMOJI = "addEmojj";

    public static final String ACTION_ADD_ILUN_EMOJI = "addilunEmojj";

    /**
     * Request code for ChatSettingActivity; onActivityResult reads the "opteration" extra of its
     * result: 4 closes the screen, 1 renames, 2 empties the list.
     */
    public static final int REQUEST_CODE_CHAT = 3001;

    /**
     * Passed to the photo wall; in onActivityResult a result with action 1 toggles the function
     * panel and a result carrying "video" is compressed and sent.
     */
    public static final int REQUEST_VIDEO = 6001;

    public static final int REQUEST_PACKET = 2000;

    public static final int REQUEST_CROP = 2010;

    public static final int REQUEST_CARD = 2020;

    /**
     * Used by the photo picker path; onActivityResult forwards codes it does not handle itself to
     * forwardExecutor.
     */
    private static final int REQUEST_CODE_PHOTO = 4021;

    private static final int REQUEST_CODE_1111 = 1111;

    /**
     * Started by takePhoto; the image is read back from photoUri when the result arrives.
     */
    private static final int REQUEST_CAMERA = 4023;

    /**
     * onActivityResult handles this code by adding the Chat returned in the "chat" extra to the
     * list.
     */
    private static final int REQUEST_PERMISSION = 13123;

    /**
     * Same value as REQUEST_CLEAR_CHAT, so a result with this code empties the list.
     */
    public static final int REQUEST_CODE_12345 = 12345;

    /**
     * onActivityResult reads a "chat" extra to append and a "path" extra passed to showFlowerText
     * for this code.
     */
    public static final int REQUEST_CODE_3333 = 3333;

    /**
     * Page numbers start at 1; also compared with startPage and loadState2 to tell whether only
     * the first page is loaded.
     */
    public static final int FIRST_PAGE = 1;

    private static final int DELAY_MS = 300;

    private static final int RECORD_TIMEOUT_MS = 30000;

    private static final int MAX_RECENT_ITEMS = 10;

    /**
     * Sum of two absolute accelerometer axis values, in m/s², that counts as a shake in
     * onSensorChanged; onStart may change it per sensor vendor.
     */
    private static int shakeThreshold = 33;

    public static final int DEFAULT_SPAN = 24;

    public static final int IMAGE_MAX_WIDTH = 1080;

    /**
     * Page size of local DAO reads and of the "size" parameter in requestChatsInRange.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Created in initAdapter for every conversation that is not a system one; system conversations
     * use groupAdapter and leave this null, which notifyAdapters respects.
     */
    public ChatAdapter chatAdapter;//adapter

    /**
     * One of three references to the host activity, with ownerActivity and hostActivity;
     * setupChatView sets all three from getActivity().
     */
    Activity activity;

    private ChatMessage lastChatMessage;

    ListView listView;

    PullToRefreshListView pullToRefreshView;

    ListView popupListView;

    private PickerView pickerView;

    /**
     * Root layout; KeyboardChangeHandler watches keyboard changes through it, and transient
     * overlays such as the add icon, flowers, grade result and hydrangea ball are added to it.
     */
    @ViewInject(id = R.id.main_view)
    ResizeRelativeLayout mainLayout;


    @ViewInject(id = R.id.rl_main)
    private RelativeLayout mainContainer;
    /**
     * Pull-to-refresh wrapper; initView2 takes its inner ListView as chatListView, and pulling it
     * calls onRefresh.
     */
    @ViewInject(id = R.id.refresh_view)
    PullToRefreshListView refreshListView;//刷新的View

    /**
     * Grid of sub-conversations filled by loadSubConversations when the group bar is shown.
     */
    @ViewInject(id = R.id.gv_selfchatgroup)
    private GridView selfChatGridView;

    /**
     * Shown by loadBackground only for preset backgrounds with a stored path; clicks reach
     * toggleBackgroundMusic through onClick.
     */
    @ViewInject(id = R.id.iv_bg_music)
    ImageView bgMusicIcon;
    @ViewInject(id = R.id.iv_tooall)
    ImageView toAllIcon;//显示全部按钮
    @ViewInject(id = R.id.iv_nextmore)
    private ImageView nextMoreIcon;//显示更多按钮
    @ViewInject(id = R.id.tv_tip)
    private TextView tipText;//顶端提示文字

    @ViewInject(id = R.id.iv_tip_close)
    private View tipCloseView;

    @ViewInject(id = R.id.lay_text_input)
    private View layTextInput;

    /**
     * Hold-to-talk button; onTouch switches its text between the hold and release prompts while
     * recording.
     */
    @ViewInject(id = R.id.btn_record)
    TextView btnRecord;

    @ViewInject(id = R.id.iv_input_model)
    private ImageView inputModelIcon;

    /**
     * Drop zone shown while a press moves above the record button; releasing inside its bounds
     * discards the recording.
     */
    @ViewInject(id = R.id.del_re)
    private LinearLayout delLayout;

    /**
     * Popup holding the loading, recording, too-short and too-long hints; onTouch switches which
     * hint is visible.
     */
    @ViewInject(id = R.id.record_popup)
    View recordPopupView;

    @ViewInject(id = R.id.voice_rcd_hint_rcding)
    View recordingHintView;
    @ViewInject(id = R.id.iv_question)
    MovableImageView questionIcon;//提问按钮

    @ViewInject(id = R.id.iv_backgroud)
    private GifImageView backgroundGif;

    @ViewInject(id = R.id.volume)
    ImageView volumeIcon;

    @ViewInject(id = R.id.sc_img1)
    private ImageView sampleImage;

    /**
     * Shown first on every press that starts recording, before the recording hint replaces it.
     */
    @ViewInject(id = R.id.voice_rcd_hint_loading)
    LinearLayout voiceRcdHintLoading;

    /**
     * Shown when a press lasts under one second; HideLoadingRunnable is posted 500 ms later.
     */
    @ViewInject(id = R.id.voice_rcd_hint_tooshort)
    LinearLayout voiceRcdHintTooShort;

    @ViewInject(id = R.id.voice_rcd_hint_toolong)
    LinearLayout voiceRcdHintTooLong;

    @ViewInject(id = R.id.tv_recording_toast)
    TextView recordingToastText;

    /**
     * initView2 fills it with the maximum recording time from UserSession.timeoutSeconds.
     */
    @ViewInject(id = R.id.tv_timeout)
    private TextView timeoutText;

    /**
     * Visible for type 103 conversations and for ones with a space id; a click runs
     * refreshChatList.
     */
    @ViewInject(id = R.id.iv_run_top)
    private ImageView ivRunTop;

    @ViewInject(id = R.id.iv_only_see_them)
    ImageView onlySeeThemIcon;

    /**
     * Its tag tracks the icon: 1 for the default icon, 2 for the new-message icon set by
     * showNewMessageHint.
     */
    @ViewInject(id = R.id.iv_run_bottom)
    private ImageView ivRunBottom;

    /**
     * Stub the TipOverlay guide inflates into for type 103 conversations.
     */
    @ViewInject(id = R.id.guidance_stub)
    ViewStub guidanceStub;

    /**
     * Inflated once, on the first showOnlySeeThem call that finds selected users.
     */
    @ViewInject(id = R.id.only_see_them_stub)
    private ViewStub onlySeeThemStub;

    /**
     * Inflated once, when showOnlySeeThem finds no selected users.
     */
    @ViewInject(id = R.id.only_see_them_stub2)
    private ViewStub emptyOnlySeeStub;

    private ImageView moreIcon;

    /**
     * Adapter for system conversations; notifyAdapters uses it instead of chatAdapter when
     * conversation.isSystem().
     */
    private ChatSystemAdapter groupAdapter;

    /**
     * Bar listing the sub-conversations of a private group; shown when chatMode is 1 and the
     * conversation has a parent. While it is visible and loadState2 equals FIRST_PAGE,
     * checkAndSendMessage asks for a private chat target instead of sending.
     */
    @ViewInject(id = R.id.ll_chatgroup_bar)
    private LinearLayout chatGroupBar;

    /**
     * Announcement bar; each time it is shown a delayed message 3 is queued on a handler, after 35
     * s for stored announcements and 10 s for broadcast notices.
     */
    @ViewInject(id = R.id.ll_marquee)
    LinearLayout marqueeLayout;

    @ViewInject(id = R.id.tv_marquee)
    private MarqueeTextView marqueeText;

    @ViewInject(id = R.id.iv_trumpet)
    private GifImageView trumpetImage;

    @ViewInject(id = R.id.iv_del)
    private ImageView deleteIcon;
    /**
     * Blue icon when hasMask is 0, black otherwise; updateMaskIcon keeps it in step with the mask
     * picker.
     */
    @ViewInject(id = R.id.iv_mask)
    ImageView maskIcon;//面具图标

    /**
     * Shown to the host of a type 102 conversation, and to the other side once a time_count
     * broadcast starts the countdown.
     */
    @ViewInject(id = R.id.rl_time_limit)
    RelativeLayout timeLimitLayout;//时间限制控件

    @ViewInject(id = R.id.tv_time_limit)
    TextView timeLimitText;//时间限制text
    /** 限时Gif **/
    @ViewInject(id = R.id.iv_time_limit)
    GifImageView timeLimitGif;

    @ViewInject(id = R.id.btn_post)
    ImageView postButton;//发送按钮

    @ViewInject(id = R.id.et_content)
    EditText contentEdit;//文本编辑控件

    @ViewInject(id = R.id.tv_editor)
    TextView editorText;

    @ViewInject(id = R.id.refresh)
    private View refreshView;
    @ViewInject(id = R.id.bottom_bar)
    View bottomBar;//底部控件图标

    @ViewInject(id = R.id.lay_atuser)
    private View atUserLayout;

    /** 提示框用户的头像 **/
    @ViewInject(id = R.id.iv_atuser_avatar)
    private ImageView ivAtUserAvatar;

    /**
     * Extra tools panel; the post button toggles it when inputMode is not 1, and the back key
     * closes it.
     */
    @ViewInject(id = R.id.ll_functionview)
    private View functionLayout;

    @ViewInject(id = R.id.rc_pick)
    private View pickView;//选择View
    @ViewInject(id = R.id.rc_camera)
    private View cameraView;//相机view
    @ViewInject(id = R.id.rl_video)
    private View videoLayout;//视频view

    /**
     * Red packet entry; for type 103 it is shown only with authority 100 or more.
     */
    @ViewInject(id = R.id.rl_packet)
    private View packetLayout;

    @ViewInject(id = R.id.iv_red_packet)
    private ImageView redPacketIcon;//红包

    @ViewInject(id = R.id.btn_face)
    private ImageView faceButton;

    /**
     * Bar reporting an @-mention of the user; clicking it jumps to the mentioned chat.
     */
    @ViewInject(id = R.id.lay_tipbar)
    private View layTipBar;

    CoverFlow coverFlow;

    /** 本页显示的卡片 **/
    List<RecommendSpeak> pageRecommends;

    /**
     * Child conversations of the current parent, read by loadSubConversations and refreshMarker.
     */
    List<Conversation> conversations;

    /**
     * Recommended speaks paged by showRecommendDialog, three at a time.
     */
    List<RecommendSpeak> recommendList;

    /**
     * Holds the file path of the voice recording in progress: onTouch builds it from today's sound
     * folder and a user-based file name, and deletes that file when the press ends over delLayout.
     */
    String currentTitle;

    public static final int MODE_NORMAL = 0;

    /**
     * Read from the "isInGroup" extra; 1 together with a parent id shows the group bar and makes
     * settings open the group guide page.
     */
    private int chatMode;

    /**
     * Time in ms when the current recording began; the press length is (lastSendTime -
     * lastLoadTime) / 1000, so a press from 10000 ms to 10800 ms gives 0 seconds and counts as too
     * short.
     */
    private long lastLoadTime;

    private long lastSendTime;

    /**
     * Per-second task of the current recording; the release in onTouch cancels it.
     */
    private TimerTask refreshTask;

    @ViewInject(id = R.id.footer)
    LinearLayout footerLayout;

    @ViewInject(id = R.id.rl_input)
    private View inputLayout;

    /**
     * Theme drawables read from attributes in initView2 for the input corner background and its
     * red and blue bordered forms.
     */
    Drawable connerBackground;

    private Drawable blueBorderBackground;

    Drawable redBorderBackground;

    /**
     * The "more" popup of type 103 conversations; several menu clicks dismiss it before acting.
     */
    PopupWindow menuPopup;

    /**
     * Bottom popup holding the time picker; tv_ensure reads the picked position from it.
     */
    PopupWindow pickerWindow;

    /**
     * The back key dismisses this popup before anything else when it is showing.
     */
    PopupWindow cardPopup;

    ConversationConfig conversationConfig;

    private BackgroundDao backgroundManager;

    /**
     * Text of the message being composed; checkInputContent copies the input into it and
     * trimAtMention may shorten it.
     */
    private String cardText;

    ChatDao chatDao;

    ConversationDao conversationDao;

    ConversationConfigDao configDao;

    private OnlySeeUserDao chatSettingsDao;

    /**
     * Records voice messages; every lifecycle callback stops any recording in progress.
     */
    VoiceRecorder mediaPlayer;

    ConversationExecutor avExecutor;

    RelationExecutor imageExecutor;

    SpaceExcutor chatExecutor;

    SpaceStationDao azManager;

    private ContentSendRecordDao chatSelector;

    private MediaDao ahManager;

    MessageExecutor executor;

    AvatarPicker maskController;//面具控制器

    ImageFaqPopup chatRequest;

    /**
     * The "FROM" extra; "PUSH" makes back navigation open HomeActivity for a logged-in user
     * instead of just closing.
     */
    private String fromSource;

    /**
     * Avatar of the single @ target; sendMessage sends it as the at-user avatar when fewer than
     * two users are mentioned, and resetInput clears it.
     */
    private String atTarget;

    private View emptyView;

    private ImageView avatarView;

    AddIconView addIconView;

    FlowerView flowerView;

    GradeResultView gradeResultView;

    public PairAnimController appState;
    View deleteAnimView;//倒计时删除animView


    /**
     * 消息保留时长（毫秒）
     */
    long timeLimitMillis;

    /**
     * Countdown task started by startTimer, run once per second on refreshTimer.
     */
    private TimerTask blinkTask;

    /**
     * Task run every 30 s on timer, started for the host of a type 102 conversation.
     */
    private TimerTask pollTask;

    private ImageView closeIcon;

    ImageView addOnlyIcon;

    ImageView rightIcon;

    private RecyclerView emojiRecycler;

    /**
     * Adapter of the only-see list over onlySeeChats, created in showOnlySeeThem.
     */
    private ChatAdapter onlySeeChatAdapter;

    OnlySeeAdapter onlyUserAdapter;

    private View onlySeeView;

    View emptyOnlySeeView;

    PopupWindow sharePopup;

    PopupWindow moreMenuPopup;

    /**
     * Registered in registerActionReceiver and unregistered in onDestroy.
     */
    private ActionReceiver receiver;

    /**
     * Custom emoji DAO, created on first use by getCustomEmojis.
     */
    private CustomEmojiDao chatCache;

    MessageSender cmExecutor;

    /**
     * Built in resetData for the current conversation; onPause cancels its pending work.
     */
    ConversationSupportExcutor chatTaskRunner;

    /**
     * Created when a conversation with a mark sends a message, to request an avatar before
     * sending; onPause releases it.
     */
    private AvatarExecutor arExecutor;

    private PushStatusDao arManager;

    ConversationActionExecutor clearExecutor;

    private PushTagExecutor isExecutor;

    private LuckyMoneyBubbleExecutor luckyMoneyBubbleExecutor;

    private ConversationPayExecutor conversationSyncer;

    /**
     * Photo picker; it also receives the activity results this fragment does not handle.
     */
    private PhotoPicker forwardExecutor;

    private MusicPlayer musicPlayer;

    /**
     * Preset background found by its sbid in loadBackground; its isPlay flag tracks whether its
     * music plays (0 off, 1 on).
     */
    Backgroud background;

    /**
     * Root view inflated in onCreateView; injected fields are looked up inside it and it receives
     * the fragment as touch listener.
     */
    private View chatRootView;

    private MorningCallDetailDao ajManager;

    /**
     * Side panel for requests, tips and game notices; getShareHelper recreates it when it is null.
     */
    ChatSidePanel chatConnection;

    private LuckyMoneyPopups glExecutor;


    private ChatStateDao chatStateDao;

    private LayoutInflater inflater;

    /**
     * Ensures setupChatView runs once per fragment instance even when onActivityCreated is called
     * again.
     */
    private boolean initialized;


    private SensorManager sensorManager;

    private Sensor sensor;

    boolean needRefresh;

    boolean needScroll;

    Drawable defaultBackground;

    private Bitmap bitmap;

    /**
     * File the camera writes into; set by takePhoto and read back when REQUEST_CAMERA returns.
     */
    private Uri photoUri;

    /**
     * Not the dialog PhotoUploadTask shows; that one is photoProgressDialog.
     */
    private UProgressDialog progressDialog;

    /**
     * The "previousConversation" extra; when it is a type 103 group and the current chat is type
     * 102, back returns to that group.
     */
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


    /**
     * The conversation on screen. resetData sets it from the intent, and loadSubConversations,
     * showToAllConversation, showConversation and the updateManager broadcast replace it, so
     * readers should not cache it.
     */
    public Conversation conversation;

    /**
     * Timer of the 30 s task; startRefreshTimer cancels the previous one before creating a new
     * one, and onDestroy cancels it.
     */
    Timer timer;

    int scrollOffset = 0;

    List<Chat> newChats = new ArrayList<>();

    int newChatCount = 0;

    int lastVisiblePosition = 0;

    boolean isLoading = false;

    /**
     * Rows shown by the main adapter, shared with the adapter, the only-see filters and the paging
     * helpers; it is changed only from the main thread in this file.
     */
    List<Chat> chatList = new ArrayList<>();

    int retryCount = 0;

    /**
     * While 1 the post button sends the typed text; any other value makes it toggle the function
     * panel.
     */
    int inputMode = 1;

    private List<Chat> selectedChats = new ArrayList<>();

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

    int atCount = 0;

    private boolean isSending = false;

    boolean isDeleting = false;

    private List<ChatMessage> pendingMessages = new ArrayList<>();

    private boolean isSyncing = false;

    List<String> imagePaths = new ArrayList<>();

    /**
     * Handler of the main screen; this file posts messages 3, 4, 6, 7 and 8 to it, and onPause
     * clears it.
     */
    Handler handler = new ChatHandler(this);

    /**
     * Animation listener that ignores all three callbacks.
     */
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

    boolean shakeInProgress = false;

    /**
     * Plain main-thread handler whose pending callbacks onPause removes.
     */
    Handler mainHandler = new Handler();

    /**
     * Posts recording hints and panel refreshes; onPause removes its pending work.
     */
    Handler uiHandler = new ChatMessageHandler(this);

    /**
     * Guide overlay of type 103 conversations; onResume and showGuidance create it on the guidance
     * stub.
     */
    TipOverlay contactHelper = null;

    /**
     * Drives guide steps 0 to 7 with delays; onPause and onDestroy drop its queued steps.
     */
    private Handler guideHandler = new ChatTipHandler(this);

    /**
     * Set by resetData after it read the config, so the next loadBackground reuses that config
     * instead of reading the database, then clears the flag.
     */
    private boolean hasConversationLoaded = false;

    boolean isPlaying = false;

    /**
     * Receives message 1 posted 2.5 s after the delete animation of cancelTimeLimit; onDestroy
     * clears it.
     */
    Handler deleteHandler = new ChatCountdownHandler(this);

    int lastFirstVisibleItem = 0;

    /**
     * True while the voice layout is shown; iv_input_model flips it, and onTouch handles
     * hold-to-talk only while it is true.
     */
    private boolean isFirstLoad = true;

    int swipeCount = 0;

    int newMessageCount = 0;

    /**
     * Compared with FIRST_PAGE in checkAndSendMessage together with the group bar's visibility.
     */
    private int loadState2 = 0;


    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    /**
     * Filtered rows of the only-see panel; addChat and ChatLoadTask append to it while onlySeeMode
     * is set.
     */
    List<Chat> onlySeeChats = new ArrayList<Chat>();

    /**
     * While set, new rows are also appended to onlySeeChats and removed from it.
     */
    public boolean onlySeeMode = false;

    /**
     * Set by enterSpaceMode and cleared by exitSpaceMode; while set, the settings button leaves
     * space mode and scrollToPosition keeps the adapter in only-see mode.
     */
    public boolean isAtBottom = false;

    boolean isLoadingHistory = false;

    int unreadPosition = 0;

    private Date lastDate = null;

    private SparseArray<Long> positionTimes = new SparseArray<>();

    /**
     * Stores the value in atTarget, the field sent as the at-user avatar; resetInput and resetData
     * clear it again.
     */
    public void setGroupName(String groupName) {
        this.atTarget = groupName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout parameters are not applied
        // from a container.
        super.onCreateView(inflater, container, savedInstanceState);
        this.inflater = inflater;
        ChatFragment.this.chatRootView = this.inflater.inflate(
                R.layout.chat, null);
        // This must run after inflation and before any view field is used. Every @ViewInject field
        // is looked up by id inside chatRootView.
        FinalActivity.initInjectedView(this, this.chatRootView);
        logInfo("onCreateView");
        return this.chatRootView;
    }

    /**
     * setupChatView needs the attached activity, so it runs here and not in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logInfo("onActivityCreated hashCode  " + hashCode() + " ;" + initialized + " ;" + getActivity());
        if (!initialized) {
            initialized = true;
            setupChatView();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }
	Activity ownerActivity;
	ListView chatListView;
	/**
	 * Bound to the same view id as mainLayout; the other fields below repeat ids of earlier fields
	 * too, so each pair refers to one view.
	 */
	@ViewInject(id = R.id.main_view)
	ResizeRelativeLayout mainView;
	@ViewInject(id = R.id.gv_selfchatgroup)
	private GridView buttonScalingItemGridPanelGridView;
	@ViewInject(id = R.id.iv_bg_music)
	ImageView bgMusicImage;
	@ViewInject(id = R.id.iv_tooall)
	ImageView tooAllImage;
	/**
	 * Group card link taken from ConversationLinks by sendGroupCard.
	 */
	private String conversationUrl;
	ConversationExecutor conversationExecutor;
	SpaceStationDao spaceStationDao;
	private MediaDao mediaDao;
	private String pendingText;
	private View panelView;
	private ImageView indicatorImage;
	private CustomEmojiDao customEmojiDao;
	MessageSender messageSender;
	private PushStatusDao pushStatusDao;
	private PushTagExecutor pushTagExecutor;
	private MorningCallDetailDao morningCallDetailDao;
	private LuckyMoneyPopups luckyMoneyPopups;
	/**
	 * Runs the user test requests of loadChildInfo and sendChildRequest.
	 */
	private UserTestExecutor childExecutor;
	private UserTestRecordDao userTestRecordDao;
	/**
	 * Starts the game of the conversation when v_play is clicked.
	 */
	GameExecutor audioHelper;
	private Sensor accelerometer;
	/**
	 * When set, onDestroyView cancels any video compression in progress.
	 */
	boolean isNearby;
	/**
	 * Progress dialog shared by PhotoUploadTask runs; onPause hides it and drops the reference so
	 * the next upload creates a new one.
	 */
	private UProgressDialog photoProgressDialog;
	HydrangeaExecutor messageExecutor;
	int firstVisiblePosition = 0;
	/**
	 * The "isFirstJoin" extra; selects AllChatsTask in refreshChats and lets onResume schedule the
	 * later guide steps.
	 */
	private boolean guidanceShown;
	/**
	 * Marks that the type 102 ask loading in onResume has already run, so later resumes skip it.
	 */
	private boolean isScrolling;
	/**
	 * Queue of relation requests and background share offers; showNextAskMessage shows and removes
	 * its head one at a time.
	 */
	private List<ChatMessage> askMessages = new ArrayList<>();
	/**
	 * Passed to the game player; onPause clears it.
	 */
	List<String> pendingIds = new ArrayList<>();
	/**
	 * Set when a message is sent; onPause saves it to the config as lastSendMsgTime.
	 */
	private Date lastChatTime;

	/**
	 * The DAOs and executors must exist before initAll, since resetData uses chatExecutor,
	 * clearExecutor, conversationSyncer and luckyMoneyBubbleExecutor.
	 */
	public void setupChatView() {
		ownerActivity = getActivity();
		activity = getActivity();
		hostActivity = getActivity();
		luckyMoneyPopups = new LuckyMoneyPopups(ownerActivity);
		conversationDao = ConversationDao.getInstance();
		backgroundManager = BackgroundDao.initDb();
		chatDao = ChatDao.getInstance();
		chatSettingsDao = OnlySeeUserDao.getInstance();
		customEmojiDao = CustomEmojiDao.initDb();
		configDao = ConversationConfigDao.getInstance();
		mediaPlayer = new VoiceRecorder(ownerActivity);
		conversationExecutor = new ConversationExecutor(ownerActivity);
		messageSender = new MessageSender(ownerActivity);
		pushStatusDao = PushStatusDao.getInstance();
		imageExecutor = new RelationExecutor(ownerActivity);
		luckyMoneyBubbleExecutor = new LuckyMoneyBubbleExecutor(ownerActivity);
		conversationSyncer = new ConversationPayExecutor(ownerActivity);
		appState = new PairAnimController(ownerActivity);
		chatExecutor = new SpaceExcutor(ownerActivity);
		spaceStationDao = SpaceStationDao.getInstance();
		clearExecutor = new ConversationActionExecutor(ownerActivity);
		pushTagExecutor = new PushTagExecutor(ownerActivity);
		mediaDao = MediaDao.getInstance();
		chatSelector = ContentSendRecordDao.getInstance();
		forwardExecutor = new PhotoPicker(ownerActivity);
		morningCallDetailDao = MorningCallDetailDao.getInstance();
		chatConnection = new ChatSidePanel(ownerActivity);
		messageExecutor = new HydrangeaExecutor(ownerActivity);
		childExecutor = new UserTestExecutor(ownerActivity);
		userTestRecordDao = UserTestRecordDao.getInstance();
		audioHelper = new GameExecutor(ownerActivity);
		// initAll reads the conversation from the intent, so everything after it may use
		// conversation.
		initAll();
		showShareCardDialog();
		// The receiver's filter depends on whether the conversation is a private chat, so it is
		// registered only after initAll set it.
		registerActionReceiver();
		if (faceLayout != null) {
			faceLayout.initCustomData();
		}
		// chatRootView must already be assigned here; setupChatView does not assign it.
		chatRootView.setOnTouchListener(this);
		showFaceRedPoint();
	}

	/**
	 * Swaps in the face button with a red dot when the stored preference says the extra face
	 * notice applies.
	 */
	private void showFaceRedPoint() {
		if (PreferenceHelper.isExtraFaceNoticeShown(getActivity())) {
			faceButton.setImageResource(R.drawable.ib_face_redpoint);
		}
	}

	/**
	 * The views come first: getData binds listeners to views that initView2 looks up, and
	 * initParams builds the adapter on chatListView.
	 */
	@Override
	public void initAll() {
		initView2();
		setListener2();
		getData();
		initParams();
	}

	/**
	 * resetData overwrites this with the "conversation" extra, so it only lasts until the next
	 * resetData call.
	 */
	public void setConversation(Conversation conversation) {
		this.conversation = conversation;
	}

	/**
	 * Reads "KEY_IS_HAS_USERINFO" (-1 if unset); any value but 1 means the profile is unfinished,
	 * and a daily reminder is shown. With a complete profile and pv equal to 1, type 103 either
	 * fetches the pay status (avatar type above 0) or prompts for a nickname, and type 102 prompts
	 * unless its apply source is 1 or chatMode is not 0. Otherwise type 103 fetches the pay status
	 * or prompts only when isPush is set.
	 */
	private void checkUserInfo(boolean isPush) {
		int result = PreferenceHelper.getInt3(ownerActivity, "KEY_IS_HAS_USERINFO", -1);

		if (result != 1) {
			// The lookup may return null; the date check below then skips the dialog.
			conversation = conversationDao.getConversationByKey(conversation.getCid(),
					conversation.getChildId(), 0L);
			// Stores the date the reminder was last shown; DateUtils.isToday keeps it to once per
			// day.
			String lastDate = PreferenceHelper.getString3(ownerActivity, "SHOW_FINISHINFO_DATE", "");
			if (conversation != null && !DateUtils.isToday(lastDate)) {
				showFinishInfoDialog();
			}
		} else if (conversation.getPv() == 1) {
			if (conversation.getType() == 103) {
				if (conversation.getAvatarType() > 0) {
					conversationSyncer.fetchPayStatus();
				} else {
					promptNicknameUpdate(conversation);
				}
			} else if (conversation.getType() == 102 && conversation.getApplySource() != 1 && chatMode == 0) {
				promptNicknameUpdate(conversation);
			}
		} else if (conversation.getType() == 103) {
			if (conversation.getAvatarType() > 0) {
				conversationSyncer.fetchPayStatus();
			} else if (isPush) {
				promptNicknameUpdate(conversation);
			}
		}
	}

	// The reminder is shown at most once per day
	private void showFinishInfoDialog() {
		// Today's date is saved before the dialog appears, so the reminder counts as shown
		// whichever button is pressed.
		PreferenceHelper.putString3(ownerActivity, "SHOW_FINISHINFO_DATE", DateUtils.getTodayDate());
		String content = "完善资料后，便可在消息界面显示你的昵称~聊天更有趣哦！";
		AlertDialog.Builder builder = DialogUtils.createDialogBuilder(ownerActivity, null, content);
		builder.setPositiveButton("马上完善", new ChatUserCardDialogListener(this));
		builder.setNegativeButton("暂不完善", new NoopDialogClickListener(this));
		builder.create();
		builder.show();
	}

	private void registerActionReceiver() {
		receiver = new ActionReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("addEmojj");
		filter.addAction("addilunEmojj");
		filter.addAction("com.garlara.secret.action.updateManager");
		filter.addAction("com.garlara.secret.action.newNotice");
		filter.addAction("com.garlara.secret.action.isInputing");
		filter.addAction("com.garlara.secret.action.props");
		filter.addAction("com.garlara.secret.action.vindicate");
		filter.addAction("com.garlara.secret.action.pair");
		filter.addAction("com.garlara.secret.action.agreepair");
		filter.addAction("com.garlara.secret.action.spaceinvite");
		filter.addAction("com.garlara.secret.action.bg_change");
		filter.addAction("com.garlara.secret.action.time_count");
		filter.addAction("com.garlara.secret.action.invite_score");
		filter.addAction("com.garlara.secret.action.GRAB_HYDRANGEA");
		filter.addAction("com.garlara.secret.action.HYDRANGEA_INVALID");
		filter.addAction("com.garlara.secret.action.HYDRANGEA_SINGLE_CHAT");
		filter.addAction("com.garlara.secret.action.TEST_QUESTION");

		// Non-private chats also listen for video requests, game info and conversation creation;
		// private chats listen for game invitations instead.
		if (!conversation.isPrvChat()) {
			filter.addAction("com.garlara.secret.action.short_av");
			filter.addAction("com.garlara.secret.action.info");
			filter.addAction("com.garlara.secret.action.CREATE_CONVERSATION");
		}
		if (conversation.isPrvChat()) {
			filter.addAction("com.garlara.secret.action.game_guess_invitation");
		}
		// The receiver is registered against ownerActivity, so setupChatView must run after the
		// fragment is attached.
		ActionConstants.registerAppReceiver(ownerActivity, receiver, filter);
	}

	/**
	 * Offers to send a group card link the app has stored when that link is present; nothing is
	 * shown otherwise.
	 */
	private void showShareCardDialog() {
		if (!ConversationLinks.isConversationUrlEmpty()) {
			AlertDialog.Builder builder = DialogUtils.createDialogBuilder(
					ownerActivity,
					"分享群名片",
					"是否要分享剪切板里的群名片到该群");
			builder.setPositiveButton(R.string.confirm, new ClearDialogListener(this));
			builder.setNegativeButton(R.string.cancel, new DialogDismissListener(this));
			builder.show();
		}
	}

	final void sendGroupCard() {
		// Sends the stored link as a chat of type 2 and then clears it in ConversationLinks.
		conversationUrl = ConversationLinks.conversationUrl;
		ConversationMessage message = new ConversationMessage();
		message.setChatType(2);
		message.setContent(conversationUrl);
		sendMessageWithoutCallback(message);
		ConversationLinks.clearConversationUrl();
	}

	/**
	 * Lazily recreates the side panel using activity, not ownerActivity, when it was released.
	 */
	public ChatSidePanel getShareHelper() {
		if (chatConnection != null) {
			return chatConnection;
		} else {
			chatConnection = new ChatSidePanel(activity);
			return chatConnection;
		}
	}

	/**
	 * The pattern {0, ms} with repeat -1 starts at once and vibrates a single time, so
	 * vibrate(200) buzzes for 200 ms.
	 */
	final void vibrate(long ms) {
		((Vibrator) ownerActivity.getSystemService("vibrator")).vibrate(new long[]{0L, ms}, -1);
	}

	// Shake detection: a large enough sum of two axes starts the timer thread once
	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		// Only type 103 conversations react to shakes.
		if (103 == conversation.getType() && sensorType == Sensor.TYPE_ACCELEROMETER) {
			float[] allValues = event.values;

			// The accelerometer reports x, y and z in values[0], values[1] and values[2].
			float x1 = allValues[0];
			float y1 = allValues[1];
			float z1 = allValues[2];

			// A shake needs the absolute values on some pair of axes to sum past shakeThreshold (33
			// by default, 36 after onStart sees an "MTK" sensor); for example x=20, y=15 gives 35
			// and triggers at 33 but not at 36.
			boolean shakeDetected = (Math.abs(x1) + Math.abs(y1) > shakeThreshold)
					|| (Math.abs(y1) + Math.abs(z1) > shakeThreshold)
					|| (Math.abs(z1) + Math.abs(x1) > shakeThreshold);

			// shakeInProgress is set before the thread starts so repeated sensor events during one shake
			// start the timer thread only once; nothing in this method clears it again.
			if (shakeDetected && !shakeInProgress) {
				shakeInProgress = true;
				new MessageTimerThread(this).start();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onStart() {
		super.onStart();
		// The sensor is registered on every start and unregistered in onPause, so it listens only
		// while the screen is in front.
		sensorManager = (SensorManager) ownerActivity.getSystemService("sensor");
		if (sensorManager != null) {
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (accelerometer != null) {
				Log.i("refresh:", accelerometer.getVendor());
				// The vendor string picks the threshold; unknown vendors keep the current value of
				// the static field.
				if (isNotEmptyString(accelerometer.getVendor())) {
					if (accelerometer.getVendor().equals("STMicroelectronics")) {
						// shakeThreshold is static, so a threshold chosen here persists for every
						// later ChatFragment in the process until another onStart overwrites it.
						shakeThreshold = 33;
					} else if (accelerometer.getVendor().equals("Bosch Sensortec")) {
						shakeThreshold = 33;
					} else if (accelerometer.getVendor().equals("MTK")) {
						shakeThreshold = 36;
					}
				}
			}

			if (accelerometer != null) {
				// SENSOR_DELAY_UI delivers events at a rate suited to UI updates.
				sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
			}
		}
	}

	@Override
	public void onPause() {
		// Undoes onStart and onConversationLoaded: the sensor, the dispatcher listener, the
		// session markers and all queued handler work are released, and unread counts and the last
		// send time are saved.
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		super.onPause();
		appState.dismissAll();
		// For type 102 the server is told with action 1 (see sendMaskRequest) when the user
		// leaves.
		if (102 == conversation.getType()) {
			sendMaskRequest(false);
		}
		if (null != photoProgressDialog) {
			// Dropping the reference makes the next photo upload create a fresh dialog.
			photoProgressDialog.hide();
			photoProgressDialog = null;
		}

		if (chatConnection != null) {
			chatConnection.dismissAllPopups();
		}

		if (guideHandler != null) {
			guideHandler.removeCallbacksAndMessages(null);
		}

		// Stops any voice or media the adapter is playing.
		refreshAdapter();
		stopBackgroundMusic();
		mediaPlayer.stopRecording();
		pushTagExecutor.markConversation(conversation);
		MessageDispatcher.removeListener(this);
		// The session markers set in onConversationLoaded are reset so other code no longer sees
		// this chat as open.
		UserSession.isInChatScreen = false;
		UserSession.currentChatCid = 0L;
		UserSession.currentChatChildId = 0L;
		MessageDispatcher.currentConversation = null;

		if (conversation != null) {
			// Unread counts are cleared and stored, as the user has seen the conversation.
			conversation.newMessageClear();
			conversationDao.updateLastChatAndCount(conversation);
		}
		// Broadcast conversations tell SoundService command 3 and refresh its state.
		if (null != conversation && conversation.isBroadcast()) {
			SoundService.sendCommand(3);
			SoundService.notifyState(ownerActivity);
		}
		if (null != chatAdapter) {
			chatAdapter.stopPlayback();
		}
		mainHandler.removeCallbacksAndMessages(null);
		uiHandler.removeCallbacksAndMessages(null);
		handler.removeCallbacksAndMessages(null);
		if (chatTaskRunner != null) {
			chatTaskRunner.cancelPending();
		}
		if (arExecutor != null) {
			arExecutor.release();
		}

		if (conversation != null) {
			pushStatusDao.unmarkPushed(conversation);
			// lastChatTime is set only by sending, so the config is written only when the user
			// sent something.
			if (lastChatTime != null) {
				conversationConfig = conversation.getConfig(ownerActivity);
				conversationConfig.setLastSendMsgTime(lastChatTime);
				configDao.updateFields(conversationConfig, new String[]{"lastSendMsgTime"});
			}
		}
		pendingIds.clear();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		logInfo("onDestroyView");
		// isNearby gates cancelling a video compression that may still run.
		if (isNearby) {
			VideoCompressor.cancelCompression();
		}
	}

	private void showGuidance() {
		// Builds the first guide tip and, as each guide id is recorded as seen, places the next
		// one: 103, then 109, then 101.
		if (conversation != null && conversation.getType() == 103 && conversation.getCid() != -100L) {
			contactHelper = new TipOverlay(ownerActivity, guidanceStub);
			contactHelper.prepareTip(103, 30, 100);

			if (AppPrefs.isGuideShown(ownerActivity, 103)) {
				contactHelper.prepareTip(109, 0, 80);
				if (AppPrefs.isGuideShown(ownerActivity, 109)) {
					contactHelper.placeTip(101, 0, 130);
					if (AppPrefs.isGuideShown(ownerActivity, 101)) {
					}
				}
			}
		}
	}

	private void showChatTip(Chat chat) {
		// After guide 101 was seen and before 104 is, a chat from a repeated poster places tip 104
		// just below the last visible row; guideHandler gets message 7 three seconds later.
		if (AppPrefs.isGuideShown(ownerActivity, 101) && !AppPrefs.isGuideShown(ownerActivity, 104)) {
			if (chatDao.hasDuplicatePoster(chat)) {
				if (contactHelper != null) {
					contactHelper.prepareTip(104, 260, 300);
					if (chatListView.getChildCount() > 0) {
						View lastChild = chatListView.getChildAt(chatListView.getChildCount() - 1);
						contactHelper.showTip(104, lastChild.getTop() + lastChild.getHeight(), 20,
								"点击自己头像\n有很多功能哦");
						guideHandler.sendEmptyMessageDelayed(7, 3000L);
					}
				}
			}
		}
	}

	@Override
	public void onResume() {
		// Schedules guide steps, loads pending relation requests for type 102, and then either
		// loads chats locally through onConversationLoaded or fetches them from the server first.
		super.onResume();
		mediaPlayer.stopRecording();
		if (null != conversation) {
			if (conversation.getType() == 103 && conversation.getCid() != -100L) {
				if (contactHelper == null) {
					contactHelper = new TipOverlay(ownerActivity, guidanceStub);
				}
				// Guide steps depend on what was seen: none seen queues steps 0 and 1; 103 seen
				// queues 2 to 4; 103 and 109 seen queue 5 and 6 until 101 is seen. Later steps
				// need guidanceShown.
				if (AppPrefs.isGuideShown(ownerActivity, 103)) {
					if (AppPrefs.isGuideShown(ownerActivity, 109)) {
						if (!AppPrefs.isGuideShown(ownerActivity, 101) && guidanceShown) {
							guideHandler.sendEmptyMessageDelayed(5, 500L);
							guideHandler.sendEmptyMessageDelayed(6, 6500L);
						}
					} else if (guidanceShown) {
						guideHandler.sendEmptyMessageDelayed(2, 500L);
						guideHandler.sendEmptyMessageDelayed(3, 6500L);
						guideHandler.sendEmptyMessageDelayed(4, 10500L);
					}
				} else {
					guideHandler.sendEmptyMessageDelayed(0, 1500L);
					guideHandler.sendEmptyMessageDelayed(1, 7000L);
				}
			}
			if (conversation.getType() == 102 && !isScrolling) {
				// isScrolling keeps this block to the first resume; isSending lets later 1039 and
				// 1040 messages in handleMessage show at once.
				isScrolling = true;
				isSending = true;
				if (!TextUtils.isEmpty(conversation.getPostUserId())) {
					RelationAskDao relationAskDao = RelationAskDao.getInstance();
					List<RelationAsk> asks;
					// For cid -102 the asks are listed by the other side only; otherwise they are
					// also filtered by this cid.
					if (conversation.getCid() == -102L) {
						asks = relationAskDao.listByOtherSide(conversation.getPostUserId(), 0, 0);
					} else {
						asks = relationAskDao.listByOtherSideAndCid(conversation.getPostUserId(), 0, 1,
								conversation.getCid());
					}
					if (asks.size() > 0) {
						for (int i = 0; i < asks.size(); i++) {
							RelationAsk ask = asks.get(i);
							if (ask != null) {
								ChatMessage chatMessage = new ChatMessage();
								chatMessage.setExperssionId(ask.getId());
								chatMessage.setDynamicId(ask.getRelationRequestId());
								try {
									// A poster id that is not a number is logged and left unset.
									chatMessage.setPosterId(Long.parseLong(ask.getOtherSideId()));
								} catch (NumberFormatException nfe) {
									nfe.printStackTrace();
								}
								chatMessage.setRelationType(ask.getType());
								chatMessage.setHasMask(ask.getHasMask());
								chatMessage.setAvatar(ask.getAvatar());
								chatMessage.setNomaskAvatar(ask.getAvatar());
								chatMessage.setCid(ask.getCid());
								chatMessage.setChildId(ask.getChildId());
								chatMessage.setScTitle(ask.getScName());
								chatMessage.setMateType(ask.getMateType());
								// Relation type 4 becomes a 1006 message, any other a 1016;
								// showNextAskMessage words type 4 as a friend request.
								if (ask.getType() == 4) {
									chatMessage.setType(1006);
								} else {
									chatMessage.setType(1016);
								}
								// Each ask goes to the front, so the last listed ask ends up first
								// in the queue.
								askMessages.add(0, chatMessage);
							}
						}
					}
					showNextAskMessage();
				}
				int count = chatDao.countChats(conversation);
				// With no local chats, history is fetched from the server before anything is
				// shown.
				if (count == 0) {
					fetchChatHistory();
				} else {
					onConversationLoaded();
				}
			} else {
				// More than 99 unread in a type 103 group discards the local copy and refetches;
				// for example 150 unread deletes the stored chats and calls fetchChatHistory.
				if (conversation.getType() == 103 && conversation.getNewMessageCount() > 99) {
					chatDao.deleteByConversation(conversation);
					fetchChatHistory();
				} else {
					onConversationLoaded();
				}
			}
		}
	}

	final void onConversationLoaded() {
		// Marks this chat as open for the rest of the app and refreshes its rows; onPause undoes
		// each of these markers.
		MessageDispatcher.addListener(this);
		UserSession.isInChatScreen = true;
		conversation.findChildrenTags(ownerActivity);
		MessageDispatcher.currentConversation = conversation;
		// Entering a chat polls for new messages at once.
		DoctorService.requestFastPoll();
		UserSession.currentChatCid = conversation.getCid();
		UserSession.currentChatChildId = conversation.getChildId();
		if (null != chatAdapter) {
			chatAdapter.stopAllMedia();
		}
		refreshChats();
		// Remembered for scroll handling that compares later positions with it.
		firstVisiblePosition = chatListView.getFirstVisiblePosition();
		luckyMoneyBubbleExecutor.refresh();
		if (103 == conversation.getType() && conversation.isPair() && ChatActivity.currentIndex == 0) {
			onPauseStub();
		}
		// The background is loaded last, after the chats were refreshed.
		loadBackground();
	}

	private void fetchChatHistory() {
		RequestParams requestParams = new RequestParams();
		// The "size" parameter comes from the timeout value; RecentChatsCallback receives the
		// result.
		requestParams.put("cid", Long.valueOf(conversation.getCid()));
		requestParams.put("childId", Long.valueOf(conversation.getChildId()));
		requestParams.put("size", Integer.valueOf(timeout));
		String requestUrl = ApiUrls.buildUrlWithParams(ApiUrls.getRecentChatsPhp, requestParams.toMap());
		finalHttp.get(requestUrl, new RecentChatsCallback(this, false));
	}
    /**
     * Request code of the space settings pages; a result with it empties the list.
     */
    public static final int REQUEST_CLEAR_CHAT = 12345;
    /**
     * Guards startGameAnimation so a running animation is not restarted; stopGameAnimation clears
     * it.
     */
    boolean isAnimating;
    /**
     * Icon of v_play before the game animation replaced it; stopGameAnimation restores it.
     */
    Drawable originalDrawable;

    /**
     * 1 after markLoadState; while 1, scrollToPosition and addInitialChats put the adapter into
     * only-see mode and insertBeforeHeader marks each inserted chat's isOnsee flag.
     */
    int loadState;
    /**
     * Message 0 is posted 20 ms after loads, 1 after only-see filtering and 3 after a marquee is
     * shown.
     */
    private Handler delayHandler = new RefreshHandler(this);

    public void loadBackground() {
        Log.e(TAG, "load readBackgroud --> ");
        bgMusicIcon.setVisibility(View.GONE);
        // resetData already read the config, so the first call after it skips the database and
        // clears the flag for later calls.
        if (hasConversationLoaded == false) {
            conversationConfig = conversation.getConfigFromDB(activity);
        } else {
            hasConversationLoaded = false;
        }
        long sbid = conversationConfig.getSbid();
        // sbid 0 means no background, -1 a custom image at backgroudPath, and any other value a
        // preset found through BackgroundDao.
        if (sbid == 0) {
            backgroundGif.setImageBitmap(null);
        } else {
            if (sbid == -1) {
                //读自定义背景
                String backgroudPath = conversationConfig.getBackgroudPath();
                if (isNotEmptyString(backgroudPath)) {
                    if (backgroudPath.contains("http://")) {
                        ImageUtils.displayImage(activity, backgroudPath, backgroundGif);
                    } else {
                        Bitmap bgBitmap = BitmapUtils.decodeFile(backgroudPath);
                        if (bgBitmap != null) {
                            backgroundGif.setImageBitmap(bgBitmap);
                        } else {
                            backgroundGif.setImageBitmap(null);
                        }
                    }
                }
                // While UserSession.isChatBackgroundChanged is set and the conversation type is 102, a type
                // 1040 message offering to share the background is added and dispatched. The flag
                // is cleared at the end of this branch, so the offer is made at most once per
                // refresh.
                if (UserSession.isChatBackgroundChanged && 102 == conversation.getType()) {
                    ChatMessage shareOffer = new ChatMessage();
                    shareOffer.setType(1040);
                    try {
                        shareOffer.setPosterId(Long.parseLong(UserSession.getCurrentUserId()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    shareOffer.setShareConntent(backgroudPath);
                    shareOffer.setMessage("这款「聊天背景」不错哦!");
                    shareOffer.setMessageDetail("点击这里可以分享给你的私聊好友哦\n快快分享吧!");
                    addChatMessage(shareOffer);
                    showNextAskMessage();
                }
            } else {
                background = backgroundManager.findBySbid(sbid);
                if (background != null && background.getImage_url() != null) {
                    // Preset URLs containing .gif are shown animated; others are shown as still
                    // images with a placeholder.
                    if (background.getImage_url().contains(".gif")) {
                        ImageUtils.displayGif(activity, background.getImage_url(), backgroundGif, 0);
                    } else {
                        ImageUtils.displayImageWithPlaceholder(activity, background.getImage_url(), backgroundGif, 0);
                    }
                    if (chatAdapter != null) {
                        // isDeepColor 1 switches the adapter to compact mode, and the list is
                        // redrawn at once.
                        if (background.getIsDeepColor() == 1) {
                            chatAdapter.setCompactMode(true);
                        } else {
                            chatAdapter.setCompactMode(false);
                        }
                        // 刷新列表的背景
                        chatAdapter.notifyDataSetChanged();
                    }
                    if (UserSession.isChatBackgroundChanged && 102 == conversation.getType()) {
                        ChatMessage shareOffer = new ChatMessage();
                        shareOffer.setType(1040);
                        try {
                            shareOffer.setPosterId(Long.parseLong(UserSession.getCurrentUserId()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        shareOffer.setShareConntent(background.getImage_url());
                        shareOffer.setMessage("这款「聊天背景」不错哦!");
                        shareOffer.setMessageDetail("点击这里可以分享给你的私聊好友哦\n快快分享吧!");
                        addChatMessage(shareOffer);
                        showNextAskMessage();
                    }
                } else {
                    backgroundGif.setImageBitmap(null);
                }
                String backgroudPath = conversationConfig.getBackgroudPath();
                // A preset with a stored background path also shows the music icon, which toggles
                // that path's music.
                if (backgroudPath != null && backgroudPath.length() > 0) {
                    bgMusicIcon.setVisibility(View.VISIBLE);
                    bgMusicIcon.setOnClickListener(this);
                } else {
                    bgMusicIcon.setVisibility(View.GONE);
                }
            }
            UserSession.isChatBackgroundChanged = false;
        }
    }

    public void sendChat(Chat chat) {
        // Reports the chat's index through MessageSender, then drops the row from both lists.
        messageSender.reportChatIndex(conversation, chat);
        if (chat != null) {
            removeChatByIndex(chat.getChatIndex());
        }
    }

    public void resendUserTest(Chat chat) {
        // Without a network the toast is shown and the row stays; otherwise the old row is removed
        // before the test is sent again with ChatLoadCallback.
        if (checkNetworkAndToast()) {
            if (chat != null) {
                removeChatByIndex(chat.getChatIndex());
            }
            messageSender.sendUserTest(conversation, chat, new ChatLoadCallback(this, chat));
        }
    }

    private void refreshChats() {
        // An empty list is loaded whole: AllChatsTask on first join, otherwise the first page. A
        // filled list only takes up to 5 chats of page 1 that isExit does not find in it; for
        // example 2 new chats out of 5 are each appended through addChat.
        if (chatList.size() == 0) {
            if (guidanceShown) {
                new AllChatsTask().execute();
            } else {
                loadFirstPage();
            }
        } else {
            List<Chat> chats = chatDao.getChatsPage(FIRST_PAGE, 5, conversation);
            if (isNotEmptyList(chats)) {
                for (Chat chat : chats) {
                    if (!chat.isExit(chatList)) {
                        addChat(chat);
                    }
                }
            }
        }
    }

    public final void notifyAdapters() {
        // Picks the adapter by conversation kind; with no conversation nothing is redrawn.
        if (conversation != null) {
            if (conversation.isSystem()) {
                if (groupAdapter != null) {
                    groupAdapter.notifyDataSetChanged();
                }
            } else {
                if (chatAdapter != null) {
                    chatAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public ChatAdapter getAdapter() {
        return chatAdapter;
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in setupChatView and releases timers, animations and
        // static references.
        super.onDestroy();
        mediaPlayer.stopRecording();
        SoundService.enqueueCommand(2);
        deleteHandler.removeCallbacksAndMessages(null);
        activity.unregisterReceiver(receiver);
        if (conversation != null) {
            ConversationConfig config = conversation.getConfig(activity);
            if (config != null) {
                // On destroy the config is saved with isShared set to 1.
                config.setIsShared(1);
                configDao.updateFields(config, new String[]{"isShared"});
            }
        }
        // The request count is static in ChatSidePanel, so it is reset to keep it from carrying
        // into the next chat screen.
        ChatSidePanel.sRequestCount = 0;
        if (guideHandler != null) {
            guideHandler.removeCallbacksAndMessages(null);
        }
        chatConnection.stopTestAnimation();
        chatConnection.stopHydrangeaAnimation();
        if (chatAdapter != null) {
            chatAdapter.cancelTimer();
        }
        if (timer != null) {
            timer.cancel();
        }
        // Clears the static fragment reference held in IChatActivity.
        IChatActivity.chatFragment = null;
    }

    final void loadFirstPage() {
        new InitialChatLoadTask().execute();
    }

    private void loadPageFromServer() {
        // With chats loaded it asks for older history before the first chat's time; with none it
        // loads the latest chats and posts message 0 after 20 ms.
        if (isNotEmptyList(chatList)) {
            Date time = chatList.get(0).getChatTime();
            chatExecutor.loadChatHistory(conversation.getSid(), conversation.getCid(), timeout, 1, time, null, new ChatListLoadedCallback(this));
        } else {
            delayHandler.sendEmptyMessageDelayed(0, 20L);
            chatExecutor.loadChats(conversation.getSid(), conversation.getCid(), timeout, new ChatRefreshCallback(this));
        }
    }

    final void loadOlderLocalChats() {
        // Pull-to-refresh path: older chats the executor finds are inserted as history, and
        // message 0 is posted 20 ms later either way.
        List<Chat> chats = executor.getOlderChats(chatList);
        if (chats != null && chats.size() > 0) {
            insertHistoryChats(chats);
        }
        delayHandler.sendEmptyMessageDelayed(0, 20L);
    }

    final void loadNewerLocalChats() {
        List<Chat> result = executor.getNewerChats(chatList);
        if (result != null && result.size() > 0) {
            // The executor's batch is reversed before it goes into the list.
            Collections.reverse(result);
            insertBeforeHeader(result);
        }
        executor.resetState();
        delayHandler.sendEmptyMessageDelayed(0, 20L);
    }

    private void requestChatsInRange(Date beginDate, Date endDate, int state) {
        super.checkNetworkAndToast();
        // Nothing is requested without an end date. The state value is passed on to
        // ChatRangeHistoryCallback; this file uses 1 and 2.
        if (chatList != null && endDate != null) {
            RequestParams params = new RequestParams();
            params.put("cid", conversation.getCid());
            params.put("childId", conversation.getChildId());
            params.put("size", PAGE_SIZE);
            if (beginDate != null) {
                params.put("beginDate", formatDate(beginDate));
            }
            params.put("endDate", formatDate(endDate));
            String url = ApiUrls.buildUrlWithParams(ApiUrls.URL_HEADER_CHATS, params.build());
            finalHttp.get(url, new ChatRangeHistoryCallback(this, false, state, beginDate));
        }
    }

    private Chat findLastHeaderChat() {
        // The last chat in list order whose header direction flag is set, or null.
        Chat chat = null;
        if (chatList != null && chatList.size() > 0) {
            List<Chat> headers = new ArrayList<Chat>();
            for (Chat item : chatList) {
                if (item.isHeaderDirection()) {
                    headers.add(item);
                }
            }
            if (headers.size() > 0) {
                chat = headers.get(headers.size() - 1);
            }
        }
        return chat;
    }

    final int findLastHeaderIndex() {
        // Returns the number of header-direction chats minus one, or -1 when there are none;
        // insertBeforeHeader uses it as an insert position.
        int index = -1;
        if (chatList != null && chatList.size() > 0) {
            List<Chat> targetList = new ArrayList<Chat>();
            for (Chat chat : chatList) {
                if (chat.isHeaderDirection()) {
                    targetList.add(chat);
                }
            }
            if (targetList.size() > 0) {
                index = targetList.size() - 1;
            }
        }
        return index;
    }

    private int findLastRefreshIndex() {
        // Returns the number of chats with a refresh direction minus one, or -1 when there are
        // none; insertAfterRefreshed uses it as an insert position.
        int index = -1;
        if (chatList != null && chatList.size() > 0) {
            List<Chat> refreshedChats = new ArrayList<Chat>();
            for (Chat chat : chatList) {
                if (chat.getRefreshDirection() != 0) {
                    refreshedChats.add(chat);
                }
            }
            if (refreshedChats.size() > 0) {
                index = refreshedChats.size() - 1;
            }
        }
        return index;
    }

    private Chat findLastRefreshChat() {
        // The last chat in list order whose refresh direction is not 0, or null.
        Chat chat = null;
        if (chatList != null && chatList.size() > 0) {
            List<Chat> refreshedChats = new ArrayList<Chat>();
            for (Chat chat2 : chatList) {
                if (chat2.getRefreshDirection() != 0) {
                    refreshedChats.add(chat2);
                }
            }
            if (refreshedChats.size() > 0) {
                chat = refreshedChats.get(refreshedChats.size() - 1);
            }
        }
        return chat;
    }

    // the last chat that is not in header direction
    private Chat findLastNonHeaderChat() {
        Chat chat = null;
        if (chatList != null && chatList.size() > 0) {
            for (Chat item : chatList) {
                if (!item.isHeaderDirection()) {
                    chat = item;
                }
            }
        }
        return chat;
    }

    // the last chat without a refresh direction
    private Chat findLastUnrefreshedChat() {
        Chat chat = null;
        if (chatList != null && chatList.size() > 0) {
            for (Chat item : chatList) {
                if (item.getRefreshDirection() == 0) {
                    chat = item;
                }
            }
        }
        return chat;
    }

    /**
     * Position 0 is the oldest loaded row.
     */
    final void scrollToTop() {
        scrollToPosition(0);
    }

    final void scrollToBottom() {
        if (chatList != null && chatList.size() > 0) {
            scrollToPosition(chatList.size() - 1);
        }
    }

    private String formatDate(Date endDate) {
        // The pattern already contains %20, so the result can go into a URL; for example the space
        // between date and time prints as %20. A null date gives an empty string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss");
        String date = "";
        if (endDate != null) {
            date = sdf.format(endDate);
        }
        return date;
    }

    private void prependChats(List<Chat> chats) {
        // After removing a duplicated head, the batch is put at the front in its own order by
        // inserting from its end. The list then scrolls to keep the same rows in view: with last
        // visible position 5 and 20 chats added it moves to 25.
        if (chats != null && chats.size() > 0) {
            removeDuplicateHead(chats);
            if (chats.size() > 0) {
                int position = refreshListView.getRefreshableView().getLastVisiblePosition();
                for (int i = chats.size() - 1; i >= 0; i--) {
                    Chat chat = chats.get(i);
                    chatList.add(0, chat);
                }
                // startPage counts loaded pages and is compared with FIRST_PAGE elsewhere.
                startPage++;
                notifyAdapters();
                scrollToPosition(chats.size() + position);

            }
        }
    }

    private void addInitialChats(List<Chat> chats) {
        // Each chat is inserted at index 0 in turn, so the batch ends up reversed at the front:
        // [a, b, c] becomes [c, b, a, ...].
        if (chats != null && chats.size() > 0) {
            removeDuplicateHead(chats);
            chatSettingsDao.findByConversation(conversation);
            for (int i = 0; i < chats.size(); i++) {
                if (chatList == null) {
                    chatList = new ArrayList<Chat>();
                }
                Chat chat = chats.get(i);
                chatList.add(0, chat);
            }
            startPage++;
            notifyAdapters();
            // 因为加到了chatList的最前方，所以滑到chatList的第一个位置
            int position = 0;
            if (chatList != null && chatList.size() > 0) {
                position = indexOfChat(chatList.get(0).getChatIndex());
            }
            scrollToPosition(position);
            // With loadState 1 the adapter stays in only-see mode after the insert.
            if (loadState == 1) {
                chatAdapter.setOnlySeeMode(true);
            }
        }
    }

    final void insertAfterRefreshed(List<Chat> chats) {
        if (chats != null && chats.size() > 0) {
            // Inserts at the position from findLastRefreshIndex plus one, or at 0 when that is -1
            // or 0; every chat goes to the same position, so the batch ends up reversed.
            int pos = findLastRefreshIndex();
            if (pos == -1 || pos == 0) {
                pos = 0;
            } else {
                pos++;
            }
            for (int i = 0; i < chats.size(); i++) {
                chatList.add(pos, chats.get(i));
            }
            notifyAdapters();
        }
    }

    final void insertBeforeHeader(List<Chat> chats) {
        if (chats != null && chats.size() > 0) {
            // The insert position comes from findLastHeaderIndex plus one, or 0 when that is -1 or
            // 0.
            int pos = findLastHeaderIndex();
            if (pos == -1 || pos == 0) {
                pos = 0;
            } else {
                pos++;
            }
            // In space mode the existing rows are only re-marked as seen or not from the adapter's
            // only-see poster ids, and the batch is not added.
            if (isAtBottom && chatAdapter != null) {
                for (Chat chat : chatList) {
                    String posterId = chat.getPosterId();
                    if (posterId == null) {
                        chat.setIsOnsee(0);
                    }
                    if (chatAdapter.getOnlySeePosterIds().contains(posterId)) {
                        chat.setIsOnsee(1);
                    } else {
                        chat.setIsOnsee(0);
                    }
                }
            } else {
                for (int i = 0; i < chats.size(); i++) {
                    chatList.add(pos, chats.get(i));
                    // With loadState 1 each inserted chat is marked 1 when an only-see user entry
                    // exists for it, else 0.
                    if (loadState == 1) {
                        if (chatSettingsDao.findByChat(chats.get(i)) == null) {
                            chats.get(i).setIsOnsee(0);
                        } else {
                            chats.get(i).setIsOnsee(1);
                        }
                    }
                }
            }
            notifyAdapters();
        }
    }

    private List<Chat> loadOlderChats() {
        // Counts local chats older than the first loaded chat and reads one page of them. When 40
        // or fewer remain, for example 35, the next batch is prefetched: from the server when the
        // conversation has a space id, otherwise through executor.fetchNewer.
        List<Chat> older = null;
        Date firstChatTime = null;
        if (isNotEmptyList(chatList)) {
            Chat firstChat = chatList.get(0);
            if (firstChat != null) {
                firstChatTime = firstChat.getChatTime();
            }
        }
        int count = chatDao.countChatsBefore(conversation, firstChatTime);
        if (count > 0) {
            older = chatDao.getChatsBefore(FIRST_PAGE, PAGE_SIZE, conversation, firstChatTime);
            if (count <= 40) { // pre-loading the pervious 2 pages
                if (conversation.getSid() > 0) {
                    loadPageFromServer();
                } else {
                    executor.fetchNewer();
                }
            }
        }
        return older;
    }

    public void removeDuplicateHead(List<Chat> chats) {
        // When an incoming chat has the same non-empty content as chatList's first chat, that
        // first chat is removed so the batch's copy takes its place.
        if (chatList != null && chatList.size() > 0 && chats != null && chats.size() > 0) {
            Chat head = chatList.get(0);
            Iterator<Chat> iterator = chats.iterator();
            while (iterator.hasNext()) {
                Chat incoming = iterator.next();
                if (!TextUtils.isEmpty(head.getContent()) &&
                        head.getContent().equals(incoming.getContent())) {
                    chatList.remove(0);
                }
            }
        }
    }

    private synchronized void startGameAnimation() {
        // Both game animation methods are synchronized and share isAnimating. The set from
        // game_anim0 must contain at least seven animations, as listeners go on entries 0, 2, 4
        // and 6; the icon swaps to the game icon while it runs.
        if (!isAnimating) {
            isAnimating = true;
            ImageView imageView = (ImageView) playView;
            originalDrawable = imageView.getDrawable();
            Animation oldAnim = imageView.getAnimation();
            AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(activity,
                    R.anim.game_anim0);
            List<Animation> anims = animationSet.getAnimations();
            anims.get(0).setAnimationListener(new ChatIconOffAnimListener(this, imageView));
            anims.get(2).setAnimationListener(new ChatIconOnAnimListener(this, imageView));
            anims.get(4).setAnimationListener(new ChatIconOffAltAnimListener(this, imageView));
            anims.get(6).setAnimationListener(new ChatIconOnAltAnimListener(this, imageView));
            animationSet.setAnimationListener(new ChatImageDrawableAnimListener(this, imageView, oldAnim));
            imageView.clearAnimation();
            imageView.setImageResource(R.drawable.ic_game_conversation);
            imageView.setAnimation(animationSet);
            animationSet.start();
        }
    }

    private synchronized void stopGameAnimation() {
        // A running animation also restores the icon saved in originalDrawable; otherwise any
        // animation is just cleared.
        if (!isAnimating) {
            playView.clearAnimation();
        } else {
            playView.clearAnimation();
            ((ImageView) playView).setImageDrawable(originalDrawable);
            isAnimating = false;
        }
    }

    @Override
    public void onNewMessage() {
        // Only logs; new chats arrive through onMessage.
        Logger.debug("ChatFragment", "onNewMessage");
    }

    @Override
    public void onMessage(HashMap<String, List<Chat>> results) {
        // The batch is handed to ChatLoadTask so parsing and database work happen off the main
        // thread.
        new ChatLoadTask().execute(new HashMap[]{results});
    }

    @Override
    public void onRevokeMessage(long cid, long childId, long chatIndex) {
        if (conversation != null) {
            logInfo("onRevokeMessage " + cid + "," + childId + "," + chatIndex);
            // A revoke removes the row only when cid and childId match this chat and the index is
            // positive.
            if (cid == conversation.getCid() && childId == conversation.getChildId() && chatIndex > 0) {
                removeChatByIndex(chatIndex);
            }
        }
    }

    @Override
    public void onUpdateConversation(Conversation conv) {
        // Only the topic is taken from the update, and only when it concerns the same
        // conversation.
        if (conversation != null && conversation.isSameConversation(conv)) {
            conversation.setConversationTopic(conv.getConversationTopic());
            setTitleText(conversation.getConversationTopic());
        }
    }

    @Override
    public void initView2() {
        super.initView2();
        // The title bar of the chat screen is the host activity's action bar.
        titleBar = actionBar;
        emptyView = titleBar.getEmptyView();
        moreIcon = titleBar.addIconButton(R.drawable.ic_group_more);
        chatListView = refreshListView.getRefreshableView();
        // In TRANSCRIPT_MODE_NORMAL the list jumps to new rows only when its last row is already
        // visible.
        chatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        avatarView = titleBar.getAvatarView();
        chatRequest = new ImageFaqPopup(activity);
        // The mask picker is anchored to the bottom bar.
        maskController = new AvatarPicker(activity, bottomBar);
        connerBackground = ImageUtils.getThemeDrawable(activity.getTheme(), R.attr.main_connerbg);
        redBorderBackground = ImageUtils.getThemeDrawable(activity.getTheme(), R.attr.main_connerbg_redborder);
        blueBorderBackground = ImageUtils.getThemeDrawable(activity.getTheme(), R.attr.main_connerbg_blueborder);
        timeoutText.setText("最长录制为" + UserSession.timeoutSeconds + "秒");
    }

    @Override
    public void initParams() {
        fromSource = activity.getIntent().getStringExtra("FROM");
        // Tag 1 marks the default run-bottom icon, as restoreRunBottom and showNewMessageHint
        // expect.
        ivRunBottom.setTag(1);
        // resetData sets the conversation, which initAdapter needs, so it must come first.
        resetData();
        initAdapter();
    }

    private void initAdapter() {
        // Without a conversation no adapter is set.
        if (conversation != null) {
            if (!conversation.isSystem()) {
                chatAdapter = new ChatAdapter(activity, conversation, chatList, appState, finalHttp);
                chatListView.setAdapter(chatAdapter);
            } else {
                groupAdapter = new ChatSystemAdapter(activity, chatList);
                chatListView.setAdapter(groupAdapter);
            }

        }
    }
	/**
	 * The "chatMessage" extra; resetData passes it to handleMessage.
	 */
	private ChatMessage lastMessage;
	/**
	 * Same id as atMessageText, so both fields hold the @-message view.
	 */
	@ViewInject(id = R.id.tv_at_msg)
	private TextView atMsgText;
	@ViewInject(id = R.id.iv_red_cash)
	private ImageView cashIcon;

	/**
	 * 1 sends with the conversation avatar; 0 selects the unmasked avatar where getMessageAvatar
	 * allows it.
	 */
	int hasMask = 1;

	public void updateConversation(Conversation conversation) {
		// Only non-system conversations reach the adapter.
		if (null == conversation) {
			return;
		} else if (conversation.isSystem()) {
			return;
		} else {
			if (chatAdapter != null) {
				chatAdapter.setConversation(conversation);
			}
		}
	}

	public void resetData() {
		// Rebuilds the screen state from the intent: reads the extras, builds the executors for
		// this conversation, refreshes it from the database, bumps its view count and then shows
		// the controls for its type (103 group, 102 private, -100 system, other). It ends by
		// posting message 0 after 20 ms.
		logInfo("resetData");

		Intent intent = hostActivity.getIntent();
		guidanceShown = intent.getBooleanExtra("isFirstJoin", false);
		chatMode = intent.getIntExtra("isInGroup", 0);
		conversation = (Conversation) intent.getSerializableExtra("conversation");
		currentConversation = (Conversation) intent.getSerializableExtra("previousConversation");
		lastMessage = (ChatMessage) intent.getSerializableExtra("chatMessage");

		// TwofaceConversationActivity may open without the extra; then the conversation with key
		// (1, 0, 0) is used.
		if (null == conversation && getActivity() instanceof TwofaceConversationActivity) {
			conversation = conversationDao.getConversationByKey(1L, 0L, 0L);
		}

		int isAlertSpaceInviteTip = intent.getIntExtra("isAlertSpaceInviteTip", 0);

		if (lastMessage != null) {

			handleMessage(lastMessage);
		}

		/**
		 * handle tip notice
		 */
		if (isAlertSpaceInviteTip == 1) {
			chatExecutor.showInviteTip();
		}

		/**
		 * init
		 */
		chatTaskRunner = new ConversationSupportExcutor(hostActivity, conversation);
		executor = new MessageExecutor(hostActivity);
		executor.setConversation(conversation);

		// A conversation without a space id is replaced by its stored copy when one exists.
		if (null != conversation && conversation.getSid() == 0) {
			Conversation conversation2 = conversationDao.getConversationByKey(conversation.getCid(),
					conversation.getChildId(), 0);
			if (null != conversation2) {
				conversation = conversation2;
			}

		}

		if (conversation != null) {
			/* 每进入对话一次对话的浏览量就加1 */
			conversation.pvCount();
			conversationDao.updateFieldsByKeys(conversation, new String[] { "pv" });

			// The first view starts timer event 0 of the support executor.
			if (conversation.isFirstPv()) {
				chatTaskRunner.handleTimerEvent(0);
			}
		}

		// When the cached score icon JSON is empty, the config is fetched again.
		if (TextUtils.isEmpty(MediaFileUtils.readJsonFile(MediaFileUtils.md5("USER_SCORE_ICON_STRING")))) {
			clearExecutor.fetchConfig((BaseExcutor.Callback) null);
		}
		maskController.hide();
		hasMask = conversation.getCurrentHasMask();
		if (hasMask == 0) {
			maskIcon.setImageResource(R.drawable.ic_show_userinfo_bule);
			maskController.selectItem(1);
		} else {
			maskIcon.setImageResource(R.drawable.ic_show_userinfo_black);
		}
		// The @-tip is shown once: the flag is cleared and saved as soon as the bar appears.
		if (conversation != null && !conversation.isPrvChat() && conversation.getAtFlag() == 1
				&& conversation.getAtRemindChatIndex() > 0) {
			layTipBar.setVisibility(View.VISIBLE);
			atMsgText.setText(conversation.getAtMeMessage());
			conversation.setAtFlag(0);
			conversationDao.updateFieldsByKeys(conversation, new String[] { "atFlag" });
		} else {
			layTipBar.setVisibility(View.GONE);
		}
		if (conversation.isSchConversation()) {
			initConversation();
		}

		boolean arrow = false;
		if (null != conversation) {
			hasConversationLoaded = true;
			conversationConfig = conversation.getConfig(hostActivity);
			maskController.loadNomaskAvatar(conversation.getAvatar());
			// The title is set only while the chat page is the current page of ChatActivity.
			if (ChatActivity.currentIndex == 0) {
				if (conversation.getChildId() > 0) {
					if (null != conversation.getUserNickname() && !"".equals(conversation.getUserNickname()))
						setTitleText(conversation.getUserNickname());
					else
						setTitleText("我的私聊");
				} else if (conversation.getSid() > 0 && conversation.getHostId() != null
						&& conversation.getHostId().equals(UserSession.getCurrentUserId())) {
					setTitleText("我的空间站");
				} else
					setTitleText(conversation.getConversationTopic());
			}
			maskController.setConversation(conversation);
			// A private chat of category 100 shows the user's nickname, forces hasMask to 0 and
			// hides the mask picker.
			if (conversation.isPrvChat() && 100 == conversation.getCategory()) {
				setTitleText(conversation.getUserNickname());
				hasMask = 0;
				maskController.hide();
			}
			moreIcon.setVisibility(View.GONE);
			faceLayout.setVisibility(View.GONE);
			ivRunTop.setVisibility(View.GONE);
			ivRunBottom.setVisibility(View.GONE);
			playView.setVisibility(View.GONE);
			actionBar.clearActionBarStyle();
			if (103 == conversation.getType()) {
				// Authority 100 or more shows the packet entries; their red dots stay until the
				// first packet of each kind is sent.
				if (getAuthority() >= 100) {
					packetLayout.setVisibility(View.VISIBLE);
					cashPacketLayout.setVisibility(View.VISIBLE);
					boolean firstPvHasShown = PreferenceHelper.getBoolean(hostActivity,
							"KEY_FIRST_SEND_CONVERSATION_PACKET", true);
					if (firstPvHasShown) {
						redPacketIcon.setVisibility(View.VISIBLE);
					}
					boolean firstUseCashPacket = PreferenceHelper.getBoolean("KEY_FIRST_SEND_CASH_PACKET",
							true);
					if (firstUseCashPacket)
						cashIcon.setVisibility(View.VISIBLE);
				} else {
					packetLayout.setVisibility(View.GONE);
					cashPacketLayout.setVisibility(View.GONE);
				}
				playView.setVisibility(View.VISIBLE);
				RotateAnimation ra = (RotateAnimation) AnimationUtils.loadAnimation(hostActivity, R.anim.rotate_anim);
				playView.setAnimation(ra);
				ra.startNow();
				moreIcon.setVisibility(View.VISIBLE);
				ivRunTop.setVisibility(View.VISIBLE);
				ivRunBottom.setVisibility(View.VISIBLE);
				faceLayout.setVisibility(View.VISIBLE);
				if (-100L == conversation.getCid()) {
					onlySeeThemIcon.setVisibility(View.GONE);
					faceLayout.setVisibility(View.GONE);
					moreIcon = actionBar.createActionBarIcon(R.drawable.ic_delete);
				} else {
					onlySeeThemIcon.setVisibility(View.VISIBLE);
					moreIcon = actionBar.createActionBarIcon(R.drawable.ic_group_more);
				}
				// The arrow shows when settings changed and the chat page is current; an unshared
				// group also shows it.
				arrow = conversationConfig.getHasSettingUpdate() == 1 ? (0 == ChatActivity.currentIndex ? true : false)
						: false;
				if (conversationConfig.getHasMarquee() == 1) {
					marqueeLayout.setVisibility(View.VISIBLE);
					ImageUtils.displayResourceGif(hostActivity, R.drawable.ic_trumpet, trumpetImage);
					// The announcement is read from a fresh or created config before it is shown.
					conversationConfig = configDao.getOrCreate(conversation);
					String announcement = conversationConfig.getAnnouncement();
					marqueeText.setText(announcement);
					handler.sendEmptyMessageDelayed(3, 35000);
				} else {
					marqueeLayout.setVisibility(View.GONE);
				}

			} else if (102 == conversation.getType()) {
				playView.clearAnimation();
				playView.setVisibility(View.GONE);
				packetLayout.setVisibility(View.VISIBLE);
				cashPacketLayout.setVisibility(View.VISIBLE);
				boolean firstselfPvHasShown = PreferenceHelper.getBoolean(hostActivity,
						"KEY_FIRST_SEND_SELF_PACKET", true);
				if (firstselfPvHasShown) {
					redPacketIcon.setVisibility(View.VISIBLE);
				}

				boolean firstUseCashPacket = PreferenceHelper.getBoolean("KEY_FIRST_SEND_CASH_PACKET", true);
				if (firstUseCashPacket)
					cashIcon.setVisibility(View.VISIBLE);

				// FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
				hostActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
				actionBar.applyActionBarStyle();
				moreIcon.setVisibility(View.VISIBLE);
				moreIcon.setImageResource(R.drawable.ic_chatsetting_single);
				actionBar.setActionBarAlpha(0.9f);
				// Only the host sees the time limit control and runs the 30 s timer.
				if (conversation.getHostId() != null && conversation.getHostId().equals(UserSession.getCurrentUserId())) {
					timeLimitLayout.setVisibility(View.VISIBLE);
					startRefreshTimer();
				} else {
					timeLimitLayout.setVisibility(View.GONE);
				}
				if (conversationConfig != null && conversationConfig.getIsTimeLimit() != 0) {
					showTimeLimitValue(conversationConfig.getIsTimeLimit());
				} else {
					clearTimeLimit();
				}
				onlySeeThemIcon.setVisibility(View.GONE);
				moreIcon.setVisibility(View.VISIBLE);
				faceLayout.setVisibility(View.VISIBLE);
				// A private chat opened inside a group shows the group bar and switches to its
				// first child.
				if (chatMode == 1 && conversation.getParentId() > 0) {
					chatGroupBar.setVisibility(View.VISIBLE);
					loadSubConversations();
				} else {
					chatGroupBar.setVisibility(View.GONE);
				}
				loadRank();
			} else if (-100L == conversation.getCid()) {
				playView.setVisibility(View.GONE);
				onlySeeThemIcon.setVisibility(View.GONE);
				faceLayout.setVisibility(View.GONE);
				moreIcon = actionBar.createActionBarIcon(R.drawable.ic_delete);
			} else {
				playView.setVisibility(View.GONE);
				onlySeeThemIcon.setVisibility(View.GONE);
				moreIcon = actionBar.createActionBarIcon(R.drawable.ic_group_more);
				faceLayout.setVisibility(View.VISIBLE);
				if (conversation.getSid() > 0) {
					ivRunTop.setVisibility(View.VISIBLE);
					ivRunBottom.setVisibility(View.VISIBLE);
				}
			}
			arrow = (conversationConfig.getIsShared() == 0 && conversation.isGroup()) ? true : arrow;
			if (arrow)
				showView(avatarView);
			else
				hideView(avatarView);
		}
		/** 清除只看他 模式 */
		atUserLayout.setVisibility(View.GONE);
		atTarget = null;

		// Non-broadcast chats send SoundService command 2 and restore the volume.
		if (!conversation.isBroadcast()) {
			SoundService.enqueueCommand(2);
			SoundService.restoreVolume(hostActivity);
		}
		maskController.setConversation(conversation);
		conversationSyncer.setConversation(conversation);
		showNoJoinedDialog(conversation);
		showPostNoticeIfNeeded();
		luckyMoneyBubbleExecutor.setConversation(conversation);
		if (cmExecutor != null) {
			cmExecutor.resetPrvType();
		}
		chatConnection.setConversation(conversation);
		updateMaskIcon();
		
		// The timestamp cache is cleared for every newly shown conversation.
		TimestampCache.clear();
		
		delayHandler.sendEmptyMessageDelayed(0, 20L);
	}

	/**
	 * 初始化空间数据
	 * */
	private void initConversation() {
		// Flag 1 unset starts private initialisation; flag 2 unset sets authority 5. The
		// conversation is saved and its detail requested either way.
		if (!conversation.hasFlag(1)) {
			conversationExecutor.initPrivateConversation(conversation);// 初始化空间
		}

		if (!conversation.hasFlag(2)) {
			conversation.setAuthority(5);
		}
		conversationDao.updateConversation(conversation);
		requestConversationDetail(conversation);
	}

	/**
	 * 请求空间详情接口
	 * */
	final void requestConversationDetail(final Conversation conversation) {
		// POSTs the cid; ChatAuthorityCallback gets the conversation the request was made for.
		HttpRequestBuilder.create().param("cid", Long.valueOf(conversation.getCid()))
				.executePost(ApiUrls.getConversationUserAuthority, new ChatAuthorityCallback(this, conversation));
	}

	private void updateScoreIcon() {

		// Hidden when both users have the same sex. For a user of sex 1 the animated icon shows
		// once an own chat is among the recent chats; for sex 0 it shows when the config has
		// isScore 1.
		GifImageView scoreIcon = actionBar.createScoreIcon();
		scoreIcon.setImageResource(R.drawable.ic_score_normal);
		if (conversation.getUserSex() == UserSession.getSavedUser(hostActivity).getSex())
			scoreIcon.setVisibility(View.GONE);
		else {
			scoreIcon.setVisibility(View.VISIBLE);
		}

		int sex = 0;
		User user = UserSession.getSavedUser(hostActivity);
		if (user != null) {
			sex = user.getSex();
		}
		if (sex == 1) {
			if (chatDao.getRecentChats(conversation).size() > 0) {
				for (Chat chat : chatDao.getRecentChats(conversation)) {
					if (chat.getUserId().equals(UserSession.getCurrentUserId())) {
						ImageUtils.displayResourceImage(hostActivity, R.raw.ic_score_dynamic, scoreIcon);
						break;
					}
				}
			}
		}
		if (sex == 0) {
			conversationConfig = conversation.getConfigFromDB(hostActivity);
			if (conversationConfig.getIsScore() == 1) {
				ImageUtils.displayResourceImage(hostActivity, R.raw.ic_score_dynamic, scoreIcon);
			}
		}
		scoreIcon.setOnClickListener(this);
	}

	private void startRefreshTimer() {
		// Any earlier timer is cancelled so only one 30 s task runs; the first run is immediate.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		pollTask = new ChatScrollTimerTask(this);
		timer.schedule(pollTask, 0, 1000 * 30);
	}

	/**
	 * 
	 * 描述：初始化控件的事件，比如给某个按钮去设置点击事件
	 */
	@Override
	public void getData() {
		super.getData();
		// All clicks of the input bar and header go through onClick; touches and scrolling have
		// their own listeners.
		packetLayout.setOnClickListener(this);
		cashPacketLayout.setOnClickListener(this);
		timeLimitGif.setOnClickListener(this);
		deleteIcon.setOnClickListener(this);
		marqueeText.setOnClickListener(this);
		videoLayout.setOnClickListener(this);
		emptyView.setOnClickListener(this);
		postButton.setOnClickListener(this);
		refreshListView.setOnRefreshListener(this);
		maskIcon.setOnClickListener(this);
		refreshView.setOnClickListener(this);
		inputModelIcon.setOnClickListener(this);
		ivRunBottom.setOnClickListener(this);
		ivRunTop.setOnClickListener(this);
		onlySeeThemIcon.setOnClickListener(this);
		playView.setOnClickListener(this);
		atUserLayout.setOnClickListener(this);
		maskController
				.setListener(new ChatMaskModeListener(this));
		chatListView.setOnScrollListener(new ChatScrollListener(this));
		mainLayout.setOnkbdStateListener(new KeyboardChangeHandler(this));

		contentEdit.addTextChangedListener(new InputTextWatcher(this));
		pickView.setOnClickListener(this);
		cameraView.setOnClickListener(this);
		faceButton.setOnClickListener(this);
		layTipBar.setOnClickListener(this);
		tipCloseView.setOnClickListener(this);
		btnRecord.setOnTouchListener(new IdleTouchListenerC(this));
		contentEdit.setOnTouchListener(new IdleTouchListenerA(this));
		inputLayout.setOnTouchListener(new IdleTouchListenerB(this));
		// When the group prompt must still be agreed, the input gets TYPE_NULL so no soft keyboard
		// opens; for example a type 103 group whose prompt text is longer than 10 characters and
		// not yet agreed.
		if (!isAgreePromptNotRequired()) {
			contentEdit.setInputType(InputType.TYPE_NULL);
		}
		contentEdit.setOnClickListener(new MentionClickListener(this));

	}

	/**
	 * 描述：判断是否显示发布通知按钮
	 */
	final void showPostNoticeIfNeeded() {
		// The notice button is considered only while postNoticeEnabled is set; if the preference turns it
		// off, postNoticeEnabled is cleared so the preference is not read again.
		if (postNoticeEnabled) {
			// While inputMode is 1 the button is hidden; otherwise it follows
			// "KEY_SHOW_POST_NOTICE", default true.
			if (inputMode == 1) {
				makeGone(noticeButton);
			} else {
				boolean noticePref = PreferenceHelper.getBoolean("KEY_SHOW_POST_NOTICE", true);
				logInfo("KEY_SHOW_POST_NOTICE   = " + noticePref);
				if (!noticePref) {
					postNoticeEnabled = false;
					makeGone(noticeButton);
				} else {
					makeVisible(noticeButton);
				}
			}
		}
	}

	private void loadChatsBetween(Date startDate, Date endDate) {
		super.checkNetworkAndToast();
		// Nothing is requested without an end date; the start date is optional.
		if (null == chatList || null == endDate) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("cid", conversation.getCid());
		params.put("childId", conversation.getChildId());
		// Unlike requestChatsInRange, the page size here is the timeout value and the start is
		// sent as startDate.
		params.put("size", timeout);
		if (null != startDate) {
			String start = formatDate(startDate);
			params.put("startDate", start);
		}
		String end = formatDate(endDate);
		params.put("endDate", end);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getHistoryChatsPhp, params.build());
		finalHttp.get(url, new ChatListCallback(this, false));
	}

	Activity hostActivity;
	/**
	 * 描述：切换头像遮罩
	 */
	private void toggleAvatarMask() {
		// Blocked while the group prompt waits for agreement.
		if (checkAgreePrompt() == 0) {
			return;
		}
		if (null != conversation && conversation.isSchConversation()) {
			/**
			 * 更改过自己的头像 提示昵称
			 */
			if (!conversation.checkAuthority()) {// 判断用户的权限
				return;
			}
			if (!conversation.hasFlag(8)) { // 没更改过，更改为true
				showNicknameUpdateTip(conversation, true);
				conversation.setFlag(8);
				if (TextUtils.isEmpty(conversation.getAvatar()))
					conversation.setMark(1);
			}
			if (conversationConfig == null) {
				conversationConfig = conversation.getConfig(hostActivity);
			}
			logInfo("config.hasChangedAvatar = " + conversationConfig.getHasChangedAvatar());
			if (conversationConfig.hasChangedAvatar()) {
				conversationConfig.setHasChangedAvatar(0);
				configDao.updateFields(conversationConfig, new String[] { "hasChangedAvatar" });
				hasMask = 1;
				conversation.setCurrentHasMask(1);
				// 切换无头像与有头像
				updateMaskIcon();
				conversationDao.updateConversation(conversation);
				return;
			} else { // update the conversation
				conversationDao.updateConversation(conversation);
			}
		}

		if (conversation != null) {
			conversation.getConfig(getActivity());
			maskController.setConversation(conversation);
		}

		// A conversation with a negative child id under a parent is the everyone view, whose mask
		// state is fixed.
		if ((conversation != null ? conversation.getChildId() : 0L) < 0 && conversation.getParentId() > 0) {
			CustomSelectDialog.Builder builder = new CustomSelectDialog.Builder(hostActivity);
			builder.setInnerTitle("对全体消息头像状态不可更改");
			CustomSelectDialog overTimeDialog = builder.create();
			overTimeDialog.show();

		} else if (conversationConfig.hasChangedAvatar()) {
			if (hasMask == 1) {
				hasMask = 0;
			} else {
				hasMask = 1;
			}
			conversation.setCurrentHasMask(hasMask);
			conversationDao.updateFieldsByKeys(conversation, new String[] { "currentHasMask" });
			// 切换有头像与无头像
			updateMaskIcon();
		} else {
			updateFaceLayout();
			hideFunctionView();
			/** 切换mask */
			maskController.toggle();
		}

	}

	private void loadSubConversations() {
		// Lists the children of the parent; the first child becomes the conversation on screen
		// with category 100, the rest get 0.
		Conversation conversation2 = conversationDao.getConversationByParentId(conversation.getParentId());

		if (conversation2 != null && !TextUtils.isEmpty(conversation2.getNickname()))
			setTitleText(conversation2.getUserNickname());
		moreIcon.setImageResource(R.drawable.btn_strategy);
		startIndex = 0;
		conversations = conversationDao.getChildConversationsByParentId(conversation.getCid(),
				conversation.getParentId());

		// With no children the to-all view is marked active and the question and more icons are
		// hidden.
		if (!isNotEmptyList(conversations)) {
			questionIcon.setVisibility(8);
			toAllIcon.setBackgroundResource(R.drawable.ic_toall_press);
			isLoading = true;
			nextMoreIcon.setVisibility(View.GONE);
		} else {
			for (int i = 0; i < conversations.size(); i++) {
				if (i == 0) {
					conversations.get(i).setCategory(100);
				} else {
					conversations.get(i).setCategory(0);
				}
			}

			conversation = conversations.get(0);
			conversationConfig = conversation.getConfig(hostActivity);

			if (conversation.getHostId() != null && conversation.getHostId().equals(UserSession.getCurrentUserId())) {
				timeLimitLayout.setVisibility(View.VISIBLE);
			} else {
				timeLimitLayout.setVisibility(View.GONE);
			}

			if (conversationConfig.getIsTimeLimit() == 0) {
				clearTimeLimit();
			} else {
				showTimeLimitValue(conversationConfig.getIsTimeLimit());
			}
			List<Chat> chats = chatDao.getRecentChats(conversation);
			chatList.clear();
			chatList.addAll(chats);

			// The adapter is created on the first switch and otherwise redrawn with the child's
			// recent chats.
			if (chatAdapter == null)
				initAdapter();
			else
				chatAdapter.notifyDataSetChanged();

			scrollToLatest();

			// More than 5 children show the arrow that pages through them.
			if (conversations != null && conversations.size() > 5) {
				nextMoreIcon.setVisibility(View.VISIBLE);
				nextMoreIcon.setOnClickListener(new ChatClickListener(this));
			} else {
				nextMoreIcon.setVisibility(View.GONE);
			}
			chatListAdapter = new ConversationGroupAdapter(hostActivity, conversations, finalHttp);
			selfChatGridView.setAdapter(chatListAdapter);
			toAllIcon.setOnClickListener(new SwitchToPrivateChatListener(this));
		}
	}

    Timer refreshTimer;

    private View fragmentView;


    /**
     * 查询全部
     *
     * @param target
     */
    public void showToAllConversation(Conversation target) {
        // Switches to the everyone view of the parent group: its recent chats replace the list and
        // the time limit control is hidden.
        questionIcon.setVisibility(View.GONE);
        toAllIcon.setBackgroundResource(R.drawable.ic_toall_press);
        isLoading = true;
        conversation = conversationDao.getNegativeChildConversation(target.getCid(), target.getParentId());//全部的
        conversationConfig = conversation.getConfig(activity);
        timeLimitLayout.setVisibility(View.GONE);
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (conversation.getUserNickname() != null && !"".equals(conversation.getUserNickname())) {
            setTitleText(conversation.getUserNickname());
        } else {
            setTitleText("我的私聊");
        }
        maskIcon.setImageResource(R.drawable.ic_show_userinfo_black);
        List<Chat> chats = chatDao.getRecentChats(conversation);
        chatList.clear();
        chatList.addAll(chats);
        chatAdapter.notifyDataSetChanged();
        scrollToLatest();
    }

    public void hideNextMoreIcon() {
        nextMoreIcon.setVisibility(View.GONE);
    }

    public void markLoadState() {
        loadState = 1;
    }

    /**
     * 展示加好友的Icon
     *
     * @param target
     */
    public void showAddIcon(View target) {
        // The icon is added over the whole layout; message 6 follows 25 s later.
        addIconView = new AddIconView(activity, R.drawable.ic_only_see_them_addicon, target);
        mainLayout.addView(addIconView, -1);
        Message msg = new Message();
        msg = Message.obtain(handler, 6);
        handler.sendMessageDelayed(msg, 25000);
    }

    /**
     * 展示鲜花
     *
     * @param text
     */

    public void showFlowerText(String text) {
        // Runs only while no flower view exists; message 4 is posted 3.5 s later, and further
        // calls do nothing until flowerView is cleared.
        if (!TextUtils.isEmpty(text) && flowerView == null) {
            flowerView = new FlowerView(activity, text);
            mainLayout.addView(flowerView, -1);
            Message msg = new Message();
            msg = Message.obtain(handler, 4);
            handler.sendMessageDelayed(msg, 3500);
        }
    }
    /**
     * 展示打分页面
     */

    public void showGradeResult(int score,Score sc) {
        // Runs only while no grade view exists; message 7 carrying the score object is posted 8 s
        // later.
        if (gradeResultView == null) {
            gradeResultView = new GradeResultView(activity, score,UserSession.getSavedUser(activity).getSex());
            mainLayout.addView(gradeResultView, -1);
            Message msg = new Message();
            msg = Message.obtain(handler, 7,sc);
            handler.sendMessageDelayed(msg, 8000);
        }
    }

    /**
     * 展示鲜花
     *
     * @param index
     */
    public void showFlowerByCode(int index) {
        // Same as showFlowerText but with an image resource instead of text.
        if (flowerView == null) {
            flowerView = new FlowerView(activity, index);
            mainLayout.addView(flowerView, -1);
            Message msg = new Message();
            msg = Message.obtain(handler, 4);
            handler.sendMessageDelayed(msg, 3500);
        }
    }


    /**
     * 展示对话内容
     * @param conversation
     */
    public void showConversation(Conversation conversation) {
        // Switches to one child of the private group: time limit, ranks, title and mask follow it,
        // its unread count is cleared and its recent chats replace the list.
        this.conversation = conversation;
        conversationConfig = this.conversation.getConfigFromDB(activity);
        loadState = 0;
        if (this.conversation.getHostId() != null && this.conversation.getHostId().equals(UserSession.getCurrentUserId())) {
            timeLimitLayout.setVisibility(View.VISIBLE);
        } else {
            timeLimitLayout.setVisibility(View.GONE);
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        //按保留时间设置更新显示
        if (conversationConfig.getIsTimeLimit() == 0) {
            clearTimeLimit();
        } else {
            showTimeLimitValue(conversationConfig.getIsTimeLimit());
        }
        //加载ranks

        loadRank();
        //设置nickname
        if (this.conversation.getUserNickname() != null && !"".equals(this.conversation.getUserNickname())) {
            setTitleText(this.conversation.getUserNickname());
        } else {
            setTitleText("我的私聊");
        }

        hasMask = this.conversation.getCurrentHasMask();
        updateMaskIcon();


        toAllIcon.setBackgroundResource(R.drawable.ic_toall_normal);
        // isLoading false marks that a single child, not the everyone view, is shown.
        isLoading = false;
        conversation.newMessageClear();
        conversationDao.updateNewMessageCount(conversation);
        List<Chat> chats = chatDao.getRecentChats(conversation);
        chatList.clear();
        if (isNotEmptyList(chats))
            chatList.addAll(chats);
        chatAdapter.notifyDataSetChanged();
        scrollToPosition(chatListView.getBottom());

    }

    private void updateMaskIcon() {
        // Keeps the icon and the picker's selection in step: 0 selects item 1, anything else item
        // 0.
        if (hasMask == 0) {
            maskIcon.setImageResource(R.drawable.ic_show_userinfo_bule);
            maskController.selectItem(1);
        } else {
            maskIcon.setImageResource(R.drawable.ic_show_userinfo_black);
            maskController.selectItem(0);
        }
    }


    /**
     * 清除所有聊天。
     */
    public void clearChats() {
        // Clears only the rows on screen; stored chats stay.
        chatList.clear();
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * 插入历史记录
     *
     * @param chats
     */
    final void insertHistoryChats(List<Chat> chats) {


        // With no non-header chat before index 1 the batch is prepended. Otherwise it is reversed
        // and every chat inserted at the same index, which restores its order: [a, b, c] reversed
        // is [c, b, a], and inserting c, then b, then a at index i yields a, b, c.
        if (null != chats && chats.size() > 0) {
            int firstHistoryIndex = findFirstNonHeaderIndex();
            if (firstHistoryIndex <= 0) {
                prependChats(chats);
                return;
            }
            if (firstHistoryIndex - 1 <= 0)
                return;
            int currentPosition = refreshListView.getRefreshableView()
                    .getLastVisiblePosition();
            Collections.reverse(chats);
            for (int i = 0; i < chats.size(); i++) {
                chatList.add(firstHistoryIndex, chats.get(i));
            }
            notifyAdapters();
            // Scrolls past the inserted rows so the previously visible ones stay in view.
            scrollToPosition(chats.size() + currentPosition);
        }
    }

    /**
     * 第一条非消息头的位置，没有则返回-1
     *
     * @return
     */
    private int findFirstNonHeaderIndex() {
        if (chatList != null && chatList.size() > 0) {
            for (int i = 0; i < chatList.size(); i++) {
                if (!chatList.get(i).isHeaderDirection()) {
                    return i;
                }
            }
        }
        return -1;
    }

    final void loadChatsAroundEdges() {
        Chat lastRefreshChat = findLastRefreshChat();
        Chat firstRefreshChat = findFirstRefreshChat();//刷新第一条消息


        // Requests what lies between the last refreshed chat and the first one not reached by a
        // refresh, with state 2.
        requestChatsInRange(lastRefreshChat.getChatTime(), firstRefreshChat.getChatTime(), 2);//刷新过去最后的消息到现在最新消息列表
    }

    final void loadMissingChatsBefore() {
        // Fills the gap between header chats from the database when possible, otherwise from the
        // server with state 1.
        Chat firstHeaderChat = findLastHeaderChat();
        Chat lastHeaderChat = findFirstHeaderChat();
        if (firstHeaderChat == null || lastHeaderChat == null)
            return;

        Date startTime = firstHeaderChat.getChatTime();
        Date endTime = lastHeaderChat.getChatTime();
        List<Chat> refreshChats = chatDao.getRefreshedChats(pageSize, conversation, startTime,
                endTime);//根据时间查询消息列表
        if (refreshChats != null && refreshChats.size() > 0) {
            insertBeforeHeader(refreshChats);
        } else {
            requestChatsInRange(startTime, endTime, 1);
        }
    }

    final void loadMissingChatsAfter() {
        // 过去的消息
        Chat firstHeaderChat = findLastHeaderChat();
        //最新的消息
        Chat lastHeaderChat = findFirstHeaderChat();
        if (firstHeaderChat == null || lastHeaderChat == null)
            return;

        Date startTime = lastHeaderChat.getChatTime();

        Date endTime = firstHeaderChat.getChatTime();
        List<Chat> pastHistoryChats = chatDao.getChatsBeforeDate(pageSize, conversation, startTime,
                endTime);
        if (pastHistoryChats != null && pastHistoryChats.size() > 0) {
            insertHistoryChats(pastHistoryChats);
        } else {
            loadChatsBetween(startTime, endTime);
        }
    }

    private void fetchConversationDetail() {
        super.checkNetworkAndToast();
        // An empty lastChatTime asks for the message list from its start; ChatRecordCallback gets
        // true.
        if (conversation != null) {
            RequestParams params = new RequestParams();
            params.put("cid", Long.valueOf(conversation.getCid()));
            params.put("lastChatTime", "");
            //获取网络消息列表
            String url = ApiUrls.buildUrlWithParams(ApiUrls.getChatMessageListPhp, params.getParams());
            finalHttp.get(url, new ChatRecordCallback(this, true));
        }
    }


    void sendMaskRequest(boolean isOpen) {
        RequestParams params = new RequestParams();
        params.put("childId", Long.valueOf(conversation.getChildId()));
        params.put("userId", UserSession.getCurrentUserId());
        params.put("cid", Long.valueOf(conversation.getCid()));
        // isOpen true sends action 0, false sends action 1; onPause sends false for type 102.
        if (isOpen) {
            params.put("action", Integer.valueOf(0));
        } else {
            params.put("action", Integer.valueOf(1));
        }
        String url = ApiUrls.buildUrlWithParams(ApiUrls.inputingPushMsgPhp, params.getParams());
        finalHttp.get(url, new EmptyCallback(this, false));
    }

    void saveChatsToConversation(List<Chat> serverChatList, long cid) {
        // Every stored chat with this cid is replaced by the server list, then page startPage of
        // 20 is reloaded into the list. An empty server list changes nothing.
        if (serverChatList != null && serverChatList.size() > 0) {
            chatDao.deleteByNumber("cid", Long.valueOf(cid));
            for (Chat chat : serverChatList) {
                chat.setCid(cid);
                chatDao.saveChat(chat);
            }
            chatList.clear();
            List<Chat> chats = chatDao.getChatsPage(startPage, 20, conversation);
            if (chats != null && chats.size() > 0) {
                chatList.addAll(chats);
                notifyAdapters();
            }
        }
    }


    /**
     * 显示消息保留时间规则弹窗
     */
    final void showTimeLimitRule() {
        // Shows the rule popup in the centre and dims the window to 40% alpha while it is open.
        View view = LayoutInflater.from(activity).inflate(R.layout.rule_tinelimit_layout, null);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        TextView limit = (TextView) view.findViewById(R.id.tv_limit);
        close.setOnClickListener(new DismissIfShownListener(this));
        limit.setOnClickListener(new DismissAndRefreshListener(this));
        moreMenuPopup = new PopupWindow(view);
        moreMenuPopup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable cd = new ColorDrawable(0x00000000);
        moreMenuPopup.setBackgroundDrawable(cd);
        moreMenuPopup.setOutsideTouchable(true);
        moreMenuPopup.setFocusable(false);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
        View root = activity.findViewById(android.R.id.content).getRootView();
        moreMenuPopup.setOnDismissListener(new PopupDismissListener(this));
        if (moreMenuPopup != null && (!moreMenuPopup.isShowing())) {
            moreMenuPopup.showAtLocation(root, Gravity.CENTER, 0, 0);
        }
    }


    private void showTimeLimitTip() {
        // Shown when someone other than the host taps the time limit control.
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
        builder.setContent("只有发起私聊的人才可设置消息保留时间。主动一点点，私聊就能一指掌控。");
        builder.setNegativeButton(null, "我知道了");
        CuystomAlertDialog dialog = builder.create();
        builder.getPositiveButton().setVisibility(android.view.View.GONE);
        dialog.show();
    }

    final void showTimeLimitResult(int result) {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
        builder.setInnerTitle("提示");
        // 1 reports success and 2 the 1-60 range error; other values show the dialog without
        // content.
        switch (result) {
            case 1:
                builder.setContent("消息保留时间设置成功");
                break;
            case 2:
                builder.setContent("消息保留时间需为1-60内整数");
                break;
            default:
                break;
        }
        builder.setPositiveButton(new DismissDialogListener(this), null);
        CuystomAlertDialog confirmDialog = builder.create();
        builder.getNegativeButton().setVisibility(View.GONE);
        confirmDialog.show();
    }

    boolean isValidTimeLimit(String inputStr) {
        // Rejects any decimal point and values outside 1 to 60: "30" passes, "0", "61" and "1.5"
        // fail. Text that is not a number makes parseFloat throw NumberFormatException.
        float timeLimit = Float.parseFloat(inputStr);
        if (inputStr.contains(".")
                || timeLimit < 1.0F || timeLimit > 60F) {
            return false;
        }
        return true;
    }

    /**
     * 清除chat
     */
    final void cancelTimeLimit() {
        // Plays the delete animation, then removes every row from the last time-limit notice on,
        // both stored and shown, and reports the change.
        if (conversation.getHostId() == null || !conversation.getHostId().equals(UserSession.getCurrentUserId())) {
            timeLimitLayout.setVisibility(View.GONE);
        }
        deleteAnimView = chatRootView.findViewById(R.id.delete_view);//删除view
        deleteAnimView.setVisibility(View.VISIBLE);
        Animation deleteAnimation = AnimationUtils.loadAnimation(activity, R.anim.diapear_anim);
        deleteAnimation.setFillAfter(false);
        deleteAnimView.startAnimation(deleteAnimation);
        deleteHandler.sendEmptyMessageDelayed(1, 2500);
        if (chatList.size() > 0) {
            Chat timelimitChat = null;
            int index = 0;
            for (int i = 0; i < chatList.size(); i++) {
                Chat chat = chatList.get(i);
                // A type 17 stop notice directly followed by a type 15 time notice marks the cut
                // point; the search ends at the first type 17 stop notice that has a next row.
                if (chat.getChatType() == 17 && chat.getContent().contains("保留停止")) {
                    if (i + 1 < chatList.size()) {
                        Chat nextChat = chatList.get(i + 1);
                        if (nextChat != null && nextChat.getChatType() == 15 && nextChat.getContent().contains("消息保留时间")) {
                            timelimitChat = chat;
                            index = i;
                            break;
                        } else {
                            timelimitChat = null;
                            index = 0;
                            break;
                        }
                    }
                }
            }
            // Without such a pair, the first type 15 time notice is the cut point; with none at
            // all nothing is deleted and no report is sent.
            if (timelimitChat == null) {
                for (int q = 0; q < chatList.size(); q++) {
                    Chat chat = chatList.get(q);
                    if (chat.getChatType() == 15 && chat.getContent().contains("消息保留时间")) {
                        timelimitChat = chat;
                        index = q;
                        break;
                    }
                }
            }

            if (timelimitChat == null) {
                return;
            }
            chatDao.deleteChatsFrom(timelimitChat);
            chatList.subList(index, chatList.size()).clear();
            conversationConfig.setIsTimeLimit(0);
            configDao.updateFields(conversationConfig, new String[]{"isTimeLimit"});
        }
        conversationExecutor.reportConversationPrivate(conversation, new EmptyExecutorCallback(this));
    }

    /**
     * 发送保留消息时间
     */
    void sendTimeLimitNotice(String timeTip, Chat oriChat) {
        // The notice takes the index and time of the chat it answers and is saved as type 15.
        String info = getString(R.string.timelimit_create_success_content1) + timeTip + getString(R.string.timelimit_create_success_content2);
        Chat chat = new Chat();
        chat.setUserId(UserSession.getCurrentUserId());
        chat.setCid(oriChat.getCid());
        chat.setChildId(oriChat.getChildId());
        chat.setChatTime(oriChat.getChatTime());
        chat.setChatIndex(oriChat.getChatIndex());
        chat.setContent(info);
        chat.setChatType(15);
        addChat(chat);
        chatDao.saveChat(chat);

    }

    /**
     * 设置消息保留时间，模式0时以-1提交
     */
    void setTimeLimit(int modle, int customTime) {
        // The original mode goes to TimeLimitCallback, while the server receives -1 for mode 0.
        int temp = modle;
        if (modle == 0) {
            modle = -1;
        }

        conversationExecutor.reportConversationTime(conversation, modle, customTime, new TimeLimitCallback(this, temp));
    }

    /**
     * 设置确认对话框
     */
    private void confirmTimeLimitSetting(int timelimit) {
        // Asks before changing an existing limit; ConfirmDialogListener receives the chosen value.
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
        builder.setContent(R.string.timelimit_continue_set);
        builder.setNegativeButton(null, "取消设置");
        builder.setPositiveButton(new ConfirmDialogListener(this, timelimit), "继续设置");
        CuystomAlertDialog confirmDialog = builder.create();
        confirmDialog.show();
    }

    void handleTimeLimitPick(int type) {
        activity.getResources().getStringArray(R.array.time_pick);
        // 0 turns the limit off, 2 opens the custom dialog, and 1 does nothing here.
        switch (type) {
            case 0:
                //关闭
                setTimeLimit(0, 0);
                break;
            case 1:
                break;
            case 2:
                //自定义
                showCustomTimeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 更新timeValue
     */
    private void showTimeLimitValue(int timeLimitValue) {
        timeLimitGif.setImageResource(R.drawable.selector_time_limit);
        // -1 means a 10 second limit shown as "10s"; any other value is minutes, so 5 gives 300000
        // ms.
        if (timeLimitValue == -1) {
            timeLimitText.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
            timeLimitText.setText("10s");
            timeLimitMillis = 10000;
        } else {
            timeLimitText.setText("" + timeLimitValue);
            timeLimitMillis = timeLimitValue * 60 * 1000;
        }
    }

    private void clearTimeLimit() {
        if (conversation != null) {
            if (conversationExecutor != null) {
                // Shows the no-limit icon and asks the server for the conversation's current
                // time-limit status.
                timeLimitGif.setImageResource(R.drawable.selector_time_no_limit);
                timeLimitText.setText("");
                conversationExecutor.reportConversationStatus(conversation, new TimeLimitInfoCallback(this));
            }
        }
    }

    /**
     * 启动每秒执行一次的定时任务
     */
    final void startTimer() {
        refreshTimer = new Timer();
        // CountdownTask starts at once and repeats every second; showConversation and
        // showToAllConversation cancel refreshTimer.
        blinkTask = new CountdownTask(this);
        refreshTimer.schedule(blinkTask, 0, 1000);

    }

    private void showCustomTimeDialog() {

        // OK stays disabled until PositiveToggleWatcher sees text; ValidateInputListener checks
        // it. The input accepts digits only.
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
        builder.setInnerTitle("消息保留时间");

        CuystomAlertDialog customTimelimitDialog = builder.create();
        EditText mEditText = builder.getEtContent();
        Button okBtn = builder.getPositiveButton();
        Button cancelBtn = builder.getNegativeButton();
        cancelBtn.setOnClickListener(new DialogActionListener(this, customTimelimitDialog));
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setHint("请输入时间，最长60分钟");
        mEditText.setVisibility(android.view.View.VISIBLE);
        okBtn.setEnabled(false);
        mEditText.addTextChangedListener(new PositiveToggleWatcher(this, okBtn));
        okBtn.setOnClickListener(new ValidateInputListener(this, mEditText, customTimelimitDialog));
        customTimelimitDialog.show();


    }

    private static final int REQUEST_CODE_SELECT = 1111;
    public static final String ADD_EMOJI = "addilunEmojj";
    private ContentSendRecordDao sendRecordDao;

    @ViewInject(id = R.id.rl_editer)
    private RelativeLayout editerLayout;
    /**
     * While 0 a click on the marquee also opens the notice list.
     */
    private int defaultTop;

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Routes every click of the screen; after the switch an open mask picker is dismissed
        // unless the click came from one of its own views or the mask icon.
        switch (v.getId()) {
            case R.id.v_back:
                //空间逻辑
                if (conversation.getSid() > 0L && ChatActivity.currentIndex == 0) {
                    Intent intent = new Intent(activity, ChatActivity.class);
                    conversation = conversationDao.getConversationByCid(conversation.getCid());
                    intent.putExtra("conversation", conversation);
                    startActivity(intent);
                    return;
                }

                //自聊转到群聊
                if(null!=currentConversation && 103 == currentConversation.getType() && 102 == conversation.getType()){
                    Navigator.openChat(activity, currentConversation);
                    break;
                }

                // A chat opened from a push with no NewUserActivity in the stack goes home for a
                // logged-in user instead of just closing.
                if (!TextUtils.isEmpty(fromSource) && "PUSH".equals(fromSource) && ActivityStack.get("NewUserActivity") == null) {
                	if (UserSession.hasCurrentUser()) {
                		openActivity(HomeActivity.class);
                		activity.finish();
					}
                	break;
				}
                activity.finish();
                break;
            case R.id.imageButton3:
                onScoreButtonClick();
                break;
            case R.id.imageButton2:
                onMoreButtonClick();
                break;
            case R.id.imageButton:
                onSettingButtonClick();
                break;
            case R.id.tv_search:
            	showSearchDialog();
                break;
            case R.id.lay_atuser:// 恢复正常状态
                resetInput();
                break;
            case R.id.iv_run_top:
                refreshChatList();
                break;
            case R.id.iv_time_limit:
            	String currentUserId = UserSession.getCurrentUserId();
            	if(conversation.getHostId()!=null && conversation.getHostId().equals(currentUserId)){
            		showTimePicker();
            	}else{
            		showTimeLimitTip();
            	}
            	break;
            case R.id.iv_only_see_them:
                // Opening the only-see panel first leaves the loadState 1 view.
                if(loadState==1){
		                	loadState = 0;
		                	chatAdapter.setOnlySeeMode(false);
                }
                onlySeeThemIcon.setVisibility(View.GONE);
            	showOnlySeeThem();
            	onlySeeMode = true;
            	break;
            case R.id.iv_bg_music:
            	toggleBackgroundMusic();
            	break;
            case R.id.v_play:
                audioHelper.play(conversation.getCid(), false, pendingIds);
                stopGameAnimation();
                break;
            case R.id.iv_run_bottom:
                scrollToBottom();
                updateRunButtons();
                break;
            case R.id.iv_question:
                showRecommendDialog();
                break;
            case R.id.lay_tipbar:
                // While only the first page is loaded the mentioned chat is looked up there;
                // otherwise older pages are paged in by jumpToAtRemind.
                if (FIRST_PAGE==startPage) {
                    int chatIndex = indexOfChat(conversation.getAtRemindChatIndex());
                    if (-1 == chatIndex) {
                        jumpToAtRemind();
                    } else {
                        scrollToPosition(chatIndex);
                        layTipBar.setVisibility(View.GONE);
                        clearAtRemind();
                    }
                } else {
                    jumpToAtRemind();
                }
                break;
            case R.id.iv_tip_close:
                clearAtRemind();
                break;
            
            case R.id.tv_marquee:
            	
            	avatarView.setVisibility(View.GONE);
            	
                marqueeLayout.setVisibility(View.GONE);
                // Clicking the marquee clears the settings-update, new-notice and marquee flags
                // together.
                if (1 ==  conversationConfig.getHasSettingUpdate()) {
                	conversationConfig.setHasSettingUpdate(0);
                	conversationConfig.setHasNewNotice(0);
                	conversationConfig.setHasMarquee(0);
                	configDao.updateFields(conversationConfig, new String[]{"hasNewNotice", "hasSettingUpdate", "hasMarquee"});
				}
            	if(0==defaultTop){
            		Intent intent = new Intent();
            		intent.putExtra("conversation", conversation);
            		intent.setClass(activity, ConversationNoticeActivity.class);
            		startActivity(intent);
            	}
            	break;
            case R.id.iv_del:
            	marqueeLayout.setVisibility(View.GONE);
            	conversationConfig.setHasMarquee(0);
            	configDao.updateFields(conversationConfig, new String[]{"hasMarquee"});
            	break;
            case R.id.refresh:
                fetchConversationDetail();
                break;
            case R.id.tv_recommend:
            	PreferenceHelper.putInt(activity, "KEY_IS_CLICK_PAIR_CONVERSATION_RECOMEND" + conversation.getCid(), 1);
        		dismissMenu();
        		loadRecommendSpeaks();
            	ImageUtils.trackUmengEvent(activity, "PAIRS_RECOMEND");
        		break;
        	case R.id.tv_rank:
        		PreferenceHelper.putInt(activity, "KEY_IS_CLICK_PAIR_CONVERSATION_RANK" + conversation.getCid(), 1);
                if (menuPopup != null) {
                	menuPopup.dismiss();
                }
                Intent coupleRankingIntent = new Intent(activity,CoupleRankingActivity.class);
                coupleRankingIntent.putExtra("cid", conversation.getCid());
                startActivity(coupleRankingIntent);
        		break;
        	case R.id.tv_picwall:
        		Navigator.openPhotoWall(getActivity() , conversation, REQUEST_VIDEO);
        		if (menuPopup != null) {
        			menuPopup.dismiss();
        		}
        		ImageUtils.trackUmengEvent(activity, "Con_Group_Album");
        		break;
        	case R.id.tv_conversation:
        		if(menuPopup != null)
        			menuPopup.dismiss();
        		if (null!=conversation) {
        			Navigator.openRelationConversations(activity, conversation.getConversationTopic() , conversation.getCid());
        		}
    			break;
        	case R.id.ll_howtoplay:
				menuPopup.dismiss();
        		PreferenceHelper.putInt(activity, "IS_CLICK_PAIR_CONVERSATION_HOWTOPLAY",1);
        		String url = this.getString(R.string.pairconversation_guide_url);
        		Navigator.openStrategyWeb(activity, url, false, true, "怎们玩");
				break;
            case R.id.rl_video:
                if (!NRtcManager.showBusyIfInCall(activity, "先结束视聊，才能拍短视频", conversation)) {
                    VideoPlayActivity.sendVideoMessgeLisenter = this;
                    openActivity(VideoRecorderActivity.class);
                }
                break;
            case R.id.iv_mask:
                toggleAvatarMask();
            	break;
            case R.id.iv_input_model:
                if (NRtcManager.showBusyIfInCall(activity, "先结束视聊，才能发语音", conversation)) break;
                if (checkAgreePrompt() == 0) return;
                ChatSidePanel.sRequestCount = 0;
                btnRecord.setText("按住说话");
                // isFirstLoad true means the voice layout is showing, so this click switches to
                // text input; false switches back to voice.
                if (isFirstLoad) {
                    // switch to text input mode
                    isFirstLoad = false;
                    btnRecord.setVisibility(View.GONE);
                    editerLayout.setVisibility(View.VISIBLE);
                    faceButton.setVisibility(View.VISIBLE);
                    faceButton.setClickable(true);
                    // 显示键盘
                    contentEdit.requestFocus();
                    ImageUtils.showKeyboard(activity, contentEdit);
                    inputModelIcon.setImageResource(R.drawable.chatting_input_voice);
                } else {
                    // switch to audio input mode
                    isFirstLoad = true;
                    btnRecord.setVisibility(View.VISIBLE);
                    faceButton.setVisibility(View.INVISIBLE);
                    faceButton.setClickable(false);
                    contentEdit.setText(null);
                    contentEdit.clearFocus();
                    ImageUtils.hideKeyboardForView(activity, contentEdit);
                    editerLayout.setVisibility(View.INVISIBLE);
                    hideFunctionView();
                    updateFaceLayout();
                    inputModelIcon.setImageResource(R.drawable.chatting_input_text);
                }
                break;
            case R.id.btn_post:
                if (checkAgreePrompt() == 0) return;
                // checkInputContent returns an error text or null; an error is shown as a toast
                // and nothing is sent.
                if (1 == inputMode) {
                    String content = checkInputContent();
                    if (!TextUtils.isEmpty(content)) {
                        showToastWithContext(activity, content);
                        return;
                    }
                    if (conversation != null) {
                        ConversationMessage conversationMessage = new ConversationMessage();
                        conversationMessage.setChatType(0);
                        // With request count 1 the text goes out with a task-reply prefix.
                        if (1 == ChatSidePanel.sRequestCount) {
                            conversationMessage.setContent("任务回复:" +cardText);
                        } else {
                            conversationMessage.setContent(cardText);
                        }
                        conversationMessage.setConversation(conversation);
                        sendMessageWithoutCallback(conversationMessage);
                    }
                } else {
                    toggleFunctionView();
                    ImageUtils.hideKeyboardForView(activity, postButton);

                    // Any use of the post button in panel mode turns the notice preference off for
                    // good.
                    PreferenceHelper.putBoolean("KEY_SHOW_POST_NOTICE", false);
                    showPostNoticeIfNeeded();
                }
                break;
            case R.id.btn_face:
                if (checkAgreePrompt() == 0) return;
                ImageUtils.hideKeyboardForView(activity, contentEdit);
                faceLayout.prepareFacePanel();
                // The face panel refresh waits 450 ms, after the keyboard was hidden.
                uiHandler.postDelayed(new ProfileRefreshRunnable(this), 450L);
                break;
            case R.id.rc_pick:
                // Opening the picker suppresses incoming calls and resets the side panel's
                // one-shot flags so the next photo is a plain message.
                NRtcManager.setSuppressIncoming(true);
                ChatSidePanel.sRequestSent = false;
                ChatSidePanel.sTestShown = false;
                ChatSidePanel.sRequestCount = 0;
                startRecord();
                break;
            case R.id.rc_camera:
                if (NRtcManager.showBusyIfInCall(activity, "先结束视聊，才能拍照", conversation)) break;
                ChatSidePanel.sRequestSent = false;
                ChatSidePanel.sTestShown = false;
                ChatSidePanel.sRequestCount = 0;
                takePhoto();
                break;
            case R.id.rl_packet:// 红包
                NRtcManager.setSuppressIncoming(true);
                if (103 == conversation.getType()) {
                    redPacketIcon.setVisibility(View.GONE);
                    Intent intent = new Intent(activity, FaceMoneyPacketActivity.class);
                    intent.putExtra("type", 0);// 0--群红包、1--单聊红包
                    intent.putExtra("conversation", conversation);
                    startActivity(intent);
                    if(PreferenceHelper.getBoolean(activity,"KEY_FIRST_SEND_CONVERSATION_PACKET",true)){
                        PreferenceHelper.putBoolean(activity,"KEY_FIRST_SEND_CONVERSATION_PACKET",false);
                    }
                } else {
                    MyRelationship user = new MyRelationship();
                    user.setCid(conversation.getCid());
                    user.setChildId(conversation.getChildId());
                    user.setAvatar(conversation.getIcon());
                    user.setRelationType(-1);
                    redPacketIcon.setVisibility(View.GONE);
                    Intent intent = new Intent(activity, FaceMoneyPacketActivity.class);
                    intent.putExtra("type", 1);// 0--群红包、1--单聊红包
                    intent.putExtra("conversation", conversation);
                    intent.putExtra("relation", user);
                    startActivity(intent);
                    if(PreferenceHelper.getBoolean(activity,"KEY_FIRST_SEND_SELF_PACKET",true)){
                        PreferenceHelper.putBoolean(activity,"KEY_FIRST_SEND_SELF_PACKET",false);
                    }
                }
                break;
                case R.id.rl_cash_packet:
                    NRtcManager.setSuppressIncoming(true);
                    sendCashPacket();
                    break;
                case R.id.tv_cancel:
                    if(pickerWindow!=null && pickerWindow.isShowing())
                        pickerWindow.dismiss();
                    break;
                case R.id.tv_ensure:
                    // Confirming reads the picked row position and applies it through
                    // handleTimeLimitPick.
                    if(timePicker!=null && pickerWindow!=null && pickerWindow.isShowing()){
                        int position = timePicker.getCurrentPosition();
                        pickerWindow.dismiss();
                        handleTimeLimitPick(position);
                    }
                break;
            default:
                break;
        }
        if (maskController.isShowing() && v.getId() != R.id.v_nomask && v.getId() != R.id.v_avatar && v.getId() != R.id.v_newavatar && v.getId() != R.id.v_faq && v.getId() != R.id.iv_mask) {
            maskController.dismiss();
        }
    }

    private void sendCashPacket() {
        // Same routing as the red packet entry, with moneyType 2; the first cash packet clears its
        // red dot preference.
        if(103 == conversation.getType()){
            cashIcon.setVisibility(View.GONE);
            Intent intent = new Intent(activity, FaceMoneyPacketActivity.class);
            intent.putExtra("type", 0);// 0--群红包、1--单聊红包
            intent.putExtra("moneyType", 2);// 2--现金
            intent.putExtra("conversation", conversation);
            startActivity(intent);
            if(PreferenceHelper.getBoolean(activity,"KEY_FIRST_SEND_CASH_PACKET",true)){
                PreferenceHelper.putBoolean(activity,"KEY_FIRST_SEND_CASH_PACKET",false);
            }
        }else{
            MyRelationship user = new MyRelationship();
            user.setCid(conversation.getCid());
            user.setChildId(conversation.getChildId());
            user.setAvatar(conversation.getIcon());
            user.setRelationType(-1);
            cashIcon.setVisibility(View.GONE);
            Intent intent = new Intent(activity, FaceMoneyPacketActivity.class);
            intent.putExtra("type", 1);// 0--群红包、1--单聊红包
            intent.putExtra("moneyType", 2);// 2--现金
            intent.putExtra("conversation", conversation);
            intent.putExtra("relation", user);
            startActivity(intent);
            if(PreferenceHelper.getBoolean(activity,"KEY_FIRST_SEND_CASH_PACKET",true)){
                PreferenceHelper.putBoolean(activity,"KEY_FIRST_SEND_CASH_PACKET",false);
            }
        }
    }

	//自聊切换到文本输入状态
	public void switchToTaskReplyVoice() {
		// Shows the record button with the task-reply prompt and hides the text input; isFirstLoad
		// true lets onTouch record.
		btnRecord.setText("按住回复任务");
		isFirstLoad = true;
		layTextInput.setVisibility(View.GONE);
		btnRecord.setVisibility(View.VISIBLE);
		contentEdit.setVisibility(View.GONE);
		inputModelIcon.setImageResource(R.drawable.chatting_input_text);
	}
	
	public void onSettingButtonClick() {
        // School conversations without flag 2 first request their detail. Space chats open the
        // station settings for the sponsor and the station info for others. Otherwise the system
        // chat offers clearing, a private group opens its guide, space mode is left, or
        // ChatSettingActivity opens.
        logInfo("imageButtonClick");
        if (conversation.isSchConversation() && !conversation.hasFlag(2)) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                showNetworkOrServerError();
            } else {
                requestConversationDetail(conversation);
            }
        } else if (conversation != null && conversation.getSid() > 0L && ChatActivity.currentIndex == 0) {
        	SpaceStation space = SpaceStationDao.getInstance().findBySid(conversation.getSid());
        	Intent intent;
        	if (space.getSponsor() != null && space.getSponsor().equals(UserSession.getCurrentUserId())) {
				intent = new Intent(activity, SpaceSettingActivity.class);
			}else{
				intent = new Intent(activity, SpaceInfoActivity.class);
			}
        	intent.putExtra("conversation", conversation);
        	startActivityForResult(intent , REQUEST_CLEAR_CHAT);
        } else if (conversation!=null && ChatActivity.currentIndex == 0) {
            if(-100L == conversation.getCid()){
                showClearSysMessageDialog();
            }else{
                if (102 == conversation.getType() && chatMode == 1 && conversation.getParentId()>0L) {
                    String url = this.getString(R.string.selfchatingroup_guide_url);
                    Navigator.openWebShared(activity, url, false, " 私聊一对N攻略");
                } else {
                    if (isAtBottom) {
                        exitSpaceMode();
                    } else {
                        hideView(avatarView);
                        marqueeLayout.setVisibility(View.GONE);
                        if (1 ==  conversationConfig.getHasSettingUpdate()) {
                        	conversationConfig.setHasSettingUpdate(0);
                        	conversationConfig.setHasMarquee(0);
                        	configDao.updateFields(conversationConfig, new String[]{"hasSettingUpdate", "hasMarquee"});
                        }
                        Intent intent = new Intent();
                        intent.putExtra("conversation", conversation);
                        intent.setClass(activity, ChatSettingActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_CHAT);
                        ImageUtils.trackUmengEvent(activity, "Con_Group_Setting");
                    }
                }
            }
        }
    }

    public void onMoreButtonClick() {
        // Space chats open their conversation in space mode; type 103 groups show the more menu.
        // Other cases do nothing.
        if (conversation != null && conversation.getSid() > 0L && ChatActivity.currentIndex == 0) {
            openConversationById(conversation.getCid());
        } else if (conversation != null && 103 == conversation.getType() && ChatActivity.currentIndex == 0) {
            showMoreMenu();
        }
    }

    public void onScoreButtonClick() {
        // Only type 102 on the first page; ScoreCallback receives the cached score icon JSON.
        if (conversation != null && 102 == conversation.getType() && ChatActivity.currentIndex == 0) {
            String json =  MediaFileUtils.readJsonFile(MediaFileUtils.md5("USER_SCORE_ICON_STRING"));
            clearExecutor.reportClick(conversation,new ScoreCallback(this,json));
        }
    }

    List<Chat> chatHistory = new ArrayList<Chat>();
    int chatCursor = 0;
    private PickerView timePicker;

    PullToRefreshListView pullRefreshList;
    ListView onlySeeListView;

    final void showInviteScoreDialog() {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(hostActivity);
        builder.setContent("邀请她为你评分吗?分数越高,人气越高~");
        builder.setPositiveButton(new ChatDialogConfirmListener(this), null);
        builder.create().show();
    }

    private void openConversationById(long cid) {
        ((ChatActivity) hostActivity).loadTopPoint();
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("conversation", conversationDao.findByCid(cid));
        handleNewIntent(intent);
        enterSpaceMode();
        ((ChatActivity) hostActivity).setViewPagerScrolled(true);
    }

    private void showOnlySeeThem() {
        // With no selected users the empty stub is shown. Otherwise the panel is inflated once,
        // gets its own adapter over onlySeeChats, and OnlySeeChatsTask fills it from chatList.
        EventTracker.onEvent(hostActivity, "ONLY_SEE_THEM");
        final List<OnlySeeUser> onlyUserList = chatSettingsDao.findByConversation(conversation);
        if (onlyUserList.size() == 0) {
            if (emptyOnlySeeView == null) {
                emptyOnlySeeView = emptyOnlySeeStub.inflate();
            }
            emptyOnlySeeView.setVisibility(View.VISIBLE);
            ImageView okIcon = (ImageView) emptyOnlySeeView.findViewById(R.id.iv_add_only);
            ImageView closeIcon = (ImageView) emptyOnlySeeView.findViewById(R.id.iv_only_close);
            okIcon.setOnClickListener(new OnlySeeOkClickListener(this));
            closeIcon.setOnClickListener(new OnlySeeIconClickListener(this));
        } else {
            if (onlySeeView == null) {
                onlySeeView = onlySeeThemStub.inflate();
            }
            onlySeeChats.clear();
            onlySeeView.setVisibility(View.VISIBLE);
            closeIcon = (ImageView) onlySeeView.findViewById(R.id.iv_only_close);
            addOnlyIcon = (ImageView) onlySeeView.findViewById(R.id.iv_add_only);
            rightIcon = (ImageView) onlySeeView.findViewById(R.id.iv_sub_only);
            emojiRecycler = (RecyclerView) onlySeeView.findViewById(R.id.recyler_only);
            pullRefreshList = (PullToRefreshListView) onlySeeView.findViewById(R.id.only_refresh_view);
            pullRefreshList.setOnRefreshListener(new ChatRefreshListener(this));
            onlySeeListView = pullRefreshList.getRefreshableView();
            onlySeeChatAdapter = new ChatAdapter(hostActivity, conversation, onlySeeChats, appState, finalHttp);
            onlySeeChatAdapter.setShowDetails(false);
            onlySeeChatAdapter.setCompactMode(true);
            onlySeeListView.setAdapter(onlySeeChatAdapter);
            new OnlySeeChatsTask().execute(chatList);
            // The user strip's adapter gets chatList and onlySeeChatAdapter so it can refresh the
            // filtered list when users change.
            onlyUserAdapter = new OnlySeeAdapter(hostActivity, onlyUserList, chatList, onlySeeChatAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            emojiRecycler.setLayoutManager(layoutManager);
            emojiRecycler.setAdapter(onlyUserAdapter);
            rightIcon.setOnClickListener(new OnlySeeDoneClickListener(this));
            addOnlyIcon.setOnClickListener(new ToggleOnlySeeClickListener(this));
            closeIcon.setOnClickListener(new ChatActionClickListener(this));
        }
    }

    public void enterSpaceMode() {
        // Space mode shows the done icon and puts the adapter in only-see mode.
        isAtBottom = true;
        moreIcon.setImageResource(R.drawable.ic_space_done_icon);
        chatAdapter.setOnlySeeMode(true);
    }

    public void exitSpaceMode() {
        // Leaving space mode opens the station's conversation with the invite tip flag set, when
        // one exists.
        isAtBottom = false;
        ((ChatActivity) hostActivity).setViewPagerScrolled(false);
        chatAdapter.setOnlySeeMode(false);
        moreIcon.setImageResource(R.drawable.ic_chatsetting);
        SpaceStation setting = spaceStationDao.findByCid(conversation.getCid());
        Conversation spaceConversation = conversationDao.findBySid(setting.getSid());
        if (spaceConversation != null) {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("conversation", spaceConversation);
            intent.putExtra("isAlertSpaceInviteTip", 1);
            startActivity(intent);
        }
    }

    final void filterVisibleChats() {
        // Rebuilds the only-see list from every stored chat: revoke notices, the user's own chats
        // and chats of selected users. It acts only while the list already has rows, and posts
        // message 1 after 20 ms in every case it handles.
        if (hasItems(onlySeeChats)) {
            Chat refer = onlySeeChats.get(0);
            if (refer != null) {
                refer.getChatTime();
            }
            List<Chat> allChats = chatDao.findByConversation(conversation);
            if (hasItems(allChats)) {
                List<Chat> filteredChats = new ArrayList<Chat>();
                for (Chat chat : allChats) {
                    if (chat.getContent() != null && chat.getPosterId() == null && chat.getContent().equals("你撤回了一条消息")) {
                        filteredChats.add(chat);
                    } else {
                        if (chat.getPosterId() != null && chat.getPosterId().equals(UserSession.getCurrentUserId())) {
                            filteredChats.add(chat);
                        } else {
                            OnlySeeUser entity = chatSettingsDao.findByChat(chat);
                            if (entity != null) {
                                filteredChats.add(chat);
                            }
                        }
                    }
                }
                if (filteredChats.size() > 0) {
                    onlySeeChats.clear();
                    onlySeeChats.addAll(filteredChats);
                    onlySeeChatAdapter.notifyDataSetChanged();
                    scrollSecondaryToPosition(filteredChats.size());
                    delayHandler.sendEmptyMessageDelayed(1, 20);
                } else {
                    delayHandler.sendEmptyMessageDelayed(1, 20);
                }
            } else {
                delayHandler.sendEmptyMessageDelayed(1, 20);
            }
        }
    }

    final void hideOnlySeeThem() {
        // Hides the panel and restores the icon that reopens it.
        onlySeeMode = false;
        if (onlySeeView != null) {
            onlySeeView.setVisibility(View.GONE);
        }
        onlySeeThemIcon.setVisibility(View.VISIBLE);
        onlySeeThemIcon.setImageResource(R.drawable.ic_only_see_them_icon);
    }

    private void toggleBackgroundMusic() {
        // isPlay 0 stops other music and starts the background path; 1 stops it. Without a
        // background or path nothing happens.
        if (background != null && conversationConfig.getBackgroudPath() != null) {
            int status = background.getIsPlay();
            musicPlayer = MusicPlayer.getInstance();
            switch (status) {
            case 0:
                if (musicPlayer.isPlaying()) {
                    chatAdapter.clearMediaStatus();
                    musicPlayer.stop();
                }
                background.setIsPlay(1);
                bgMusicIcon.setImageResource(R.drawable.ic_bgmusic_on);
                musicPlayer.playPath(conversationConfig.getBackgroudPath(), new MusicCompletionListener(this));
                break;
            case 1:
                musicPlayer.stop();
                bgMusicIcon.setImageResource(R.drawable.ic_bgmusic_off);
                background.setIsPlay(0);
                break;
            default:
                break;
            }
        }
    }

    public void stopBackgroundMusic() {
        // Only resets the flag and icon; stopAudio also stops the player.
        if (background != null) {
            background.setIsPlay(0);
            bgMusicIcon.setImageResource(R.drawable.ic_bgmusic_off);
        }
    }

    public void onPauseStub() {

    }

    private void updateRedDots(ImageView recommendDot, ImageView rankDot, ImageView howToIcon) {
        // Recommend and rank dots are stored per cid, the how-to dot once for all.
        int hasClickRecommend = PreferenceHelper.getInt(hostActivity, "KEY_IS_CLICK_PAIR_CONVERSATION_RECOMEND" + conversation.getCid(), 0);
        int hasClickRank = PreferenceHelper.getInt(hostActivity, "KEY_IS_CLICK_PAIR_CONVERSATION_RANK" + conversation.getCid(), 0);
        int hasClickHowToPlay = PreferenceHelper.getInt(hostActivity, "IS_CLICK_PAIR_CONVERSATION_HOWTOPLAY", 0);
        if (hasClickRecommend == 0) {
            recommendDot.setVisibility(View.VISIBLE);
        } else {
            recommendDot.setVisibility(View.GONE);
        }

        if (hasClickRank == 0) {
            rankDot.setVisibility(View.VISIBLE);
        } else {
            rankDot.setVisibility(View.GONE);
        }

        if (hasClickHowToPlay == 0) {
            howToIcon.setVisibility(View.VISIBLE);
        } else {
            howToIcon.setVisibility(View.GONE);
        }
    }

    public void showThemeMenu() {
        // The theme switch button offers light mode in dark theme and night mode otherwise.
        View view = LayoutInflater.from(hostActivity).inflate(R.layout.window_change_theme, null);
        ImageView ivChange = (ImageView) view.findViewById(R.id.iv_in);
        if (UserSession.isDarkTheme()) {
            ivChange.setBackgroundResource(R.drawable.selector_btn_lightmodel);
        } else {
            ivChange.setBackgroundResource(R.drawable.selector_btn_nightmodel);
        }
        ivChange.setOnClickListener(new DismissPopupClickListener(this));

        sharePopup = new PopupWindow(view);
        sharePopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置动画效果
        sharePopup.setAnimationStyle(R.style.backgroud_btn_anim_style);
        // 透明
        ColorDrawable bgColor = new ColorDrawable(0000000000);
        sharePopup.setBackgroundDrawable(bgColor);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setFocusable(false);

        WindowManager.LayoutParams params = hostActivity.getWindow().getAttributes();
        // The activity window is dimmed to 40% alpha while the popup is open.
        // SharePopupDismissListener is expected to restore it.
        params.alpha = 0.4f;
        hostActivity.getWindow().setAttributes(params);
        View rootView = hostActivity.findViewById(android.R.id.content).getRootView();
        sharePopup.setOnDismissListener(new SharePopupDismissListener(this));
        if (sharePopup != null && !sharePopup.isShowing()) {
            sharePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    final void switchTheme() {
        // Toggles the stored theme and applies it to the activity.
        Activity activity = getActivity();
        UserSession.toggleTheme(activity);
        Resources.Theme theme = activity.getTheme();
        ThemeApplier.apply(activity, theme);
        ThemeRefresher.refreshTheme();
    }

    public void showTimePicker() {
        // Both buttons route through onClick, where tv_ensure passes the picked row to
        // handleTimeLimitPick.
        dismissKeyboard();
        View contentView = LayoutInflater.from(hostActivity).inflate(R.layout.time_pick_view, null);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tvEnsure = (TextView) contentView.findViewById(R.id.tv_ensure);
        timePicker = (PickerView) contentView.findViewById(R.id.picker);
        tvCancel.setOnClickListener(this);
        tvEnsure.setOnClickListener(this);
        pickerWindow = new PopupWindow(contentView);
        String[] items = hostActivity.getResources().getStringArray(R.array.time_pick);
        List<String> list = new ArrayList<String>();
        for (String item : items) {
            list.add(item);
        }
        timePicker.setData(list);
        contentView.setOnTouchListener(new PopupTouchListener(this, contentView));
        // 设置动画效果
        pickerWindow.setAnimationStyle(R.style.popwin_move_bottom);
        ColorDrawable dw = new ColorDrawable(0000000000);
        pickerWindow.setBackgroundDrawable(dw);
        pickerWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pickerWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerWindow.setFocusable(true);
        View rootView = hostActivity.findViewById(android.R.id.content).getRootView();
        pickerWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void showMoreMenu() {
        // Pair groups also show recommend, rank and how-to rows with their red dots; the popup
        // hangs below the second action bar button.
        View contentView = LayoutInflater.from(hostActivity).inflate(R.layout.chat_more_popupwindow, null);
        TextView tvPicWall = (TextView) contentView.findViewById(R.id.tv_picwall);
        TextView tvSearch = (TextView) contentView.findViewById(R.id.tv_search);
        TextView tvConversation = (TextView) contentView.findViewById(R.id.tv_conversation);
        TextView tvRecommend = (TextView) contentView.findViewById(R.id.tv_recommend);
        TextView tvRank = (TextView) contentView.findViewById(R.id.tv_rank);
        LinearLayout llRecommend = (LinearLayout) contentView.findViewById(R.id.ll_recommend);
        LinearLayout llRank = (LinearLayout) contentView.findViewById(R.id.ll_rank);
        LinearLayout llHowToPlay = (LinearLayout) contentView.findViewById(R.id.ll_howtoplay);
        tvPicWall.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvConversation.setOnClickListener(this);
        tvRecommend.setOnClickListener(this);
        tvRank.setOnClickListener(this);
        llHowToPlay.setOnClickListener(this);
        if (conversation.isPair()) {
            llRecommend.setVisibility(View.VISIBLE);
            llRank.setVisibility(View.VISIBLE);
            llHowToPlay.setVisibility(View.VISIBLE);
            updateRedDots((ImageView) contentView.findViewById(R.id.iv_red_recommend), (ImageView) contentView.findViewById(R.id.iv_red_rank),
                    (ImageView) contentView.findViewById(R.id.iv_red_howtoplay));
        } else {
            llRecommend.setVisibility(View.GONE);
            llRank.setVisibility(View.GONE);
            llHowToPlay.setVisibility(View.GONE);
        }
        menuPopup = new PopupWindow(contentView);
        menuPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置动画效果
        menuPopup.setAnimationStyle(R.style.popwin_move_anim_style);
        ColorDrawable dw = new ColorDrawable(0000000000);
        menuPopup.setBackgroundDrawable(dw);
        menuPopup.setOutsideTouchable(false);
        menuPopup.setFocusable(true);
        menuPopup.showAsDropDown(actionBar.getSecondImageButton());
    }

    public void dismissTipPopup() {
        if (cardPopup != null && cardPopup.isShowing()) {
            cardPopup.dismiss();
        }
    }

    /**
     * Fetches the recommended pair groups of this conversation; CoverFlowCallback shows them as
     * cards.
     */
    private void loadRecommendSpeaks() {
        // Recommended groups are requested for this cid and the current user.
        RequestParams params = new RequestParams();
        params.put("cid", conversation.getCid());
        params.put("userid", UserSession.getCurrentUserId());
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getRecommendConversation, params.getParams());
        finalHttp.get(url, new CoverFlowCallback(this));
    }

    final List<RecommendSpeak> getRecommendPage(List<RecommendSpeak> recommendSpeaks, int page, int size) {
        // page is 1-based: with 7 items and size 3, page 2 gives items 3 to 5 and page 3 gives
        // item 6 only and resets atCount to 0.
        List<RecommendSpeak> allRecommends = new ArrayList<RecommendSpeak>();
        if (hasItems(recommendSpeaks)) {
            // 不等于最后一页，则添加数据
            if (page * size < recommendSpeaks.size()) {
                allRecommends.addAll(recommendSpeaks.subList((page - 1) * size, page * size));
            } else {
                allRecommends.addAll(recommendSpeaks.subList((page - 1) * size, recommendSpeaks.size()));
                atCount = 0;
            }
        }
        return allRecommends;
    }

    private void loadRank() {
        // Rank data comes from the stay list of the child id; RecommendCallback handles it.
        imageExecutor.loadStayList(conversation.getChildId(), new RecommendCallback(this));
    }

    private void showRecommendDialog() {
        // Opens at page 1 of 3 items; the refresh button pages further.
        if (hasItems(recommendList)) {
            CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(hostActivity);
            builder.setContent(R.string.tip_pair_question);
            final CuystomAlertDialog dialog = builder.create();
            ListView listView = builder.getListView();
            listView.setVisibility(View.VISIBLE);
            listView.setDivider(null);
            atCount = 1;
            pageRecommends = getRecommendPage(recommendList, atCount, 3);
            final RecommendSpeakAdapter adapter = new RecommendSpeakAdapter(hostActivity, pageRecommends);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new RecommendItemClickListener(this, dialog));
            Button refreshButton = builder.getPositiveButton();
            refreshButton.setText("换几个");
            refreshButton.setOnClickListener(new RefreshRecommendClickListener(this, adapter));
            dialog.show();
        }
    }

    public void showSearchDialog() {
        // SendTextClickListener takes the keyword field.
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        View view = LayoutInflater.from(hostActivity).inflate(R.layout.dialog_search, null, false);
        builder.setView(view);
        EditText keywordText = (EditText) view.findViewById(R.id.et_nickname);
        builder.setNegativeButton("取消", new CancelDialogClickListener(this));
        builder.setPositiveButton("确定", new SendTextClickListener(this, keywordText));
        builder.create();
        builder.show();
    }

    protected void searchChats(String keyword, DialogInterface dialog) {
        // Looks from the newest loaded row back, first by nickname, then by content, and scrolls
        // one row past index i, the same offset onItemLongClick takes off a list position. With no
        // match the stored chats are searched, then the server.
        if (chatList.size() > 0) {
            for (int i = chatList.size() - 1; i >= 0; i--) {
                Chat entity = chatList.get(i);
                if (entity.getNickname() != null && entity.getNickname().contains(keyword)) {
                    scrollToPosition(i + 1);
                    DialogUtils.dismissDialog(dialog);
                    return;
                }
            }
            for (int i = chatList.size() - 1; i >= 0; i--) {
                Chat entity = chatList.get(i);
                if (entity.getContent() != null && entity.getContent().contains(keyword)) {
                    scrollToPosition(i + 1);
                    DialogUtils.dismissDialog(dialog);
                    return;
                }
            }
            List<Chat> chats = chatDao.search(conversation, keyword);
            if (chats != null && chats.size() > 0) {
                chatList.clear();
                chatList.addAll(chats);
                chatAdapter.notifyDataSetChanged();
                DialogUtils.dismissDialog(dialog);
                scrollToPosition(0);
                return;
            } else {
                searchChatsRemote(keyword, dialog);
            }
        } else {
            showToastWithContext(hostActivity, "暂无查询结果");
        }
    }

    private void searchChatsRemote(final String keyword, final DialogInterface dialog) {
        // The range runs from the last header chat (or time 0) to the first non-header chat (or
        // now).
        Date endDate = new Date();
        Date startDate = new Date();
        if (findLastHeaderChat() == null) {
            startDate = new Date(0L);
        } else {
            startDate = findLastHeaderChat().getChatTime();
        }
        if (findFirstHeaderChat() == null) {
            endDate = new Date();
        } else {
            endDate = findFirstHeaderChat().getChatTime();
        }
        RequestParams params = new RequestParams();
        params.put("cid", conversation.getCid());
        params.put("keyword", keyword);
        params.put("size", pageSize);
        params.put("startDate", formatDate(startDate));
        params.put("endDate", formatDate(endDate));
        params.put("source", "android");
        String url = ApiUrls.buildUrlWithParams(ApiUrls.CHAT_SEARCH, params.build());
        finalHttp.get(url, new ChatHistoryCallback(this, true, dialog));
    }

    private void showClearSysMessageDialog() {
        // Confirming runs ClearChatClickListener.
        AlertDialog.Builder builder = DialogUtils.createAlertBuilder(hostActivity, R.string.clear_sysmessage_title, R.string.clear_sysmessage_content);
        builder.setPositiveButton(R.string.confirm, new ClearChatClickListener(this));
        builder.setNegativeButton(R.string.cancel, new NoOpClickListener(this));
        builder.create();
        builder.show();
    }

    final void restoreRunBottom() {
        // Tag 1 is the default icon; any other tag resets it and scrolls to the bottom.
        if (ivRunBottom.getTag() != null && Integer.parseInt(ivRunBottom.getTag().toString()) != 1) {
            ivRunBottom.setBackgroundResource(R.drawable.ic_run_bottom);
            ivRunBottom.setTag(Integer.valueOf(1));
            if (isNotEmpty(chatList)) {
                scrollToBottom();
            }
        }
    }

    int attentionButtonClick = 0;

    private List<Chat> atUserList = new ArrayList<>();

    // record button state: 1 idle, 2 recording
    int maxLines = 1;
    int minLines;
    boolean isHidden;
    /**
     * Posted 300 ms after recording starts.
     */
    Runnable hideRunnable = new AmplitudeUpdateRunnable(this);
    Runnable scrollRunnable = new ChatStartRunnable(this);

    /**
     * Message 0 is posted 400 ms after a press ends; scheduleStopRecording uses it.
     */
    private Handler sendHandler = new VoiceRecordHandler(this);

    int atUserCount;

    private void showNewMessageHint() {
        // Tag 2 marks the new-message icon, so a second call while it shows does nothing.
        if (ivRunBottom.getTag() != null && Integer.parseInt(ivRunBottom.getTag().toString()) != 2) {
            Animation animation = AnimationUtils.loadAnimation(ownerActivity, android.R.anim.fade_in);
            ivRunBottom.setBackgroundResource(R.drawable.ic_chat_new_message);
            ivRunBottom.setTag(2);
            ivRunBottom.startAnimation(animation);
        }
    }

    private void refreshChatList() {
        // Space chats just scroll to the top; others load history in the background.
        if (conversation.getSid() > 0) {
            scrollToTop();
        } else {
            new HistoryChatLoadTask().execute(new Void[0]);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without external storage no recording is possible, so the touch is not consumed.
        if (!Environment.getExternalStorageDirectory().exists()) {
            IlunToast.show(ownerActivity, "无SD卡");
            return false;
        }
        // recordY shifts the touch by the post bar height so it can be compared with window
        // positions.
        float recordY = ImageUtils.dpToPx(ownerActivity, getDimenPixelSize(R.dimen.bottom_postbar_height)) + event.getY();
        float recordX = event.getX();

        if (isFirstLoad) {
            int[] lRecordLocation = new int[2];
            btnRecord.getLocationInWindow(lRecordLocation);
            int recordTop = lRecordLocation[1];
            int recordLeft = lRecordLocation[0];

            int[] lSendLocation = new int[2];
            delLayout.getLocationInWindow(lSendLocation);
            int sendTop = lSendLocation[1];
            int sendLeft = lSendLocation[0];

            // A press inside the record button's area while idle (maxLines 1) starts recording and
            // sets maxLines 2.
            if (event.getAction() == MotionEvent.ACTION_DOWN && maxLines == 1) {
                btnRecord.setText("松开结束");
                if (!Environment.getExternalStorageDirectory().exists()) {
                    IlunToast.show(ownerActivity, "无SD卡");
                    return false;
                }
                if ((recordY > recordTop) && (recordX > recordLeft)) {
                    minLines = 0;
                    recordPopupView.setVisibility(View.VISIBLE);
                    voiceRcdHintLoading.setVisibility(View.VISIBLE);
                    recordingHintView.setVisibility(View.GONE);

                    voiceRcdHintTooShort.setVisibility(View.GONE);
                    voiceRcdHintTooLong.setVisibility(View.GONE);

                    uiHandler.postDelayed(new ShowTipRunnable(this), 300);
                    delLayout.setVisibility(View.GONE);

                    lastLoadTime = System.currentTimeMillis();
                    currentTitle = MediaFileUtils.getSoundDirForToday() + mediaPlayer.buildFileName(UserSession.getCurrentUserId());
                    startRecording(currentTitle);
                    maxLines = 2;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP && maxLines == 2) {
                btnRecord.setText("按住说话");
                if (refreshTask != null) {
                    refreshTask.cancel();
                }
                // released over the delete area: discard the recording
                if ((recordY >= sendTop) && (recordY <= sendTop + delLayout.getHeight()) && (recordX >= sendLeft) && (recordX <= sendLeft + delLayout.getWidth())) {
                    recordPopupView.setVisibility(View.GONE);
                    delLayout.setVisibility(View.GONE);
                    maxLines = 1;
                    mediaPlayer.stopRecording();
                    File lFile = new File(currentTitle);
                    if (lFile.exists()) {
                        lFile.delete();
                    }

                } else {
                    recordingHintView.setVisibility(View.GONE);
                    lastSendTime = System.currentTimeMillis();
                    maxLines = 1;
                    int lRecordSeconds = (int) ((lastSendTime - lastLoadTime) / 1000);
                    if (lRecordSeconds < 1) {
                        isHidden = true;
                        recordPopupView.setVisibility(View.VISIBLE);
                        voiceRcdHintLoading.setVisibility(View.GONE);
                        recordingHintView.setVisibility(View.GONE);
                        voiceRcdHintTooShort.setVisibility(View.VISIBLE);
                        uiHandler.postDelayed(new HideLoadingRunnable(this), 500);
                        return false;
                    } else {
                        recordPopupView.setVisibility(View.GONE);
                        scheduleStopRecording();
                    }
                }
            }
            // Moving above the record button shows the drop zone; moving inside it plays the
            // cancel animations.
            if (recordY < recordTop) {
                Animation lRecordCancelAnimation1 = AnimationUtils.loadAnimation(ownerActivity, R.anim.cancel_rc);
                Animation lRecordCancelAnimation2 = AnimationUtils.loadAnimation(ownerActivity, R.anim.cancel_rc2);
                delLayout.setVisibility(View.VISIBLE);
                delLayout.setBackgroundResource(R.drawable.sound_hint_bg);

                if ((event.getY() >= sendTop) && (event.getY() <= sendTop + delLayout.getHeight()) && (event.getX() >= sendLeft) && (event.getX() <= sendLeft + delLayout.getWidth())) {
                    delLayout.setBackgroundResource(R.drawable.sound_hint_bg);
                    sampleImage.startAnimation(lRecordCancelAnimation1);
                    sampleImage.startAnimation(lRecordCancelAnimation2);
                }
            } else {
                delLayout.setVisibility(View.GONE);
                delLayout.setBackgroundResource(0);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP && "松开结束".equals(btnRecord.getText().toString())) {
            btnRecord.setText("按住说话");
        }
        // In voice mode every touch is consumed here.
        if (isFirstLoad) {
            return true;
        }
        return super.onTouch(v, event);
    }

    private void startRecording(String path) {
        // Broadcast chats unmute SoundService before recording.
        if (conversation.isBroadcast()) {
            SoundService.setMuted(ownerActivity, false);
        }

        refreshAdapter();
        mediaPlayer.startRecording(path);

        uiHandler.postDelayed(hideRunnable, 300);
        // If the per-second timer cannot be scheduled, the recording is stopped at once.
        try {
            Timer recordTimer = new Timer();
            refreshTask = new RecordTimerTask(this);
            recordTimer.schedule(refreshTask, 0, 1000);
        } catch (Exception e) {
            scheduleStopRecording();
            e.printStackTrace();
        }
    }

    final void scheduleStopRecording() {
        // The stop runs 400 ms later through sendHandler message 0.
        sendHandler.sendEmptyMessageDelayed(0, 400);
    }

    void updateVolumeIcon(double amplitude) {
        // The amplitude is truncated and pairs map to six levels: 4.7 becomes 4 and shows amp3; 12
        // or more, or a negative value, shows amp7.
        switch ((int) (amplitude)) {
            case 1:
            case 0:
                volumeIcon.setImageResource(R.drawable.amp1);
                break;
            case 3:
            case 2:
                volumeIcon.setImageResource(R.drawable.amp2);
                break;
            case 5:
            case 4:
                volumeIcon.setImageResource(R.drawable.amp3);
                break;
            case 7:
            case 6:
                volumeIcon.setImageResource(R.drawable.amp4);
                break;
            case 9:
            case 8:
                volumeIcon.setImageResource(R.drawable.amp5);
                break;
            case 11:
            case 10:
                volumeIcon.setImageResource(R.drawable.amp6);
                break;
            default:
                volumeIcon.setImageResource(R.drawable.amp7);
                break;
        }
    }

    private void jumpToAtRemind() {
        // Pages older chats in until the mentioned index is loaded, calling itself for each page.
        // When no older chats remain, the user is told the message was deleted.
        if (conversation != null && conversation.getAtRemindChatIndex() > 0) {
            List<Chat> chats = loadOlderChats();
            if (chats != null && chats.size() > 0) {
                prependChats(chats);
                int index = indexOfChat(conversation.getAtRemindChatIndex());
                if (index == -1) {
                    // not loaded yet, keep paging back
                    jumpToAtRemind();
                } else {
                    scrollToPosition(index);
                    layTipBar.setVisibility(View.GONE);
                    clearAtRemind();
                }
            } else {
                IlunToast toast = new IlunToast(ownerActivity);
                toast.show("该消息已被删除");

                clearAtRemind();
            }
        }
    }

    private void clearAtRemind() {
        // Clears the stored mention index and hides the bar.
        if (conversation != null) {
            conversation.setAtRemindChatIndex(0);
            conversationDao.updateAtRemindIndex(conversation);
        }
        layTipBar.setVisibility(View.GONE);
    }

    public void dismissKeyboard() {
        ImageUtils.hideKeyboardForActivity(ownerActivity);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        addAtUser(chatList.get(position - 1));
        return false;
    }

    private void addAvatarSpan(Chat chat) {
        // Inserts "@n" at the start of the input with the avatar drawn over the digit, 24 dp
        // square; n is atUserCount before the increment. Loading failures are ignored.
        if (atUserList.size() > 0 && atUserCount < 10) {
            if (!TextUtils.isEmpty(chat.getAvatar())) {
                SpannableString spannable = new SpannableString("@" + atUserCount);
                int lSize = DisplayUtil.dip2px(ownerActivity, 24.0f);
                try {
                    Bitmap bitmap = ImageUtils.loadBitmapSync(ownerActivity, chat.getAvatar(), R.drawable.default_avatar);
                    if (bitmap != null) {
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, lSize, lSize, true);
                        spannable.setSpan(new ImageSpan(ownerActivity, scaled), spannable.length() - 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        contentEdit.getText().insert(0, spannable);
                        atUserCount++;
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public void addAtUser(Chat chat) {
        // Type 103 groups take up to 10 mentions, skipping an avatar already mentioned; space
        // chats show one target in the @-bar.
        if (chat != null && conversation != null && 103 == conversation.getType()) {
            if (atUserList.size() < 10) {
                if (atUserList.size() != 0) {
                    boolean add = true;
                    for (Chat item : atUserList) {
                        if (item.getAvatar().equals(chat.getAvatar())) {
                            add = false;
                            break;
                        }
                    }
                    if (add) {
                        atUserList.add(chat);
                        addAvatarSpan(chat);
                    }
                } else {
                    atUserList.add(chat);
                    addAvatarSpan(chat);
                }

                atTarget = chat.getAvatar();
            } else {
                showToastWithContext(ownerActivity, "最多@10个人");
            }
        } else if (chat != null && conversation != null && conversation.getSid() > 0) {
            atUserLayout.setVisibility(View.VISIBLE);
            atTarget = chat.getAvatar();
            ImageUtils.displayImage(ownerActivity, chat.getAvatar(), ivAtUserAvatar);
        }
    }

    public void showAtUserAvatar(Chat chat, boolean show) {
        // Both cases show the avatar in the @-bar and make it the at-user target.
        if (chat != null && conversation != null && 103 == conversation.getType()) {
            atUserLayout.setVisibility(View.VISIBLE);
            atTarget = chat.getAvatar();
            ImageUtils.displayImage(ownerActivity, chat.getAvatar(), ivAtUserAvatar);
        } else if (chat != null && conversation != null && conversation.getSid() > 0) {
            atUserLayout.setVisibility(View.VISIBLE);
            atTarget = chat.getAvatar();
            ImageUtils.displayImage(ownerActivity, chat.getAvatar(), ivAtUserAvatar);
        }
    }

    public void setHasMask(int hasMask) {
        this.hasMask = hasMask;
    }

    public boolean hasAvatarFile() {
        // True when unmasked with a custom avatar bitmap ready; sendMessage then saves that bitmap
        // to a file.
        return hasMask == 0 && maskController.isCustomAvatar() && maskController.getBitmap() != null;
    }

    private String getMessageAvatar() {
        // hasMask 1 sends the conversation avatar. hasMask 0 still sends it when the avatar was
        // not changed and the stored state is masked; otherwise the unmasked avatar, when set.
        String messageAvatar = "";
        if (hasMask == 1)
            messageAvatar = conversation.getAvatar();
        else {
            if (conversationConfig.getHasChangedAvatar() == 0 && conversation.getCurrentHasMask() == 1)
                messageAvatar = conversation.getAvatar();
            else {
                if (!TextUtils.isEmpty(conversation.getNomaskAvatar()))
                    messageAvatar = conversation.getNomaskAvatar();
            }
        }
        return messageAvatar;
    }

    public void resendChat(Chat chat) {
        // Resends keep the original chat and skip the duplicate filters' list row: sendMessage
        // does not add a row for them.
        if (super.checkNetworkAndToast()) {
            ConversationMessage msg = new ConversationMessage();
            msg.setChatType(chat.getChatType());
            msg.setContent(chat.getContent());
            msg.setContentDetail(chat.getContentDetail());
            msg.setResend(true);
            msg.setChat(chat);
            sendMessageWithoutCallback(msg);
        }
    }

    public void sendMessage(ConversationMessage msg, final BaseExcutor.ResultCallback<Chat> callback) {
        // Closes the input panels, then fills the message from the conversation, the user and the
        // one-shot side panel flags before handing it to MessageSender.
        hideFunctionView();
        updateFaceLayout();
        maskController.hide();

        msg.setConversation(conversation);
        msg.setCid(conversation.getCid());
        // The everyone view of a private group sends a whisper list built from every child; with
        // no children a dialog is shown and nothing is sent.
        if (conversation.getParentId() > 0 && conversation.getChildId() < 0) {
            List<Map<String, Object>> contactList = new ArrayList<>();
            List<Conversation> childConversations = conversationDao.getChildConversationsByParentId(conversation.getCid(), conversation.getParentId());
            if (!isNotEmptyList(childConversations)) {
                handleEmptyWhisperList();
                return;
            } else {
                for (Conversation con : childConversations) {
                    Map<String, Object> attr = new HashMap<>();
                    attr.put("childId", con.getChildId());
                    attr.put("hasMask", con.getCurrentHasMask());
                    attr.put("nickname", con.getNickname());
                    attr.put("avatar", con.getAvatar());
                    contactList.add(attr);
                }
            }

            msg.setWhisper(JSON.toJSONString(contactList));
        }

        if (conversation.getSid() > 0) {
            msg.setSid(conversation.getSid());
        }
        msg.setChildId(conversation.getChildId());
        msg.setConversationType(conversation.getType());

        msg.setAuthority(getAuthority());
        msg.setPosterId(UserSession.getCurrentUserId());

        msg.setSex(UserSession.currentUser.getSex());

        if (conversation.isSchConversation() && conversation.getCurrentHasMask() == 0)
            msg.setNickName(conversation.getRealName());
        else
            msg.setNickName(conversation.getNickname());

        msg.setHasMask(hasMask);
        msg.setAvatar(getMessageAvatar());

        // Each side panel flag marks only the next message and is cleared once used.
        if (ChatSidePanel.sRequestSent) {
            msg.setShowType(1);
            msg.setMediaDuration(-1);
            ChatSidePanel.sRequestSent = false;
        }

        if (ChatSidePanel.sTestShown) {
            msg.setShowType(1);
            msg.setShowMsgId(chatConnection.getSelectedUserId());
            ChatSidePanel.sTestShown = false;
        }

        if (conversation.isSchConversation()) {
            msg.setCollege(conversation.getCollege());
            msg.setGrade(conversation.getGrade());
        }

        // Request count 1 tags the message as a task reply. Counts 2 and 3 do so for photos (type
        // 1) and type 3 messages, sending a separate task-reply text first.
        if (ChatSidePanel.sRequestCount == 1) {
            msg.setAtUserAvatar(atTarget);
            msg.setIsTask(1);
            msg.setLuckyId(chatConnection.getChatTitle());
            ChatSidePanel.sRequestCount = 0;
        } else if (ChatSidePanel.sRequestCount == 2 && msg.getChatType() == 1) {
            ConversationMessage taskReply = new ConversationMessage();
            taskReply.setChatType(0);
            taskReply.setContent("任务回复");
            taskReply.setConversation(conversation);
            sendMessageWithoutCallback(taskReply);

            msg.setIsTask(1);
            msg.setLuckyId(chatConnection.getChatTitle());
            resetInput();
            ChatSidePanel.sRequestCount = 0;
        } else if (ChatSidePanel.sRequestCount == 3 && msg.getChatType() == 3) {
            ConversationMessage lMsg = new ConversationMessage();
            lMsg.setChatType(0);
            lMsg.setContent("任务回复");
            lMsg.setConversation(conversation);
            sendMessageWithoutCallback(lMsg);

            msg.setIsTask(1);
            msg.setLuckyId(chatConnection.getChatTitle());
            resetInput();
            ChatSidePanel.sRequestCount = 0;
        }

        // One or no mention sends atTarget; more send a comma-joined avatar list and JSON with
        // each user's id and avatar.
        if (atUserList.size() < 2) {
            msg.setAtUserAvatar(atTarget);
        } else {
            List<Map<String, Object>> mapList = new ArrayList<>();
            StringBuilder avatar = new StringBuilder("");
            for (Chat lChat : atUserList) {
                avatar.append(lChat.getAvatar() + ",");
                Map<String, Object> map = new HashMap<>();
                map.put("userId:", lChat.getPosterId());
                map.put("userAvatar", lChat.getAvatar());
                mapList.add(map);
            }

            avatar.deleteCharAt(avatar.length() - 1);
            msg.setAtUserAvatar(avatar.toString());

            if (isNotEmptyList(mapList))
                msg.setAtUserInfo(JSON.toJSONString(mapList));
        }

        if (msg.getChatType() == 3)
            msg.setContentDetail(msg.getContent());

        if (hasAvatarFile()) {
            String filePath = BitmapUtils.saveBitmapToFile(maskController.getBitmap());
            msg.setModifyAvatarFilePath(filePath);
        }

        int hostShare = PreferenceHelper.getInt3(ownerActivity, "GOLD_HOST_SHARE"
                + msg.getCid() + msg.getChildId(), 0);
        // A shared game applies for 15 minutes: shared 10 minutes ago sets gameId, 20 minutes ago
        // resets the stored share.
        if (hostShare > 0) {
            String hostShareTime = PreferenceHelper.getString3(ownerActivity, "GOLD_HOST_SHARE_TIME" + msg.getCid()
                    + msg.getChildId(), "");
            if (!TextUtils.isEmpty(hostShareTime)) {
                Date now = new Date();
                Date time = DateUtils.parseDateTime(hostShareTime);
                long interval = (now.getTime() - time.getTime()) / 1000 / 60;
                // the shared game only applies within 15 minutes
                if (interval > 15) {
                    PreferenceHelper.putInt3(ownerActivity, "GOLD_HOST_SHARE" + msg.getCid(), 0);
                } else {
                    msg.setGameId(hostShare);
                }
            }
        }

        // A new message takes the last row's index plus 1 and its time plus one second: after
        // index 41 at 12:00:00 it gets 42 at 12:00:01.
        if (!msg.isResend()) {
            if (chatList != null && chatList.size() > 0) {
                Chat chat = chatList.get(chatList.size() - 1);
                if (chat != null && chat.getChatTime() != null) {
                    msg.setChatIndex(chat.getChatIndex() + 1);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(chat.getChatTime());
                    calendar.add(Calendar.SECOND, 1);

                    Date tempDate = calendar.getTime();
                    msg.setChatTime(tempDate);
                }
            }
        }

        // System messages and types 35 and 36 get no local row.
        if (!msg.isResend() && !isSystemMessage(msg) && msg.getChatType() != 35 && msg.getChatType() != 36)
            addChat(msg.getChat());

        lastChatTime = new Date();
        conversation.setLastChatTime(lastChatTime);

        // The conversation's preview text follows the message.
        Conversation.buildLastContent(conversation, msg.getContent(), msg.getChatType());

        SendResultCallback sendResultCallback = new SendResultCallback(this, callback, msg);

        ProgressCallback progressCallback = new ProgressCallback(this, msg);
        messageSender.send(msg, sendResultCallback, progressCallback);

        // The input is cleared after handing the message over, before the server answers.
        contentEdit.setText("");
    }

    public Conversation getConversation() {
        return conversation;
    }

    private AvatarExecutor avatarExecutor;

    /**
     * checkAndSendMessage runs all checks; the null callback means no result is reported back.
     */
    public void sendMessageWithoutCallback(ConversationMessage msg) {
        this.checkAndSendMessage(msg, null);

    }
	ConversationGroupAdapter chatListAdapter;

	/** History pages were merged from the server, so scrolling looks for gaps between them. */
	boolean historyMerged;
	/** First visible row at the last scroll, to tell the scroll direction. */
	int previousScrollPosition;
	/** 1 once the time-limit control was shown for the text being typed. */
	int timeLimitShown;
	/** Messages sent in this conversation since it opened. */
	int sentCount;
	/** While set, the post-notice button follows the input mode and the stored preference. */
	boolean postNoticeEnabled = true;
	@ViewInject(id = R.id.v_btn_post_notice)
	View noticeButton;
	/** Index in conversations from which the group bar lists sub-conversations. */
	int startIndex;

	/** The host activity's action bar, which shows the conversation title. */
	ActionBarHelper titleBar;
	public void checkAndSendMessage(final ConversationMessage message,
			BaseExcutor.ResultCallback<Chat> callback) {
		if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
			String msg = getResources().getString(R.string.chat_network_error);
			showToastWithContext(BaseApplication.getInstance(), msg);
			return;
		}
		if (message == null)
			return;
		// A faces conversation marked as left is marked joined again by sending.
		if (conversation != null && conversation.isFaces() && conversation.getIsExit() == 1) {
			conversation.setIsExit(0);
			conversationDao.updateFieldsByKeys(conversation,
					new String[]{"isExit"});
		}
		int chatType = message.getChatType();

		if ((chatType == 0 || chatType == 1 || chatType == 24 || chatType == 4)
				&& !conversation.isPrvChat()) {
			ContentSendRecord sameRecentContent = this.chatSelector.findTodayRecord(conversation, message.getChatType(), message.getContent());
			if (sameRecentContent != null) {
				showToastWithContext(activity, "无法连续发送相同内容，稍后再试试呀");
				return;
			}
			HashMap<Long, String> recentContents = this.recentContents();
			for (Map.Entry<Long, String> entry : recentContents.entrySet()) {
				if (entry.getValue().equals(message.getContent())) {
					showToastWithContext(activity, "无法连续发送相同内容，稍后再试试呀");
					return;
				}
			}
			ContentSendRecord sameDailyContent = this.chatSelector.findDailyRecord(conversation, message.getChatType(), message.getContent());
			if (sameDailyContent != null && sameDailyContent.getSv() > 9) {
				showToastWithContext(activity, "今天已发送很多次了呀");
				return;
			}
		}
		if (loadState2 == FIRST_PAGE && chatGroupBar.getVisibility() == View.VISIBLE) {
			showSelectPrivateChatDialog();
			return;
		} else if (getAuthority() == 10 || getAuthority() == 50) {
			showToastWithContext(activity, "话题参与人数已满，暂无法发言");
			return;
		}

		// A marked conversation requests an avatar first, and type 35 needs an earlier message.
		if (conversation.getMark() > 0 && !message.isResend()) {
			if (chatType == 35) {
				showToastWithContext(activity, "发言后即可抛绣球");
				return;
			}
			arExecutor = new AvatarExecutor(activity, conversation, message, conversationDao);
			arExecutor.requestAvatar();
		} else {
			sendMessage(message, callback);
		}
	}
	private View onlySeeHint;
	// contents sent within the last minute, keyed by send time
	private HashMap<Long, String> recentContents() {
		// Walks back from the newest row and stops at the first row older than 60 s; rows sharing
		// a time keep the later content.
		HashMap<Long, String> map = new HashMap<Long, String>();
		long now = System.currentTimeMillis();
		int size = chatList.size();
		int i = size - 1;
		while (i >= 0) {
			Chat chat = chatList.get(i);
			long time = chat.getChatTime().getTime();
			if (now - time > 60000) {
				break;
			}
			map.put(time, chat.getContent());
			i--;
		}
		return map;
	}
	void showNoticeDialog(String msg) {
		// Single-button notice dialog with the positive button hidden.
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				activity);
		builder.setContent(msg);
		builder.setNegativeButton(null, "我知道了");
		CuystomAlertDialog dialog = builder.create();
		builder.getPositiveButton().setVisibility(View.GONE);
		dialog.show();

	}
	private void handleEmptyWhisperList() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				activity);
		builder.setInnerTitle("提示");
		builder.setContent("私聊小组没有一个人，无法对全体发言");
		builder.setNegativeButton(null, "我知道了");
		CuystomAlertDialog dialog = builder.create();
		builder.getPositiveButton().setVisibility(View.GONE);
		dialog.show();
	}
	private void showSelectPrivateChatDialog() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				activity);
		builder.setInnerTitle("提示");
		builder.setContent("请选择私聊对象");
		builder.setNegativeButton(null, "我知道了");
		CuystomAlertDialog dialog = builder.create();
		builder.getPositiveButton().setVisibility(View.GONE);
		dialog.show();
	}
	boolean isSystemMessage(ConversationMessage message) {
		// Category 200 with authority 100.
		return message.getCategory() == 200 && 100 == message.getAuthority();
	}
	private int getAuthority() {
		return conversation.getAuthority();
	}
	private void trimAtMention() {
		// Looks at the last "@". When a digit follows it, only the text after that digit is kept:
		// "@0hello" becomes "hello" and "hi @1" becomes "". A trailing "@" leaves "@". Another
		// character after "@" leaves the text unchanged.
		if (cardText.contains("@")) {
			int atIndex = cardText.lastIndexOf("@");
			if (atIndex < cardText.length() - 1) {
				char tmpChar = cardText.charAt(atIndex + 1);
				String tmpStr = new String(new char[]{tmpChar});
				if (!tmpStr.matches("^[0-9]*$")) {
				} else {
					if ((atIndex + 1) + 1 < cardText.length()) {
						cardText = cardText.substring((atIndex + 1) + 1, cardText.length());
					} else {
						cardText = "";
					}
				}
			} else {
				cardText = cardText.substring(atIndex, cardText.length());
			}
		}
	}

	// returns an error message for invalid input, or null
	private String checkInputContent() {
		// Copies the input into cardText and trims a leading mention. An empty result or a word
		// length over 2000 gives an error text; otherwise null.
		String error = null;
		cardText = getInputText(contentEdit);
		if (!TextUtils.isEmpty(cardText)) {
			trimAtMention();
		}
		if (TextUtils.isEmpty(cardText)) {
			error = "请输入聊天内容";
		}
		if (StringUtils.getWordLength(cardText) > 2000) {
			error = "聊天内容不能超过1000个文字";
		}
		return error;
	}

	private View onlySeeHintView;

	int onlySeenUserInfo;

	private int atStartIndex;
	boolean isActive;
	List<String> photoPaths;

	public void addChat(Chat chat) {
		// Appends to the main list and, in only-see mode, to the filtered list too, then follows
		// the end of the list.
		if (chat != null) {
			this.chatList.add(chat);
			notifyAdapters();
			if (onlySeeMode) {
				onlySeeChats.add(chat);
				if (onlySeeChatAdapter != null) {
					onlySeeChatAdapter.notifyDataSetChanged();
				}
			}
			scrollToLatest();
		}
	}

	public void removeChatByIndex(long chatIndex) {
		// Removes rows with this index from the main list and, in only-see mode, from the filtered
		// list.
		if (isNotEmpty(this.chatList)) {
			for (int i = 0; i < chatList.size(); i++) {
				if (chatIndex == chatList.get(i).getChatIndex()) {
					removeChatAt(i);
				}
			}
		}
		if (onlySeeMode) {
			if (isNotEmpty(onlySeeChats) && onlySeeChatAdapter != null) {
				for (int i = 0; i < onlySeeChats.size(); i++) {
					if (chatIndex == onlySeeChats.get(i).getChatIndex()) {
						if (i < onlySeeChats.size()) {
							onlySeeChats.remove(i);
							onlySeeChatAdapter.notifyDataSetChanged();
							scrollToLatest();
						}
					}
				}
			}
		}
	}

	public void removeChatAt(int pos) {
		// Positions past the end are ignored.
		if (pos < chatList.size()) {
			this.chatList.remove(pos);
			notifyAdapters();
			scrollToLatest();
		}
	}

	final void scrollToLatest() {
		// The list follows new rows only when its last row was already in view; the only-see list
		// does the same.
		int last = chatListView.getLastVisiblePosition();
		if (last > 0) {
			if (chatList.size() > 0) {
				if (last == chatList.size() - 1) {
					scrollToPosition(chatList.size() - 1);
				}
			}
		}
		if (onlySeeThemIcon != null && onlySeeListView != null) {
			int secondLast = onlySeeListView.getLastVisiblePosition();
			if (secondLast > 0) {
				if (onlySeeChats.size() > 0) {
					if (secondLast == onlySeeChats.size() - 1) {
						scrollSecondaryToPosition(onlySeeChats.size() - 1);
					}
				}
			}
		}
	}

	private int indexOfChat(long chatIndex) {
		// Returns the first row with this chat index, or -1.
		if (chatList != null && chatList.size() > 0) {
			for (int i = 0; i < chatList.size(); i++) {
				if (chatIndex == chatList.get(i).getChatIndex()) { return i; }
			}
		}
		return -1;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// With rows loaded it pages older local chats; with none it asks the executor for a range.
		if (isNotEmpty(this.chatList)) {
			this.loadOlderLocalChats();
		} else {
			executor.fetchRange(new ReloadCallback(this));
		}
	}

	public void handleNewIntent(Intent intent) {
		// The new intent is set before resetData because resetData reads it; then the list is
		// emptied and the first page and background reload, and only-see state is reset.
		logInfo("onNewIntent");
		if (activity != null) {
			activity.setIntent(intent);
			this.resetData();
			if (conversation != null) {
				conversation.newMessageClear();
				conversationDao.updateUnreadState(conversation);
			}
			this.initConversation();
			updateConversation(conversation);
			this.chatList.clear();
			notifyAdapters();
			loadFirstPage();
			loadBackground();
			onlySeeMode = false;
			loadState = 0;
			if (onlySeeHintView != null) {
				onlySeeHintView.setVisibility(View.GONE);
			}
			onlySeeThemIcon.setImageResource(R.drawable.ic_only_see_them_icon);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is RESULT_OK. Other results reset the side panel's one-shot flags so a cancelled pick
		// does not tag the next message.
		if (resultCode == -1) {
			if (maskController != null) {
				maskController.onActivityResult(requestCode, resultCode, data);
			}
			if (chatConnection != null) {
				chatConnection.onActivityResult(requestCode, resultCode, data);
			}

			switch (requestCode) {
				case REQUEST_CODE_CHAT:
					// 4 closes the screen, 1 takes the new topic, and 2 empties the list.
					int ops = data.getIntExtra("opteration", -1);
					if (ops == 4) {
						activity.finish();
						break;
					}
					Conversation latest = (Conversation) data
							.getSerializableExtra("conversation");
					if (ops > 0 && latest != null) {
						switch (ops) {
							case 1:
								conversation.setConversationTopic(latest
										.getConversationTopic());
								setTitleText(latest.getConversationTopic());
								break;
							case 2:
								this.chatList.clear();
								notifyAdapters();
							default:
								break;
						}
					}
					break;
				case 3333:
					Chat chat = (Chat) data.getSerializableExtra("chat");
					addChat(chat);
					String s = data.getStringExtra("path");
					showFlowerText(s);
					break;
				// REQUEST_CAMERA is the camera request started in takePhoto. The image is read back from
				// photoUri, not from the result intent.
				case REQUEST_CAMERA:
					// Any earlier camera bitmap is recycled before the new photo is uploaded.
					if (cameraBitmap != null) {
						cameraBitmap.recycle();
					}
					String p = BitmapUtils.getPathFromUri(activity, photoUri);
					if (!TextUtils.isEmpty(p)) {
						uploadPhoto(p);
					}
					break;
				case REQUEST_VIDEO:
					if (data != null && data.getIntExtra("action", -1) == 1) {
						toggleFunctionView();
					}
					break;
				case REQUEST_CLEAR_CHAT:
					this.chatList.clear();
					notifyAdapters();
					break;
				case 13123:
					Chat tempChat = (Chat) data.getSerializableExtra("chat");
					if (tempChat != null) {
						addChat(tempChat);
					}
					break;
				default:
					break;
			}
			// A video result is compressed when VideoCompressor.check fails for its path, and
			// otherwise a warning runs and the compressor is cleared.
			super.onActivityResult(requestCode, resultCode, data);
			// REQUEST_VIDEO is handled twice: the switch above toggles the function view for action
			// 1, and here a video result is compressed. Only non-video results reach
			// forwardExecutor.
			if (requestCode == REQUEST_VIDEO && data != null && data.getBooleanExtra("video", false)) {
				@SuppressWarnings("unchecked")
				List<String> paths = (List<String>) data.getSerializableExtra("data");
				String outputFilePath = paths.get(0);
				final UProgressDialog videoCompressDialog = new UProgressDialog(
						getActivity(), R.style.DialogStyle);
				logInfo("send video 0");
				if (!VideoCompressor.check(outputFilePath)) {
					RecordLimitChecker.checkRecordLimit(new VideoCompressCallback(this, outputFilePath, videoCompressDialog));
				} else {
					if (DialogUtils.canShow(activity)) {
						logInfo("send video 1");
						activity.runOnUiThread(new ResendWarningTask(this));
						VideoCompressor.clear();
					}
				}
			} else {
				if (forwardExecutor != null) {
					forwardExecutor.onActivityResult(requestCode, data, new ImageSelectCallback(this));
				}
			}
		} else {
			if (ChatSidePanel.sRequestSent) {
				ChatSidePanel.sRequestSent = false;
			}
			if (ChatSidePanel.sTestShown) {
				ChatSidePanel.sTestShown = false;
			}
			if (ChatSidePanel.sRequestCount > 0) {
				ChatSidePanel.sRequestCount = 0;
			}
		}
	}

	private void sendPhotoList(List<String> paths) {
		// A marked conversation sends the first photo now and keeps the rest in photoPaths; others
		// send all of them.
		if (paths != null && paths.size() > 0) {
			if (conversation.getMark() > 0) {
				sendPhotoMessage(paths.get(0));
				paths.remove(0);
				CollectionUtils.addAll(photoPaths, paths);
			} else {
				sendPhotos(paths);
			}
		}
	}

	public void sendPhotos(List<String> paths) {
		if (paths != null && paths.size() > 0) {
			for (String path : paths) {
				sendPhotoMessage(path);
			}
		}
	}

	public PhotoPicker getRecordExecutor() {
		return forwardExecutor;
	}

	public void startRecord() {
		// Opens the picker with a limit of 9 photos.
		forwardExecutor.showMessageDefault(9);
	}

	private void toggleFunctionView() {
		// Hides the keyboard and flips the panel, closing the face chooser either way.
		ImageUtils.hideKeyboardForActivity(activity);
		if (functionLayout.getVisibility() == View.GONE) {
			functionLayout.setVisibility(View.VISIBLE);
		} else {
			functionLayout.setVisibility(View.GONE);
		}
		updateFaceLayout();
	}

	final void updateFaceLayout() {
		faceLayout.hideFaceChooser();
	}

	final void hideFunctionView() {
		if (functionLayout.getVisibility() == View.VISIBLE) {
			functionLayout.setVisibility(View.GONE);
		}
	}
	private Bitmap cameraBitmap;
	public void takePhoto() {
		// EXTRA_OUTPUT makes the camera write the picture into photoUri instead of returning it in
		// the result intent; the file name carries the current time in ms.
		Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		photoUri = Uri.fromFile(new File(MediaFileUtils.ensureTempDir(), "tmp_photo_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
		it.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		try {
			it.putExtra("return-data", false);
			startActivityForResult(it, REQUEST_CAMERA);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		// Back closes, in order: the card popup, the face chooser, the function panel. Then it
		// returns to the source group, goes home after a push, or stops playback; the activity
		// finishes when the adapter is null or recording.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (cardPopup != null && cardPopup.isShowing()) {
				cardPopup.dismiss();
				return true;
			} else if (faceLayout != null && faceLayout.hideFaceChooser()) {
				// 隐藏表情面板
				return true;
			} else if (functionLayout != null && functionLayout.getVisibility() == View.VISIBLE) {
				functionLayout.setVisibility(View.GONE);
				return true;
			} else if (currentConversation != null && 103 == currentConversation.getType()
					&& 102 == conversation.getType()) {
				Navigator.openChat(activity, currentConversation);
			} else if (!TextUtils.isEmpty(fromSource) && "PUSH".equals(fromSource)) {
				if (UserSession.hasCurrentUser()) {
					openActivity(HomeActivity.class);
					activity.finish();
				} else {
					activity.finish();
				}
			} else {
				if (chatAdapter != null && !chatAdapter.isRecording()) {
					if (chatAdapter.stopPlayback()) { return true; }
				} else {
					if (activity != null) {
						activity.finish();
					}
				}
			}
		}
		// Deleting next to a mention removes the whole "@n" span: a digit around the cursor moves
		// it past the digit before deleting.
		if (keyCode == KeyEvent.KEYCODE_DEL && contentEdit != null) {
			int selectionStart = contentEdit.getSelectionStart();
			if (contentEdit.getText().length() > 0) {
				if (selectionStart > 0) {
					char prevChar = contentEdit.getText()
							.toString().charAt(selectionStart - 1);
					String tmpStr = new String(new char[]{prevChar});
					if (tmpStr.equals("@")) {
						deleteMentionChar();
					} else if (tmpStr.matches("^[0-9]*$")
							&& contentEdit.getText().toString().length() > selectionStart) {
						char nextChar = contentEdit.getText().toString()
								.charAt(selectionStart);
						if (new String(new char[]{nextChar}).matches("^[0-9]*$")) {
							contentEdit.setSelection(selectionStart + 1);
							deleteMentionChar();
						}
					}
				} else if (selectionStart == 0) {
					char firstChar = contentEdit.getText()
							.toString().charAt(selectionStart);
					String tmpStr = new String(new char[]{firstChar});
					if (tmpStr.matches("^[0-9]*$")) {
						contentEdit.setSelection(selectionStart + 1);
						deleteMentionChar();
					}
				}
			}
		}
		return false;
	}

	private void deleteMentionChar() {
		// Sends a real DEL key down and up to the input, then drops one entry from the mention
		// list.
		KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_DEL);
		KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP,
				KeyEvent.KEYCODE_DEL);
		contentEdit.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent);
		contentEdit.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent);
		if (isNotEmpty(atUserList)) {
			atUserList.remove(0);
			atUserCount--;
		}
	}

	final void resetInput() {
		// Clears every mention and the @-bar.
		atUserLayout.setVisibility(View.GONE);
		atTarget = null;
		atUserList.clear();
		atUserCount = 0;
	}

	private void refreshAdapter() {
		// Stops all media the adapter plays.
		if (chatAdapter != null) {
			chatAdapter.stopAllMedia();
		}
	}

	private String getAndroidImagePath(String path) {
		// Swaps the last four characters for "_android.jpg": "abc.png" becomes "abc_android.jpg".
		return (!TextUtils.isEmpty(path) && path.length() > 4 ? path.substring(0, path.length() - 4) : null)
				+ "_android.jpg";
	}

	public void closeFacePanel() {
		faceLayout.initCustomData();
	}

	@Override
	public void onAction(MessageAction action) {
		// Only actions for this conversation go to handleAction.
		if (action != null && action.getConversation() != null && action.getConversation().eq(conversation)) {
			handleAction(action);
		}
	}
	private void handleAction(MessageAction action) {
	}

	public List<CustomEmojj> getCustomEmojis() {
		// The DAO is created on first use.
		if (chatCache == null) {
			chatCache = CustomEmojiDao.initDb();
		}
		return chatCache.findAll();
	}

	private boolean shouldShowTimestamp(int position) {
		// Type 102 always; otherwise positions 0 to 3 and multiples of 10. The receiver counts
		// props and confessions with it: counts 1 and 10 show, 5 does not.
		return conversation.getType() == 102 || position < 4 || position % 10 == 0;
	}

	private void showPairNotice(final long sourceId, final String sourceName) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				activity);
		int resId = R.string.pair_notice;
		// Authority 300 uses the manager text.
		if (conversation.getAuthority() == 300) {
			resId = R.string.pair_notice_manager;
		}
		builder.setContent(resId);
		builder.setPositiveButton(new ConfirmSendListener(this, sourceId, sourceName), "");
		builder.create().show();
	}
	private void showPairRequest(String name, final long sourceId, final String sourceName) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				activity);
		if (TextUtils.isEmpty(name)) {
			name = "群成员";
		}
		// A missing name falls back to the generic member label.
		builder.setInnerTitle("收到来自" + name + "的配对请求");
		builder.setNegativeButton(null, "忽略");
		builder.setPositiveButton(new ConfirmRequestListener(this, sourceId, sourceName),
				"同意");
		CuystomAlertDialog dialog = builder.create();
		builder.getLinearLayoutIv().setVisibility(View.VISIBLE);
		builder.getIvContent().setImageResource(R.drawable.ic__notice_pair);
		dialog.show();
	}

	ListView secondaryListView;

	VoiceRecorder voiceRecorder;

	PairAnimController pairAnimController;

	public AvatarPicker avatarPicker;

	ChatSidePanel chatSidePanel;

	private String pendingVideoUrl;

	/**
	 * Set when the hydrangea animation starts; while set, further calls do nothing.
	 */
	boolean isMuted;

	/**
	 * Animation listener that ignores all three callbacks.
	 */
	class IdleAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	void showConfessionDialog(String messageTitle, String sessionId,
			String sessionType, int msgType) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		builder.setContent(messageTitle);
		// A missing sender falls back to the generic member label.
		builder.setInnerTitle("来自"
				+ (TextUtils.isEmpty(sessionId) ? "群成员" : sessionId) + "的表白");
		builder.setPositiveButton(new ConfirmDeleteListener(this, sessionType),
				"私聊Ta");
		CuystomAlertDialog dialog = builder.create();
		builder.getTvContent().setTextColor(
				getResources().getColor(R.color.corlor_bcbcbc));
		dialog.show();
	}

	/**
	 * Show dialog when a new confession arrived.
	 */
	private void showNewConfessionDialog(String pic, String sessionId,
			String sessionType, int msgType) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		// The title starts with the conversation's nickname when it has one.
		builder.setInnerTitle(((!TextUtils.isEmpty(conversation.getNickname())) ? conversation
				.getNickname() + ",你" : "你") + "收到一份新的表白");
		builder.setNegativeButton(null, "忽略");
		builder.setPositiveButton(new VindicateConfirmListener(this, pic,
				sessionId, sessionType, msgType), "查看");
		CuystomAlertDialog dialog = builder.create();
		LinearLayout ll = builder.getLinearLayoutIv();
		ll.setVisibility(View.VISIBLE);
		builder.getIvContent().setImageResource(R.drawable.ic__notice_vindicate);
		dialog.show();
	}

	private void showWinkDialog(String pic, String sessionId) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		if (!TextUtils.isEmpty(sessionId)) {
			if (sessionId.equals("")) {

			}
		}
		builder.setInnerTitle("Ta向你送秋波了");
		builder.setNegativeButton(null, "忽略");
		builder.setPositiveButton(new SaveAvatarListener(this, pic), "查收");
		CuystomAlertDialog dialog = builder.create();
		LinearLayout ll = builder.getLinearLayoutIv();
		ll.setVisibility(View.VISIBLE);
		builder.getIvContent().setImageResource(R.drawable.ic__notice_eye);
		dialog.show();
	}

	private void showPatDialog(String pic, String sessionId) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		if (TextUtils.isEmpty(sessionId)) {
		}
		builder.setInnerTitle("Ta牵了你的手一下");
		builder.setNegativeButton(null, "忽略");
		builder.setPositiveButton(new RemoveAvatarListener(this, pic), "查收");
		CuystomAlertDialog dialog = builder.create();
		LinearLayout ll = builder.getLinearLayoutIv();
		ll.setVisibility(View.VISIBLE);
		builder.getIvContent().setImageResource(R.drawable.ic_qianshou_eye);
		dialog.show();
	}

	private void showFlowerDialog(String filePath, String sessionId) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		builder.setInnerTitle("收到来自"
				+ (TextUtils.isEmpty(sessionId) ? "群成员" : sessionId) + "的花儿");
		builder.setNegativeButton(null, "忽略");
		builder.setPositiveButton(new DownloadAndOpenClickListener(this,
				filePath), "查收");
		CuystomAlertDialog dialog = builder.create();
		LinearLayout ll = builder.getLinearLayoutIv();
		ll.setVisibility(View.VISIBLE);
		ImageView iv = builder.getIvContent();
		// Shows the flower image when a path is given, otherwise a default icon.
		if (!TextUtils.isEmpty(filePath)) {
			ImageUtils.displayImage(
					activity,
					filePath,
					iv);
		} else {
			iv.setImageResource(R.drawable.ic_con_support_checked);
		}
		dialog.show();
	}

	@Override
	public void sendPhotoMessage(String photoPath) {
		if (!TextUtils.isEmpty(photoPath)) {
			// A photo already uploaded is found by its local path and sent by URL; otherwise it is
			// compressed and uploaded.
			Media media = mediaDao.findByUri(photoPath);
			if (media != null && !TextUtils.isEmpty(media.getUrl())) {
				sendPhotoByUrl(media.getUrl());
			} else {
				uploadPhoto(photoPath);
			}
		} else {
			showToastWithContext(activity, "获取图片错误");
		}
	}

	public void sendPhotoByUrl(String photo) {
		// After sending, showType 1 set from the side panel flags adds a hint text whose wording
		// depends on whether a target message id was set.
		if (!TextUtils.isEmpty(photo)) {
			ConversationMessage message = new ConversationMessage();
			message.setChatType(1);
			message.setPhotoUrl(photo);
			sendMessageWithoutCallback(message);

			if (message.getShowType() == 1) {
				if (message.getShowMsgId() > 0) {
					ConversationMessage tipMessage = new ConversationMessage();
					tipMessage.setChatType(0);
					tipMessage.setContent("上传照片后，我可以查看"
							+ (conversation.getUserSex() == 1 ? "他" : "她") + "照片了"
							+ "\n" + "快去查看吧");
					tipMessage.setShowType(1);
					tipMessage.setConversation(conversation);
					sendMessageWithoutCallback(tipMessage);
				} else {
					ConversationMessage tipMessage = new ConversationMessage();
					tipMessage.setChatType(0);
					tipMessage.setContent("我晒出了照片"
							+ "\n"
							+ (conversation.getUserSex() == 1 ? "他" : "她")
							+ "上传了照片与我换图之后才可以看到");
					tipMessage.setShowType(1);
					tipMessage.setConversation(conversation);
					sendMessageWithoutCallback(tipMessage);
				}
			}
		}
	}

	@Override
	public void sendVideoMessage(String url, String coverPath) {
		// Both the URL and the cover path are needed; the message is type 4 with the URL as
		// content and the cover as detail.
		if (url == null || url.length() <= 0 || coverPath == null
				|| coverPath.length() <= 0) {
			return;
		}
		pendingVideoUrl = url;
		ConversationMessage videoMessage = new ConversationMessage();
		videoMessage.setChatType(4);
		videoMessage.setContent(pendingVideoUrl);
		videoMessage.setContentDetail(coverPath);
		sendMessageWithoutCallback(videoMessage);
	}

	void scrollToPosition(int position) {
		// The scroll is posted so it runs after pending layout; loadState 1 or space mode keeps
		// the adapter in only-see mode.
		Logger.info(TAG, "position = " + position + " size = "
				+ chatList.size());
		if (position >= 0) {
			if (chatListView != null)
				chatListView.post(new ScrollListTask(this, position));
			if (loadState == 1 || isAtBottom) {
				chatAdapter.setOnlySeeMode(true);
			}
		}
	}

	private void jumpToBottom() {
		// Selects the last list row directly, with no animation.
		chatListView.setSelection(chatListView.getCount() - 1);
	}

	void scrollSecondaryToPosition(int position) {
		// Posts only when secondaryListView is set.
		if (position >= 0) {
			if (secondaryListView != null) {
				secondaryListView.post(new ScrollPanelTask(this, position));
			}
		}
	}

	@Override
	public void onJoinedConversation() {
		AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				activity);
		builder.setMessage(R.string.chat_joined_message);
		builder.setPositiveButton(R.string.chat_joined_btn,
				new ChatCancelClickListener(this));
		builder.create();
		builder.show();
	}

	private void showNoJoinedDialog(Conversation conversation) {

		// Skips the system conversation (cid -100). School chats may need the prompt; authority 10
		// offers joining; unagreed type 103 prompts show the prompt; any other case checks the
		// user info.
		logInfo("showNoJoinedConversationDialog");

		if (conversation == null || conversation.getCid() == -100) {
			return;
		}
		if (this.conversation.isSchConversation()) {

			// check is agree prompt
			if (!this.conversation.isGuest()
					&& isNotEmptyString(this.conversation.getScTitle())
					&& this.conversation.getIsAgreePrompt() == 0
					&& !this.conversation.isMainManager()) {
				showAgreePromptDialog(this.conversation.getScTitle(), true);
			}

		} else if (conversation.getAuthority() == 10) {

			AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					activity);
			builder.setMessage(R.string.chat_nojoined_message);
			builder.setNegativeButton(R.string.chat_nojoined_btn_left,
					new NotJoinedNoOpClickListener(this));

			builder.setPositiveButton(R.string.chat_nojoined_btn_right,
					new ConversationActionClickListener(this, conversation));
			builder.create();
			builder.show();
		} else if (this.conversation.getType() == 103
				&& this.conversation.getAuthority() != 300
				&& isNotEmptyString(this.conversation.getScTitle())
				&& this.conversation.getIsAgreePrompt() == 0) {
			showAgreePromptDialog(this.conversation.getScTitle(), true);
		} else {
			checkUserInfo(false);
		}
	}

	private boolean isAgreePromptNotRequired() {
		// True when no type 103 prompt of over 10 characters waits for agreement; checkAgreePrompt
		// uses a non-empty prompt instead of the length.
		return conversation == null
				|| conversation.getType() != 103
				|| conversation.getAuthority() == 300
				|| !isNotEmptyString(conversation.getScTitle())
				|| conversation.getScTitle().length() <= 10
				|| conversation.getIsAgreePrompt() != 0;
	}

	/**
	 * Checks guest rights and the group prompt that must be agreed to before
	 * posting; returns 0 when posting is blocked here.
	 */
	public int checkAgreePrompt() {
		logInfo("checkIsAgreePrompt");
		// Guests of a school chat cannot post: with flag 2 they get a toast, otherwise the detail
		// is requested. Both return 0.
		if (conversation.isSchConversation() && conversation.isGuest()) {
			if (conversation.hasFlag(2)) {
				showToast("权限不足，只有校友可以发布内容");
				return 0;
			}
			if (!NetworkUtils.isNetworkAvailable(activity)) {
				showToastWithContext(activity, getResources().getString(R.string.chat_network_error));
				return 0;
			}
			requestConversationDetail(conversation);
			return 0;
		} else {
			if (conversation != null
					&& conversation.getType() == 103
					&& conversation.getAuthority() != 300
					&& isNotEmptyString(conversation.getScTitle())
					&& conversation.getIsAgreePrompt() == 0) {

				// The prompt is JSON parsed into ScPrompt; an empty prompt text falls through to
				// the school access check.
				ScPrompt prompt = JSON.parseObject(conversation.getScTitle(),
						ScPrompt.class);

				if (prompt != null
						&& !TextUtils.isEmpty(prompt.getPromptContent())) {
					showAgreePromptDialog(conversation.getScTitle(), true);
					return 0;
				} else {
					return ConversationGuard.checkSchoolAccess(getActivity(),
							conversation);
				}
			} else {
				return ConversationGuard.checkSchoolAccess(getActivity(),
						conversation);
			}
		}
	}

	private void showAgreePromptDialog(String scTitle, boolean setData) {
		// A prompt without content checks the user info instead of showing the dialog.
		logInfo("showAgreePromptDialog");

		ScPrompt prompt = JSON.parseObject(scTitle, ScPrompt.class);

		if (prompt == null || TextUtils.isEmpty(prompt.getPromptContent())) {

			checkUserInfo(false);
			return;
		}
		String content = prompt.getPromptContent();
		ConversationLetterDialog.Builder builder = new ConversationLetterDialog.Builder(
				activity);

		builder.setTitle("入群须知");
		builder.setContent("欢迎加入，本群主题是:\n" + content);
		builder.setPositiveButton(new SetPromptClickListener(this, setData),
				"确定");
		builder.setNegativeButton(new DismissOnlyClickListener(this), "取消");
		ConversationLetterDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	private void promptNicknameUpdate(Conversation conversation) {
		// School conversations never get this tip.
		if (!this.conversation.isSchConversation()) {
			showNicknameUpdateTip(conversation, false);
		}
	}

	@SuppressLint("NewApi")
	private void showNicknameUpdateTip(Conversation conversation, boolean flag) {
		// fall back to the user's own nickname when the conversation has none
		if (TextUtils.isEmpty(this.conversation.getNickname())) {
			String nickname = UserSession.currentUser.getNickname();
			if (!TextUtils.isEmpty(nickname)) {
				this.conversation.setNickname(nickname);
				conversationDao.updateColumns(this.conversation, new String[]{"nickname"});
			}
		}
		StringBuffer buffer = new StringBuffer()
				.append(getResources().getString(R.string.chat_update_nickname_tip))
				.append(this.conversation.getNickname());
		com.garlara.secret.api.DialogUtils.showMixedDualChoiceDialog(activity, buffer.toString(), R.string.chat_update_nickname_tip_btn_left,
				R.string.chat_update_nickname_tip_btn_right, new NicknameTipConfirmListener(this, conversation),
				new HostTipClickListener(this));
	}

	@SuppressLint("NewApi")
	final void showNicknameInputDialog(Conversation conversation) {
		// The editor limits input to 10 characters.
		com.garlara.secret.api.DialogUtils.showEditorDialog(activity, "\u8f93\u5165\u65b0\u6635\u79f0", "取消", "确定",
				"\u8f93\u5165\u6635\u79f0", 10, new EditNicknameClickListener(this));
	}

	private boolean isNicknameValid(String nickname) {
		// Empty names and names over 20 character units are refused with a toast.
		boolean valid = false;
		if (nickname != null && nickname.length() != 0) {
			if (StringUtils.getCharLength(nickname) > 20) {
				showToastWithContext(activity, "\u6700\u591a\u8f93\u516510\u4e2a\u6587\u5b57");
			} else {
				valid = true;
			}
		} else {
			showToastWithContext(activity, "\u67e5\u8be2\u4e0d\u80fd\u4e3a\u7a7a");
		}
		return valid;
	}

	private void updateNickname(String nickname, DialogInterface dialog) {
		if (conversation != null) {
			RequestParams params = new RequestParams();
			// The cid is sent only when childId is 0; SetSettingCallBack gets the new name and the
			// dialog.
			if (conversation.getChildId() == 0L) {
				params.put("cid", Long.valueOf(conversation.getCid()));
			}
			params.put("childId", Long.valueOf(conversation.getChildId()));
			params.put("userid", UserSession.getCurrentUserId());
			params.put("nickname", nickname);
			String url = ApiUrls.buildUrl(ApiUrls.UPDATE_NICKNAME, params.build());
			finalHttp.get(url, new SetSettingCallBack(this, false, nickname, dialog));
		}
	}

	/** A name that passes the checks goes to the server; the dialog stays open until it answers. */
	final void submitNickname(String nickname, CuystomAlertDialog dialog) {
		if (isNicknameValid(nickname)) {
			updateNickname(nickname, dialog);
		}
	}

	final void saveNickname(String nickname) {
		// Saves the nickname on the conversation object and in the DAO.
		conversation.setNickname(nickname);
		conversationDao.update(conversation);
	}

	private void uploadPhoto(final String photoPath) {
		// Compression and sending run in PhotoUploadTask.
		PhotoUploadTask uploadTask = new PhotoUploadTask(photoPath);
		uploadTask.execute(new String[]{photoPath});
	}

	public PairAnimController getPairAnimController() {
		return pairAnimController;
	}

	public AvatarPicker getAvatarPicker() {
		return avatarPicker;
	}

	@Override
	public void handleMessage(ChatMessage message) {
		if (message != null) {
			switch (message.getType()) {
				case 1001:
					if (message.getChatType() == 28) {
						String messageDetail = message.getMessageDetail();
						try {
							JSONObject object = new JSONObject(messageDetail);
							if (!object.isNull("ownerId")) {
							}
							// getString throws JSONException when ownerId is missing, which the
							// catch below logs.
							String ownerId = object.getString("ownerId");
							if (ownerId != null && ownerId.equals(UserSession.getCurrentUserId())
									&& message.getMessage().contains("\u5b8c\u6210\u4e86")) {
								chatConnection.showNotice("\u4f60\u7684\u9762\u5e01\u7ea2\u5305\u6709\u65b0\u52a8\u6001",
										"\u70b9\u51fb\u67e5\u770b\u8be6\u60c5",
										R.drawable.ic_get_packet_mission, message);
								break;
							}
							if (messageDetail.contains("money") && !object.isNull("money")
									&& messageDetail.contains("luckyId") && !object.isNull("luckyId")
									&& messageDetail.contains("userId") && !object.isNull("userId")) {
								String money = object.getString("money");
								String luckyId = object.getString("luckyId");
								String userId = object.getString("userId");
								if (isNotEmptyString(userId) && userId.equals(UserSession.getCurrentUserId())) {
									luckyMoneyPopups.show(money, luckyId, conversation);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case 1006:
				case 1016:
					addChatMessage(message);
					showNextAskMessage();
					break;
				case 1037:
					chatConnection.showTip(message.getMessage(), message.getMessageDetail(), message);
					break;
				case 1038:
					chatConnection.hideTip();
					break;
				case 1039:
				case 1040:
					addChatMessage(message);
					if (isSending) {
						showNextAskMessage();
					}
					break;
				case 1044:
					if (conversation != null && conversation.getCid() == message.getCid()
							&& conversation.getChildId() == message.getChildId()) {
						conversation.setRelationType(message.getRelationType());
						conversation.setIsFriend(message.getIsFriend());
						chatConnection.bindConversation(conversation);
						refreshRelationView();
					}
					break;
				case 1045:
				case 1046: {
					PhotoTongzhi.parseFromUrl(message.getMessageDetail());
					String title = "\u6211\u6709" + new PhotoTongzhiDao(activity).countUnread("")
							+ "\u6761\u65b0\u52a8\u6001";
					chatConnection.showNotice(title,
							"\u70b9\u51fb\u8fd9\u91cc\u67e5\u770b\u8be6\u60c5\n\u770b\u770b\u6211\u7684\u9b45\u529b\u5982\u4f55\u5982\u65e0\u6cd5\u963b\u6321",
							R.drawable.ic_photo_notice, message);
					break;
				}
				default:
					break;
			}
		}
	}

	final void loadGroupDetail() {
		// Only group chats request their detail.
		if (conversation != null && conversation.isGroupChat()) {
			RequestParams params = new RequestParams();
			params.put("cid", Long.valueOf(conversation.getCid()));
			String url = ApiUrls.buildUrl(ApiUrls.GROUP_DETAIL, params.build());
			finalHttp.get(url, new GroupDetailCallback(this));
		}
	}

	public void showXiuQiuAnimation() {
		// A 30 dp ball drops for 2 s by half the screen height minus 75 dp, then grows five times
		// over 1 s. For a 1920 px screen at density 3 that is 960 - 225 = 735 px.
		if (isMuted) {
			return;
		}
		isMuted = true;
		final ImageView iv = new ImageView(activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				new ViewGroup.LayoutParams(DisplayUtil.dp2px(activity, 30.0F),
						DisplayUtil.dp2px(activity, 30.0F)));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		iv.setLayoutParams(params);
		iv.setImageResource(R.drawable.ic_xiu_qiu_red);
		mainLayout.addView(iv);

		int screenHeight = DisplayUtil.getScreenHeight(activity);
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0, screenHeight / 2
				- DisplayUtil.dp2px(activity, 75.0F));
		anim.setDuration(2000);

		ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 5.0f, 1.0f,
				5.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

		scaleAnimation2.setDuration(1000);

		scaleAnimation2.setStartOffset(2000);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(scaleAnimation2);
		animationSet.addAnimation(anim);

		animationSet.setFillAfter(true);
		iv.setAnimation(animationSet);
		animationSet.start();
		animationSet.setAnimationListener(new XiuQiuAnimationListener(this, iv));
	}
    private String cachedText;


    private PopupWindow emojiPopup;
    private PopupWindow daoPopup;

    private SparseArray<Long> timeStamps = new SparseArray<>();


    int pendingCount;


    public void showXiuQiuQiangWindow(final long conversationId, final String avatar, final String nickname) {

        // A second window is not opened while one shows. The fee defaults to 9 when the stored
        // value is 0 or less, and the window's views appear 1 s after it opens.
        // ChatOpenMenuRunnable runs after the stored end time, 30 s by default.
        if (emojiPopup == null || !emojiPopup
                .isShowing()) {

            View view = LayoutInflater.from(ownerActivity).inflate(R.layout.xiu_qiu_qiang_window, null);

            CircleImageView iv_avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            ImageUtils.displayImage(ownerActivity, avatar, iv_avatar);
            TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            if (!TextUtils.isEmpty(nickname)) {
                tv_nickname.setText(nickname);
            }
            TextView tv_desc = (TextView) view.findViewById(R.id.tv_text);
            tv_desc.setText("抢到绣球就和我成为" + Conversation.getRelationFromAvatarType(conversation.getAvatarType()));
            TextView tv_rob = (TextView) view.findViewById(R.id.tv_tx);
            tv_rob.setOnClickListener(new ChatDeleteClickListener(ChatFragment.this, conversationId));

            TextView tv_coin = (TextView) view.findViewById(R.id.tv_coin);
            int fee = PreferenceHelper.getInt3(ownerActivity, "KEY_RECE_NUM", 0);

            if (fee <= 0) {
                fee = 9;
            }
            tv_coin.setText("费用：" + fee + "面币");

            ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new XiuQiuQiangCloseClickListener(ChatFragment.this));

            emojiPopup = new PopupWindow(view);

            emojiPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            emojiPopup.setAnimationStyle(R.style.popwin_hydrangea_anim_style);

            ColorDrawable dw = new ColorDrawable(0x00000000);
            emojiPopup.setBackgroundDrawable(dw);
            emojiPopup.setOutsideTouchable(false);
            emojiPopup.setFocusable(false);

            WindowManager.LayoutParams lp = ownerActivity.getWindow().getAttributes();
            lp.alpha = 0.4f;
            ownerActivity.getWindow().setAttributes(lp);

            View contentView = ownerActivity.findViewById(android.R.id.content).getRootView();

            emojiPopup.setOnDismissListener(new ChatMenuDismissListener(ChatFragment.this));

            if (emojiPopup != null && !emojiPopup.isShowing()) {
                emojiPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                new Handler().postDelayed(new ChatViewsShowRunnable(ChatFragment.this,iv_avatar, tv_nickname, tv_desc, tv_rob, tv_coin, iv_close), 1000);
                int sec = PreferenceHelper.getInt3(ownerActivity, "KEY_HYDRANGEA_END", 0);
                if (sec <= 0) {
                    sec = 30;
                }
                new Handler().postDelayed(new ChatOpenMenuRunnable(ChatFragment.this), sec * 1000);

            }

        }
    }

    public void dismissXiuQiuQiangWindow() {
        // Dismissing triggers ChatMenuDismissListener.
        if (emojiPopup != null && emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        }
    }


    public void showXiuQiuQiangDaoWindow(final String conversationId, final String
            avatar, final String nickname, boolean dao) {


        // dao true words the window as the user catching the ball, false as the ball being caught.
        if (daoPopup == null || !daoPopup.isShowing()) {

            View view = LayoutInflater.from(ownerActivity).inflate(R.layout.xiu_qiu_qiang_dao_window, null);

            CircleImageView iv_avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            ImageUtils.displayImage(ownerActivity, avatar, iv_avatar);
            TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            if (!TextUtils.isEmpty(nickname)) {
                tv_nickname.setText(nickname);
            }
            TextView tv_desc = (TextView) view.findViewById(R.id.tv_text);

            String relation = Conversation.getRelationFromAvatarType(conversation.getAvatarType());

            String hello = dao ? "我抢到了你的绣球\n从现在开始，我们就是" + relation + "了" : "我的绣球被你抢到了\n从现在开始，我们就是" + relation + "了";

            tv_desc.setText(hello);

            TextView tv_rob = (TextView) view.findViewById(R.id.tv_tx);
            tv_rob.setOnClickListener(new ChatShareClickListener(ChatFragment.this, conversationId));

            ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new CloseHydrangeaDaoClickListener(ChatFragment.this));


            daoPopup = new PopupWindow(view);

            daoPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            ColorDrawable dw = new ColorDrawable(0x00000000);
            daoPopup.setBackgroundDrawable(dw);
            daoPopup.setOutsideTouchable(true);
            daoPopup.setFocusable(false);

            WindowManager.LayoutParams lp = ownerActivity.getWindow().getAttributes();
            lp.alpha = 0.4f;
            ownerActivity.getWindow().setAttributes(lp);

            View contentView = ownerActivity.findViewById(android.R.id.content).getRootView();

            daoPopup.setOnDismissListener(new ChatPopupDismissListener(ChatFragment.this));

            if (daoPopup != null && !daoPopup.isShowing()) {
                daoPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
            }

        }
    }

    public void dismissXiuQiuQiangDaoWindow() {
        if (daoPopup != null && daoPopup.isShowing()) {
            daoPopup.dismiss();
        }
    }

    private UserTestRecordDao biManager;

    public void loadChildInfo() {
        // Requests the user test of this child; ChatUserTestCallBack gets it.
        childExecutor.fetchChildInfo(conversation.getChildId(), new ChatUserTestCallBack(this));
    }

    public void sendChildRequest(long changeId, long childId, long cid) {
        // The current child id goes along with the given ids.
        childExecutor.fetchTestStep(conversation.getChildId(), changeId, childId, cid, new ChatUserTestResultCallBack(this));
    }

    final void updateTestRecord() {
        // Counts clicks per day: a record for today counts up, and a count of 2 or more stops the
        // test animation; another day restarts at 1. Without a record one is created with count 1.
        UserTestRecord record = userTestRecordDao.findLatest(conversation.getCid(), conversation.getChildId());
        if (record != null) {
            Calendar calendar = Calendar.getInstance();
            String sr = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

            if (sr.equals(record.getTime())) {

                // 点了2次就消失
                if (record.getCount() >= 2) {
                    chatConnection.stopTestAnimation();
                } else {
                    int c = record.getCount() + 1;
                    if (c >= 2) {
                        chatConnection.stopTestAnimation();
                    }
                    record.setCount(c);
                    userTestRecordDao.updateRecord(record);

                }
            } else {
                // 新的一天
                record.setTime(sr);
                record.setCount(1);
                userTestRecordDao.updateRecord(record);
            }
        } else {
            UserTestRecord newRecord = new UserTestRecord();
            newRecord.setCid(conversation.getCid());
            newRecord.setChildId(conversation.getChildId());
            newRecord.setCount(1);
            userTestRecordDao.saveOrUpdate(newRecord);
        }
    }


    private void addChatMessage(ChatMessage chatMessage) {

        if (askMessages.size() > 0 && chatMessage.getType() == 1040) {

            String exPoster = UserSession.getCurrentUserId();
            long poster = chatMessage.getPosterId();
            if (UserSession.hasCurrentUser() && exPoster != null && exPoster.equals("" + poster)) {

                Iterator iterator = askMessages.iterator();
                while (iterator.hasNext()) {
                    ChatMessage msg = (ChatMessage) iterator.next();
                    int dType = msg.getType();
                    if (dType == chatMessage.getType() && exPoster.equals("" + poster)) {
                        iterator.remove();
                    }
                }
            }
        }

        askMessages.add(chatMessage);
    }

    public void showNextAskMessage() {
        // Shows the queue head only while both side panel views are hidden, then removes it
        // whether or not a panel was shown.
        if (chatConnection.requestPanel.getVisibility() != View.VISIBLE
                && chatConnection.sharePanel.getVisibility() != View.VISIBLE && askMessages.size() > 0) {
            ChatMessage chatMessage = askMessages.get(0);
            switch (chatMessage.getType()) {
                case 1006:
                case 1016: {
                    String requestText;
                    // Relation 4 is a friend request; 0 to 3 and 5 name the relation, other values
                    // leave the name empty.
                    if (chatMessage.getRelationType() == 4) {
                        requestText = "请求加你为【好友】";
                    } else {
                        String relationName = "";
                        switch (chatMessage.getRelationType()) {
                            case 0:
                                relationName = "【情侣】";
                                break;
                            case 1:
                                relationName = "【知己】";
                                break;
                            case 2:
                                relationName = "【闺蜜】";
                                break;
                            case 3:
                                relationName = "【家人】";
                                break;
                            case 5:
                                relationName = "【同学】";
                                break;
                            default:
                                break;
                        }
                        requestText = "请求与你成为" + relationName;
                    }
                    chatConnection.showRelationRequest(chatMessage.getNickname(), requestText, chatMessage);
                    break;
                }
                case 1039: {
                    // 1039 carries a background JSON; 1040 from the user carries a plain URL, from
                    // others a background JSON.
                    String shareContent = chatMessage.getShareConntent();
                    if (shareContent != null) {
                        Backgroud backgroud = JSON.parseObject(shareContent, Backgroud.class);
                        if (backgroud != null && backgroud.getBackgroundUrl() != null) {
                            chatConnection.showBackgroundShare(backgroud.getBackgroundUrl(), chatMessage.getMessage(),
                                    chatMessage.getMessageDetail(), chatMessage);
                        }
                    }
                    break;
                }
                case 1040: {
                    String shareContent = chatMessage.getShareConntent();
                    if (shareContent != null) {
                        String exPoster = UserSession.getCurrentUserId();
                        long poster = chatMessage.getPosterId();
                        if (UserSession.hasCurrentUser() && exPoster != null && exPoster.equals("" + poster)) {
                            chatConnection.showBackgroundShare(shareContent, chatMessage.getMessage(),
                                    chatMessage.getMessageDetail(), chatMessage);
                            break;
                        }
                        Backgroud backgroud = JSON.parseObject(shareContent, Backgroud.class);
                        if (backgroud != null && backgroud.getBackgroundUrl() != null) {
                            chatConnection.showBackgroundShare(backgroud.getBackgroundUrl(), chatMessage.getMessage(),
                                    chatMessage.getMessageDetail(), chatMessage);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            askMessages.remove(0);
        }
    }

    public void setConversationTitle(String title) {
        // A private chat with relation 0 to 5, or a friend, gets a two-line title in 18 sp with a
        // 10 sp suffix; friend takes precedence. Non-private chats with cid above 1 only set the
        // text and skip the width and ellipsis rules.
        if (conversation.isPrvChat()) {
            int relation = conversation.getRelation();
            if (relation >= 0 && relation <= 5 || conversation.getIsFriend() == 1) {
                titleBar.setTitleMaxLines(2);
                String relationName = "";
                switch (relation) {
                    case 0:
                        relationName = "\n情侣";
                        break;
                    case 1:
                        relationName = "\n知己";
                        break;
                    case 2:
                        relationName = "\n闺蜜";
                        break;
                    case 3:
                        relationName = "\n家人";
                        break;
                    case 5:
                        relationName = "\n同学";
                        break;
                    default:
                        break;
                }
                String suffix = conversation.getIsFriend() == 1 ? "\n好友" : relationName;
                SpannableString string = new SpannableString(title + suffix);
                string.setSpan(new AbsoluteSizeSpan(18, true), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                string.setSpan(new AbsoluteSizeSpan(10, true), title.length(), string.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleBar.setTitle(string);
            } else {
                titleBar.setTitleMaxLines(1);
                titleBar.setTitle(title);
            }
        } else {
            if (conversation.getCid() > 1L) {
                titleBar.getTitleView().setText(title);
                return;
            }
            titleBar.setTitleMaxLines(1);
            titleBar.setTitle(title);
        }
        titleBar.setTitleMaxWidth(DisplayUtils.getScreenWidth(ownerActivity) - DisplayUtils.dipToPx(ownerActivity, 170.0f));
        titleBar.setTitleEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        timeStamps.clear();
    }


    /**
     * Uploads one photo: the dialog shows before work starts, compression runs in the background
     * and sending runs on the main thread.
     */
    private class PhotoUploadTask extends AsyncTask {

        private String contentDetail;

        private PhotoUploadTask(String contentDetail) {
            this.contentDetail = contentDetail;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (photoProgressDialog == null) {
                photoProgressDialog = new UProgressDialog(ownerActivity, "照片处理中...");
            }
            photoProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return compressPhoto((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            sendCompressedPhoto((String) o);
        }

        protected String compressPhoto(String... params) {

            if(params != null && params.length > 0) {
                // Paths ending in gif or GIF are sent as they are; others are compressed first.
                if (!params[0].endsWith("gif") && !params[0].endsWith("GIF")) {
                    //压缩
                    ImageCompressor compressor = new ImageCompressor();
                    return compressor.compress(params[0]);
                } else {
                    return params[0];
                }
            } else {
                // With no path given, the result is null, and sendCompressedPhoto then sends
                // nothing.
                return null;
            }
        }

        protected void sendCompressedPhoto(String imgPath) {
            // The compressed path goes as content and the original path as detail; a hint follows
            // as in sendPhotoByUrl.
            super.onPostExecute(imgPath);
            if (photoProgressDialog != null) {
                photoProgressDialog.hide();
            }
            if (imgPath != null && !"".equals(imgPath) && imgPath.length() > 0) {
                ConversationMessage msg = new ConversationMessage();

                msg.setChatType(1);
                msg.setContent(imgPath);
                msg.setContentDetail(contentDetail);
                sendMessageWithoutCallback(msg);
                if (msg.getShowType() == 1) {

                    if(msg.getShowMsgId() > 0) {
                        ConversationMessage photoHint = new ConversationMessage();
                        photoHint.setChatType(0);
                        String otherSex = conversation.getUserSex() == 1 ? "他" : "她";
                        photoHint.setContent("上传照片后，我可以查看" + otherSex + "照片了\n快去查看吧");
                        photoHint.setShowType(1);
                        photoHint.setConversation(conversation);
                        sendMessageWithoutCallback(photoHint);
                    } else {
                        ConversationMessage photoHint = new ConversationMessage();
                        photoHint.setChatType(0);
                        String otherSex = conversation.getUserSex() == 1 ? "他" : "她";
                        photoHint.setContent("我晒出了照片\n" + otherSex + "上传了照片与我换图之后才可以看到");
                        photoHint.setShowType(1);
                        photoHint.setConversation(conversation);
                        sendMessageWithoutCallback(photoHint);
                    }
                }
            }
        }

    }
	/**
	 * Same value as REQUEST_CODE_CHAT.
	 */
	public static final int REQUEST_CODE = 3001;
	
	int chatState = 0;
	int coverClickCount;
	List<String> hydrangeaIds;
	
	/**
	 * Category from a newNotice broadcast; 0 shows the avatar arrow.
	 */
	private int noticeCategory;

	/**
	 * Pages history from the top: what 1 means header chats exist and the list scrolls up; 2
	 * carries older local chats; 3 carries the first chat's time for a server request.
	 */
	class HistoryChatLoadTask extends AsyncTask<Void, Void, TaskWork<Chat>> {
		final ChatFragment fragment = ChatFragment.this;

		private HistoryChatLoadTask() {
		}

		@Override
		protected TaskWork<Chat> doInBackground(Void... params) {
			return loadHistoryInBackground(params);
		}

		@Override
		protected void onPostExecute(TaskWork<Chat> result) {
			onHistoryLoaded(result);
		}

		protected TaskWork<Chat> loadHistoryInBackground(Void... params) {
			// Set when the load starts; ResetRequestFlagTask runs 500 ms after the result.
			isLoadingHistory = true;
			TaskWork<Chat> work = new TaskWork<Chat>();
			Chat lastHeaderChat = findLastHeaderChat();
			if (lastHeaderChat == null) {
				Chat firstHeaderChat = findFirstHeaderChat();
				if (firstHeaderChat != null) {
					Date firstChatTime = firstHeaderChat.getChatTime();
					// Local chats older than the first non-header chat are read with no start
					// date.
					List<Chat> result = chatDao.getChatsBeforeDate(pageSize, conversation, null, firstChatTime);
					if (result != null && result.size() > 0) {
						work.list = result;
						work.what = 2;
					} else if (firstChatTime != null) {
						work.param = firstChatTime;
						work.what = 3;
					}
				}
			} else {
				work.what = 1;
			}
			return work;
		}

		/**
		 * Runs on the main thread. It resets lastFirstVisibleItem before looking at the result, so a null
		 * or code-0 result still reaches the delayed reset at the end.
		 */
		protected void onHistoryLoaded(TaskWork<Chat> work) {
			super.onPostExecute(work);
			lastFirstVisibleItem = 0;
			if (work != null) {
				switch (work.what) {
				case 1:
					scrollToTop();
				
					break;
				case 2:
					List<Chat> chatList = work.list;
					if (hasChatsToInsert(chatList)) {
						prependChats(chatList);
						scrollToTop();
						
					}
					break;
				case 3:
					if (work.param != null && work.param instanceof Date) {
						Date firstChatTime = (Date) work.param;
						requestChatsInRange(null, firstChatTime, 1);
						scrollToTop();
					}
					break;

				default:
					break;
				}
			}
			chatListView.postDelayed(new ResetRequestFlagTask(this), 500);
		}

	}

	
	class ActionReceiver extends BroadcastReceiver {
		/**
		 * Routes each broadcast by action; most branches act only when the cid, and often the
		 * childId, match the conversation on screen.
		 */
		final ChatFragment fragment = ChatFragment.this;

		private ActionReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("addilunEmojj")) {
				if(faceLayout != null){
					faceLayout.initBottomList();
				}
			}
			else if (intent.getAction().equals("addEmojj")) {
				if(faceLayout != null){
					faceLayout.initCustomData();
				}
			} else if (intent.getAction().equals("com.garlara.secret.action.updateManager")) {
				// Re-reads the conversation by cid and passes it to the adapter.
				long cid = conversation.getCid();
				conversation = conversationDao.getConversationByKey(cid, 0, 0);
				updateConversation(conversation);

			} else if (intent.getAction().equals("com.garlara.secret.action.newNotice")) {
				long cid = intent.getLongExtra("cid", 0);
				if (cid == conversation.getCid() && ChatActivity.currentIndex == 0) {
					noticeCategory = intent.getIntExtra("category", 0);
					if (noticeCategory == 0) {
						avatarView.setVisibility(View.VISIBLE);
					}

					marqueeLayout.setVisibility(View.VISIBLE);
					ImageUtils.displayResourceGif(context, R.drawable.ic_trumpet, trumpetImage);
					String newNotice = intent.getStringExtra("newNotice");

					conversationConfig = configDao.getOrCreate(conversation);
					marqueeText.setText(newNotice);
					delayHandler.sendEmptyMessageDelayed(3, 35000);
				}
			} else if (intent.getAction().equals("com.garlara.secret.action.isInputing")) {
				long cid = intent.getLongExtra("cid", 0);
				long childId = intent.getLongExtra("childId", 0);
				if (cid == conversation.getCid() && childId == conversation.getChildId()) {
					// it 0 shows the typing title, 1 restores the nickname title; the default 3
					// changes nothing.
					int it = intent.getIntExtra("it", 3);
					if (it == 0) {
						setTitleText("对方正在输入中...");
						actionBar.getRightView().setVisibility(View.GONE);
					} else if (it == 1) {

						if (conversation.getUserNickname() != null
								&& !"".equals(conversation.getUserNickname())) {
							setTitleText(conversation.getUserNickname());

						} else {
							setTitleText("我的私聊");
						}
						actionBar.getRightView().setVisibility(View.GONE);
					}
				}

			} else if (intent.getAction().equals("com.garlara.secret.action.props")) {
				long cid = intent.getLongExtra("cid", 0);
				long childId = intent.getLongExtra("childId", 0);
				if (cid == conversation.getCid() && childId == conversation.getChildId()) {
					String url = intent.getStringExtra("url");
					String nickName = intent.getStringExtra("nickName");
					String toAvatar = intent.getStringExtra("avatar");
					// The gift data comes from the URL's query: type 7 is flowers, 8 a wink, 9 a
					// pat. Gifts for the user show a dialog; gifts for others increment propNum
					// and show an effect on the positions shouldShowTimestamp allows.
					Map<String, String> params = ForwardUris.parseQueryParams(url);
					String userId = params.get("userId");
					String gifUrl = params.get("gifUrl");
					String giftType = params.get("giftType");
					
					
					String notice = intent.getStringExtra("notice");
					if(!TextUtils.isEmpty(notice)){
						marqueeLayout.setVisibility(View.VISIBLE);
						ImageUtils.displayResourceGif(context, R.drawable.ic_trumpet, trumpetImage);
						marqueeText.setText(notice);
						delayHandler.sendEmptyMessageDelayed(3, 10000);
					}
					
					
					
					if(!TextUtils.isEmpty(giftType)
							&& !TextUtils.isEmpty(userId)
							&& userId.equals(UserSession.getCurrentUserId()) ){
						
						PreferenceHelper.putBoolean3(context, "KEY_IS_HAVE_NEW_PROPS", true);
						PreferenceHelper.putBoolean3(context, "KEY_IS_HAVE_NEW_COUPLE", true);
						if(giftType.equals("7")){
							showFlowerDialog(gifUrl,nickName);
						}
						else if(giftType.equals("8")){
							showWinkDialog(toAvatar,nickName);
						}
						
						else if(giftType.equals("9")){
							showPatDialog(toAvatar,nickName);
						}
						
					}else if ( !TextUtils.isEmpty(giftType) 
							&& !TextUtils.isEmpty(userId)
							&& !userId.equals(UserSession.getCurrentUserId())) {
						ConversationConfig config = configDao.getOrCreate(conversation);
						int propNum = config.getPropNum();
						if(shouldShowTimestamp(propNum +1)){
							if(giftType.equals("7")){
								if(!TextUtils.isEmpty(gifUrl)){
									// Flower images are cached under the temp folder by the URL's
									// hash code and downloaded when missing.
									String dstPath = MediaFileUtils.ensureTempDir() + gifUrl.hashCode();
									File file = new File(dstPath);
									if(file.exists()){
										showFlowerText(dstPath);
									}else{
										finalHttp.download(gifUrl, dstPath, new AvatarDownloadCallback(this,dstPath));
									}
								}else{
									showFlowerByCode(R.drawable.ic_vindicate);
								}
								
							}else if(giftType.equals("8")){
								appState.showLeer(gifUrl, conversation.getAvatar());
								
							}
						}
						
						config.setPropNum(propNum +1);
						configDao.updateFields(config, new String[]{"propNum"});
					}
					
					
				}
			}else if (intent.getAction().equals("com.garlara.secret.action.vindicate")) {
				long cid = intent.getLongExtra("cid", 0);
				// Confessions are handled only in the group itself (childId 0); those for others
				// count vindicateNum like props.
				if (cid == conversation.getCid() && 0 == conversation.getChildId()) {
					String content = intent.getStringExtra("content");
					String nickName = intent.getStringExtra("nickName");
					Map<String, String> params = ForwardUris.parseQueryParams(content);
					String userId = params.get("userId");
					String wordsContent = params.get("content");
					
					String notice = intent.getStringExtra("notice");
					if(!TextUtils.isEmpty(notice)){
						marqueeLayout.setVisibility(View.VISIBLE);
						ImageUtils.displayResourceGif(context, R.drawable.ic_trumpet, trumpetImage);
						marqueeText.setText(notice);
						delayHandler.sendEmptyMessageDelayed(3, 10000);
					}
					
					if(!TextUtils.isEmpty(userId)
							&& userId.equals(UserSession.getCurrentUserId()) ){
						
						PreferenceHelper.putBoolean3(context, "KEY_IS_HAVE_NEW_VINDICATE", true);
						PreferenceHelper.putBoolean3(context, "KEY_IS_HAVE_NEW_COUPLE", true);
						
						showNewConfessionDialog(wordsContent,nickName,userId,0);
						
					}else if (!TextUtils.isEmpty(userId)
							&& !userId.equals(UserSession.getCurrentUserId())) {
						ConversationConfig config = configDao.getOrCreate(conversation);
						
						int vindicateNum = config.getVindicateNum();
						
						if(shouldShowTimestamp(vindicateNum +1)){
							showFlowerByCode(R.drawable.ic_vindicate);
							
						}
						
						config.setVindicateNum(vindicateNum +1);
						configDao.updateFields(config, new String[]{"vindicateNum"});
					}
					
					
				}
			} else if (intent.getAction().equals("com.garlara.secret.action.pair")) {
				
				long cid = intent.getLongExtra("cid", 0);
				// Pair requests, like confessions, are handled only in the group itself.
				if (cid == conversation.getCid() && 0 == conversation.getChildId()) {
					String pairName = intent.getStringExtra("nickName");
					long pairUserId = intent.getLongExtra("pairUserId", 0);
					String pairAvatar = intent.getStringExtra("avatar");
					showPairRequest(pairName,pairUserId,pairAvatar);
				}
			}else if (intent.getAction().equals("com.garlara.secret.action.agreepair")) {
				
				long cid = intent.getLongExtra("cid", 0);
				if (cid == conversation.getCid()) {
					intent.getStringExtra("nickName");
					intent.getLongExtra("pairUserId", 0);
					String pairAvatar = intent.getStringExtra("avatar");
					String normalAvatar = intent.getStringExtra("normalAvatar");
					
					String notice = intent.getStringExtra("message");
					if(!TextUtils.isEmpty(notice)){
						marqueeLayout.setVisibility(View.VISIBLE);
						ImageUtils.displayResourceGif(context, R.drawable.ic_trumpet, trumpetImage);
						marqueeText.setText(notice);
						delayHandler.sendEmptyMessageDelayed(3, 10000);
					}
					appState.showPairing(pairAvatar, normalAvatar);
					
					
					
				}
			}else if (intent.getAction().equals("com.garlara.secret.action.spaceinvite")) {
				long cid = intent.getLongExtra("cid", 0);
				if (cid == conversation.getCid()) {
					String inviterName = intent.getStringExtra("nickName");
					long sid = intent.getLongExtra("sid", 0);
					
					chatExecutor.showInviteDialog(inviterName, new ConversationOpenListener(this, sid, cid, inviterName));
					
				}
			} else if (intent.getAction().equals("com.garlara.secret.action.bg_change")) {
				long cid = intent.getLongExtra("cid", 0);
				long sid = intent.getLongExtra("sid", 0);
				if (cid == conversation.getCid() && sid == conversation.getSid()) {
					
					loadBackground();
				}
			}else if (intent.getAction().equals("com.garlara.secret.action.time_count")) {
				// The host restarts the countdown; others also show the control and take the
				// duration parsed from the message.
				long cid = intent.getLongExtra("cid", 0);
				long childId = intent.getLongExtra("childId", 0);
				String message = intent.getStringExtra("message");
				if (cid == conversation.getCid() && childId == conversation.getChildId()
						&& message != null) {
					if(conversation.getHostId() != null
							&& conversation.getHostId().equals(UserSession.getCurrentUserId())){
						/**我启动的限时私聊*/
						startTimer();
						
					}else{
						timeLimitLayout.setVisibility(View.VISIBLE);
						timeLimitMillis = ForwardUris.parseDurationMillis(message);
						startTimer();
						
					}
				}
			} else if (intent.getAction().equals("com.garlara.secret.action.GRAB_HYDRANGEA")) {
				long cid = intent.getLongExtra("cid", 0);
				long childId = intent.getLongExtra("childId", 0);
				long hydrangeaId = intent.getLongExtra("hydrangeaId", 0);
				if (cid == conversation.getCid() && childId == conversation.getChildId()
						&& hydrangeaId > 0) {
					// Users of the other sex get the grab window; others see the ball animation.
					int sex = intent.getIntExtra("sex", 0);
					if(UserSession.hasCurrentUser() 
							&& UserSession.currentUser.getSex() != sex){
						String avatar = intent.getStringExtra("avatar");
						String nickName = intent.getStringExtra("nickName");
						showXiuQiuQiangWindow(hydrangeaId,avatar,nickName);
						
					}else{
						/***显示修球动画*/
						showXiuQiuAnimation();
					}
					
				}
			}else if (intent.getAction().equals("com.garlara.secret.action.HYDRANGEA_INVALID")) {
				long cid = intent.getLongExtra("cid", 0);
				long childId = intent.getLongExtra("childId", 0);
				if (cid == conversation.getCid() && childId == conversation.getChildId()) {
					String message = intent.getStringExtra("msg1");
					if(TextUtils.isEmpty(message)){
						showImageToast(context, "现在没有人，下次再来抛", R.drawable.ic_xiu_qiu_pity);
					}else{
						showImageToast(context, "现在没有人，下次再来抛\n" + message, R.drawable.ic_xiu_qiu_pity);
					}
					
				}
			}else if (intent.getAction().equals("com.garlara.secret.action.HYDRANGEA_SINGLE_CHAT")) {
				long cid = intent.getLongExtra("cid", 0);
				long childId = intent.getLongExtra("childId", 0);
				if (cid == conversation.getCid() && childId == conversation.getChildId()) {
					// A failed grab toasts only for ids in hydrangeaIds, removing the id; success
					// shows the result window.
					if(intent.getBooleanExtra("isFail",false)){
						long hydrangeaId = intent.getLongExtra("hydrangeaId", 0);
						if(hydrangeaIds.contains("" + hydrangeaId)){
							hydrangeaIds.remove("" + hydrangeaId);
							
							showImageToast(context, "运气只差一点点，下次再抢吧", R.drawable.ic_xiu_qiu_pity);
						}
						
					}else{
						String avatar = intent.getStringExtra("avatar");
						String nickName = intent.getStringExtra("nickName");
						String hydrangeaOwndId = intent.getStringExtra("userId");
						boolean isOwner = intent.getBooleanExtra("isOwner", false);
						
						showXiuQiuQiangDaoWindow(hydrangeaOwndId,avatar,nickName,isOwner);
						
					}
					
				}
			}else if (intent.getAction().equals("com.garlara.secret.action.TEST_QUESTION")) {
				long cid = intent.getLongExtra("cid", 0);
				long childId = intent.getLongExtra("childId", 0);
				if (cid == conversation.getCid() && childId == conversation.getChildId()) {
					updateTestRecord();
				}
			}else if (intent.getAction().equals("com.garlara.secret.action.short_av")) {
				if(!conversation.isPrvChat()){
					if(activity instanceof ChatActivity){
						((ChatActivity)activity).showVideoRequestNotice(intent);
					
					}else if(activity instanceof TwofaceConversationActivity){
						((TwofaceConversationActivity)activity).showVideoRequestNotice(intent);
					}
				}
					
			}else if (intent.getAction().equals("com.garlara.secret.action.info")) {
					if(intent.getIntExtra("newGameHome", 0) == 1){
						startGameAnimation();
					}
			}else if (intent.getAction().equals("com.garlara.secret.action.game_guess_invitation")) {
				String gameInvitation = intent.getStringExtra("gameInvitation");
				if(!TextUtils.isEmpty(gameInvitation) && chatConnection != null ){
					chatConnection.handleGameInvitations(gameInvitation);
				}
		}else if (intent.getAction().equals("com.garlara.secret.action.CREATE_CONVERSATION")) {
			chatConnection.handleConversationRemoved(intent);
	}

		}

	}

	@ViewInject(id = R.id.iv_nextmore)
	private ImageView ivUnread;
	@ViewInject(id = R.id.tv_timeout)
	private TextView tvTimeout;
	/** @我快照 **/
	@ViewInject(id = R.id.tv_at_msg)
	private TextView tvAtMsg;

	/**
	 * Applies a batch from MessageDispatcher: the background part picks this chat's list and
	 * prepares data, and the main-thread part merges it into the rows.
	 */
	private class ChatLoadTask extends AsyncTask<HashMap<String, List<Chat>>, Void, TaskWork<Chat>> {

		@Override
		protected TaskWork<Chat> doInBackground(
				final HashMap<String, List<Chat>>... params) {
			return processChats(params);
		}

		@Override
		protected void onPostExecute(TaskWork<Chat> result) {
			onChatsLoaded(result);
		}

		protected TaskWork<Chat> processChats(final HashMap<String, List<Chat>>... params) {
			TaskWork<Chat> chats = null;
			HashMap<String, List<Chat>> allList = params[0];
			if (UserSession.isLoggedIn() && allList != null && allList.size() > 0) {
				// The map key joins cid, childId and sid with the dispatcher's separator, for
				// example cid 5, child 0, sid 0 gives 5, 0 and 0 joined.
				final String sidChildIdCid = conversation.getCid()
						+ ChatNotificationDispatcher.SEPARATOR + conversation.getChildId() + ChatNotificationDispatcher.SEPARATOR
						+ conversation.getSid();
				List<Chat> newChats = allList.get(sidChildIdCid);

				if (hasItems(newChats)) {
					final int count = newChats.size();
					Conversation.buildConversationLastChatData(conversation, newChats);
				}

				User user = UserSession.getUser(activity);
				int s = 0;
				if (null != user) {
					s = user.getSex();
				}
				// For a user of sex 0 in type 102, isScore is set and message 8 sent when the
				// loaded rows hold no chat of sex 1 or there are none.
				if (s == 0) {
					if (102 == conversation.getType()) {
						boolean ss = chatList.size() == 0;
						if (!ss) {
							for (Chat chat : chatList) {
								if (chat.getSex() == 1) {
									ss = false;
									break;
								} else {
									ss = true;
								}
							}
						}

						if (ss) {
							conversationConfig = conversation.getConfig(activity);
							conversationConfig.setIsScore(1);
							configDao.updateFields(
									conversationConfig, new String[] {
									"isScore" });
							handler.sendEmptyMessage(8);
						}
					}
				}

				final List<Chat> onlySeeAdded = new ArrayList<Chat>();
				// In only-see mode the chats of selected users are collected for the filtered
				// list.
				if (onlySeeMode) {
					if (hasItems(newChats)) {
						List<OnlySeeUser> chatSettings = chatSettingsDao
								.findByConversation(conversation);
						for (Chat chat : newChats) {
							for (OnlySeeUser chatSetting : chatSettings) {
								if (chatSetting.getUserId().equals(
										chat.getPosterId())) {
									onlySeeAdded.add(chat);
								}
							}
						}
					}
				}

				if (conversation.getType() == 102) {
					if (newChats != null && newChats.size() > 0) {
						// A private chat without a nickname takes the first new chat's nickname
						// and saves it.
						if (conversation.getUserNickname() == null
								|| conversation.getUserNickname().equals("")) {
							Chat chat = newChats.get(0);
							if (chat != null && chat.getNickname() != null && !chat.getNickname().equals("")) {
								conversation.setUserNickname(chat.getNickname());
								conversationDao.update(conversation);
							}
						}

					}
				}
				chats = new TaskWork<Chat>();
				chats.list = newChats;
				chats.param = onlySeeAdded;
			}
			return chats;
		}

		protected void onChatsLoaded(TaskWork<Chat> result) {
			// Runs on the main thread, where chatList may be changed.
			super.onPostExecute(result);
			if (result != null && isNotEmptyList(result.list)) {
				final int count = result.list.size();
				// Replace the list, keeping own messages from the last minute that the new batch lacks
				if (DoctorService.needReload) {
					DoctorService.needReload = false;
					List<Chat> tempChatList = new ArrayList<Chat>();
					for (Chat tempChat : chatList) {
						if (tempChat != null) {
							String m = UserSession.getUserId();
							String p = tempChat.getPosterId();
							boolean d = m != null && p != null && m.equals(p);
							if (d) {
								if (!result.list.contains(tempChat)) {
									Date d1 = new Date();
									Date d2 = tempChat.getChatTime();
									if (d2 != null) {
										long timesp = DateUtils.secondsBetween(d1, d2);
										if (timesp < 60) {
											tempChatList.add(tempChat);
										}
									}

								}

							}
						}
					}

					chatList.clear();
					CollectionUtils.addAll(chatList, result.list);
					CollectionUtils.addAll(chatList, tempChatList);
				} else {
					CollectionUtils.addAll(chatList, result.list);
				}
				if (isNotEmptyList(result.list) && isNotEmptyList(chatList)) {
					for (Chat chat : result.list) {
						// A showType 1 chat's mediaDuration names the index of an earlier chat,
						// whose mediaDuration is set to 0 and saved.
						if (chat.getShowType() == 1 && chat.getMediaDuration() > 0) {
							for (Chat chat2 : chatList) {
								if (chat2.getChatIndex() == chat.getMediaDuration()) {
									chat2.setMediaDuration(0);
									chatDao.updateFieldsWithWhere(chat2, new String[]{"cid", "childId", "sid", "chatIndex"}, new String[]{"mediaDuration"});
								}
							}
						}
					}
				}
				notifyAdapters();

				final int lastVisiblePosition = chatListView
						.getLastVisiblePosition();
				// The index where the batch starts: with 30 rows and 3 new it is 26; a last
				// visible position of 20 is below it, so the new-message icon shows.
				final int startIndex = chatList.size() - count - 1;
				if (conversation.getType() == 102) {
					if (conversation.getUserNickname() != null && !conversation.getUserNickname().equals("")) {
						if (actionBar != null) {
							setTitleText(conversation.getUserNickname());
						}
					}
				}


				if (lastVisiblePosition < startIndex && conversation != null && count > 0) {
					showNewMessageHint();
				} else {
					resetRunBottomIcon();
				}
				// While another page is current, the chat page's tab shakes.
				if (count > 0 && ChatActivity.currentIndex != 0) {
					if (activity instanceof ChatActivity) {
						((ChatActivity) activity).showrRedShake(0);
					}
				}
				if (onlySeeMode && result.param instanceof List) {
					onlySeeChats.addAll((List<Chat>) result.param);
				}
				if (onlySeeMode) {
					if (onlySeeChatAdapter != null) {
						onlySeeChatAdapter.notifyDataSetChanged();
						final int lastVisiblePosition2 = onlySeeListView
								.getLastVisiblePosition();
						final int startIndex2 = onlySeeChats.size() - count - 1;
						// The only-see list follows only when its last row is near the batch
						// start.
						if (lastVisiblePosition2 >= startIndex2) {
							onlySeeListView.smoothScrollToPosition(onlySeeListView.getBottom());
							onlySeeListView
									.setSelection(onlySeeListView.getBottom());
						}
					}
				}
				if (isNotEmptyList(result.list)) {
					for (Chat chat : result.list) {
						// Types 26 and 48, and type 5 rows after the batch start, refresh the
						// lucky money bubbles.
						if (26 == chat.getChatType() || 48 == chat.getChatType()) {
							luckyMoneyBubbleExecutor.setConversation(conversation);
						}
					}
				}

				if (count > 0 && count < chatList.size()) {
					for (int i = count - 1; i < chatList.size(); i++) {
						if (5 == chatList.get(i).getChatType()) {
							luckyMoneyBubbleExecutor.setConversation(conversation);
						}
					}
				}

				if (conversation == null) {
					return;
				}
				if (!conversation.isPrvChat() && conversation != null) {
					if (conversation.getAtFlag() > 0) {//有@我的标志
						// An @-mention with an index shows the tip bar and clears the flag on the
						// object.
						if (conversation.getAtRemindChatIndex() > 0) {
							conversation.setAtFlag(0);
							layTipBar.setVisibility(View.VISIBLE);
							tvAtMsg.setText(conversation.getAtMeMessage());
						}
					}
				}
			}
		}
	}
	/**
	 * Builds the only-see list from chatList in the background: revoke notices, the user's own
	 * chats and chats of selected users.
	 */
	public class OnlySeeChatsTask extends
			AsyncTask<List<Chat>, Void, List<Chat>> {

		@Override
		protected List<Chat> doInBackground(List<Chat>... params) {
			return loadOnlySeeChats(params);
		}

		@Override
		protected void onPostExecute(List<Chat> result) {
			onOnlySeeChatsLoaded(result);
		}

		protected List<Chat> loadOnlySeeChats(List<Chat>... params) {
			List<OnlySeeUser> chatSettings = chatSettingsDao
					.findByConversation(conversation);
			List<Chat> onlyNewChatList = new ArrayList<Chat>();
			for (Chat chat : chatList){
				if((chat.getContent() != null) && (chat.getPosterId() == null) && (chat.getContent().equals("你撤回了一条消息"))){
					onlyNewChatList.add(chat);
					continue;
				}
				if (!chat.getPosterId().equals(UserSession.getUserId())){
				    for (OnlySeeUser chatSetting : chatSettings){
				        if (chatSetting.getUserId().equals(chat.getPosterId())){
				            onlyNewChatList.add(chat);
				        }
				    }
				}else {
				    onlyNewChatList.add(chat);
                }
			}
			return onlyNewChatList;
		}

		/**
		 * Appends the result, redraws and scrolls to the end of the only-see list.
		 */
		protected void onOnlySeeChatsLoaded(List<Chat> result) {
			super.onPostExecute(result);
			onlySeeChats.addAll(result);
			onlySeeChatAdapter.notifyDataSetChanged();
			scrollListToBottom(onlySeeListView.getBottom());
		}

	}

	/**
	 * True for a non-null list with rows.
	 */
	private boolean isNotEmpty(List<Chat> chats) {
		return chats != null && chats.size() > 0;
	}

	private boolean hasChatsToInsert(List<Chat> chats) {
		return chats != null && chats.size() > 0;
	}

	/**
	 * The first chat after the header chats, that is the oldest of the chats loaded as newest; null
	 * when every chat is a header or the list is empty.
	 */
	private Chat findFirstHeaderChat() {
		int index = findFirstNonHeaderIndex();
		return index >= 0 ? chatList.get(index) : null;
	}

	/**
	 * The first chat that was not reached by a refresh, or null if there is none. Together with
	 * findLastRefreshChat it bounds the gap that loadChatsAroundEdges fills.
	 */
	private Chat findFirstRefreshChat() {
		if (chatList != null && chatList.size() > 0) {
			for (Chat item : chatList) {
				if (item.getRefreshDirection() == 0) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * Safe to call when the menu was never shown.
	 */
	final void dismissMenu() {
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		}
	}

	/**
	 * Puts the run-bottom icon back to its default look; tag 1 marks the default icon.
	 */
	final void resetRunBottomIcon() {
		ivRunBottom.setBackgroundResource(R.drawable.ic_run_bottom);
		ivRunBottom.setTag(Integer.valueOf(1));
	}

	/**
	 * After a jump to the newest message there is nothing new below, so the run-bottom icon shows
	 * its default look again.
	 */
	private void updateRunButtons() {
		resetRunBottomIcon();
	}

	/**
	 * All titles go through setConversationTitle.
	 */
	public void setTitleText(String title) {
		setConversationTitle(title);
	}

	private String getInputText(EditText editText) {
		return editText.getText().toString();
	}

	/**
	 * Scrolls by a pixel distance over 300 ms.
	 */
	private void scrollListToBottom(int distance) {
		onlySeeListView.smoothScrollBy(distance, 300);
	}

	/** A long press on a chat's avatar mentions its poster, as a long press on the row does. */
	public void onChatLongClick(Chat chat) {
		addAtUser(chat);
	}

	/**
	 * Same as onChatLongClick.
	 */
	public void onChatLongClicked(Chat chat) {
		onChatLongClick(chat);
	}

	/** Chosen from a chat's menu: mentions the poster in the input. */
	public void selectChat(Chat chat) {
		addAtUser(chat);
	}

	/**
	 * Same as selectChat.
	 */
	public void onChatSelected(Chat chat) {
		selectChat(chat);
	}

	/** Withdraws one of the user's own recent messages; the server deletes it for everyone. */
	public void forwardChat(Chat chat) {
		new ConversationMessageExcutor(activity).revokeChatMessage(conversation, chat);
	}

	/**
	 * Merges new stored chats, or loads the list when it is empty.
	 */
	public void refresh() {
		refreshChats();
	}

	/** Stops the fragment's own music so that a chat's sound does not play over it. */
	public void stopAudio() {
		if (musicPlayer != null && musicPlayer.isPlaying()) {
			musicPlayer.stop();
		}
		stopBackgroundMusic();
	}

	/** Reloads the custom emojis into the face panel after one was added. */
	public void refreshCustomEmojis() {
		faceLayout.initCustomData();
	}

	/** Puts a guide that was shown from its stub away again. */
	final void hideGuideView(ViewStub stub) {
		if (stub != null) {
			stub.setVisibility(View.GONE);
		}
	}

	/** The side panel keeps the mission a reply answers. */
	public ChatSidePanel getMissionHelper() {
		return chatConnection;
	}

	/** The avatar shown beside a mission reply, sent with it as the at-user avatar. */
	public void setReplyAvatar(String avatar) {
		atTarget = avatar;
	}

	/** Starts a text reply to a mission: the chat's avatar is shown and the input gets focus. */
	public void startTextReply(Chat chat) {
		showAtUserAvatar(chat, true);
		atTarget = chat.getAvatar();
		contentEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(contentEdit, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/** Starts a voice reply to a mission: the record button takes the place of the input. */
	public void startAudioReply() {
		switchToTaskReplyVoice();
	}

	/**
	 * Sends without a result callback.
	 */
	public void doSend(ConversationMessage message) {
		sendMessageWithoutCallback(message);
	}

	/**
	 * Appends and follows the end.
	 */
	public void addChatItem(Chat chat) {
		addChat(chat);
	}

	/**
	 * Removes from both lists by chat index.
	 */
	public void removeChatItem(long chatIndex) {
		removeChatByIndex(chatIndex);
	}

	/** Brings the chat with chatIndex into view, if it is loaded. */
	public void scrollToChat(long chatIndex) {
		for (int i = 0; i < chatList.size(); i++) {
			if (chatList.get(i).getChatIndex() == chatIndex) {
				scrollToPosition(i);
				return;
			}
		}
	}

	/**
	 * Same picker as getRecordExecutor returns.
	 */
	public PhotoPicker getImagePicker() {
		return forwardExecutor;
	}

	/** The first button of the chat toolbar is the settings button. */
	public void onFirstToolbarClick() {
		onSettingButtonClick();
	}

	/** The second button of the chat toolbar opens the more menu. */
	public void onSecondToolbarClick() {
		onMoreButtonClick();
	}

	/** Shows the mask state chosen elsewhere, for example in the mask store. */
	public void updateMaskState(int hasMask) {
		setHasMask(hasMask);
		updateMaskIcon();
	}

	/** The time-limit control shows while a type 102 conversation has text typed. */
	final void setTimeLimitVisible(boolean visible) {
		timeLimitLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** The relation shows in the title of a private chat, so the title is set again. */
	final void refreshRelationView() {
		setTitleText(conversation.isPrvChat() ? conversation.getUserNickname() : conversation.getConversationTopic());
	}

	/** A friend was added from the side panel: the relation shown in the title is brought up to date. */
	public void refreshFriendList() {
		conversation.setIsFriend(1);
		refreshRelationView();
	}

	/**
	 * Refreshes the group bar's "more" marker after the sub-conversation list changed: the child
	 * list is read again and the arrow shows only while more than 5 children remain.
	 */
	public void refreshMarker() {
		if (conversation == null || nextMoreIcon == null) {
			return;
		}
		conversations = conversationDao.getChildConversationsByParentId(conversation.getCid(),
				conversation.getParentId());
		if (conversations != null && conversations.size() > 5) {
			nextMoreIcon.setVisibility(View.VISIBLE);
			nextMoreIcon.setOnClickListener(new ChatClickListener(this));
		} else {
			nextMoreIcon.setVisibility(View.GONE);
		}
	}

	/** Accepting a space invitation from the station page switches the chat into space mode. */
	public void spaceInvite() {
		if (hostActivity instanceof ChatActivity) {
			((ChatActivity) hostActivity).spaceInvite();
		} else {
			enterSpaceMode();
		}
	}

	/** The user's saved custom emojis, as shown in the face panel. */
	public List<CustomEmojj> getCustomEmojjList() {
		return getCustomEmojis();
	}

	/**
	 * Deletes a conversation and its stored chats after the user confirmed. When it is the one on
	 * screen, the list is emptied and the page closes.
	 */
	public void deleteConversation(Conversation target) {
		if (target == null) {
			return;
		}
		chatDao.deleteByConversation(target);
		conversationDao.deleteConversation(target);
		if (conversation != null && conversation.getCid() == target.getCid()
				&& conversation.getChildId() == target.getChildId()) {
			chatList.clear();
			notifyAdapters();
			if (hostActivity != null) {
				hostActivity.finish();
			}
		}
	}

	/**
	 * Called once the server accepted a message: the conversation's last chat time and preview
	 * follow the sent chat, and the stored row is brought up to date.
	 */
	public void onChatSent(Chat chat) {
		if (chat == null || conversation == null) {
			return;
		}
		if (chat.getChatTime() != null) {
			lastChatTime = chat.getChatTime();
			conversation.setLastChatTime(chat.getChatTime());
		}
		Conversation.buildLastContent(conversation, chat.getContent(), chat.getChatType());
		conversationDao.updateLastChatAndCount(conversation);
	}

	/** The mask control of the input bar; the avatar executor shows a chosen avatar on it. */
	public AvatarPicker getMaskBar() {
		return maskController;
	}

	/**
	 * Confirmed the "space full" dialog shown when adding an only-see user: the chat leaves
	 * space mode, since no more users can be added to the station.
	 */
	public void onDialogConfirmed() {
		if (isAtBottom) {
			exitSpaceMode();
		}
	}

	/** A long press on a chat row's background closes the keyboard and the open panels. */
	public void handleLongClick() {
		hideKeyboard();
		hideFunctionView();
		updateFaceLayout();
	}
}
