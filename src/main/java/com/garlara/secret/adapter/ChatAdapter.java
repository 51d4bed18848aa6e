/*
 * Adapts a list of Chat messages to ListView rows for a chat screen. getItemViewType maps each
 * chat's type, poster and JSON detail to one of the VIEW_TYPE constants. getView inflates or
 * recycles the matching layout through a holder class and fills it with shared helpers such as
 * bindAvatar, bindNickname, bindTimeVisibility and bindManageMark. Click and long-click listeners
 * call back into the adapter for playback, downloads, dialogs and server requests. The chats list,
 * playingSongId, lastScrollTime and the only-see flags are shared state, and the methods that
 * change them end with notifyDataSetChanged so visible rows are rebound.
 */
package com.garlara.secret.adapter;
import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.CustomEmojiDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationSupport;
import com.garlara.secret.entity.OnlySeeUser;
import com.garlara.secret.entity.SpaceStation;
import com.garlara.secret.entity.UserTest;
import com.garlara.secret.api.UserSession;
import com.garlara.view.CustomEditDialog;
import com.garlara.view.UProgressDialog;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.NumberParser;
import com.garlara.secret.entity.GameChatNotice;
import com.garlara.secret.entity.GiftChat;
import com.garlara.secret.entity.HydrangeaChat;
import com.garlara.secret.entity.RelationRequestChat;
import com.garlara.secret.entity.TestResult;
import com.garlara.secret.entity.TestResultChat;
import com.garlara.secret.entity.TestTotalResultChat;
import com.garlara.secret.entity.UserTestAnswer;
import com.garlara.secret.executor.EmojiPanelExecutor;
import com.garlara.secret.executor.SecretExecutor;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.api.ForwardUris;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import com.garlara.secret.entity.UserTestMusic;
import java.util.Date;
import com.garlara.framework.base.BaseApplication;
import com.garlara.view.toast.IlunToast;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.text.style.ClickableSpan;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.RegUtils;
import com.garlara.secret.WebActivity;
import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.entity.Song;
import com.garlara.secret.executor.AvatarDownloadExecutor;
import com.garlara.secret.executor.InfoCacheExecutor;
import com.garlara.secret.executor.UserTestExecutor;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.util.NumberUtils;
import com.garlara.secret.video.VideoPlayFitActivity;
import com.garlara.view.ChatPhotoView;
import com.garlara.view.Item;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.ListView;
import com.garlara.secret.entity.CustomEmojj;
import com.garlara.secret.entity.PrvChatUserCard;
import com.garlara.secret.chat.ChatMenuHelper;
import com.garlara.secret.api.StorageUtils;
import com.garlara.secret.executor.ChatGroupExecutor;
import com.garlara.secret.executor.ConversationActionExcutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.ConversationActionExecutor;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.ImageCompressor;
import com.garlara.framework.util.StringUtils;
import com.garlara.view.CustomSelectDialog;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.rounded.CircleImageView;
import java.text.SimpleDateFormat;
import android.support.annotation.LayoutRes;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.PromptHelper;
import com.garlara.secret.audioAndVideo.NRtcManager;
import com.garlara.secret.executor.FriendContactsExecutor;
import com.garlara.secret.executor.RelationExecutor;
import android.widget.GridView;
import com.garlara.view.CircleProgressView;
import pl.droidsonroids.gif.GifImageView;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.FacesMoneyExchangeActivity;
import com.garlara.secret.FacesMoneyGoActivity;
import com.garlara.secret.UserLevelRuleActivity;
import com.garlara.secret.module.gossip.GossipDetailActivity;
import com.garlara.secret.module.school.SchoolGroupInfoActivity;
import com.garlara.secret.api.ConversationLinks;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.view.CustomItemDialog;

/**
 * Rows are recycled by view type, so getItemViewType must return a value from 0 to
 * getViewTypeCount() - 1. getViewTypeCount returns PAGE_SIZE (20), so any new VIEW_TYPE constant
 * has to stay below 20. The highest value in use is VIEW_TYPE_MUSIC_RIGHT at 19. Several holder
 * classes near the end of the class share layout ids such as iv_avatar and tv_time, so the binding
 * helpers work on any of them.
 */
public class ChatAdapter extends BaseAdapter {

    /**
     * Most view types come in left/right pairs. The right one is chosen when the chat's poster id
     * equals the signed-in user's id, and the left one otherwise. Packets are an exception:
     * TYPE_LUCKYMONEY maps to the left packet row whoever posted it.
     */
    public static final int VIEW_TYPE_PACKET_RIGHT = 10;
    public static final int VIEW_TYPE_PACKET_LEFT = 8;
    public static final int VIEW_TYPE_TEXT_LEFT = 0;// 别人发的消息
    public static final int VIEW_TYPE_TEXT_RIGHT = 1;// 自己发的消息
    public static final int VIEW_TYPE_TEST_OTHER = 11;//别人的test
    public static final int VIEW_TYPE_CARD_LEFT = 6;
    public static final int VIEW_TYPE_CARD_RIGHT = 7;
    public static final int VIEW_TYPE_SOUND_LEFT = 4;
    public static final int VIEW_TYPE_SOUND_RIGHT = 5;
    public static final int VIEW_TYPE_VIDEO_LEFT = 2;
    public static final int VIEW_TYPE_VIDEO_RIGHT = 3;
    /**
     * Used for centred notice rows built from chat_notice_item. Notice chat types keep this value
     * in getItemViewType. A plain text chat with showType 1 is also drawn this way instead of as a
     * bubble.
     */
    public static final int VIEW_TYPE_DEFAULT = 9;//默认类型
    /**
     * Besides its page-size name, this is the value getViewTypeCount returns, so it also caps the
     * view-type constants.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Created by initMainLayout on the activity's main_view. stopPlayback and isRecording read its
     * menu state, and AudioCallback dismisses its menu before acting on a choice.
     */
    com.garlara.secret.chat.ChatMenuHelper audioRecorder;

    SpaceStation spaceStation;
    ConversationSupport conversationSupport;
    public LayoutInflater inflater;
    /**
     * selectedPosition and the time fields below are plain values that the hosting screen stores
     * and reads through the getters and setters. getView does not read them.
     */
    int selectedPosition;
    long firstVisibleTime;
    long lastSyncTime;
    /**
     * Backs getLastReadTime and setLastReadTime, so the read time the screen sets is stored here.
     */
    long lastClickTime;
    long lastSeenTime;
    /**
     * 自己的test
     */
    public static final int VIEW_TYPE_TEST_SELF = 12;
    public static final int VIEW_TYPE_TEST_PENDING = 13;
    public static final int VIEW_TYPE_TEST_RESULT = 14;
    public static final int VIEW_TYPE_TEST_TOTAL_RESULT = 15;
    public static final int VIEW_TYPE_PRV_CARD = 16;
    public static final int VIEW_TYPE_RESERVED_17 = 17;
    /**
     * Has the same value as VIEW_TYPE_PRV_CARD. It is not returned by getItemViewType.
     */
    private static final int VIEW_TYPE_RESERVED_16 = 16;
    private static final int VIEW_TYPE_MUSIC_LEFT = 18;
    private static final int VIEW_TYPE_MUSIC_RIGHT = 19;
	/**
	 * Id of the test-music song being played; 0 means none. playMusicMessage sets it, and
	 * setSelectedMedia, clearMediaStatus and stopAllMedia reset it. bindMusicViews and
	 * bindMusicCards compare each song's id with it to decide between the play icon and the
	 * progress ring.
	 */
	long playingSongId = 0;

	/**
	 * Read as the time left in the playing test song, in milliseconds. playMusicMessage starts it
	 * at the song length times 1000, and stopAllMedia sets it back to 0. Progress is (total -
	 * lastScrollTime) / total * 100. For a 30 s song with 12000 ms left that is (30000 - 12000) /
	 * 30000 * 100 = 60.
	 */
	long lastScrollTime = 0;
    /**
     * Poster ids to keep visible in only-see mode. getOnlySeePosterIds hands out this same list,
     * so callers fill it directly. setOnlySeeMode(true) reads it to set each chat's isOnsee flag,
     * and setOnlySeeMode(false) clears it.
     */
    List<String> onlySeePosterIds = new ArrayList<>();
    int pageIndex = 0;
  private CustomEmojiDao emojiStore = null;
    /**
     * dialogEdit and editCountView, together with actionButton and editDialog below, are refilled
     * by every showEditDialog call. CommitClickListener then reads them, so they belong to the
     * most recently built reply dialog.
     */
    EditText dialogEdit;
    TextView editCountView;
    /**
     * Shows the friend request dialog for the long-press menu's action 12.
     */
    private FriendContactsExecutor deleteExecutor = null;
    /**
     * Opens conversations and requests private or anonymous chats, for startPrivateChat,
     * startAnonymousChat and ItemClickListener types 1, 2 and 15.
     */
    com.garlara.secret.executor.ConversationExecutor chatExecutor;

    Conversation conversation;
    /**
     * Requests group sponsor info in loadGroupInfo and posts the support toggle for AudioCallback
     * action 21.
     */
    private ConversationActionExcutor groupExecutor = null;
    /**
     * The hosting activity seen through IChatActivity. Most actions reach the chat fragment
     * through its getChatFragment.
     */
    IChatActivity chatActivity;
    /**
     * A single watcher constructed with this adapter and attached to the edit field of each new
     * reply dialog in showEditDialog.
     */
    private TextWatcher textWatcher = new LimitedTextWatcher(this);
    /**
     * At most one countdown runs for test music. playMusicMessage cancels the previous timer
     * before starting a new one, and cancelTimer stops it on request.
     */
    CountDownTimer countDownTimer;
    /**
     * Shows the relation, pair, props and vindicate dialogs and sends props for the long-press
     * menu.
     */
    RelationExecutor chatManager = null;
    /**
     * Stored conversations. The text-left branch of getView writes a backfilled avatar and
     * nickname into it, and ItemClickListener type 6 looks up space conversations by sid.
     */
    ConversationDao configStore;
    /**
     * Built for the conversation given to the constructor. setConversation keeps it on the same
     * conversation as the adapter.
     */
    com.garlara.secret.executor.LuckyMoneyPopups luckyMoneyPopups;
    /**
     * Lists the conversations that showPrivateChatChoice offers.
     */
    ChatGroupExecutor conversationManager;
    /**
     * Created by the first showProgress call and reused afterwards.
     */
    private UProgressDialog progressDialog;
    Button actionButton;
    private CustomEditDialog.Builder editDialogBuilder;
    CustomEditDialog editDialog;
    /**
     * Replaced by the list given to the constructor. The reference is kept rather than copied, so
     * applyOnlySeeFilter's clear and addAll change the caller's list as well.
     */
    List<Chat> chats = new ArrayList<Chat>();
    /**
     * getView posts a message to this handler two seconds after showing an animated built-in
     * emoji. The message has what 1 and arg1 set to the row position.
     */
    Handler handler = new ChatHandler(this);

    /**
     * HTTP client passed in by the caller. It serves downloads and the GET requests for nickname,
     * report, manager, vote and topic actions.
     */
    FinalHttp http;
    /**
     * Persists the read-status changes made while binding test rows.
     */
    ChatDao chatDao;
    /**
     * Only-see cache, consulted per chat by applyOnlySeeFilter and setOnlySeeMode.
     */
    com.garlara.secret.dao.OnlySeeUserDao chatStatusCache;
    /**
     * Loads group, diary, user card and hotspot info for forwarded cards in bindCardContent.
     */
    private com.garlara.secret.executor.InfoCacheExecutor infoCacheExecutor;
    /**
     * Checks image URLs for sendChatMessage.
     */
    SecretExecutor mLoadExecutor;
    /**
     * Binds a space to a conversation for forward type 6 taps.
     */
    com.garlara.secret.executor.SpaceExcutor reportExecutor;
    /**
     * Submits test answers in sendReply.
     */
    private UserTestExecutor previewExecutor;
    /**
     * Loads emoji packages when a chat of type 24 is tapped.
     */
    EmojiPanelExecutor executor;
  /**
   * Support flag sent by AudioCallback action 21. It is 0 when the conversation support is already
   * 1, and 1 otherwise, so the request asks for the opposite of the current state.
   */
  int mItemCount = 0;
    /**
     * Player instance fetched once in the constructor. Voice clips, shared songs and test songs
     * all play through it.
     */
    com.garlara.secret.media.MusicPlayer audioPlayer;
    /**
     * Downloads remote videos before openChatContent plays them.
     */
    AvatarDownloadExecutor copyExecutor;
    com.garlara.secret.chat.PairAnimController chatConfig;
    /**
     * Switches bindNickname between white and grey nickname text in conversations that are not
     * school conversations.
     */
    private boolean compactMode = false;
    private List<View> hiddenViews = new ArrayList<View>();

    /**
     * 音乐答疑
     */
    class MusicViewHolder {
        /**
         * Holds the views of chat_test_question_middle_item, used for test steps after the first.
         * The layout has a question text and image, up to four song rows A to D that each have a
         * progress ring, and six answer options A to F with a text and a button each. All lookups
         * happen once here, so rebinding a recycled row needs no findViewById.
         */
        public MusicViewHolder(View view) {
            timeText = (TextView) view.findViewById(R.id.tv_time);
            contentContainer = view.findViewById(R.id.lay_content_2);
            questionText = (TextView) view.findViewById(R.id.tv_question);
            questionGif = (GifImageView) view.findViewById(R.id.iv_question);
            musicARoot = (RelativeLayout) view.findViewById(R.id.rl_music_a);
            musicAAvatar = (ImageView) view.findViewById(R.id.iv_music_avatar_a);
            musicASinger = (TextView) view.findViewById(R.id.tv_music_singer_a);
            musicAName = (TextView) view.findViewById(R.id.tv_music_name_a);
            musicAPlayPause = (ImageView) view.findViewById(R.id.iv_play_pause_a);
            musicAProgress = (CircleProgressView) view.findViewById(R.id.cpv_play_progress_a);
            musicBRoot = (RelativeLayout) view.findViewById(R.id.rl_music_b);
            musicBAvatar = (ImageView) view.findViewById(R.id.iv_music_avatar_b);
            musicBSinger = (TextView) view.findViewById(R.id.tv_music_singer_b);
            musicBName = (TextView) view.findViewById(R.id.tv_music_name_b);
            musicBPlayPause = (ImageView) view.findViewById(R.id.iv_play_pause_b);
            musicBProgress = (CircleProgressView) view.findViewById(R.id.cpv_play_progress_b);
            musicCRoot = (RelativeLayout) view.findViewById(R.id.rl_music_c);
            musicCAvatar = (ImageView) view.findViewById(R.id.iv_music_avatar_c);
            musicCSinger = (TextView) view.findViewById(R.id.tv_music_singer_c);
            musicCName = (TextView) view.findViewById(R.id.tv_music_name_c);
            musicCPlayPause = (ImageView) view.findViewById(R.id.iv_play_pause_c);
            musicCProgress = (CircleProgressView) view.findViewById(R.id.cpv_play_progress_c);
            musicDRoot = (RelativeLayout) view.findViewById(R.id.rl_music_d);
            musicDAvatar = (ImageView) view.findViewById(R.id.iv_music_avatar_d);
            musicDSinger = (TextView) view.findViewById(R.id.tv_music_singer_d);
            musicDName = (TextView) view.findViewById(R.id.tv_music_name_d);
            musicDPlayPause = (ImageView) view.findViewById(R.id.iv_play_pause_d);
            musicDProgress = (CircleProgressView) view.findViewById(R.id.cpv_play_progress_d);
            optionAText = (TextView) view.findViewById(R.id.tv_option_a);
            optionBText = (TextView) view.findViewById(R.id.tv_option_b);
            optionCText = (TextView) view.findViewById(R.id.tv_option_c);
            optionDText = (TextView) view.findViewById(R.id.tv_option_d);
            optionEText = (TextView) view.findViewById(R.id.tv_option_e);
            optionFText = (TextView) view.findViewById(R.id.tv_option_f);
            optionAButton = (TextView) view.findViewById(R.id.btn_option_a);
            optionBButton = (TextView) view.findViewById(R.id.btn_option_b);
            optionCButton = (TextView) view.findViewById(R.id.btn_option_c);
            optionDButton = (TextView) view.findViewById(R.id.btn_option_d);
            optionEButton = (TextView) view.findViewById(R.id.btn_option_e);
            optionFButton = (TextView) view.findViewById(R.id.btn_option_f);
        }

        TextView timeText;

        View contentContainer;
        TextView questionText;
        GifImageView questionGif;
        RelativeLayout musicARoot;
        ImageView musicAAvatar;
        TextView musicASinger;
        TextView musicAName;
        ImageView musicAPlayPause;
        CircleProgressView musicAProgress;
        RelativeLayout musicBRoot;
        ImageView musicBAvatar;
        TextView musicBSinger;
        TextView musicBName;
        ImageView musicBPlayPause;
        CircleProgressView musicBProgress;
        RelativeLayout musicCRoot;
        ImageView musicCAvatar;
        TextView musicCSinger;
        TextView musicCName;
        ImageView musicCPlayPause;
        CircleProgressView musicCProgress;
        RelativeLayout musicDRoot;
        ImageView musicDAvatar;
        TextView musicDSinger;
        TextView musicDName;
        ImageView musicDPlayPause;
        CircleProgressView musicDProgress;
        TextView optionAText;
        TextView optionBText;
        TextView optionCText;
        TextView optionDText;
        TextView optionEText;
        TextView optionFText;
        TextView optionAButton;
        TextView optionBButton;
        TextView optionCButton;
        TextView optionDButton;
        TextView optionEButton;
        TextView optionFButton;
    }

    /**
     * The first tap on a message text installs LinkMovementMethod, and links in the text respond
     * from then on. Until that tap, the text only carries the long-click and tap listeners set in
     * getView.
     */
    private class LinkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TextView content = (TextView) v;
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Reads the Chat from the view's tag, so the tag must be set before the listener fires.
     * Returning false reports the long press as not consumed.
     */
    class ChatFragmentLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            Chat chat = (Chat) v.getTag();
            chatActivity.getChatFragment().onChatLongClick(chat);
            return false;
        }

    }

    /**
     * The activity must implement IChatActivity, because it is cast on the first line and used for
     * every later lookup. Executors and DAOs are created or fetched here once per adapter.
     * initMainLayout runs after chatActivity and conversation are set, because it needs the
     * activity's main_view and hands the conversation to the menu helper.
     */
    public ChatAdapter(Activity activity, Conversation conversation, List<Chat> chats, com.garlara.secret.chat.PairAnimController config, FinalHttp http) {
        this.chatActivity = (IChatActivity) activity;
        this.conversation = conversation;
        // The executors are built with this activity, so an adapter for another activity gets its
        // own set.
        conversationManager = new ChatGroupExecutor(activity);
        groupExecutor = new ConversationActionExcutor(activity);
        deleteExecutor = new FriendContactsExecutor(activity);
        copyExecutor = new AvatarDownloadExecutor(activity);
        emojiStore = CustomEmojiDao.initDb();
        reportExecutor = new com.garlara.secret.executor.SpaceExcutor(activity);
        chatStatusCache = com.garlara.secret.dao.OnlySeeUserDao.getInstance();
        executor = new EmojiPanelExecutor(activity);
        chatExecutor = new com.garlara.secret.executor.ConversationExecutor(activity);
        mLoadExecutor = new SecretExecutor(activity);
        chatDao = ChatDao.getInstance();

        audioPlayer = com.garlara.secret.media.MusicPlayer.getInstance();
        // The caller's list is kept as is rather than copied, so both sides see the same items.
        this.chats = chats;
        inflater = LayoutInflater.from(chatActivity);
        this.http = http;
        configStore = ConversationDao
                .getInstance();
        luckyMoneyPopups = new com.garlara.secret.executor.LuckyMoneyPopups(
                activity, conversation);

        chatManager = new RelationExecutor(activity);
        this.chatConfig = config;
        infoCacheExecutor = new com.garlara.secret.executor.InfoCacheExecutor(activity);
        initMainLayout();
        previewExecutor = new UserTestExecutor(activity);
    }

    /**
     * Filters the current chats for only-see mode in place. An empty user list empties the view
     * completely. Otherwise a chat survives if it is the recall notice without a poster, was
     * posted by the signed-in user, or has an entry in the only-see cache. Everything else is
     * removed from the shared list and does not come back unless the list is refilled.
     */
    public void applyOnlySeeFilter(List<OnlySeeUser> onlySeeUsers) {
        if (onlySeeUsers.size() == 0) {
            chats.clear();
            notifyDataSetChanged();
            return;
        }
        //用本地数据过滤只看
        List<Chat> list = new ArrayList<Chat>();
        for (int i = 0; i < chats.size(); i++) {
            Chat chat = chats.get(i);
            // A chat with no poster is kept only if it is the "you recalled a message" notice. Any
            // other null-poster chat is kept only if the only-see cache has it.
            if (null == chats.get(i).getPosterId() && null != chat.getContent() && chat.getContent().equals("你撤回了一条消息")) {
                list.add(chat);
                continue;
            }
            // The user's own messages stay regardless of the only-see cache.
            if (chats.get(i).getPosterId() != null && chats.get(i).getPosterId().equals(UserSession.getCurrentUserId())) {
                list.add(chat);
                continue;
            }
            OnlySeeUser status = chatStatusCache.findByChat(chat);
            if (status != null) {
                list.add(chat);
            }
        }
        // Clearing and refilling the same list keeps the caller's reference valid instead of
        // swapping in the new list.
        chats.clear();
        chats.addAll(list);
        notifyDataSetChanged();
    }

    public List<String> getOnlySeePosterIds() {
        return onlySeePosterIds;
    }

    public void setSpaceStation(SpaceStation spaceStation) {
        this.spaceStation = spaceStation;
    }

    /**
     * 设置仅看楼主和单个楼主模式
     */
    public void setOnlySeeMode(boolean onlySeeMode) {
        // Turning the mode on marks every chat with isOnsee 1 or 0, and bindAvatar reads that mark
        // to shake unmarked avatars. If the fragment already runs only-see mode, the marks come
        // from onlySeePosterIds; otherwise they come from whether the only-see cache holds the
        // chat. Turning the mode off clears the id list but leaves the marks, which bindAvatar
        // ignores while onlySeeMode is false.
        if (onlySeeMode) {
            if (chatActivity.getChatFragment().onlySeeMode) {
                for (Chat e : chats) {
                    String posterId = e.getPosterId();
                    // A null poster id is set to 0 here, but the contains check right below
                    // decides the final flag anyway.
                    if (null == posterId) {
                        e.setIsOnsee(0);
                    }
                    if (onlySeePosterIds.contains(posterId)) {
                        e.setIsOnsee(1);
                    } else {
                        e.setIsOnsee(0);
                    }
                }
            } else {
                for (Chat chat : chats) {
                    if (null == chatStatusCache.findByChat(chat)) {
                        chat.setIsOnsee(0);
                    } else {
                        chat.setIsOnsee(1);
                    }
                }
            }
        } else {
            onlySeePosterIds.clear();
        }
        // The field is set after the marks, and notifyDataSetChanged then rebinds the rows so
        // bindAvatar sees both at once.
        this.onlySeeMode = onlySeeMode;
        notifyDataSetChanged();
    }

    public boolean isOnlySeeMode() {
        return onlySeeMode;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    public void setCompactMode(boolean compact) {
        this.compactMode = compact;
    }

    private void initMainLayout() {
        // The helper receives whatever findViewById returns for main_view, which is null when the
        // activity's layout lacks that id.
        RelativeLayout mainLayout = (RelativeLayout) chatActivity
                .findViewById(R.id.main_view);
        audioRecorder = new com.garlara.secret.chat.ChatMenuHelper(
                chatActivity, mainLayout, conversation);
    }

    /**
     * Keeps the lucky-money popups on the same conversation as the adapter. audioRecorder keeps
     * the conversation it was built with.
     */
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
        if (luckyMoneyPopups != null) {
            luckyMoneyPopups.setConversation(conversation);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public long getFirstVisibleTime() {
        return firstVisibleTime;
    }

    public void setFirstVisibleTime(long timestamp) {
        this.firstVisibleTime = timestamp;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;

    }

    public long getLastReadTime() {
        return lastClickTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastClickTime = lastReadTime;
    }

    public long getLastSeenTime() {
        return lastSeenTime;
    }

    public void setLastSeenTime(long lastSeenTime) {
        this.lastSeenTime = lastSeenTime;
    }

    @Override
    public int getCount() {
        return chats.size();
    }

    @Override
    public Object getItem(int position) {
        return chats.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when chats are inserted or removed and do not identify
        // a message.
        return position;
    }

    /**
     * Chooses the row layout from the chat type and, for most types, from whether the signed-in
     * user posted the chat. A null or empty list or an out-of-range position yields
     * VIEW_TYPE_TEXT_LEFT instead of an exception. Test question chats parse their JSON detail
     * here. A new-style question posted by the user is also marked read and saved, so ListView's
     * layout passes write to the database through this method.
     */
    @Override
    public int getItemViewType(int position) {
        int type = VIEW_TYPE_DEFAULT;
        if (chats == null || chats.size() <= 0 || position >= chats.size()) {
            return VIEW_TYPE_TEXT_LEFT;
        }

        Chat chat = null;
        chat = chats.get(position);
        switch (chat.getChatType()) {
            case Chat.TYPE_FORWARD:
            case Chat.TYPE_GIFT:
            case Chat.TYPE_GIFT_MSG:
                // Forwarded content and gift chats share the card layouts, on the poster's side.
                type = isSelfPosterAt(position) ? VIEW_TYPE_CARD_RIGHT
                        : VIEW_TYPE_CARD_LEFT;
                break;
            case Chat.TYPE_SOUND:
                type = isSelfPosterAt(position) ? VIEW_TYPE_SOUND_RIGHT
                        : VIEW_TYPE_SOUND_LEFT;
                break;
            case Chat.TYPE_VIDEO:
                type = isSelfPosterAt(position) ? VIEW_TYPE_VIDEO_RIGHT
                        : VIEW_TYPE_VIDEO_LEFT;
                break;
            // Lucky-money chats use the left packet row whoever posted them.
            case Chat.TYPE_LUCKYMONEY:
                type = VIEW_TYPE_PACKET_LEFT;
                break;
            case Chat.TYPE_AV_CANCEL:
            case Chat.TYPE_AV_REFUSE:
            case Chat.TYPE_AV_TIME:
            // Call-record chats and test text are drawn as ordinary bubbles on the poster's side.
            case Chat.TYPE_TEST_TEXT:
                type = isSelfPosterAt(position) ? VIEW_TYPE_TEXT_RIGHT
                        : VIEW_TYPE_TEXT_LEFT;
                break;
            case Chat.TYPE_TEST_QUESTION:
            case Chat.TYPE_TEST_QUESTION_NEW:
                // Step 1 of a test is the full question card, self or other depending on the
                // poster. Any other step number goes to the pending card whoever posted it. For
                // example, nowStepNum 1 from the user gives VIEW_TYPE_TEST_SELF (12), and
                // nowStepNum 2 gives VIEW_TYPE_TEST_PENDING (13).
                UserTest userTest = JSON.parseObject(chat.getContentDetail(), UserTest.class);
                boolean self = isSelfPoster(chat);
                type = userTest.getNowStepNum() == 1L ? (self ? VIEW_TYPE_TEST_SELF : VIEW_TYPE_TEST_OTHER) : VIEW_TYPE_TEST_PENDING;
                // Marking the user's own new-style question as read persists it through ChatDao
                // the first time the row's type is asked for.
                if (chat.getChatType() == Chat.TYPE_TEST_QUESTION_NEW && self) {
                    chat.read();
                    chatDao.updateStatus(chat);
                }
                break;


            case Chat.TYPE_TEST_RESULT:
                type = VIEW_TYPE_TEST_RESULT;
                break;

            case Chat.TYPE_TEST_TOTAL_RESULT:
                type = VIEW_TYPE_TEST_TOTAL_RESULT;
                break;

            case Chat.TYPE_PRV_CARD:
                type = VIEW_TYPE_PRV_CARD;
                break;

            // Unlike isSelfPosterAt, this calls equals on the chat's poster id directly, so these
            // packet chats need a non-null poster id.
            case Chat.TYPE_PACKET:
                type = chat.getPosterId().equals(UserSession.getCurrentUserId()) ? VIEW_TYPE_PACKET_RIGHT
                        : VIEW_TYPE_PACKET_LEFT;
                break;

            case Chat.TYPE_MUSIC:
                type = isSelfPosterAt(position) ? VIEW_TYPE_MUSIC_RIGHT : VIEW_TYPE_MUSIC_LEFT;
                break;
            case Chat.TYPE_CASH_PACKET:
                type = chat.getPosterId().equals(UserSession.getCurrentUserId()) ? VIEW_TYPE_PACKET_RIGHT
                        : VIEW_TYPE_PACKET_LEFT;
                break;
            case Chat.TYPE_GETLUCKYMONEY:
            case Chat.TYPE_GETPROPS:
            case Chat.TYPE_GETEYE:
            case Chat.TYPE_GETPAIR:
            case Chat.TYPE_GETVINDICATE:
            case Chat.TYPE_SELF_RECONMEND:
            case Chat.TYPE_NOTICE:
            case Chat.TYPE_SPACE_NOTICE:
            case Chat.TYPE_TIME_LIMIT_NOTICE0:
            case Chat.TYPE_TIME_LIMIT_NOTICE:
            case Chat.TYPE_TIME_LIMIT_NOTICE2:
            case Chat.TYPE_INVITION_SCORE:
            case Chat.TYPE_SCORE:
            case Chat.TYPE_AV_UNCONNECT:
            case Chat.TYPE_PACKET_NOTICE:
            case Chat.TYPE_PACKET_MISSION_NOTICE:
            case Chat.TYPE_GIFT_NOTICE:
            case Chat.TYPE_HYDRANGEA_INVALID_NOTICE:
            case Chat.TYPE_HYDRANGEA_SINGLE_NOTICE:
            case Chat.TYPE_HYDRANGEA_SEND_NOTICE:
            case Chat.TYPE_RELATION_REQUEST:
            case Chat.TYPE_AGREE_RELATION_REQUEST:
            case Chat.TYPE_GET_GAME_GOLD_HOST:
            case Chat.TYPE_GAME_GOLD_HOST_OFF:
            case Chat.TYPE_GAME_PRIVATE_CHAT:
            case Chat.TYPE_GAME_BOY_GIRL_PRIVATE_CHAT:
            case Chat.TYPE_GAME_GUESS_PRIVATE_NOTICE:
                // Notice types leave type at VIEW_TYPE_DEFAULT and are drawn by the notice branch
                // of getView.
                break;
            default:
                // Any other type becomes a bubble, except a plain text chat with showType 1, which
                // becomes a notice row.
                type = chat.getChatType() == Chat.TYPE_TEXT
                        && chat.getShowType() == 1 ? VIEW_TYPE_DEFAULT
                        : isSelfPosterAt(position) ? VIEW_TYPE_TEXT_RIGHT
                        : VIEW_TYPE_TEXT_LEFT;
                break;
        }

        return type;
    }


    /**
     * Must be larger than every value getItemViewType can return; 20 covers the constants 0 to 19.
     */
    @Override
    public int getViewTypeCount() {
        return PAGE_SIZE;
    }

    /**
     * Null-tolerant comparison through TextUtils.equals, used where the chat's poster may be
     * missing.
     */
    private boolean isSelfPoster(Chat chat) {
        return TextUtils.equals(UserSession.getCurrentUserId(), chat.getPosterId());
    }

    /**
     * Returns false without a saved user or for an index past the end of the list. Otherwise it
     * compares the current user id with the poster id, so a null poster counts as someone else.
     */
    public boolean isSelfPosterAt(int i) {
        return null != UserSession.getSavedUser(chatActivity) && i < chats.size() &&
                UserSession.getCurrentUserId().equals(chats.get(i).getPosterId());
    }

    boolean onlySeeMode = false;
    boolean showDetails = true;

  public static final int VIEW_TYPE_COUNT = 3;
    int mode;

    /**
     * Views of chat_notice_item, the centred notice row: the message text, the optional check link
     * and its secondary text, and a leading icon.
     */
    class ContentHolder {
        ImageView icon;
        TextView content;
        TextView check;
        TextView checkContent;

        private ContentHolder(View convertView) {
            this.content = (TextView) convertView.findViewById(R.id.tv_content);
            this.check = (TextView) convertView.findViewById(R.id.tv_check);
            this.checkContent = (TextView) convertView.findViewById(R.id.tv_check_content);
            this.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        }
    }

	/**
	 * Resend-sign tap. The chat comes from the view tag, which getView sets next to the listener.
	 */
	private class ResendSignClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			Chat chat = (Chat) v.getTag();
			showResendDialog(chat);
		}
	}

    /**
     * Builds the row for one position, with the chat's view type picking the layout. A null
     * convertView is inflated and given a new holder as its tag; otherwise the holder is read back
     * from the tag. ListView passes back only views it got for the same view type, and the direct
     * holder casts rely on that; the text-left branch also checks the tag type. After a branch
     * fills the row, a final long-click listener is put on the row root.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Chat chat = chats.get(position);
        int chatType = chat.getChatType();
        int type = getItemViewType(position);
        switch (type) {
            case VIEW_TYPE_TEXT_LEFT: {
                AtExchangeViewHolder holder = null;
                Conversation conversationUpdate = null;
                // For private chats whose conversation has no avatar or nickname yet, the first
                // message from the other side fills them in, both on the in-memory conversation
                // and on the stored copy. The stored copy is fetched at most once and saved once
                // below, even when both fields change.
                if (TextUtils.isEmpty(conversation.getUserAvatar()) && !TextUtils.equals(UserSession.getCurrentUserId(), chat.getPosterId())) {
                    if (conversation.isPrvChat()) {
                        conversationUpdate = configStore.getConversationByChildId(conversation.getChildId());
                        conversation.setUserAvatar(chat.getAvatar());
                        conversationUpdate.setUserAvatar(chat.getAvatar());
                    }
                }
                if (TextUtils.isEmpty(conversation.getNickname()) && !TextUtils.equals(UserSession.getCurrentUserId(), chat.getPosterId())) {
                    if (conversation.isPrvChat()) {
                        if (conversationUpdate == null) {
                            conversationUpdate = configStore.getConversationByChildId(conversation.getChildId());
                        }
                        conversation.setNickname(chat.getNickname());
                        conversationUpdate.setNickname(chat.getNickname());
                    }
                }
                if (conversationUpdate != null) {
                    configStore.saveConversation(conversationUpdate);
                }

                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_left_item, parent, false);
                    holder = new AtExchangeViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    // A recycled view whose tag is not this holder type is discarded, and a fresh
                    // chat_left_item is inflated instead.
                    Object gettag = convertView.getTag();
                    if (gettag instanceof AtExchangeViewHolder) {
                        holder = (AtExchangeViewHolder) gettag;
                    } else {
                        convertView = inflater.inflate(R.layout.chat_left_item, parent, false);
                        holder = new AtExchangeViewHolder(convertView);
                        convertView.setTag(holder);
                    }
                }

                if (chat.getChatTime() != null) {
                    holder.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));
                }
                // hasMask 0 shows the no-mask badge and any other value hides it. The else branch
                // also resets a recycled row.
                if (chat.getHasMask() == 0) {
                    holder.noMaskImage.setVisibility(View.VISIBLE);
                } else {
                    holder.noMaskImage.setVisibility(View.GONE);
                }
                bindAvatar(chat,
                        holder.avatarImage, true,
                        holder.onlySeeThemAddBadge, holder.goldHostBadge);
                updateGenderIcon(chat, holder.avatarMaskImage);

                // The @-user avatars arrive as one string, comma-separated when there are several,
                // and the grid is sized to fit them. Up to three avatars sit on one row with one
                // column each, 42dp wide per avatar and 26dp high. Four or more use four columns,
                // 168dp wide, with 26dp per row. Example: six avatars give 6 / 4 = 1 full row plus
                // a remainder of 2, so two rows and a height of 52dp.
                if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
                    holder.atUserLayout.setVisibility(View.VISIBLE);
                    List<String> listAt = new ArrayList<String>();
                    if (chat.getAtUserAvatar().contains(",")) {
                        String atUserAvatars = chat.getAtUserAvatar();
                        String[] avatarUrls = atUserAvatars.split(",");
                        for (String url : avatarUrls) {
                            listAt.add(url);
                        }
                    } else {
                        listAt.add(chat.getAtUserAvatar());
                    }
                    // A new AvatarAdapter is created each time the row is bound.
                    AvatarAdapter imageAdapter = new AvatarAdapter(chatActivity, listAt);
                    holder.atGrid.setAdapter(imageAdapter);

                    ViewGroup.LayoutParams params = holder.atGrid.getLayoutParams();
                    if (listAt.size() >= 4) {
                        holder.atGrid.setNumColumns(4);
                        params.width = DisplayUtil.dip2px(chatActivity, 42) * 4;

                        if (listAt.size() / 4 == 0) {
                            params.height = DisplayUtil.dip2px(chatActivity, 26) * 1;
                        } else if (listAt.size() / 4 > 0) {
                            if (listAt.size() % 4 == 0) {
                                int topDistance = DisplayUtil.dip2px(chatActivity, 26);
                                params.height = topDistance * (listAt.size() / 4);
                            } else {
                                int topDistance = DisplayUtil.dip2px(chatActivity, 26);
                                params.height = topDistance * (listAt.size() / 4 + 1);
                            }
                        }
                    } else {
                        holder.atGrid.setNumColumns(listAt.size());
                        int topDistance = DisplayUtil.dip2px(chatActivity, 42);
                        params.width = topDistance * listAt.size();
                        params.height = DisplayUtil.dip2px(chatActivity, 26);
                    }

                    holder.atGrid.setLayoutParams(params);
                } else {
                    holder.atUserLayout.setVisibility(View.GONE);
                }
                // Chats for which isPictureOrFace() is true hide the text and show the image view,
                // which then carries the tap and long-press listeners.
                if (chat.isPictureOrFace()) {
                    holder.avMaskImage.setVisibility(View.GONE);
                    holder.photoGif.setVisibility(View.VISIBLE);
                    holder.contentText.setVisibility(View.GONE);

                    holder.photoGif.setTag(chat);
                    holder.photoGif.setOnClickListener(new ChatClickListener());
                    holder.photoGif.setOnLongClickListener(new ChatLongClickListener(chat)); //长按事件
                    // A picture chat with a positive media duration shows its detail URL instead
                    // of its content.
                    if (chat.getChatType() == Chat.TYPE_PICTURE && chat.getMediaDuration() > 0) {
                        ImageUtils.displayImage(chatActivity, chat.getContentDetail(), holder.photoGif);
                    } else {
                        ImageUtils.displayImage(chatActivity, chat.getContent(), holder.photoGif);
                    }

                    // showType 1 together with media duration -1 marks a covered picture. The
                    // image is drawn as a cover and the exchange bar appears below it.
                    if (chat.getShowType() == 1 && chat.getMediaDuration() == -1) {
                        holder.photoGif.setIsCover(true);
                        holder.exchangeLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.photoGif.setIsCover(false);
                        holder.exchangeLayout.setVisibility(View.GONE);
                    }

                } else {
                    holder.exchangeLayout.setVisibility(View.GONE);
                    // Built-in emoji. A detail of "static" shows the stretched drawable. Otherwise
                    // the raw animated resource plays, and a message for this position is queued
                    // to the handler two seconds later.
                    if (FaceManager.getInstance(chatActivity).containsEmoji(chat.getContent())) {
                        holder.photoGif.setVisibility(View.VISIBLE);
                        holder.contentText.setVisibility(View.GONE);

                        if (chat.getContentDetail() != null && chat.getContentDetail().equals("static")) {
                            int resourceId = FaceManager.getInstance(chatActivity).getDrawableId(chat.getContent());

                            ImageUtils.displayResourceImageStretched(chatActivity, resourceId, holder.photoGif);
                        } else {
                            int rawId = FaceManager.getInstance(chatActivity).getRawId(chat.getContent());

                            ImageUtils.displayResourceImage(chatActivity, rawId, holder.photoGif);

                            try {
                                Message message = Message.obtain(handler, 1, position, 0);
                                handler.sendMessageDelayed(message, 2000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        holder.photoGif.setVisibility(View.GONE);
                        holder.contentText.setVisibility(View.VISIBLE);
                        // Call-record chats show a bubble icon in front of the text: one drawable
                        // when the media duration is 0 and another otherwise.
                        if (Chat.TYPE_AV_UNCONNECT == chat.getChatType() || Chat.TYPE_AV_CANCEL == chat.getChatType() ||
                                Chat.TYPE_AV_REFUSE == chat.getChatType() || Chat.TYPE_AV_TIME == chat.getChatType()) {
                            holder.avMaskImage.setVisibility(View.VISIBLE);
                            if (chat.getMediaDuration() == 0) {
                                holder.avMaskImage.setImageResource(R.drawable.ic_av_bubble);
                            } else {
                                holder.avMaskImage.setImageResource(R.drawable.ic_audio_bubble);
                            }
                        } else {
                            holder.avMaskImage.setVisibility(View.GONE);
                        }
                        // Expressions are turned into images and web URLs into links. The
                        // conversation id and the chat's user id travel with the links.
                        FaceManager.linkify(FaceManager.getInstance(chatActivity).parseExpression(chatActivity, chat.getContent()),
                                holder.contentText, Linkify.WEB_URLS,
                                conversation.getCid() + "", chat.getUserId());
                    }
                }
                holder.contentText.setTag(chat);
                holder.contentText.setOnLongClickListener(new ChatLongClickListener(chat));
                holder.contentText.setOnClickListener(new LinkClickListener());

                // Shared bindings follow: the time header, the manager badge, avatar taps and the
                // nickname, which bindNickname may hide.
                bindTimeVisibility(holder.timeText, position);
                bindManageMark(holder.managerBadge, chat);
                bindMessageClick(holder.avatarImage, chat);
                bindMessageClick(holder.avatarMaskImage, chat);
                bindMessageClick(holder.managerBadge, chat);
                holder.nicknameText.setText(chat.getNickname());
                bindNickname(holder.nicknameText, chat);

                break;
            }
            // Own bubble. The holder is cast from the tag without a type check, relying on
            // ListView handing back views of this type only.
            case VIEW_TYPE_TEXT_RIGHT: {
                AtImageViewHolder holderRight = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_right_item, parent, false);
                    holderRight = new AtImageViewHolder(convertView);
                    convertView.setTag(holderRight);
                } else {
                    holderRight = (AtImageViewHolder) convertView.getTag();
                }

                if (chat.getChatTime() != null) {
                    holderRight.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));
                }
                bindAvatar(chat,
                        holderRight.avatarImage, false,
                        holderRight.onlySeeThemAddBadge, holderRight.goldHostBadge);
                updateGenderIcon(chat, holderRight.avatarMaskImage);

                if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
                    holderRight.atUserLayout.setVisibility(View.VISIBLE);
                    holderRight.atUserLayout.setVisibility(View.VISIBLE);
                    List<String> listAt = new ArrayList<String>();
                    if (chat.getAtUserAvatar().contains(",")) {
                        String atUserAvatars = chat.getAtUserAvatar();
                        String[] avatarUrls = atUserAvatars.split(",");
                        for (String url : avatarUrls) {
                            listAt.add(url);
                        }
                    } else {
                        listAt.add(chat.getAtUserAvatar());
                    }
                    AvatarAdapter imageAdapter = new AvatarAdapter(chatActivity, listAt);

                    holderRight.atGrid.setAdapter(imageAdapter);

                    ViewGroup.LayoutParams params = holderRight.atGrid.getLayoutParams();
                    if (listAt.size() >= 4) {
                        holderRight.atGrid.setNumColumns(4);
                        params.width = DisplayUtil.dip2px(chatActivity, 42) * 4;

                        if (listAt.size() / 4 == 0) {
                            params.height = DisplayUtil.dip2px(chatActivity, 26) * 1;
                        } else if (listAt.size() / 4 > 0) {
                            if (listAt.size() % 4 == 0) {
                                int topDistance = DisplayUtil.dip2px(chatActivity, 26);
                                params.height = topDistance * (listAt.size() / 4);
                            } else {
                                int topDistance = DisplayUtil.dip2px(chatActivity, 26);
                                params.height = topDistance * (listAt.size() / 4 + 1);
                            }
                        }
                    } else {
                        holderRight.atGrid.setNumColumns(listAt.size());
                        int topDistance = DisplayUtil.dip2px(chatActivity, 42);
                        params.width = topDistance * listAt.size();
                        params.height = DisplayUtil.dip2px(chatActivity, 26);
                    }

                    holderRight.atGrid.setLayoutParams(params);
                } else {
                    holderRight.atUserLayout.setVisibility(View.GONE);
                }
                if (chat.isPictureOrFace()) {
                    holderRight.avMaskImage.setVisibility(View.GONE);
                    holderRight.photoGif.setVisibility(View.VISIBLE);
                    holderRight.contentText.setVisibility(View.GONE);

                    holderRight.photoGif.setTag(chat);
                    holderRight.photoGif.setOnClickListener(new ChatClickListener());
                    holderRight.photoGif.setOnLongClickListener(new ChatLongClickListener(chat)); //长按事件

                    if (chat.getShowType() == 1 && chat.getMediaDuration() == -1) {
                        holderRight.photoGif.setIsCover(true);
                    } else {
                        holderRight.photoGif.setIsCover(false);
                    }

                    if (chat.getIsSendSuccess() == 0) {
                        if (chat.getContent() != null && !chat.getContent().contains("http://")) {
                            ImageUtils.displayImageDefault(chatActivity, chat.getContent(), holderRight.photoGif);
                        } else {
                            ImageUtils.displayImage(chatActivity, chat.getContent(), holderRight.photoGif);
                        }

                    } else {
                        ImageUtils.displayImageDefault(chatActivity, chat.getContent(), holderRight.photoGif);
                    }
                } else {
                    if (FaceManager.getInstance(chatActivity).containsEmoji(chat.getContent())) {
                        holderRight.photoGif.setVisibility(View.VISIBLE);
                        holderRight.contentText.setVisibility(View.GONE);
                        if (chat.getContentDetail() != null && chat.getContentDetail().equals("static")) {
                            int resourceId = FaceManager.getInstance(chatActivity).getDrawableId(chat.getContent());
                            ImageUtils.displayResourceImageStretched(chatActivity, resourceId, holderRight.photoGif);
                        } else {
                            int rawId = FaceManager.getInstance(chatActivity).getRawId(chat.getContent());

                            ImageUtils.displayResourceImage(chatActivity, rawId, holderRight.photoGif);

                            try {
                                Message message = Message.obtain(handler, 1, position, 0);
                                handler.sendMessageDelayed(message, 2000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        holderRight.photoGif.setVisibility(View.GONE);
                        holderRight.contentText.setVisibility(View.VISIBLE);
                        if (Chat.TYPE_AV_UNCONNECT == chat.getChatType() || Chat.TYPE_AV_CANCEL == chat.getChatType() ||
                                Chat.TYPE_AV_REFUSE == chat.getChatType() || Chat.TYPE_AV_TIME == chat.getChatType()) {
                            holderRight.avMaskImage.setVisibility(View.VISIBLE);
                            if (chat.getMediaDuration() == 0) {
                                holderRight.avMaskImage.setImageResource(R.drawable.ic_av_bubble);
                            } else {
                                holderRight.avMaskImage.setImageResource(R.drawable.ic_audio_bubble);
                            }
                        } else {
                            holderRight.avMaskImage.setVisibility(View.GONE);
                        }
                        FaceManager.linkify(FaceManager.getInstance(chatActivity).parseExpression(chatActivity, chat.getContent()),
                                holderRight.contentText, Linkify.WEB_URLS, String.valueOf(conversation.getCid()), chat.getUserId());
                    }
                }

                //发送状态
                if (chat.getIsSendSuccess() == 1) {
                    holderRight.resendSignImage.setVisibility(View.VISIBLE);
                } else {
                    holderRight.resendSignImage.setVisibility(View.GONE);
                }
                holderRight.resendSignImage.setTag(chat);
                holderRight.resendSignImage.setOnClickListener(new ResendSignClickListener());

                holderRight.contentText.setTag(chat);
                holderRight.contentText.setOnLongClickListener(new ChatLongClickListener(chat));
                // Long-press on the whole bubble opens the same menu as long-press on the text.
                holderRight.contentView.setOnLongClickListener(new ChatLongClickListener(chat));
                holderRight.contentText.setOnClickListener(new LinkClickListener());

                bindMessageClick(holderRight.avatarImage, chat);
                bindMessageClick(holderRight.avatarMaskImage, chat);
                bindMessageClick(holderRight.managerBadge, chat);
                bindTimeVisibility(holderRight.timeText, position);
                bindManageMark(holderRight.managerBadge, chat);
                holderRight.nicknameText.setText(chat.getNickname());
                bindNickname(holderRight.nicknameText, chat);
                break;
            }
            // Video from someone else. Only one @-user avatar is shown here: the raw string is
            // loaded as a single image rather than split into a grid.
            case VIEW_TYPE_VIDEO_LEFT: {
                VideoHolder videoHolder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_video_left_item, parent, false);
                    videoHolder = new VideoHolder(convertView);
                    convertView.setTag(videoHolder);
                } else {
                    videoHolder = (VideoHolder) convertView.getTag();
                }
                if (chat.getChatTime() != null) {
                    videoHolder.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));
                }
                if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
                    videoHolder.atUserLayout.setVisibility(View.VISIBLE);
                    ImageUtils.displayImage(chatActivity, chat.getAtUserAvatar(), videoHolder.atUserAvatar);
                } else {
                    videoHolder.atUserLayout.setVisibility(View.GONE);
                }
                if (chat.getHasMask() == 0) {
                    videoHolder.noMaskImage.setVisibility(View.VISIBLE);
                } else {
                    videoHolder.noMaskImage.setVisibility(View.GONE);
                }
                // bindPhotoProgress sets the upload progress and decides when the play sign shows.
                bindPhotoProgress(chat, videoHolder.photoImage, videoHolder.loadStateImage);
                bindAvatar(chat,
                        videoHolder.avatarImage, true,
                        videoHolder.onlySeeThemAddBadge, videoHolder.goldHostBadge);
                videoHolder.nicknameText.setText(chat.getNickname());
                bindNickname(videoHolder.nicknameText, chat);
                bindTimeVisibility(videoHolder.timeText, position);
                updateGenderIcon(chat, videoHolder.avatarMaskImage);
                bindManageMark(videoHolder.managerBadge, chat);
                ImageUtils.displayImage(chatActivity, chat.getContent(), videoHolder.photoImage);
                videoHolder.photoImage.setTag(chat);
                // Taps on the preview and on the play sign both go to ChatClickListener, which
                // reads the chat from each view's tag.
                videoHolder.photoImage.setOnClickListener(new ChatClickListener());
                videoHolder.loadStateImage.setTag(chat);
                videoHolder.loadStateImage.setOnClickListener(new ChatClickListener());
                bindMessageClick(videoHolder.avatarImage, chat);
                bindMessageClick(videoHolder.avatarMaskImage, chat);
                break;
            }
            // Own video, bound like the left row plus the send-status handling used for own text.
            case VIEW_TYPE_VIDEO_RIGHT: {
                VideoHolder videoHolder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_video_right_item, parent, false);
                    videoHolder = new VideoHolder(convertView);
                    convertView.setTag(videoHolder);
                } else {
                    videoHolder = (VideoHolder) convertView.getTag();
                }
                if (chat.getChatTime() != null) {
                    videoHolder.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));
                }
                bindAvatar(chat,
                        videoHolder.avatarImage, false,
                        videoHolder.onlySeeThemAddBadge, videoHolder.goldHostBadge);
                updateGenderIcon(chat, videoHolder.avatarMaskImage);
                if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
                    videoHolder.atUserLayout.setVisibility(View.VISIBLE);
                    ImageUtils.displayImage(chatActivity, chat.getAtUserAvatar(), videoHolder.atUserAvatar);
                } else {
                    videoHolder.atUserLayout.setVisibility(View.GONE);
                }
                bindPhotoProgress(chat, videoHolder.photoImage, videoHolder.loadStateImage);
                // Uses the same local-or-remote image choice as own pictures.
                if (chat.getIsSendSuccess() == 0) {
                    if (chat.getContent() != null && !chat.getContent().contains("http://")) {
                        ImageUtils.displayImageDefault(chatActivity, chat.getContent(), videoHolder.photoImage);
                    } else {
                        ImageUtils.displayImage(chatActivity, chat.getContent(), videoHolder.photoImage);
                    }
                } else {
                    ImageUtils.displayImageDefault(chatActivity, chat.getContent(), videoHolder.photoImage);
                }
                videoHolder.photoImage.setOnLongClickListener(new ChatLongClickListener(chat));
                //发送状态
                if (chat.getIsSendSuccess() == 1) {
                    videoHolder.resendSignImage.setVisibility(View.VISIBLE);
                } else {
                    videoHolder.resendSignImage.setVisibility(View.GONE);
                }
                videoHolder.resendSignImage.setTag(chat);
                videoHolder.resendSignImage.setOnClickListener(new ResendSignClickListener());
                bindMessageClick(videoHolder.avatarImage, chat);
                bindMessageClick(videoHolder.avatarMaskImage, chat);
                bindMessageClick(videoHolder.managerBadge, chat);
                videoHolder.loadStateImage.setTag(chat);
                videoHolder.loadStateImage.setOnClickListener(new ChatClickListener());
                videoHolder.photoImage.setTag(chat);
                videoHolder.photoImage.setOnClickListener(new ChatClickListener());
                bindTimeVisibility(videoHolder.timeText, position);
                bindManageMark(videoHolder.managerBadge, chat);
                videoHolder.nicknameText.setText(chat.getNickname());
                bindNickname(videoHolder.nicknameText, chat);
                break;
            }
            // Voice message from someone else. The bubble width grows with the clip length through
            // calcBubbleWidth. New layout params are created on every bind, so a recycled row gets
            // this clip's width.
            case VIEW_TYPE_SOUND_LEFT: {
                AvatarHolder voiceHolder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_sound_left_item, parent, false);
                    voiceHolder = new AvatarHolder(convertView);
                    convertView.setTag(voiceHolder);
                } else {
                    voiceHolder = (AvatarHolder) convertView.getTag();
                }

                if (chat.getHasMask() == 0) {
                    voiceHolder.noMaskImage.setVisibility(View.VISIBLE);
                } else {
                    voiceHolder.noMaskImage.setVisibility(View.GONE);
                }

                bindAvatar(chat,
                        voiceHolder.avatarImage, true,
                        voiceHolder.onlySeeThemAddBadge, voiceHolder.goldHostBadge);
                updateGenderIcon(chat, voiceHolder.avatarMaskImage);
                bindMessageClick(voiceHolder.avatarImage, chat);
                bindMessageClick(voiceHolder.avatarMaskImage, chat);
                bindMessageClick(voiceHolder.managerBadge, chat);
                // Only avatarImage gets the chat as its tag here, and
                // ChatFragmentLongClickListener reads that tag.
                voiceHolder.avatarImage.setTag(chat);
                voiceHolder.avatarImage.setOnLongClickListener(new ChatFragmentLongClickListener());
                voiceHolder.avatarMaskImage.setOnLongClickListener(new ChatFragmentLongClickListener());

                // Example: on a 1080px screen, a 12 s clip gives 180 + 1080 * 12 / 3 / 120 = 180 +
                // 36 = 216px.
                int maxMsgWidth = calcBubbleWidth(chat.getMediaDuration());
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(maxMsgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                voiceHolder.contentWrapper.setLayoutParams(layoutParams);

                // While the clip plays, the static image is cleared and the animated background
                // started. When idle, the background is cleared and the static image set. Clearing
                // the other one each time keeps a recycled row from showing both.
                if (chat.isPlaying()) {
                    voiceHolder.contentImage.setImageResource(0);
                    voiceHolder.contentImage.setBackgroundResource(R.drawable.anim_sound_playing_left);
                    ((AnimationDrawable) voiceHolder.contentImage.getBackground()).start();
                } else {
                    voiceHolder.contentImage.setImageResource(R.drawable.chatto_voice_playing_left);
                    voiceHolder.contentImage.setBackgroundResource(0);
                }
                // The red dot marks voice messages that have not been read.
                if (chat.isRead()) {
                    voiceHolder.redPointImage.setVisibility(View.GONE);
                } else {
                    voiceHolder.redPointImage.setVisibility(View.VISIBLE);
                }
                voiceHolder.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));
                // Shows the duration in seconds followed by an apostrophe, for example 12'.
                voiceHolder.durationText.setText(chat.getMediaDuration() + "'");
                bindAvatarClick(voiceHolder, chat);
                bindTimeVisibility(voiceHolder.timeText, position);
                bindManageMark(voiceHolder.managerBadge, chat);
                voiceHolder.nicknameText.setText(chat.getNickname());
                bindNickname(voiceHolder.nicknameText, chat);

                break;
            }
            // Own voice message. Taps on the bubble go through bindContentClick, and long-press
            // opens the message menu.
            case VIEW_TYPE_SOUND_RIGHT: {
                ActionHolder rightVoiceHolder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_sound_right_item, parent, false);
                    rightVoiceHolder = new ActionHolder(convertView);
                    convertView.setTag(rightVoiceHolder);
                } else {
                    rightVoiceHolder = (ActionHolder) convertView.getTag();
                }

                bindAvatar(chat,
                        rightVoiceHolder.avatarImage, false,
                        rightVoiceHolder.onlySeeThemAddBadge, rightVoiceHolder.goldHostBadge);
                updateGenderIcon(chat, rightVoiceHolder.avatarMaskImage);

                int maxMsgWidth = calcBubbleWidth(chat.getMediaDuration());

                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(maxMsgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                rightVoiceHolder.contentWrapper.setLayoutParams(layoutParams);

                if (chat.isPlaying()) {
                    rightVoiceHolder.contentImage.setImageResource(0);
                    rightVoiceHolder.contentImage.setBackgroundResource(R.drawable.anim_sound_playing);
                    ((AnimationDrawable) rightVoiceHolder.contentImage.getBackground()).start();
                } else {
                    rightVoiceHolder.contentImage.setImageResource(R.drawable.chatto_voice_playing);
                    rightVoiceHolder.contentImage.setBackgroundResource(0);
                }
                // Only the bubble gets the message menu here; the avatars get bindMessageClick
                // below.
                rightVoiceHolder.contentWrapper.setOnLongClickListener(new ChatLongClickListener(chat));
                rightVoiceHolder.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));
                rightVoiceHolder.durationText.setText(chat.getMediaDuration() + "'");
                bindContentClick(rightVoiceHolder, chat);
                bindTimeVisibility(rightVoiceHolder.timeText, position);
                bindManageMark(rightVoiceHolder.managerBadge, chat);
                // Uses the same resend-sign rule as own text bubbles.
                if (chat.getIsSendSuccess() == 1) {
                    rightVoiceHolder.resendSignImage.setVisibility(View.VISIBLE);
                } else {
                    rightVoiceHolder.resendSignImage.setVisibility(View.GONE);
                }
                rightVoiceHolder.resendSignImage.setTag(chat);
                rightVoiceHolder.resendSignImage.setOnClickListener(new ResendSignClickListener());
                bindMessageClick(rightVoiceHolder.avatarImage, chat);
                bindMessageClick(rightVoiceHolder.avatarMaskImage, chat);
                bindMessageClick(rightVoiceHolder.managerBadge, chat);
                rightVoiceHolder.nicknameText.setText(chat.getNickname());
                bindNickname(rightVoiceHolder.nicknameText, chat);
                break;
            }
            // Card from someone else. Chat types 29 and 30 are filled as gift cards from GiftChat
            // and leave the branch early. All other cards parse the forward URI in the chat
            // detail.
            case VIEW_TYPE_CARD_LEFT: {
                CardHolder leftCardHolder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_left_card_item, parent, false);
                    leftCardHolder = new CardHolder(convertView);
                    convertView.setTag(leftCardHolder);
                } else {
                    leftCardHolder = (CardHolder) convertView.getTag();
                }
                bindTimeVisibility(leftCardHolder.timeText, position);
                bindManageMark(leftCardHolder.managerBadge, chat);
                leftCardHolder.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));

                if (chat.getHasMask() == 0) {
                    leftCardHolder.noMaskImage.setVisibility(View.VISIBLE);
                } else {
                    leftCardHolder.noMaskImage.setVisibility(View.GONE);
                }
                bindAvatar(chat,
                        leftCardHolder.avatarImage, true,
                        leftCardHolder.onlySeeThemAddBadge, leftCardHolder.goldHostBadge);
                updateGenderIcon(chat, leftCardHolder.avatarMaskImage);
                bindMessageClick(leftCardHolder.avatarImage, chat);
                bindMessageClick(leftCardHolder.avatarMaskImage, chat);
                bindMessageClick(leftCardHolder.managerBadge, chat);
                bindNickname(leftCardHolder.nicknameText, chat);

                // The game layout is hidden and the normal layout shown by default, because
                // forward types 11 and 12 swap them and the row may be recycled.
                leftCardHolder.gameContentLayout.setVisibility(View.GONE);
                leftCardHolder.contentLayout.setVisibility(View.VISIBLE);

                // Types 30 and 29 differ only in the title line. Both open through
                // AvatarClickListener when tapped.
                if (chatType == 30 || chatType == 29) {
                    if (chatType == 30) {
                        leftCardHolder.titleText.setText("这个礼物好适合你，送给你！");
                    } else {
                        leftCardHolder.titleText.setText("这个礼物好适合我，你能送给我吗？");
                    }
                    leftCardHolder.typeInfoText.setText("礼物");
                    leftCardHolder.typeInfoText.setBackgroundResource(R.drawable.shape_corner_forward_red);
                    leftCardHolder.contentText.setText(chat.getContent());
                    leftCardHolder.typeNameText.setVisibility(View.GONE);
                    String gift = chat.getContentDetail();
                    if (!TextUtils.isEmpty(gift)) {
                        GiftChat giftChat = JSON.parseObject(gift, GiftChat.class);
                        if (giftChat != null) {
                            ImageUtils.displayImage(chatActivity, giftChat.getThumbUrl(), leftCardHolder.cardAvatar);
                        }
                    }

                    leftCardHolder.contentWrapper.setOnClickListener(new AvatarClickListener(chat));
                    break;
                }

                Map<String, String> map = null;
                // The detail is a content URI whose parameters become a map. A null map leaves the
                // card as it was, including recycled content.
                map = ForwardUris.parseParamsWithPrefix(chat.getContentDetail(), "content://2faces/forward/");
                if (map != null) {
                    leftCardHolder.contentWrapper.setTag(map);
                    // The map rides on the view tag for ItemClickListener. The chat's user id is
                    // passed as that listener's url field.
                    leftCardHolder.contentWrapper.setOnClickListener(new ItemClickListener(chat.getUserId()));
                    // The forward type picks the title here. bindTagLabel then sets the tag text
                    // and bindCardContent the body and image.
                    int forwardType = NumberParser.parseInt(map.get("type"));
                    switch (forwardType) {
                        case 1:
                            leftCardHolder.titleText.setText("话题");
                            if (map.get("title") != null && map.get("title").length() > 0) {
                                String title = map.get("title");
                            }
                            break;
                        case 2:
                            leftCardHolder.titleText.setText("轻日记");
                            if (map.get("title") != null && map.get("title").length() > 0) {
                                String title = map.get("title");
                            }
                            break;
                        // Type 3 shows the map's title and an avatar. The avatar is the given URL,
                        // or a default picture chosen by the chat's sex, with 1 giving one
                        // drawable and anything else the other. Exceptions here are swallowed.
                        case 3:
                            try {
                                String avatar = map.get("avatar");
                                String adjustType = map.get("title");
                                String name = map.get("name");
                                leftCardHolder.titleText.setText(adjustType);
                                if (avatar != null && avatar.length() > 0) {
                                    ImageUtils.displayImage(chatActivity, avatar, leftCardHolder.cardAvatar);
                                } else if (chat.getSex() == 1) {
                                    leftCardHolder.cardAvatar.setImageResource(R.drawable.iv_default_avatar_boy);
                                } else {
                                    leftCardHolder.cardAvatar.setImageResource(R.drawable.iv_default_avatar_girl);
                                }
                                leftCardHolder.cardAvatar.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                            }
                            break;
                        case 4:
                            leftCardHolder.titleText.setText("今日热点");
                            if (map.get("title") != null && map.get("title").length() > 0) {
                                String title = map.get("title");
                            }
                            break;
                        case 5:
                            leftCardHolder.titleText.setText("攻略");
                            if (map.get("title") != null && map.get("title").length() > 0) {
                                String title = map.get("title");
                            }
                            break;
                        case 6:
                            leftCardHolder.titleText.setText("邀请你加入");
                            if (map.get("title") != null && map.get("title").length() > 0) {
                                String title = map.get("title");
                            }
                            break;
                        case 7:
                            leftCardHolder.titleText.setText("链接");
                            if (map.get("title") != null && map.get("title").length() > 0) {
                                String title = map.get("title");
                            }
                            break;
                        // Game shares switch to the game layout. Type 11 has one background, and
                        // type 12 picks one by categoryId, 2 versus anything else.
                        case 11:
                        case 12:
                            leftCardHolder.gameContentLayout.setVisibility(View.VISIBLE);
                            if (11 == forwardType) {
                                leftCardHolder.gameContentLayout.setBackgroundResource(R.drawable.game_farward_left_item_bg);
                            } else {
                                int categoryId = NumberParser.parseInt(map.get("categoryId"));
                                if (categoryId == 2) {
                                    leftCardHolder.gameContentLayout.setBackgroundResource(R.drawable.game_dice_forward_left_item_bg);
                                } else {
                                    leftCardHolder.gameContentLayout.setBackgroundResource(R.drawable.game_boy_girl_forward_left_item_bg);
                                }
                            }
                            leftCardHolder.contentLayout.setVisibility(View.GONE);
                            bindShareText(leftCardHolder.gameMsgText, leftCardHolder.gameContentLayout, map);
                            break;
                        // Type 13: the image URL arrives URL-encoded and is decoded before
                        // loading. The title is forced onto one line, and the body is a fixed
                        // string at 13sp.
                        case 13: {
                            String gossipTitle = map.get("title");
                            String gossipShareUrl = map.get("imgUrl");
                            if (!TextUtils.isEmpty(gossipShareUrl)) {
                                try {
                                    gossipShareUrl = URLDecoder.decode(gossipShareUrl, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                            leftCardHolder.titleText.setText(gossipTitle);
                            leftCardHolder.titleText.setSingleLine();
                            leftCardHolder.contentText.setMaxLines(10);
                            leftCardHolder.typeInfoText.setText(R.string.gossip_title);
                            ImageUtils.displayImageWithPlaceholder(chatActivity, gossipShareUrl, leftCardHolder.cardAvatar, R.drawable.iv_gossip_share);
                            leftCardHolder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                            leftCardHolder.contentText.setText(R.string.gossip_forward_content);
                            break;
                        }
                        // Type 14 builds its title from the school name and falls back to a plain
                        // title when the name is empty. The icon URL is decoded first.
                        case 14: { //根据学校名的个性化头条
                            String schoolName = map.get("schoolName");
                            String schoolIcon = map.get("schoolIcon");
                            if (!TextUtils.isEmpty(schoolIcon)) {
                                try {
                                    schoolIcon = URLDecoder.decode(schoolIcon, "utf-8");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            String title = TextUtils.isEmpty(schoolName) ? "头条" : (schoolName + "的头条");
                            leftCardHolder.titleText.setText(title);
                            leftCardHolder.contentText.setText("点击查看");
                            ImageUtils.displayImageWithPlaceholder(chatActivity, schoolIcon, leftCardHolder.cardAvatar, R.drawable.avatar_masking);
                            break;
                        }
                        default:
                            break;
                    }
                    bindTagLabel(forwardType, leftCardHolder.typeInfoText);
                    bindCardContent(leftCardHolder, forwardType, map);
                }
                break;
            }
            // Own card. Here the map's title is set first and is kept for types the switch leaves
            // alone, such as 3.
            case VIEW_TYPE_CARD_RIGHT: {
                CardHolder rightCardHolder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_right_card_item, parent, false);
                    rightCardHolder = new CardHolder(convertView);
                    convertView.setTag(rightCardHolder);
                } else {
                    rightCardHolder = (CardHolder) convertView.getTag();
                }
                bindTimeVisibility(rightCardHolder.timeText, position);
                bindManageMark(rightCardHolder.managerBadge, chat);
                rightCardHolder.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));

                bindAvatar(chat,
                        rightCardHolder.avatarImage, false,
                        rightCardHolder.onlySeeThemAddBadge, rightCardHolder.goldHostBadge);
                updateGenderIcon(chat, rightCardHolder.avatarMaskImage);
                bindMessageClick(rightCardHolder.avatarImage, chat);
                bindMessageClick(rightCardHolder.avatarMaskImage, chat);
                bindMessageClick(rightCardHolder.managerBadge, chat);
                bindNickname(rightCardHolder.nicknameText, chat);

                rightCardHolder.gameContentLayout.setVisibility(View.GONE);
                rightCardHolder.contentLayout.setVisibility(View.VISIBLE);

                if (chatType == 30 || chatType == 29) {
                    if (chatType == 29) {
                        rightCardHolder.titleText.setText("这个礼物好适合我，你能送给我吗？");
                    } else {
                        rightCardHolder.titleText.setText("这个礼物好适合你，送给你！");
                    }

                    rightCardHolder.typeNameText.setVisibility(View.GONE);
                    rightCardHolder.typeInfoText.setText("礼物");
                    rightCardHolder.typeInfoText.setBackgroundResource(R.drawable.shape_corner_forward_red);
                    rightCardHolder.contentText.setText(chat.getContent());
                    String gift = chat.getContentDetail();
                    if (!TextUtils.isEmpty(gift)) {
                        GiftChat giftChat = JSON.parseObject(gift, GiftChat.class);
                        if (giftChat != null) {
                            ImageUtils.displayImage(chatActivity, giftChat.getThumbUrl(), rightCardHolder.cardAvatar);
                        }
                    }
                    rightCardHolder.contentWrapper.setOnClickListener(new AvatarClickListener(chat));
                    break;
                }

                Map<String, String> map = null;
                map = ForwardUris.parseParamsWithPrefix(chat.getContentDetail(), "content://2faces/forward/");
                if (map != null) {
                    int forwardType = NumberParser.parseInt(map.get("type"));
                    String title = map.get("title");
                    rightCardHolder.titleText.setText(title);
                    rightCardHolder.contentWrapper.setTag(map);
                    rightCardHolder.contentWrapper.setOnClickListener(new ItemClickListener(chat.getUserId()));
                    switch (forwardType) {
                        case 1:
                            rightCardHolder.titleText.setText("话题");
                            if (map.get("title") != null && map.get("title").length() > 0) {
                                String title2 = map.get("title");
                            }
                            break;
                        case 2:
                            rightCardHolder.titleText.setText("轻日记");
                            if (map.get("title") != null && map.get("title").length() > 0) {
                                String title2 = map.get("title");
                            }
                            break;
                        case 3: {
                            String name = map.get("name");
                            String avatar = map.get("avatar");
                            if (avatar != null && avatar.length() > 0) {
                                ImageUtils.displayImage(chatActivity, avatar, rightCardHolder.cardAvatar);
                            } else if (chat.getSex() == 1) {
                                rightCardHolder.cardAvatar.setImageResource(R.drawable.iv_default_avatar_boy);
                            } else {
                                rightCardHolder.cardAvatar.setImageResource(R.drawable.iv_default_avatar_girl);
                            }
                            rightCardHolder.cardAvatar.setVisibility(View.VISIBLE);
                            break;
                        }
                        case 4:
                            rightCardHolder.titleText.setText("今日热点");
                            if (map.get("title") != null && map.get("title").length() > 0) {
                                String title2 = map.get("title");
                            }
                            break;
                        case 5:
                            rightCardHolder.titleText.setText("攻略");
                            if (map.get("title") != null && map.get("title").length() > 0) {
                                String title2 = map.get("title");
                            }
                            break;
                        case 6:
                            rightCardHolder.titleText.setText("邀请你加入");
                            if (map.get("title") != null && map.get("title").length() > 0) {
                                String title2 = map.get("title");
                            }
                            break;
                        case 7:
                            rightCardHolder.titleText.setText("链接");
                            if (map.get("title") != null && map.get("title").length() > 0) {
                                String title2 = map.get("title");
                            }
                            // The link card hides its image on this side.
                            rightCardHolder.cardAvatar.setVisibility(View.GONE);
                            break;
                        case 11:
                        case 12:
                            rightCardHolder.gameContentLayout.setVisibility(View.VISIBLE);
                            if (11 == forwardType) {
                                rightCardHolder.gameContentLayout.setBackgroundResource(R.drawable.game_farward_right_item_bg);
                            } else {
                                int categoryId = NumberParser.parseInt(map.get("categoryId"));
                                if (categoryId == 2) {
                                    rightCardHolder.gameContentLayout.setBackgroundResource(R.drawable.game_dice_forward_right_item_bg);
                                } else {
                                    rightCardHolder.gameContentLayout.setBackgroundResource(R.drawable.game_boy_girl_forward_right_item_bg);
                                }
                            }
                            rightCardHolder.contentLayout.setVisibility(View.GONE);
                            bindShareText(rightCardHolder.gameMsgText, rightCardHolder.gameContentLayout, map);
                            break;
                        case 13: {
                            String gossipTitle = map.get("title");
                            String gossipShareUrl = map.get("imgUrl");
                            if (!TextUtils.isEmpty(gossipShareUrl)) {
                                try {
                                    gossipShareUrl = URLDecoder.decode(gossipShareUrl, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                            rightCardHolder.titleText.setText(gossipTitle);
                            rightCardHolder.titleText.setSingleLine();
                            rightCardHolder.contentText.setMaxLines(10);
                            rightCardHolder.typeInfoText.setText(R.string.gossip_title);
                            ImageUtils.displayImageWithPlaceholder(chatActivity, gossipShareUrl, rightCardHolder.cardAvatar, R.drawable.iv_gossip_share);
                            rightCardHolder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                            rightCardHolder.contentText.setText(R.string.gossip_forward_content);
                            break;
                        }
                        case 14: { //根据学校名的个性化头条
                            String schoolName = map.get("schoolName");
                            String schoolIcon = map.get("schoolIcon");
                            if (!TextUtils.isEmpty(schoolIcon)) {
                                try {
                                    schoolIcon = URLDecoder.decode(schoolIcon, "utf-8");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            String title2 = TextUtils.isEmpty(schoolName) ? "头条" : (schoolName + "的头条");
                            rightCardHolder.titleText.setText(title2);
                            rightCardHolder.contentText.setText("点击查看");
                            ImageUtils.displayImageWithPlaceholder(chatActivity, schoolIcon, rightCardHolder.cardAvatar, R.drawable.avatar_masking);
                            break;
                        }
                        default:
                            break;
                    }
                    bindTagLabel(forwardType, rightCardHolder.typeInfoText);
                    bindCardContent(rightCardHolder, forwardType, map);
                }

                break;
            }
            // Packet from someone else. Chat types 26, 5 and 48 each set their own labels and
            // click listener. Other types keep whatever labels the recycled row had.
            case VIEW_TYPE_PACKET_LEFT: {
                LeftPacketHolder leftPacket = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_packet_left_item, parent, false);
                    leftPacket = new LeftPacketHolder(convertView);
                    convertView.setTag(leftPacket);
                } else {
                    leftPacket = (LeftPacketHolder) convertView.getTag();
                }

                if (chat.getChatTime() != null) {
                    leftPacket.time.setText(DateUtils.formatChatTime(chat.getChatTime()));
                }
                // The poster avatar is loaded directly, with the launcher icon as placeholder,
                // instead of through bindAvatar. No only-see or gold-host badges appear on this
                // row.
                ImageUtils.displayImageWithPlaceholder(chatActivity, chat.getAvatar(), leftPacket.avatar, R.drawable.ic_launcher);
                leftPacket.packetDesc.setText(chat.getContent());

                // Type 26 binds the nickname, the mask icon and the time header. The manager icon
                // shows only when the conversation type is 103.
                if (chatType == 26) {
                    leftPacket.type.setText("两面面币红包");
                    leftPacket.packetName.setText("领取红包");
                    leftPacket.icon.setImageResource(R.drawable.ic_luckypacket);
                    leftPacket.nickName.setText(chat.getNickname());

                    bindNickname(leftPacket.nickName, chat);
                    updateGenderIcon(chat, leftPacket.avatarMaskIcon);

                    bindTimeVisibility(leftPacket.time, position);

                    if (103 == conversation.getType()) {
                        leftPacket.managerIcon.setVisibility(View.VISIBLE);
                    } else {
                        leftPacket.managerIcon.setVisibility(View.GONE);
                    }
                    bindMessageClick(leftPacket.avatar, chat);
                    bindMessageClick(leftPacket.avatarMaskIcon, chat);
                    leftPacket.contentLayout.setOnClickListener(new ChatTypeOneClickListener(this, chat));
                } else if (chatType == 5) {
                    leftPacket.type.setText("两面红包");
                    leftPacket.icon.setImageResource(R.drawable.ic_luckypacket);
                    leftPacket.managerIcon.setVisibility(View.GONE);
                    leftPacket.noMaskIcon.setVisibility(View.GONE);
                    leftPacket.nickName.setText(R.string.app_name);

                    leftPacket.contentLayout.setOnClickListener(new LuckyMoneyDataClickListener(this, chat));

                } else if (chatType == 48) {
                    leftPacket.type.setText("两面现金红包");
                    leftPacket.packetName.setText("领取现金红包");
                    leftPacket.icon.setImageResource(R.drawable.iv_cash_packet);
                    leftPacket.nickName.setText(chat.getNickname());

                    bindNickname(leftPacket.nickName, chat);
                    updateGenderIcon(chat, leftPacket.avatarMaskIcon);

                    bindTimeVisibility(leftPacket.time, position);

                    if (103 == conversation.getType()) {
                        leftPacket.managerIcon.setVisibility(View.VISIBLE);
                    } else {
                        leftPacket.managerIcon.setVisibility(View.GONE);
                    }
                    bindMessageClick(leftPacket.avatar, chat);
                    bindMessageClick(leftPacket.avatarMaskIcon, chat);
                    leftPacket.contentLayout.setOnClickListener(new ChatTypeTwoClickListener(this, chat));
                }
                break;
            }
            // Notice row. The content text is first chosen per chat type. Then the check link, the
            // icon and the secondary text are shown or hidden, and the switch below overrides
            // texts and icons for specific types.
            case VIEW_TYPE_DEFAULT: {
                ContentHolder contentHolder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_notice_item, parent, false);
                    contentHolder = new ContentHolder(convertView);
                    convertView.setTag(contentHolder);
                } else {
                    contentHolder = (ContentHolder) convertView.getTag();
                }
                if (!TextUtils.isEmpty(chat.getContent())) {
                    // Type 44: when the parsed notice is correct, the message is assembled from
                    // its detail parts, in a different order depending on whether the notice's
                    // user is the signed-in user. Otherwise the raw content is shown.
                    if (44 == chatType) {
                        GameChatNotice gameChatNotice = JSON.parseObject(chat.getContentDetail(), GameChatNotice.class);
                        String content = chat.getContent();
                        String message = content;
                        if (gameChatNotice != null && gameChatNotice.isCorrect()) {

                            if (gameChatNotice.getUserId().equals(UserSession.getCurrentUserId())) {
                                message = gameChatNotice.getDetail1()
                                        + gameChatNotice.getDetail5()
                                        + gameChatNotice.getDetail3()
                                        + gameChatNotice.getDetail4()
                                        + "你"
                                        + gameChatNotice.getDetail6()
                                        + gameChatNotice.getDetail7();
                            } else {
                                message = gameChatNotice.getDetail1()
                                        + "你"
                                        + gameChatNotice.getDetail3()
                                        + gameChatNotice.getDetail4()
                                        + gameChatNotice.getDetail2()
                                        + gameChatNotice.getDetail6()
                                        + gameChatNotice.getDetail7();
                            }
                        }

                        contentHolder.content.setText(message);
                    } else if (45 == chatType) {
                        GameChatNotice gameChatNotice = JSON.parseObject(chat.getContentDetail(), GameChatNotice.class);

                        String message = chat.getContent();

                        if (gameChatNotice != null && gameChatNotice.isCorrectBoyGirlChat()) {
                            String gameChatNoticeId = chat.getPosterId();
                            if (gameChatNoticeId != null && UserSession.hasCurrentUser() &&
                                    gameChatNoticeId.equals(UserSession.getCurrentUserId())) {
                                message = gameChatNotice.getDetail1()
                                        + gameChatNotice.getDetail3()
                                        + gameChatNotice.getDetail4()
                                        + gameChatNotice.getDetail5()
                                        + gameChatNotice.getDetail6();
                            } else {
                                message = gameChatNotice.getDetail1()
                                        + gameChatNotice.getDetail2()
                                        + gameChatNotice.getDetail4()
                                        + gameChatNotice.getDetail5()
                                        + gameChatNotice.getDetail6();
                            }
                        }
                        if (message == null) {
                            message = "";
                        }
                        contentHolder.content.setText(message);
                    } else if (42 == chatType) {
                        if (chat.getPosterId().equals(UserSession.getCurrentUserId())) {
                            if (TextUtils.isEmpty(chat.getContentDetail())) {
                                contentHolder.content.setText(chat.getContent());
                            } else {
                                contentHolder.content.setText("你" + chat.getContentDetail());
                            }

                        } else {
                            contentHolder.content.setText(chat.getContent());
                        }

                    } else if (43 == chatType) {
                        if (chat.getPosterId().equals(UserSession.getCurrentUserId())) {
                            if (TextUtils.isEmpty(chat.getContentDetail())) {
                                contentHolder.content.setText(chat.getContent());
                            } else {
                                contentHolder.content.setText("你" + chat.getContentDetail());
                            }

                        } else {
                            contentHolder.content.setText(chat.getContent());
                        }
                    } else {
                        contentHolder.content.setText(chat.getContent());
                    }
                }
                // The check link shows only for types 18 and 19 at this point; types 28 and 31 may
                // turn it on in the switch below.
                if (18 == chatType || 19 == chatType) {
                    contentHolder.check.setVisibility(View.VISIBLE);
                } else {
                    contentHolder.check.setVisibility(View.GONE);
                }

                // These types show no leading icon, and the switch may hide it for further types.
                if (12 == chatType || 0 == chatType ||
                        42 == chatType || 43 == chatType ||
                        44 == chatType || 45 == chatType ||
                        46 == chatType) {
                    contentHolder.icon.setVisibility(View.GONE);
                } else {
                    contentHolder.icon.setVisibility(View.VISIBLE);
                }
                if (31 == chatType) {
                    contentHolder.checkContent.setVisibility(View.VISIBLE);
                } else {
                    contentHolder.checkContent.setVisibility(View.GONE);
                }
                switch (chatType) {
                    case 6:
                    case 27:
                        contentHolder.icon.setImageResource(R.drawable.ic_luckypacket_tidy);
                        break;

                    case 7:
                    case 8:
                        // Types 7 and 8 read a gifUrl query parameter from the detail. They fall
                        // back to a fixed icon when the parameter or the detail is missing.
                        if (!TextUtils.isEmpty(chat.getContentDetail())) {
                            String result = chat.getContentDetail();
                            Map<String, String> map3 = ForwardUris.parseQueryParams(result);
                            String imgUrl = map3.get("gifUrl");
                            if (!TextUtils.isEmpty(imgUrl)) {
                                ImageUtils.displayImage(chatActivity, imgUrl, contentHolder.icon);

                            } else {
                                contentHolder.icon.setImageResource(R.drawable.ic__notice_eye);
                            }
                        } else
                            contentHolder.icon.setImageResource(R.drawable.ic__notice_eye);
                        break;
                    case 9:
                        contentHolder.icon.setImageResource(R.drawable.ic__notice_pair);
                        break;
                    case 10:
                        contentHolder.icon.setImageResource(R.drawable.ic__notice_vindicate);
                        break;
                    // Type 11 prefixes the question with who asked it, based on the poster check.
                    case 11:
                        contentHolder.icon.setImageResource(R.drawable.ic_icon_question);
                        if (isSelfPosterAt(position)) {
                            contentHolder.content.setText("我问:" + chat.getContent());
                        } else {
                            contentHolder.content.setText("Ta问:" + chat.getContent());
                        }
                        break;
                    case 13:
                    case 15:
                    case 16:
                    case 17:
                        contentHolder.icon.setVisibility(View.GONE);
                        break;
                    case 18:
                        contentHolder.icon.setVisibility(View.GONE);
                        contentHolder.check.setText("点击评分");
                        contentHolder.check.setOnClickListener(new OwnerClickListener(this));
                        break;
                    case 19:
                        //隐藏两面圆圈
                        contentHolder.icon.setVisibility(View.GONE);
                        contentHolder.check.setOnClickListener(new ActionClickListener(this));
                        break;
                    case 20:
                        //隐藏两面圆圈
                        contentHolder.icon.setVisibility(View.GONE);
                        break;
                    // Type 28, in a conversation with authority 300, rewrites third-person text
                    // into second person by splitting the content around a phrase built from the
                    // conversation nickname. Example: with nickname N, content "A完成了N的红包任务，获得5"
                    // splits into "A" and "，获得5" and becomes "A完成了你的红包任务，获得5".
                    case 28: {
                        contentHolder.icon.setImageResource(R.drawable.ic_luckypacket_tidy);
                        if (conversation.getAuthority() == 300) {
                            String self_LuckMoney = "完成了" + conversation.getNickname() + "的红包任务";
                            String other_LuckMoney = "被" + conversation.getNickname() + "选中获得";
                            if (chat.getContent().contains(self_LuckMoney)) {
                                String[] leftRight = chat.getContent().split(self_LuckMoney);
                                if (leftRight != null) {
                                    contentHolder.check.setVisibility(View.VISIBLE);
                                    contentHolder.check.setOnClickListener(new LuckyMoneyClickListener(this, chat));
                                    contentHolder.content.setText(leftRight[0] + "完成了你的红包任务" + leftRight[1]);
                                }
                            } else if (chat.getContent().contains(other_LuckMoney)) {
                                String[] leftRight = chat.getContent().split(other_LuckMoney);
                                if (leftRight != null) {
                                    contentHolder.content.setText(leftRight[0] + "被你选中获得" + leftRight[1]);
                                }
                            }
                        }
                        break;
                    }
                    // Type 31: the text depends on whether the gift's user is the signed-in user,
                    // and msg3 fills the secondary line when present.
                    case 31: {
                        GiftChat giftChatHouse = JSON.parseObject(chat.getContentDetail(), GiftChat.class);
                        //隐藏两面圆圈
                        contentHolder.icon.setVisibility(View.GONE);
                        contentHolder.content.setText(chat.getContent());
                        contentHolder.check.setVisibility(View.VISIBLE);
                        contentHolder.check.setOnClickListener(new GiftClickListener(this, giftChatHouse));
                        if (giftChatHouse != null) {
                            if (!UserSession.getCurrentUserId().equals(giftChatHouse.getUserId())) {
                                contentHolder.content.setText("收到礼物");
                            } else {
                                contentHolder.content.setText("赠送礼物成功");
                            }
                            if (!TextUtils.isEmpty(giftChatHouse.getMsg3())) {
                                contentHolder.checkContent.setText(giftChatHouse.getMsg3());
                            }
                        }
                        break;
                    }
                    case 32:
                    case 33:
                    // Types 32, 33 and 35 rebuild the message from HydrangeaChat parts, depending
                    // on whether the user is the owner, the grabbing user or neither. Parse errors
                    // and null fields are printed, and the raw content is kept.
                    case 35: {
                        String message = chat.getContent();
                        //隐藏两面圆圈
                        contentHolder.icon.setVisibility(View.GONE);
                        if (ImageUtils.isNotEmpty(chat.getContentDetail())) {
                            try {
                                HydrangeaChat hydrangeaChat = JSON.parseObject(chat.getContentDetail(), HydrangeaChat.class);
                                if (hydrangeaChat != null) {
                                    //拥有者的ID
                                    String ownerId = hydrangeaChat.getOwnerId();
                                    if (ImageUtils.isNotEmpty(ownerId)) {
                                        if (chatType == 35) {
                                            if (UserSession.getCurrentUserId().equals(ownerId)) {
                                                message = "我" + hydrangeaChat.getMsg1() + "我" + hydrangeaChat.getMsg2();
                                            }
                                        } else if (chatType == 32) {
                                            if (UserSession.getCurrentUserId().equals(ownerId)) {
                                                String grabName = hydrangeaChat.getMsg1();
                                                if (TextUtils.isEmpty(grabName)) {
                                                    message = "你" + hydrangeaChat.getMsg();
                                                } else {
                                                    message = "你" + hydrangeaChat.getMsg() + "，" + grabName;
                                                }
                                            }
                                        } else if (chatType == 33) {
                                            if (hydrangeaChat.getGrabUserId() != null) {
                                                contentHolder.icon.setVisibility(View.VISIBLE);
                                                contentHolder.icon.setImageResource(R.drawable.ic_xiu_qiu_red_small);
                                                if (UserSession.getCurrentUserId().equals(ownerId)) {
                                                    message = "你" + hydrangeaChat.getMsg2() + "【" + hydrangeaChat.getUserNickName() + "】" + hydrangeaChat.getMsg1();
                                                } else {
                                                    message = "【" + hydrangeaChat.getOwnerNickName() + "】" + hydrangeaChat.getMsg2() + "你" + hydrangeaChat.getMsg1();
                                                }
                                            } else {
                                                String userId = hydrangeaChat.getUserId();
                                                if (ImageUtils.isNotEmpty(userId)) {
                                                    String pronoun;
                                                    // The pronoun follows the signed-in user's gender,
                                                    // not the other user's.
                                                    if (UserSession.isMale()) {
                                                        pronoun = "她";
                                                    } else {
                                                        pronoun = "他";
                                                    }
                                                    if (UserSession.getCurrentUserId().equals(ownerId)) {
                                                        message = "我" + hydrangeaChat.getMsg1() + "【" + hydrangeaChat.getUserNickName() + "】" + hydrangeaChat.getMsg2() + "我和" + pronoun + hydrangeaChat.getMsg4();
                                                    } else if (UserSession.getCurrentUserId().equals(userId)) {
                                                        message = "【" + hydrangeaChat.getOwnerNickName() + "】" + hydrangeaChat.getMsg1() + "我" + hydrangeaChat.getMsg2() + "我和" + pronoun + hydrangeaChat.getMsg4();
                                                    } else {
                                                        message = "【" + hydrangeaChat.getOwnerNickName() + "】" + hydrangeaChat.getMsg1() + "【" + hydrangeaChat.getUserNickName() + "】" + hydrangeaChat.getMsg2() + hydrangeaChat.getMsg3() + hydrangeaChat.getMsg4();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (!TextUtils.isEmpty(message)) {
                            contentHolder.content.setText(message);
                        }
                        break;
                    }
                    case 39:
                    case 40: {
                        //隐藏两面圆圈
                        contentHolder.icon.setVisibility(View.GONE);
                        // Types 39 and 40 build request and acceptance texts from the other side's
                        // nickname and a label taken from relationType.
                        String resultData = chat.getContentDetail();
                        String follow = chat.getContent();

                        if (ImageUtils.isNotEmpty(resultData)) {
                            RelationRequestChat relation = JSON.parseObject(resultData, RelationRequestChat.class);
                            if (relation != null && UserSession.hasCurrentUser()) {
                                String nickName = "";

                                if (UserSession.getCurrentUserId().equals(relation.getSendId())) {
                                    //我发送给你的请求提示
                                    if (!TextUtils.isEmpty(relation.getUserNickName())) {
                                        nickName = relation.getUserNickName();
                                    }

                                } else {
                                    //你收到的通知提示
                                    if (!TextUtils.isEmpty(relation.getSendNickName())) {
                                        nickName = relation.getSendNickName();
                                    }
                                }

                                String relationType;
                                // relationType 0 has its own label, and 1 and 5, 2 and 6, 3 and 7,
                                // and 4 and 8 each share one. Unknown values fall back to the
                                // label of 4.
                                switch (relation.getRelationType()) {
                                    case 0:
                                        relationType = "【情侣】";
                                        break;
                                    case 1:
                                    case 5:
                                        relationType = "【知己】";
                                        break;
                                    case 2:
                                    case 6:
                                        relationType = "【闺蜜】";
                                        break;
                                    case 3:
                                    case 7:
                                        relationType = "【家人】";
                                        break;
                                    case 4:
                                    case 8:
                                        relationType = "【好友】";
                                        break;
                                    default:
                                        relationType = "【好友】";
                                        break;
                                }
                                if (chatType == 39) {
                                    if (UserSession.getCurrentUserId().equals(relation.getSendId())) {
                                        follow = "我请求与" + nickName + "成为" + relationType;
                                    } else {
                                        follow = nickName + "请求与你成为" + relationType;
                                    }
                                } else if (chatType == 40) {
                                    follow = "现在开始你和" + nickName + "成为" + relationType + "啦";
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(follow)) {
                            contentHolder.content.setText(follow);
                        }
                        break;
                    }
                    // Type 46 shows detail1 to the notice's user and detail2 to everyone else.
                    case 46: {
                        GameChatNotice gameChatNotice = JSON.parseObject(chat.getContentDetail(), GameChatNotice.class);
                        String message = TextUtils.equals(gameChatNotice.getUserId(), UserSession.getCurrentUserId())
                                ? gameChatNotice.getDetail1() : gameChatNotice.getDetail2();
                        contentHolder.content.setText(message);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            // Own packet. mType is 2 for chat type 48 and 1 for everything else, and
            // ChatTypeClickListener receives it with the chat.
            case VIEW_TYPE_PACKET_RIGHT: {
                PacketHolder packetHolder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_right_packet_item, parent, false);
                    packetHolder = new PacketHolder(convertView);
                    convertView.setTag(packetHolder);
                } else {
                    packetHolder = (PacketHolder) convertView.getTag();
                }

                if (chat.getChatTime() != null) {
                    packetHolder.time.setText(DateUtils.formatChatTime(chat.getChatTime()));
                }

                // No only-see check is done here, so the badge arguments may be null.
                bindAvatar(chat,
                        packetHolder.avatar, false,
                        null, null);
                updateGenderIcon(chat, packetHolder.avatarMaskIcon);
                bindMessageClick(packetHolder.avatar, chat);
                bindMessageClick(packetHolder.avatarMaskIcon, chat);
                bindTimeVisibility(packetHolder.time, position);
                bindManageMark(packetHolder.managerIcon, chat);
                packetHolder.nickName.setText(chat.getNickname());
                bindNickname(packetHolder.nickName, chat);
                packetHolder.packetName.setText(chat.getContent());
                int mType;
                if (chatType == 48) {
                    packetHolder.packetType.setText("两面现金红包");
                    packetHolder.packetDesc.setText("领取现金红包");
                    packetHolder.icon.setImageResource(R.drawable.iv_cash_packet);
                    mType = 2;
                } else {
                    packetHolder.packetType.setText("两面面币红包");
                    packetHolder.packetDesc.setText("领取红包");
                    packetHolder.icon.setImageResource(R.drawable.ic_luckypacket);
                    mType = 1;
                }
                packetHolder.contentLayout.setOnClickListener(new ChatTypeClickListener(this, chat, mType));

                break;
            }
            // First test step from someone else. The card background and the option-button style
            // depend on the signed-in user's gender and the conversation's relation, not on the
            // poster.
            case VIEW_TYPE_TEST_OTHER: {
                AnswerViewHolder holderTestLeft = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_test_question_left_item, parent, false);
                    holderTestLeft = new AnswerViewHolder(convertView);
                    convertView.setTag(holderTestLeft);
                } else {
                    holderTestLeft = (AnswerViewHolder) convertView.getTag();
                }
                if (chat.getChatTime() != null) {
                    holderTestLeft.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));
                }
                if (chat.getHasMask() == 0) {
                    holderTestLeft.noMaskImage.setVisibility(View.VISIBLE);
                } else {
                    holderTestLeft.noMaskImage.setVisibility(View.GONE);
                }
                bindAvatar(chat,
                        holderTestLeft.avatarImage, true,
                        holderTestLeft.onlySeeThemAddBadge, holderTestLeft.goldHostBadge);
                holderTestLeft.nicknameText.setText(chat.getNickname());
                bindNickname(holderTestLeft.nicknameText, chat);
                bindTimeVisibility(holderTestLeft.timeText, position);
                updateGenderIcon(chat, holderTestLeft.avatarMaskImage);
                bindManageMark(holderTestLeft.managerBadge, chat);
                //背景样式
                int avatarType = UserSession.isMale() ? R.drawable.ic_test_card_background_male : R.drawable.ic_test_card_background_female;
                // The background drawable is chosen by UserSession.isMale, so both users see their
                // own colours.
                holderTestLeft.contentView.setBackground(chatActivity.getResources().getDrawable(avatarType));

                // The test comes from the chat's JSON detail, and the answers are a JSON array
                // inside it.
                UserTest test = JSON.parseObject(chat.getContentDetail(), UserTest.class);

                bindMusicViews(holderTestLeft, test, chat);

                List<UserTestAnswer> answers = JSON.parseArray(test.getAnswers(), UserTestAnswer.class);
                // The default reminder text is replaced by the step name when there is one, and
                // hidden when there is none.
                holderTestLeft.reminderText.setText("测一测已发起，双方都完成测试后即可看到结果");
                String testStatus = test.getStepName();
                if (TextUtils.isEmpty(testStatus) || testStatus.equals("")) {
                    holderTestLeft.reminderText.setVisibility(View.GONE);
                } else {
                    holderTestLeft.reminderText.setVisibility(View.VISIBLE);
                    holderTestLeft.reminderText.setText(testStatus);
                }

                //图片
                String testImage = test.getStepImgName();
                // The step image opens a one-image gallery when tapped.
                if (!TextUtils.isEmpty(testImage)) {
                    holderTestLeft.questionGif.setVisibility(View.VISIBLE);
                    ImageUtils.displayImage(chatActivity, testImage, holderTestLeft.questionGif);
                    final List<String> urlsOutside = new ArrayList<String>();
                    urlsOutside.clear();
                    urlsOutside.add(testImage);
                    String suffix = testImage.substring(testImage.length() - 4);
                    if (!suffix.contains("gif") && suffix.contains("Gif")) {
                    }
                    holderTestLeft.questionGif.setTag(chat);
                    holderTestLeft.questionGif.setOnClickListener(new ImageGalleryClickListener(this, new ArrayList<String>(urlsOutside)));
                } else {
                    holderTestLeft.questionGif.setVisibility(View.GONE);
                }

                //动态计算边距
                int leftPadding = DisplayUtil.dip2px(chatActivity, 7);//左
                // The answer count picks one view of the D song row for the 11dp bottom padding:
                // root, avatar, singer, name, play/pause or progress, for counts 1 to 6 and above.
                // The views before it get 0dp. Example: 3 answers pad the root and avatar with 0dp
                // and the singer with 11dp.
                int topPadding = DisplayUtil.dip2px(chatActivity, 8);//上
                int rightPadding = DisplayUtil.dip2px(chatActivity, 7);//右
                int bottomPadding = DisplayUtil.dip2px(chatActivity, 0);//下
                int lastBottomPadding = DisplayUtil.dip2px(chatActivity, 11);//下2
                if (answers.size() >= 6) {
                    holderTestLeft.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDSinger.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDName.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDPlayPause.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDProgress.setPadding(leftPadding, topPadding, rightPadding, lastBottomPadding);
                } else if (answers.size() == 5) {
                    holderTestLeft.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDSinger.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDName.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDPlayPause.setPadding(leftPadding, topPadding, rightPadding, lastBottomPadding);
                } else if (answers.size() == 4) {
                    holderTestLeft.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDSinger.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDName.setPadding(leftPadding, topPadding, rightPadding, lastBottomPadding);
                } else if (answers.size() == 3) {
                    holderTestLeft.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDSinger.setPadding(leftPadding, topPadding, rightPadding, lastBottomPadding);
                } else if (answers.size() == 2) {
                    holderTestLeft.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, lastBottomPadding);
                } else if (answers.size() == 1) {
                    holderTestLeft.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, lastBottomPadding);
                }

                // Button background: relations 0 to 3 each have their own drawable, then friends,
                // then strangers. Each comes in a male and a female version, chosen by the
                // signed-in user.
                int secretTransact;
                if (conversation.getRelation() == 0) {
                    //情侣
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_couple_male : R.drawable.btn_option_couple_female;
                } else if (conversation.getRelation() == 1) {
                    //知己
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_confidant_male : R.drawable.btn_option_confidant_female;
                } else if (conversation.getRelation() == 2) {
                    //闺蜜
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_girlfriend_male : R.drawable.btn_option_girlfriend_female;
                } else if (conversation.getRelation() == 3) {
                    //家人
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_family_male : R.drawable.btn_option_family_female;
                } else if (conversation.getIsFriend() == 1) {
                    //朋友
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_friend_male : R.drawable.btn_option_friend_female;
                } else {
                    //陌生人
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_stranger_male : R.drawable.btn_option_stranger_female;
                }
                LinearLayout.LayoutParams layoutParams = null;
                LinearLayout.LayoutParams layoutParams2 = null;
                // More than four answers shrink the buttons to 48dp with 9dp gaps, and four or
                // fewer get 57dp with 14dp gaps. layoutParams, with no margin, is for the first
                // button and layoutParams2 for the others.
                if (answers.size() > 4) {
                    layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 48), DisplayUtil.dip2px(chatActivity, 48));
                    layoutParams.setMargins(0, 0, 0, 0);

                    layoutParams2 = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 48), DisplayUtil.dip2px(chatActivity, 48));
                    layoutParams2.setMargins(DisplayUtil.dip2px(chatActivity, 9), 0, 0, 0);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 57), DisplayUtil.dip2px(chatActivity, 57));
                    layoutParams.setMargins(0, 0, 0, 0);

                    layoutParams2 = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 57), DisplayUtil.dip2px(chatActivity, 57));
                    layoutParams2.setMargins(DisplayUtil.dip2px(chatActivity, 14), 0, 0, 0);
                }
                // bindAnswerOptions takes the spaced params first and the first-button params
                // last.
                bindAnswerOptions(answers, holderTestLeft, chat, test, secretTransact, layoutParams2, layoutParams);
                bindMessageClick(holderTestLeft.avatarImage, chat);
                bindMessageClick(holderTestLeft.avatarMaskImage, chat);

                break;
            }
            // First test step posted by the user. It is bound like the other side's card, plus a
            // recall long-press on the content while the message is under two minutes old.
            case VIEW_TYPE_TEST_SELF: {
                AnswerViewHolder holderTestRight = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_test_question_right_item, parent, false);
                    holderTestRight = new AnswerViewHolder(convertView);
                    convertView.setTag(holderTestRight);
                } else {
                    holderTestRight = (AnswerViewHolder) convertView.getTag();
                }
                if (chat.getChatTime() != null) {
                    holderTestRight.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));
                }
                bindAvatar(chat,
                        holderTestRight.avatarImage, true,
                        holderTestRight.onlySeeThemAddBadge, holderTestRight.goldHostBadge);
                holderTestRight.nicknameText.setText(chat.getNickname());
                bindNickname(holderTestRight.nicknameText, chat);
                bindTimeVisibility(holderTestRight.timeText, position);
                updateGenderIcon(chat, holderTestRight.avatarMaskImage);
                bindManageMark(holderTestRight.managerBadge, chat);
                //背景样式
                int avatarType = UserSession.isMale() ? R.drawable.ic_test_card_background_male : R.drawable.ic_test_card_background_female;
                holderTestRight.contentView.setBackground(chatActivity.getResources().getDrawable(avatarType));

                UserTest test = JSON.parseObject(chat.getContentDetail(), UserTest.class);
                bindMusicViews(holderTestRight, test, chat);
                List<UserTestAnswer> answers = JSON.parseArray(test.getAnswers(), UserTestAnswer.class);
                holderTestRight.reminderText.setText("测一测已发起，双方都完成测试后即可看到结果");
                String testStatus = test.getStepName();
                if (TextUtils.isEmpty(testStatus) || testStatus.equals("")) {
                    holderTestRight.reminderText.setVisibility(View.GONE);
                } else {
                    holderTestRight.reminderText.setVisibility(View.VISIBLE);
                    holderTestRight.reminderText.setText(testStatus);
                }

                //图片
                String testImage = test.getStepImgName();
                if (!TextUtils.isEmpty(testImage)) {
                    holderTestRight.questionGif.setVisibility(View.VISIBLE);
                    ImageUtils.displayImage(chatActivity, testImage, holderTestRight.questionGif);
                    final List<String> urlsOutside = new ArrayList<String>();
                    urlsOutside.clear();
                    urlsOutside.add(testImage);
                    String suffix = testImage.substring(testImage.length() - 4);
                    if (!suffix.contains("gif") && suffix.contains("Gif")) {
                    }
                    holderTestRight.questionGif.setTag(chat);
                    // Same gallery tap as on the other side, through a different listener class.
                    holderTestRight.questionGif.setOnClickListener(new ImagePreviewClickListener(this, new ArrayList<String>(urlsOutside)));
                } else {
                    holderTestRight.questionGif.setVisibility(View.GONE);
                }

                //动态计算边距
                int leftPadding = DisplayUtil.dip2px(chatActivity, 7);//左
                int topPadding = DisplayUtil.dip2px(chatActivity, 8);//上
                int rightPadding = DisplayUtil.dip2px(chatActivity, 7);//右
                int bottomPadding = DisplayUtil.dip2px(chatActivity, 0);//下
                int lastBottomPadding = DisplayUtil.dip2px(chatActivity, 11);//下2
                if (answers.size() >= 6) {
                    holderTestRight.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDSinger.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDName.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDPlayPause.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDProgress.setPadding(leftPadding, topPadding, rightPadding, lastBottomPadding);
                } else if (answers.size() == 5) {
                    holderTestRight.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDSinger.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDName.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDPlayPause.setPadding(leftPadding, topPadding, rightPadding, lastBottomPadding);
                } else if (answers.size() == 4) {
                    holderTestRight.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDSinger.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDName.setPadding(leftPadding, topPadding, rightPadding, lastBottomPadding);
                } else if (answers.size() == 3) {
                    holderTestRight.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDSinger.setPadding(leftPadding, topPadding, rightPadding, lastBottomPadding);
                } else if (answers.size() == 2) {
                    holderTestRight.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, lastBottomPadding);
                } else if (answers.size() == 1) {
                    holderTestRight.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, lastBottomPadding);
                }

                int secretTransact;
                if (conversation.getRelation() == 0) {
                    //情侣
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_couple_male : R.drawable.btn_option_couple_female;
                } else if (conversation.getRelation() == 1) {
                    //知己
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_confidant_male : R.drawable.btn_option_confidant_female;
                } else if (conversation.getRelation() == 2) {
                    //闺蜜
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_girlfriend_male : R.drawable.btn_option_girlfriend_female;
                } else if (conversation.getRelation() == 3) {
                    //家人
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_family_male : R.drawable.btn_option_family_female;
                } else if (conversation.getIsFriend() == 1) {
                    //朋友
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_friend_male : R.drawable.btn_option_friend_female;
                } else {
                    //陌生人
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_stranger_male : R.drawable.btn_option_stranger_female;
                }
                LinearLayout.LayoutParams layoutParams = null;
                LinearLayout.LayoutParams layoutParams2 = null;
                if (answers.size() > 4) {
                    layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 48), DisplayUtil.dip2px(chatActivity, 48));
                    layoutParams.setMargins(0, 0, 0, 0);

                    layoutParams2 = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 48), DisplayUtil.dip2px(chatActivity, 48));
                    layoutParams2.setMargins(DisplayUtil.dip2px(chatActivity, 9), 0, 0, 0);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 57), DisplayUtil.dip2px(chatActivity, 57));
                    layoutParams.setMargins(0, 0, 0, 0);

                    layoutParams2 = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 57), DisplayUtil.dip2px(chatActivity, 57));
                    layoutParams2.setMargins(DisplayUtil.dip2px(chatActivity, 14), 0, 0, 0);
                }
                bindAnswerOptions(answers, holderTestRight, chat, test, secretTransact, layoutParams2, layoutParams);
                bindMessageClick(holderTestRight.avatarImage, chat);
                bindMessageClick(holderTestRight.avatarMaskImage, chat);

                // Recall is offered on the content container only while the message is young
                // enough.
                bindLongClick(holderTestRight.contentContainer, chat);

                break;
            }
            //分体式测试问题
            case VIEW_TYPE_TEST_PENDING: {
                // Later test step. It shows no avatar or nickname, only the time header, the
                // question, up to four songs and the answer options. Unlike the first-step cards,
                // padding goes on the option texts, and the options are bound inline instead of
                // through bindAnswerOptions.
                MusicViewHolder holderSub = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_test_question_middle_item, parent, false);
                    holderSub = new MusicViewHolder(convertView);
                    convertView.setTag(holderSub);
                } else {
                    holderSub = (MusicViewHolder) convertView.getTag();
                }
                if (chat.getChatTime() != null) {
                    holderSub.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));
                }

                bindTimeVisibility(holderSub.timeText, position);
                //背景样式
                int avatarType = UserSession.isMale() ? R.drawable.ic_test_card_background_male : R.drawable.ic_test_card_background_female;

                holderSub.contentContainer.setBackground(chatActivity.getResources().getDrawable(avatarType));

                UserTest test = JSON.parseObject(chat.getContentDetail(), UserTest.class);
                // bindMusicCards fills the four song rows, including progress on row A.
                bindMusicCards(holderSub, test, chat);
                bindLongClick(holderSub.contentContainer, chat);
                List<UserTestAnswer> answers = JSON.parseArray(test.getAnswers(), UserTestAnswer.class);

                String testName = test.getStepName();
                if (TextUtils.isEmpty(testName) || testName.equals("")) {
                    holderSub.questionText.setVisibility(View.GONE);
                } else {
                    holderSub.questionText.setVisibility(View.VISIBLE);
                    holderSub.questionText.setText(testName);
                }

                String testImage = test.getStepImgName();
                if (!TextUtils.isEmpty(testImage)) {
                    holderSub.questionGif.setVisibility(View.VISIBLE);
                    ImageUtils.displayImage(chatActivity, testImage, holderSub.questionGif);
                    final List<String> urlsOutside = new ArrayList<String>();
                    urlsOutside.clear();
                    urlsOutside.add(testImage);
                    String suffix = testImage.substring(testImage.length() - 4);
                    if (!suffix.contains("gif") && suffix.contains("Gif")) {
                    }
                    holderSub.questionGif.setTag(chat);
                    holderSub.questionGif.setOnClickListener(new QuestionGifClickListener(this, new ArrayList<String>(urlsOutside)));
                } else {
                    holderSub.questionGif.setVisibility(View.GONE);
                }
                //动态计算边距
                int leftPadding = DisplayUtil.dip2px(chatActivity, 7);//左
                int topPadding = DisplayUtil.dip2px(chatActivity, 8);//上
                int rightPadding = DisplayUtil.dip2px(chatActivity, 7);//右
                int bottomPadding = DisplayUtil.dip2px(chatActivity, 0);//下
                int lastBottomPadding = DisplayUtil.dip2px(chatActivity, 11);//下2
                // The last option text gets 11dp bottom padding and the ones before it 0dp.
                // Example: four answers pad A to C with 0dp and D with 11dp.
                if (answers.size() >= 6) {
                    holderSub.optionAText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderSub.optionBText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderSub.optionCText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderSub.optionDText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderSub.optionEText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderSub.optionFText.setPadding(leftPadding, topPadding, rightPadding, lastBottomPadding);
                } else if (answers.size() == 5) {
                    holderSub.optionAText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderSub.optionBText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderSub.optionCText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderSub.optionDText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderSub.optionEText.setPadding(leftPadding, topPadding, rightPadding, lastBottomPadding);
                } else if (answers.size() == 4) {
                    holderSub.optionAText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderSub.optionBText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderSub.optionCText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderSub.optionDText.setPadding(leftPadding, topPadding, rightPadding, lastBottomPadding);
                } else if (answers.size() == 3) {
                    holderSub.optionAText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderSub.optionBText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderSub.optionCText.setPadding(leftPadding, topPadding, rightPadding, lastBottomPadding);
                } else if (answers.size() == 2) {
                    holderSub.optionAText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderSub.optionBText.setPadding(leftPadding, topPadding, rightPadding, lastBottomPadding);
                } else if (answers.size() == 1) {
                    holderSub.optionAText.setPadding(leftPadding, topPadding, rightPadding, lastBottomPadding);
                }

                //选择之后前端按钮的样式
                int back;
                if (conversation.getRelation() == 0) {
                    //情侣
                    back = UserSession.isMale() ? R.drawable.btn_option_couple_male : R.drawable.btn_option_couple_female;
                } else if (conversation.getRelation() == 1) {
                    //知己
                    back = UserSession.isMale() ? R.drawable.btn_option_confidant_male : R.drawable.btn_option_confidant_female;
                } else if (conversation.getRelation() == 2) {
                    //闺蜜
                    back = UserSession.isMale() ? R.drawable.btn_option_girlfriend_male : R.drawable.btn_option_girlfriend_female;
                } else if (conversation.getRelation() == 3) {
                    //家人
                    back = UserSession.isMale() ? R.drawable.btn_option_family_male : R.drawable.btn_option_family_female;
                } else if (conversation.getIsFriend() == 1) {
                    //朋友
                    back = UserSession.isMale() ? R.drawable.btn_option_friend_male : R.drawable.btn_option_friend_female;
                } else {
                    //陌生人
                    back = UserSession.isMale() ? R.drawable.btn_option_stranger_male : R.drawable.btn_option_stranger_female;
                }
                LinearLayout.LayoutParams layoutParams = null;
                LinearLayout.LayoutParams commissionLayoutParams = null;

                if (answers.size() > 4) {
                    layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 48), DisplayUtil.dip2px(chatActivity, 48));
                    layoutParams.setMargins(0, 0, 0, 0);

                    commissionLayoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 48), DisplayUtil.dip2px(chatActivity, 48));
                    commissionLayoutParams.setMargins(DisplayUtil.dip2px(chatActivity, 9), 0, 0, 0);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 57), DisplayUtil.dip2px(chatActivity, 57));
                    layoutParams.setMargins(0, 0, 0, 0);

                    commissionLayoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 57), DisplayUtil.dip2px(chatActivity, 57));
                    commissionLayoutParams.setMargins(DisplayUtil.dip2px(chatActivity, 14), 0, 0, 0);
                }

                // Options are bound from F down to A. An option shows only when its answer id is
                // positive, and its text shows when non-empty, prefixed with its letter. Its
                // button shows only while the chat is unread and the test is neither selected nor
                // ended. Answers past the end of the list hide both text and button.
                if (answers.size() >= 6) {
                    UserTestAnswer choice6 = answers.get(5);
                    String hFrame = choice6.getAnswerContent();
                    if (choice6.getAnswerId() > 0) {
                        if (!TextUtils.isEmpty(hFrame) && !hFrame.equals("")) {
                            holderSub.optionFText.setVisibility(View.VISIBLE);
                            String sFrame = "F." + hFrame;
                            holderSub.optionFText.setText(sFrame);
                        } else {
                            holderSub.optionFText.setVisibility(View.GONE);
                        }

                        if (!chat.isRead() && test.getIsSelected() == 0 && test.getIsEnd() == 0) {
                            holderSub.optionFButton.setBackground(chatActivity.getResources().getDrawable(back));
                            holderSub.optionFButton.setLayoutParams(commissionLayoutParams);
                            holderSub.optionFButton.setVisibility(View.VISIBLE);
                        } else {
                            holderSub.optionFButton.setVisibility(View.GONE);
                        }

                    } else {
                        holderSub.optionFText.setVisibility(View.GONE);
                    }

                } else {
                    holderSub.optionFText.setVisibility(View.GONE);
                    holderSub.optionFButton.setVisibility(View.GONE);
                }

                if (answers.size() >= 5) {
                    UserTestAnswer choice5 = answers.get(4);
                    String gFrame = choice5.getAnswerContent();
                    if (choice5.getAnswerId() > 0) {
                        if (!TextUtils.isEmpty(gFrame) && !gFrame.equals("")) {
                            holderSub.optionEText.setVisibility(View.VISIBLE);
                            String sFrame = "E." + gFrame;
                            holderSub.optionEText.setText(sFrame);
                        } else {
                            holderSub.optionEText.setVisibility(View.GONE);
                        }

                        if (!chat.isRead() && test.getIsSelected() == 0 && test.getIsEnd() == 0) {
                            holderSub.optionEButton.setBackground(chatActivity.getResources().getDrawable(back));
                            holderSub.optionEButton.setLayoutParams(commissionLayoutParams);
                            holderSub.optionEButton.setVisibility(View.VISIBLE);
                        } else {
                            holderSub.optionEButton.setVisibility(View.GONE);
                        }

                    } else {
                        holderSub.optionEText.setVisibility(View.GONE);
                    }

                } else {
                    holderSub.optionEText.setVisibility(View.GONE);
                    holderSub.optionEButton.setVisibility(View.GONE);
                }

                if (answers.size() >= 4) {
                    UserTestAnswer choice4 = answers.get(3);
                    String fFrame = choice4.getAnswerContent();
                    if (choice4.getAnswerId() > 0) {
                        if (!TextUtils.isEmpty(fFrame) && !fFrame.equals("")) {
                            holderSub.optionDText.setVisibility(View.VISIBLE);
                            String sFrame = "D." + fFrame;
                            holderSub.optionDText.setText(sFrame);
                        } else {
                            holderSub.optionDText.setVisibility(View.GONE);
                        }

                        if (!chat.isRead() && test.getIsSelected() == 0 && test.getIsEnd() == 0) {
                            holderSub.optionDButton.setBackground(chatActivity.getResources().getDrawable(back));
                            holderSub.optionDButton.setLayoutParams(commissionLayoutParams);
                            holderSub.optionDButton.setVisibility(View.VISIBLE);
                        } else {
                            holderSub.optionDButton.setVisibility(View.GONE);
                        }

                    } else {
                        holderSub.optionDText.setVisibility(View.GONE);
                    }

                } else {
                    holderSub.optionDText.setVisibility(View.GONE);
                    holderSub.optionDButton.setVisibility(View.GONE);
                }

                if (answers.size() >= 3) {
                    UserTestAnswer choice3 = answers.get(2);
                    String eFrame = choice3.getAnswerContent();
                    if (choice3.getAnswerId() > 0) {
                        if (!TextUtils.isEmpty(eFrame) && !eFrame.equals("")) {
                            holderSub.optionCText.setVisibility(View.VISIBLE);
                            String sFrame = "C." + eFrame;
                            holderSub.optionCText.setText(sFrame);
                        } else {
                            holderSub.optionCText.setVisibility(View.GONE);
                        }

                        if (!chat.isRead() && test.getIsSelected() == 0 && test.getIsEnd() == 0) {
                            holderSub.optionCButton.setBackground(chatActivity.getResources().getDrawable(back));
                            holderSub.optionCButton.setLayoutParams(commissionLayoutParams);
                            holderSub.optionCButton.setVisibility(View.VISIBLE);
                        } else {
                            holderSub.optionCButton.setVisibility(View.GONE);
                        }

                    } else {
                        holderSub.optionCText.setVisibility(View.GONE);
                    }

                } else {
                    holderSub.optionCText.setVisibility(View.GONE);
                    holderSub.optionCButton.setVisibility(View.GONE);
                }

                if (answers.size() >= 2) {
                    UserTestAnswer choice2 = answers.get(1);
                    String dFrame = choice2.getAnswerContent();
                    if (choice2.getAnswerId() > 0) {
                        if (!TextUtils.isEmpty(dFrame) && !dFrame.equals("")) {
                            holderSub.optionBText.setVisibility(View.VISIBLE);
                            String sFrame = "B." + dFrame;
                            holderSub.optionBText.setText(sFrame);
                        } else {
                            holderSub.optionBText.setVisibility(View.GONE);
                        }

                        if (!chat.isRead() && test.getIsSelected() == 0 && test.getIsEnd() == 0) {
                            holderSub.optionBButton.setBackground(chatActivity.getResources().getDrawable(back));
                            holderSub.optionBButton.setLayoutParams(commissionLayoutParams);
                            holderSub.optionBButton.setVisibility(View.VISIBLE);
                        } else {
                            holderSub.optionBButton.setVisibility(View.GONE);
                        }

                    } else {
                        holderSub.optionBText.setVisibility(View.GONE);
                    }
                } else {
                    holderSub.optionBText.setVisibility(View.GONE);
                    holderSub.optionBButton.setVisibility(View.GONE);
                }

                if (answers.size() >= 1) {

                    UserTestAnswer choice = answers.get(0);
                    String cFrame = choice.getAnswerContent();
                    if (choice.getAnswerId() > 0) {
                        if (!TextUtils.isEmpty(cFrame) && !cFrame.equals("")) {
                            holderSub.optionAText.setVisibility(View.VISIBLE);
                            String sFrame = "A." + cFrame;
                            holderSub.optionAText.setText(sFrame);

                        } else {
                            holderSub.optionAText.setVisibility(View.GONE);
                        }

                        // Button A takes the zero-margin params, and the other buttons take the
                        // spaced ones.
                        if (!chat.isRead() && test.getIsSelected() == 0 && test.getIsEnd() == 0) {
                            holderSub.optionAButton.setBackground(chatActivity.getResources().getDrawable(back));
                            holderSub.optionAButton.setLayoutParams(layoutParams);
                            holderSub.optionAButton.setVisibility(View.VISIBLE);
                        } else {
                            holderSub.optionAButton.setVisibility(View.GONE);
                        }

                    } else {
                        holderSub.optionAText.setVisibility(View.GONE);
                    }

                } else {
                    holderSub.optionAText.setVisibility(View.GONE);
                    holderSub.optionAButton.setVisibility(View.GONE);
                }

                //调整字体大小
                float textSize = answers.size() > 4 ? 20 : 24;
                // The labels are 20sp for more than four options and 24sp otherwise, matching the
                // smaller buttons.
                holderSub.optionAButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                holderSub.optionBButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                holderSub.optionCButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                holderSub.optionDButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                holderSub.optionEButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                holderSub.optionFButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                // Each option button offers recall on long press while the message is under two
                // minutes old.
                bindLongClick(holderSub.optionAButton, chat);
                bindLongClick(holderSub.optionBButton, chat);
                bindLongClick(holderSub.optionCButton, chat);
                bindLongClick(holderSub.optionDButton, chat);
                bindLongClick(holderSub.optionEButton, chat);
                bindLongClick(holderSub.optionFButton, chat);

                break;
            }
            // 答案结果
            case VIEW_TYPE_TEST_RESULT: {
                // Answer-result row: two users' picks for one step, each shown on a coloured disc
                // with the letter of the pick.
                AnswerHolder holderTestResult = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_test_result_item, parent, false);
                    holderTestResult = new AnswerHolder(convertView);
                    convertView.setTag(holderTestResult);
                } else {
                    holderTestResult = (AnswerHolder) convertView.getTag();
                }

                if (!TextUtils.isEmpty(chat.getContentDetail())) {
                    final TestResultChat testResultChat = JSON.parseObject(chat.getContentDetail(), TestResultChat.class);
                    if (testResultChat != null && testResultChat.getStepResult() != null) {
                        if (!TextUtils.isEmpty(testResultChat.getCorrectAnswer())) {
                            holderTestResult.reminder.setVisibility(View.VISIBLE);
                            String setCorrect = "正确答案：" + testResultChat.getCorrectAnswer();
                            holderTestResult.reminder.setText(setCorrect);
                        } else {
                            holderTestResult.reminder.setVisibility(View.GONE);
                        }

                        final List<TestResult> testResultList = JSON.parseArray(testResultChat.getStepResult(), TestResult.class);
                        // Needs more than one result. The signed-in user's result goes on the
                        // right: if the first entry belongs to someone else, the two entries are
                        // swapped.
                        if (testResultList.size() > 1) {
                            TestResult testRightResult = testResultList.get(0);
                            TestResult testLeftResult;
                            if (UserSession.getCurrentUserId().equals(testRightResult.getSelectUserId())) {
                                testLeftResult = testResultList.get(1);
                            } else {
                                TestResult second = testResultList.get(1);
                                testLeftResult = testRightResult;
                                testRightResult = second;
                            }
                            // The avatar border and the disc colour follow each user's sex, with 1
                            // giving one colour and anything else the other.
                            int drawableResource = testLeftResult.getUserSex() == 1 ? R.color.corlor_00c6ff : R.color.corlor_ec7188;
                            holderTestResult.leftAvatar.setBorderColor(chatActivity.getResources().getColor(drawableResource));
                            ColorDrawable colorDrawable = testLeftResult.getUserSex() == 1 ? new ColorDrawable(0xff00c6ff) : new ColorDrawable(0xffec7188);
                            holderTestResult.leftAnswerBackground.setImageDrawable(colorDrawable);

                            int drawableResource1 = testRightResult.getUserSex() == 1 ? R.color.corlor_00c6ff : R.color.corlor_ec7188;
                            holderTestResult.rightAvatar.setBorderColor(chatActivity.getResources().getColor(drawableResource1));
                            ColorDrawable colorDrawable1 = testRightResult.getUserSex() == 1 ? new ColorDrawable(0xff00c6ff) : new ColorDrawable(0xffec7188);
                            holderTestResult.rightAnswerBackground.setImageDrawable(colorDrawable1);

                            // The right side is hidden when this step number equals the total
                            // number of steps.
                            if (testResultChat.getNowNum() == testResultChat.getTotalNum()) {
                                holderTestResult.rightLayout.setVisibility(View.GONE);
                            } else {
                                holderTestResult.rightLayout.setVisibility(View.VISIBLE);
                            }

                            ImageUtils.displayImage(chatActivity, testLeftResult.getUserAvatar(), holderTestResult.leftAvatar);
                            // Select numbers 2 to 6 map to the letters B to F, and 1 or any other
                            // value shows A.
                            String answer = "A";
                            int answerCheck = testLeftResult.getUserSelectNum();
                            if (answerCheck == 2) {
                                answer = "B";
                            } else if (answerCheck == 3) {
                                answer = "C";
                            } else if (answerCheck == 4) {
                                answer = "D";
                            } else if (answerCheck == 5) {
                                answer = "E";
                            } else if (answerCheck == 6) {
                                answer = "F";
                            }
                            if (!TextUtils.isEmpty(answer)) {
                                holderTestResult.leftAnswer.setText(answer);
                            }

                            ImageUtils.displayImage(chatActivity, testRightResult.getUserAvatar(), holderTestResult.rightAvatar);
                            String answer1 = "A";
                            int answerCheck2 = testRightResult.getUserSelectNum();
                            if (answerCheck2 == 2) {
                                answer1 = "B";
                            } else if (answerCheck2 == 3) {
                                answer1 = "C";
                            } else if (answerCheck2 == 4) {
                                answer1 = "D";
                            } else if (answerCheck2 == 5) {
                                answer1 = "E";
                            } else if (answerCheck2 == 6) {
                                answer1 = "F";
                            }
                            if (!TextUtils.isEmpty(answer1)) {
                                holderTestResult.rightAnswer.setText(answer1);
                            }

                            // On first display the row is marked read and saved, so the entry
                            // animation plays only once. It plays only in one of the last two
                            // rows. The left side slides from -57dp to the screen centre minus
                            // 52dp, and the right side from the screen edge to the centre minus
                            // 5dp, over one second. Example at 1080px width and 3px per dp: the
                            // left stops at 540 - 156 = 384px and the right at 540 - 15 = 525px.
                            if (!chat.isRead()) {
                                //在最后两条
                                if (position >= (chats.size() - 2)) {
                                    holderTestResult.leftLayout.setVisibility(View.INVISIBLE);
                                    holderTestResult.leftAnswerLayout.setVisibility(View.INVISIBLE);
                                    int wildth = DisplayUtil.getScreenWidth(chatActivity);
                                    float left = DisplayUtil.dip2px(chatActivity, -57);
                                    float right_move = wildth / 2 - DisplayUtil.dip2px(chatActivity, 52);//两个头像重合
                                    ObjectAnimator objectAnimatorLeft = ObjectAnimator.ofFloat(holderTestResult.leftLayout, "x", left, right_move).setDuration(1000);
                                    float left_move = wildth / 2 - DisplayUtil.dip2px(chatActivity, 5);
                                    ObjectAnimator objectAnimatorRight = ObjectAnimator.ofFloat(holderTestResult.rightLayout, "x", wildth, left_move).setDuration(1000);

                                    AnimatorSet set = new AnimatorSet();
                                    set.play(objectAnimatorLeft).with(objectAnimatorRight);
                                    set.start();
                                    // The listener is added after the set has started, and
                                    // FadeInAnimatorListener receives the holder.
                                    set.addListener(new FadeInAnimatorListener(this, holderTestResult));
                                }

                                //更改已读
                                chat.read();
                                chatDao.updateStatus(chat);
                            }
                        }
                    }
                }
                break;
            }
            case VIEW_TYPE_TEST_TOTAL_RESULT: {
                // Total-result row. The other user's score and result go on the left and the
                // signed-in user's on the right, whichever of the two the JSON names as userId.
                ScoreHolder holderTestResultScore = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_test_total_result_item, parent, false);
                    holderTestResultScore = new ScoreHolder(convertView);
                    convertView.setTag(holderTestResultScore);
                } else {
                    holderTestResultScore = (ScoreHolder) convertView.getTag();
                }

                if (!TextUtils.isEmpty(chat.getContentDetail())) {
                    TestTotalResultChat testResultAnswer = JSON.parseObject(chat.getContentDetail(), TestTotalResultChat.class);
                    int sex = 0;
                    String result = null;
                    String score = null;
                    int selectSex = 0;
                    String selectResult = null;
                    String selectScore = null;
                    // If the signed-in user is the JSON's userId, the select* fields describe the
                    // other side; otherwise the roles swap.
                    if (UserSession.getCurrentUserId().equals(testResultAnswer.getUserId())) {
                        selectSex = testResultAnswer.getSelectSex();
                        testResultAnswer.getSelectNickName();
                        selectResult = testResultAnswer.getSelectScoreContent();
                        selectScore = testResultAnswer.getSelectScore();
                        sex = testResultAnswer.getSex();
                        testResultAnswer.getNickName();
                        result = testResultAnswer.getScoreContent();
                        score = testResultAnswer.getScore();
                    } else {
                        selectSex = testResultAnswer.getSex();
                        testResultAnswer.getNickName();
                        selectResult = testResultAnswer.getScoreContent();
                        selectScore = testResultAnswer.getScore();
                        sex = testResultAnswer.getSelectSex();
                        testResultAnswer.getSelectNickName();
                        result = testResultAnswer.getSelectScoreContent();
                        score = testResultAnswer.getSelectScore();
                    }
                    Logger.debug("ChatAdapter", "score = " + selectScore + ", " + score);
                    String title = "测试: " + testResultAnswer.getStepName();
                    holderTestResultScore.testContent.setText(title);
                    // An empty score hides both the number and its unit.
                    if (TextUtils.isEmpty(selectScore)) {
                        holderTestResultScore.scoreLeft.setVisibility(View.GONE);
                        holderTestResultScore.scoreLeftUnit.setVisibility(View.GONE);
                    } else {
                        holderTestResultScore.scoreLeft.setVisibility(View.VISIBLE);
                        holderTestResultScore.scoreLeftUnit.setVisibility(View.VISIBLE);
                        holderTestResultScore.scoreLeft.setText(selectScore);
                    }

                    if (TextUtils.isEmpty(score)) {
                        holderTestResultScore.scoreRight.setVisibility(View.GONE);
                        holderTestResultScore.scoreRightUnit.setVisibility(View.GONE);
                    } else {
                        holderTestResultScore.scoreRight.setVisibility(View.VISIBLE);
                        holderTestResultScore.scoreRightUnit.setVisibility(View.VISIBLE);
                        holderTestResultScore.scoreRight.setText(score);
                    }

                    int avatarLefttype = selectSex == 1 ? R.drawable.ic_test_result_background_male : R.drawable.ic_test_result_background_female;
                    holderTestResultScore.leftLayout.setBackground(chatActivity.getResources().getDrawable(avatarLefttype));
                    int avatarRightype = sex == 1 ? R.drawable.ic_test_result_background_male : R.drawable.ic_test_result_background_female;
                    holderTestResultScore.rightLayout.setBackground(chatActivity.getResources().getDrawable(avatarRightype));

                    if (!TextUtils.isEmpty(selectResult)) {
                        holderTestResultScore.leftResult.setText(selectResult);
                    }

                    if (!TextUtils.isEmpty(result)) {
                        holderTestResultScore.rightResult.setText(result);
                    }

                    // For an unread chat in the last row, the content starts transparent and
                    // ScaleBounceRunnable runs after one second. Every unread chat is then marked
                    // read and saved, so this happens once.
                    if (!chat.isRead()) {
                        //在最后一条
                        if (position >= (chats.size() - 1)) {

                            holderTestResultScore.reminder.setVisibility(View.INVISIBLE);

                            holderTestResultScore.contentLayout.setAlpha(0f);
                            holderTestResultScore.leftLayout.setAlpha(0f);
                            holderTestResultScore.rightLayout.setAlpha(0f);
                            holderTestResultScore.summary.setAlpha(0f);

                            new Handler().postDelayed(new ScaleBounceRunnable(this, holderTestResultScore), 1000);
                        } else {
                            holderTestResultScore.reminder.setVisibility(View.INVISIBLE);
                        }
                        //更改已读
                        chat.read();
                        chatDao.updateStatus(chat);
                    } else {
                        holderTestResultScore.reminder.setVisibility(View.INVISIBLE);
                    }
                }

                break;
            }
            // The private-chat header and song rows are built by helper methods that return the
            // view to use.
            case VIEW_TYPE_PRV_CARD:
                convertView = getCardView(chat, convertView, parent);
                break;
            case VIEW_TYPE_MUSIC_LEFT:
                convertView = getSongView(chat, position, convertView, parent, false, R.layout.chat_music_left_item);
                break;
            case VIEW_TYPE_MUSIC_RIGHT:
                convertView = getSongView(chat, position, convertView, parent, true, R.layout.chat_music_right_item);
                break;
            default:
                break;
        }
        // Set on every row root after binding, so rows of all types share this long-press handler
        // in addition to any set on inner views.
        convertView.setOnLongClickListener(new FragmentLongClickListener(this));
        return convertView;
    }

	long lastActionTime;
	 
		
		// Long click is only offered for messages younger than two minutes
		private void bindLongClick(View v, final Chat item) {
			// The age comes from DateUtils.secondsBetween on the current time and the chat time,
			// and the limit is 2 * 60 = 120 seconds.
			long time = DateUtils.secondsBetween(new Date(), item.getChatTime());
			if (time < 2 * 60) {
				v.setOnLongClickListener(new RecallLongClickListener(this, item, v));
			}
		}
		
		/**
		 * Forwarding is delegated to the chat fragment.
		 */
		final void forwardChat(Chat item) {
			chatActivity.getChatFragment().forwardChat(item);
		}
		
	
		/**
		 * Fills the four song rows of a first-step test card from the test's songInfo JSON array.
		 * Rows past the song count are hidden. Each shown row gets the singer image, singer name
		 * and song name, blank when missing. A song whose id matches playingSongId shows pause on
		 * row A and the progress ring on rows B to D. Missing or unparseable songInfo hides all
		 * rows.
		 */
		private void bindMusicViews(AnswerViewHolder holder,UserTest userTest,Chat item){
			String songInfo = userTest.getSongInfo();
			if(TextUtils.isEmpty(songInfo)) {
				holder.musicARoot.setVisibility(View.GONE);
				holder.musicBRoot.setVisibility(View.GONE);
				holder.musicCRoot.setVisibility(View.GONE);
				holder.musicDRoot.setVisibility(View.GONE);
				return;
			}

			try {
				List<UserTestMusic> list = JSON.parseArray(songInfo,UserTestMusic.class);
				if(list != null){
					int count = list.size();
					
					// With four or more songs, only the first four are shown.
					if(count >= 4) {
						holder.musicARoot.setVisibility(View.VISIBLE);
						holder.musicBRoot.setVisibility(View.VISIBLE);
						holder.musicCRoot.setVisibility(View.VISIBLE);
						holder.musicDRoot.setVisibility(View.VISIBLE);
						
						UserTestMusic music = list.get(0);
						ImageUtils.displayImage(chatActivity, music.getSgerImg(), holder.musicAAvatar);
						if(!TextUtils.isEmpty(music.getSgerNa())){
							holder.musicASinger.setText(music.getSgerNa());
						}else{
							holder.musicASinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music.getSgNa())){
							holder.musicAName.setText(music.getSgNa());
						}else{
							holder.musicAName.setText("");
						}
						// This holder has no progress ring for row A, so row A only switches
						// between the pause and play icons.
						if(playingSongId > 0 && playingSongId == music.getSgId()) {
							holder.musicAPlayPause.setImageResource(R.drawable.ic_pause);
							
							long total = music.getSgTi() * 1000;
							
						}else {
							holder.musicAPlayPause.setImageResource(R.drawable.ic_play);
						}
						
						// B
						UserTestMusic music2 = list.get(1);
						ImageUtils.displayImage(chatActivity, music2.getSgerImg(), holder.musicBAvatar);
						if(!TextUtils.isEmpty(music2.getSgerNa())){
							holder.musicBSinger.setText(music2.getSgerNa());
						}else{
							holder.musicBSinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music2.getSgNa())){
							holder.musicBName.setText(music2.getSgNa());
						}else{
							holder.musicBName.setText("");
						}
						
						if(playingSongId > 0 && playingSongId == music2.getSgId()) {
							holder.musicBPlayPause.setVisibility(View.GONE);
							holder.musicBProgress.setVisibility(View.VISIBLE);
							
							long total = music2.getSgTi() * 1000;
							// Progress in percent from the time left. A 240 s song with 60000 ms
							// left gives (240000 - 60000) / 240000 * 100 = 75.
							holder.musicBProgress.setProgress((int)(((total - lastScrollTime) / ((float)total)) * 100));
						}else {
							holder.musicBPlayPause.setVisibility(View.VISIBLE);
							holder.musicBProgress.setVisibility(View.GONE);
						}
						
						UserTestMusic music3 = list.get(2);
						ImageUtils.displayImage(chatActivity, music3.getSgerImg(), holder.musicCAvatar);
						if(!TextUtils.isEmpty(music3.getSgerNa())){
							holder.musicCSinger.setText(music3.getSgerNa());
						}else{
							holder.musicCSinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music3.getSgNa())){
							holder.musicCName.setText(music3.getSgNa());
						}else{
							holder.musicCName.setText("");
						}
						
						if(playingSongId > 0 && playingSongId == music3.getSgId()) {
							holder.musicCPlayPause.setVisibility(View.GONE);
							holder.musicCProgress.setVisibility(View.VISIBLE);
							
							long total = music3.getSgTi() * 1000;
							holder.musicCProgress.setProgress((int)(((total - lastScrollTime) / ((float)total)) * 100));
						}else {
							holder.musicCPlayPause.setVisibility(View.VISIBLE);
							holder.musicCProgress.setVisibility(View.GONE);
						}
						
						// D
						UserTestMusic music4 = list.get(3);
						ImageUtils.displayImage(chatActivity, music4.getSgerImg(), holder.musicDAvatar);
						if(!TextUtils.isEmpty(music4.getSgerNa())){
							holder.musicDSinger.setText(music4.getSgerNa());
						}else{
							holder.musicDSinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music4.getSgNa())){
							holder.musicDName.setText(music4.getSgNa());
						}else{
							holder.musicDName.setText("");
						}
						
						if(playingSongId > 0 && playingSongId == music4.getSgId()) {
							holder.musicDPlayPause.setVisibility(View.GONE);
							holder.musicDProgress.setVisibility(View.VISIBLE);
							
							long total = music4.getSgTi() * 1000;
							holder.musicDProgress.setProgress((int)(((total - lastScrollTime) / ((float)total)) * 100));
						}else {
							holder.musicDPlayPause.setVisibility(View.VISIBLE);
							holder.musicDProgress.setVisibility(View.GONE);
						}
					} else if(count == 3){
						holder.musicARoot.setVisibility(View.VISIBLE);
						holder.musicBRoot.setVisibility(View.VISIBLE);
						holder.musicCRoot.setVisibility(View.VISIBLE);
						holder.musicDRoot.setVisibility(View.GONE);
						
						
						UserTestMusic music = list.get(0);
						ImageUtils.displayImage(chatActivity, music.getSgerImg(), holder.musicAAvatar);
						if(!TextUtils.isEmpty(music.getSgerNa())){
							holder.musicASinger.setText(music.getSgerNa());
						}else{
							holder.musicASinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music.getSgNa())){
							holder.musicAName.setText(music.getSgNa());
						}else{
							holder.musicAName.setText("");
						}
						if(playingSongId > 0 && playingSongId == music.getSgId()) {
							holder.musicAPlayPause.setImageResource(R.drawable.ic_pause);
							
							long total = music.getSgTi() * 1000;
							
						}else {
							holder.musicAPlayPause.setImageResource(R.drawable.ic_play);
						}
						
						// B
						UserTestMusic music2 = list.get(1);
						ImageUtils.displayImage(chatActivity, music2.getSgerImg(), holder.musicBAvatar);
						if(!TextUtils.isEmpty(music2.getSgerNa())){
							holder.musicBSinger.setText(music2.getSgerNa());
						}else{
							holder.musicBSinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music2.getSgNa())){
							holder.musicBName.setText(music2.getSgNa());
						}else{
							holder.musicBName.setText("");
						}
						
						if(playingSongId > 0 && playingSongId == music2.getSgId()) {
							holder.musicBPlayPause.setVisibility(View.GONE);
							holder.musicBProgress.setVisibility(View.VISIBLE);
							
							long total = music2.getSgTi() * 1000;
							holder.musicBProgress.setProgress((int)(((total - lastScrollTime) / ((float)total)) * 100));
						}else {
							holder.musicBPlayPause.setVisibility(View.VISIBLE);
							holder.musicBProgress.setVisibility(View.GONE);
						}
						
						UserTestMusic music3 = list.get(2);
						ImageUtils.displayImage(chatActivity, music3.getSgerImg(), holder.musicCAvatar);
						if(!TextUtils.isEmpty(music3.getSgerNa())){
							holder.musicCSinger.setText(music3.getSgerNa());
						}else{
							holder.musicCSinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music3.getSgNa())){
							holder.musicCName.setText(music3.getSgNa());
						}else{
							holder.musicCName.setText("");
						}
						
						if(playingSongId > 0 && playingSongId == music3.getSgId()) {
							holder.musicCPlayPause.setVisibility(View.GONE);
							holder.musicCProgress.setVisibility(View.VISIBLE);
							
							long total = music3.getSgTi() * 1000;
							holder.musicCProgress.setProgress((int)(((total - lastScrollTime) / ((float)total)) * 100));
						}else {
							holder.musicCPlayPause.setVisibility(View.VISIBLE);
							holder.musicCProgress.setVisibility(View.GONE);
						}
					}  else if(count == 2) {
						holder.musicARoot.setVisibility(View.VISIBLE);
						holder.musicBRoot.setVisibility(View.VISIBLE);
						holder.musicCRoot.setVisibility(View.GONE);
						holder.musicDRoot.setVisibility(View.GONE);
						
						UserTestMusic music = list.get(0);
						ImageUtils.displayImage(chatActivity, music.getSgerImg(), holder.musicAAvatar);
						if(!TextUtils.isEmpty(music.getSgerNa())){
							holder.musicASinger.setText(music.getSgerNa());
						}else{
							holder.musicASinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music.getSgNa())){
							holder.musicAName.setText(music.getSgNa());
						}else{
							holder.musicAName.setText("");
						}
						if(playingSongId > 0 && playingSongId == music.getSgId()) {
							holder.musicAPlayPause.setImageResource(R.drawable.ic_pause);
							
							long total = music.getSgTi() * 1000;
							
						}else {
							holder.musicAPlayPause.setImageResource(R.drawable.ic_play);
						}
						
						// B
						UserTestMusic music2 = list.get(1);
						ImageUtils.displayImage(chatActivity, music2.getSgerImg(), holder.musicBAvatar);
						if(!TextUtils.isEmpty(music2.getSgerNa())){
							holder.musicBSinger.setText(music2.getSgerNa());
						}else{
							holder.musicBSinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music2.getSgNa())){
							holder.musicBName.setText(music2.getSgNa());
						}else{
							holder.musicBName.setText("");
						}
						
						if(playingSongId > 0 && playingSongId == music2.getSgId()) {
							holder.musicBPlayPause.setVisibility(View.GONE);
							holder.musicBProgress.setVisibility(View.VISIBLE);
							
							long total = music2.getSgTi() * 1000;
							holder.musicBProgress.setProgress((int)(((total - lastScrollTime) / ((float)total)) * 100));
						}else {
							holder.musicBPlayPause.setVisibility(View.VISIBLE);
							holder.musicBProgress.setVisibility(View.GONE);
						}
					}  else if(count == 1) {
						holder.musicARoot.setVisibility(View.VISIBLE);
						holder.musicBRoot.setVisibility(View.GONE);
						holder.musicCRoot.setVisibility(View.GONE);
						holder.musicDRoot.setVisibility(View.GONE);
						
						UserTestMusic music = list.get(0);
						ImageUtils.displayImage(chatActivity, music.getSgerImg(), holder.musicAAvatar);
						if(!TextUtils.isEmpty(music.getSgerNa())){
							holder.musicASinger.setText(music.getSgerNa());
						}else{
							holder.musicASinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music.getSgNa())){
							holder.musicAName.setText(music.getSgNa());
						}else{
							holder.musicAName.setText("");
						}
						if(playingSongId > 0 && playingSongId == music.getSgId()) {
							holder.musicAPlayPause.setImageResource(R.drawable.ic_pause);
							
							long total = music.getSgTi() * 1000;
							
						}else {
							holder.musicAPlayPause.setImageResource(R.drawable.ic_play);
						}
						
						
					} else {
						holder.musicARoot.setVisibility(View.GONE);
						holder.musicBRoot.setVisibility(View.GONE);
						holder.musicCRoot.setVisibility(View.GONE);
						holder.musicDRoot.setVisibility(View.GONE);
					}
					
					// Click handlers go only on the visible rows, each bound to its own song.
					if(count >= 4) {
						
						bindMusicClick(holder.musicARoot, list.get(0));
						bindMusicClick(holder.musicBRoot, list.get(1));
						bindMusicClick(holder.musicCRoot, list.get(2));
						bindMusicClick(holder.musicDRoot, list.get(3));
						
					} else if(count == 3){
						bindMusicClick(holder.musicARoot, list.get(0));
						bindMusicClick(holder.musicBRoot, list.get(1));
						bindMusicClick(holder.musicCRoot, list.get(2));
					} else if(count == 2) {
						
						bindMusicClick(holder.musicARoot, list.get(0));
						bindMusicClick(holder.musicBRoot, list.get(1));
					} else if(count == 1) {
						bindMusicClick(holder.musicARoot, list.get(0));
					}
				}
			} catch(Exception e) {
				// A parse or binding error hides all song rows instead of leaving some of them
				// half filled.
				e.printStackTrace();
				holder.musicARoot.setVisibility(View.GONE);
				holder.musicBRoot.setVisibility(View.GONE);
				holder.musicCRoot.setVisibility(View.GONE);
				holder.musicDRoot.setVisibility(View.GONE);
			}
		}

	/**
	 * Same as bindMusicViews, but for the pending card. Its holder has a progress ring on row A
	 * too, so all four rows switch between the play icon and progress.
	 */
	private void bindMusicCards(MusicViewHolder holder, UserTest test, final Chat chat) {
		String songInfoStr = test.getSongInfo();
		if (!TextUtils.isEmpty(songInfoStr)) {
			try {
				List<UserTestMusic> mList = JSON.parseArray(songInfoStr, UserTestMusic.class);
				if (mList != null) {
					int size = mList.size();
					if (size >= 4) {// 4个音乐
						holder.musicARoot.setVisibility(View.VISIBLE);
						holder.musicBRoot.setVisibility(View.VISIBLE);
						holder.musicCRoot.setVisibility(View.VISIBLE);
						holder.musicDRoot.setVisibility(View.VISIBLE);

						{
							UserTestMusic music_A = mList.get(0);
							// 歌手头像图片
							ImageUtils.displayImage(chatActivity, music_A.getSgerImg(), holder.musicAAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_A.getSgerNa())) {
								holder.musicASinger.setText(music_A.getSgerNa());
							} else {
								holder.musicASinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_A.getSgNa())) {
								holder.musicAName.setText(music_A.getSgNa());
							} else {
								holder.musicAName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_A.getSgId()) {
								// 如果歌曲正在播放
								holder.musicAPlayPause.setVisibility(View.GONE);
								holder.musicAProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_A.getSgTi() * 1000;
								holder.musicAProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								holder.musicAPlayPause.setVisibility(View.VISIBLE);
								holder.musicAProgress.setVisibility(View.GONE);
							}
						}

						{
							UserTestMusic music_B = mList.get(1);
							// 歌手头像图片
							ImageUtils.displayImage(chatActivity, music_B.getSgerImg(), holder.musicBAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_B.getSgerNa())) {
								holder.musicBSinger.setText(music_B.getSgerNa());
							} else {
								holder.musicBSinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_B.getSgNa())) {
								holder.musicBName.setText(music_B.getSgNa());
							} else {
								holder.musicBName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_B.getSgId()) {
								// 如果歌曲正在播放
								holder.musicBPlayPause.setVisibility(View.GONE);
								holder.musicBProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_B.getSgTi() * 1000;
								holder.musicBProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								holder.musicBPlayPause.setVisibility(View.VISIBLE);
								holder.musicBProgress.setVisibility(View.GONE);
							}
						}

						{
							UserTestMusic music_C = mList.get(2);
							// 歌手头像图片
							ImageUtils.displayImage(chatActivity, music_C.getSgerImg(), holder.musicCAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_C.getSgerNa())) {
								holder.musicCSinger.setText(music_C.getSgerNa());
							} else {
								holder.musicCSinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_C.getSgNa())) {
								holder.musicCName.setText(music_C.getSgNa());
							} else {
								holder.musicCName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_C.getSgId()) {
								// 如果歌曲正在播放
								holder.musicCPlayPause.setVisibility(View.GONE);
								holder.musicCProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_C.getSgTi() * 1000;
								holder.musicCProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								holder.musicCPlayPause.setVisibility(View.VISIBLE);
								holder.musicCProgress.setVisibility(View.GONE);
							}
						}

						{
							UserTestMusic music_D = mList.get(3);
							// 歌手头像图片
							ImageUtils.displayImage(chatActivity, music_D.getSgerImg(), holder.musicDAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_D.getSgerNa())) {
								holder.musicDSinger.setText(music_D.getSgerNa());
							} else {
								holder.musicDSinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_D.getSgNa())) {
								holder.musicDName.setText(music_D.getSgNa());
							} else {
								holder.musicDName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_D.getSgId()) {
								// 如果歌曲正在播放
								holder.musicDPlayPause.setVisibility(View.GONE);
								holder.musicDProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_D.getSgTi() * 1000;
								holder.musicDProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								holder.musicDPlayPause.setVisibility(View.VISIBLE);
								holder.musicDProgress.setVisibility(View.GONE);
							}
						}

					} else if (size == 3) {
						// 3个音乐
						holder.musicARoot.setVisibility(View.VISIBLE);
						holder.musicBRoot.setVisibility(View.VISIBLE);
						holder.musicCRoot.setVisibility(View.VISIBLE);
						holder.musicDRoot.setVisibility(View.GONE);

						{
							UserTestMusic music_A = mList.get(0);
							// 歌手头像图片
							ImageUtils.displayImage(chatActivity, music_A.getSgerImg(), holder.musicAAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_A.getSgerNa())) {
								holder.musicASinger.setText(music_A.getSgerNa());
							} else {
								holder.musicASinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_A.getSgNa())) {
								holder.musicAName.setText(music_A.getSgNa());
							} else {
								holder.musicAName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_A.getSgId()) {
								// 如果歌曲正在播放
								holder.musicAPlayPause.setVisibility(View.GONE);
								holder.musicAProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_A.getSgTi() * 1000;
								holder.musicAProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								holder.musicAPlayPause.setVisibility(View.VISIBLE);
								holder.musicAProgress.setVisibility(View.GONE);
							}
						}

						{
							UserTestMusic music_B = mList.get(1);
							// 歌手头像图片
							ImageUtils.displayImage(chatActivity, music_B.getSgerImg(), holder.musicBAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_B.getSgerNa())) {
								holder.musicBSinger.setText(music_B.getSgerNa());
							} else {
								holder.musicBSinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_B.getSgNa())) {
								holder.musicBName.setText(music_B.getSgNa());
							} else {
								holder.musicBName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_B.getSgId()) {
								// 如果歌曲正在播放
								holder.musicBPlayPause.setVisibility(View.GONE);
								holder.musicBProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_B.getSgTi() * 1000;
								holder.musicBProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								holder.musicBPlayPause.setVisibility(View.VISIBLE);
								holder.musicBProgress.setVisibility(View.GONE);
							}
						}

						{
							UserTestMusic music_C = mList.get(2);
							// 歌手头像图片
							ImageUtils.displayImage(chatActivity, music_C.getSgerImg(), holder.musicCAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_C.getSgerNa())) {
								holder.musicCSinger.setText(music_C.getSgerNa());
							} else {
								holder.musicCSinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_C.getSgNa())) {
								holder.musicCName.setText(music_C.getSgNa());
							} else {
								holder.musicCName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_C.getSgId()) {
								// 如果歌曲正在播放
								holder.musicCPlayPause.setVisibility(View.GONE);
								holder.musicCProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_C.getSgTi() * 1000;
								holder.musicCProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								holder.musicCPlayPause.setVisibility(View.VISIBLE);
								holder.musicCProgress.setVisibility(View.GONE);
							}
						}

					} else if (size == 2) {
						// 2个音乐
						holder.musicARoot.setVisibility(View.VISIBLE);
						holder.musicBRoot.setVisibility(View.VISIBLE);
						holder.musicCRoot.setVisibility(View.GONE);
						holder.musicDRoot.setVisibility(View.GONE);

						{
							UserTestMusic music_A = mList.get(0);
							// 歌手头像图片
							ImageUtils.displayImage(chatActivity, music_A.getSgerImg(), holder.musicAAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_A.getSgerNa())) {
								holder.musicASinger.setText(music_A.getSgerNa());
							} else {
								holder.musicASinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_A.getSgNa())) {
								holder.musicAName.setText(music_A.getSgNa());
							} else {
								holder.musicAName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_A.getSgId()) {
								// 如果歌曲正在播放
								holder.musicAPlayPause.setVisibility(View.GONE);
								holder.musicAProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_A.getSgTi() * 1000;
								holder.musicAProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								holder.musicAPlayPause.setVisibility(View.VISIBLE);
								holder.musicAProgress.setVisibility(View.GONE);
							}
						}

						{
							UserTestMusic music_B = mList.get(1);
							// 歌手头像图片
							ImageUtils.displayImage(chatActivity, music_B.getSgerImg(), holder.musicBAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_B.getSgerNa())) {
								holder.musicBSinger.setText(music_B.getSgerNa());
							} else {
								holder.musicBSinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_B.getSgNa())) {
								holder.musicBName.setText(music_B.getSgNa());
							} else {
								holder.musicBName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_B.getSgId()) {
								// 如果歌曲正在播放
								holder.musicBPlayPause.setVisibility(View.GONE);
								holder.musicBProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_B.getSgTi() * 1000;
								holder.musicBProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								// In the two-song case, row B's icon is also reset to the
								// music-play drawable when idle.
								holder.musicBPlayPause.setImageResource(R.drawable.ic_music_play);
								holder.musicBPlayPause.setVisibility(View.VISIBLE);
								holder.musicBProgress.setVisibility(View.GONE);
							}
						}

					} else if (size == 1) {
						// 1个音乐
						holder.musicARoot.setVisibility(View.VISIBLE);
						holder.musicBRoot.setVisibility(View.GONE);
						holder.musicCRoot.setVisibility(View.GONE);
						holder.musicDRoot.setVisibility(View.GONE);

						{
							UserTestMusic music_A = mList.get(0);
							// 歌手头像图片
							ImageUtils.displayImage(chatActivity, music_A.getSgerImg(), holder.musicAAvatar);
							// 歌手名
							if (!TextUtils.isEmpty(music_A.getSgerNa())) {
								holder.musicASinger.setText(music_A.getSgerNa());
							} else {
								holder.musicASinger.setText("");
							}
							// 歌名
							if (!TextUtils.isEmpty(music_A.getSgNa())) {
								holder.musicAName.setText(music_A.getSgNa());
							} else {
								holder.musicAName.setText("");
							}
							// 播放按钮
							if (playingSongId > 0 && playingSongId == music_A.getSgId()) {
								// 如果歌曲正在播放
								holder.musicAPlayPause.setVisibility(View.GONE);
								holder.musicAProgress.setVisibility(View.VISIBLE);
								long originalDuration = music_A.getSgTi() * 1000;
								holder.musicAProgress
										.setProgress((int) ((float) (originalDuration - lastScrollTime) / (float) originalDuration * 100));
							} else {
								holder.musicAPlayPause.setVisibility(View.VISIBLE);
								holder.musicAProgress.setVisibility(View.GONE);
							}
						}

					} else {
						// 0个音乐
						holder.musicARoot.setVisibility(View.GONE);
						holder.musicBRoot.setVisibility(View.GONE);
						holder.musicCRoot.setVisibility(View.GONE);
						holder.musicDRoot.setVisibility(View.GONE);
					}

					if (size >= 4) {// 4个音乐
				        bindMusicClick(holder.musicARoot, mList.get(0));
				        bindMusicClick(holder.musicBRoot, mList.get(1));
				        bindMusicClick(holder.musicCRoot, mList.get(2));
				        bindMusicClick(holder.musicDRoot, mList.get(3));
					} else if(size == 3) {// 3个音乐
				        bindMusicClick(holder.musicARoot, mList.get(0));
				        bindMusicClick(holder.musicBRoot, mList.get(1));
				        bindMusicClick(holder.musicCRoot, mList.get(2));
					} else if(size == 2) {// 2个音乐
				        bindMusicClick(holder.musicARoot, mList.get(0));
				        bindMusicClick(holder.musicBRoot, mList.get(1));
					} else if(size == 1) {// 1个音乐
				        bindMusicClick(holder.musicARoot, mList.get(0));
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				holder.musicARoot.setVisibility(View.GONE);
				holder.musicBRoot.setVisibility(View.GONE);
				holder.musicCRoot.setVisibility(View.GONE);
				holder.musicDRoot.setVisibility(View.GONE);
			}
		} else {
			holder.musicARoot.setVisibility(View.GONE);
			holder.musicBRoot.setVisibility(View.GONE);
			holder.musicCRoot.setVisibility(View.GONE);
			holder.musicDRoot.setVisibility(View.GONE);
		}
	}

	/**
	 * 绑定题目或应答
	 */
	private void bindAnswerOptions(List<UserTestAnswer> answerList, AnswerViewHolder holder, final Chat chat, UserTest test,
			final int backgroundResId, LinearLayout.LayoutParams lp_other, LinearLayout.LayoutParams lp_first) {
		// 判断按钮数量
		if (answerList.size() >= 6) {// 6个按钮
			// Binds options F down to A of a first-step card. An option appears when its answer id
			// is positive, and its text line shows the letter, a dot and the content when the
			// content is non-empty. The button shows only while the chat is unread and the test is
			// neither selected nor ended; A uses lp_first and B to F use lp_other. Options past
			// the end of the list are hidden.
			UserTestAnswer userTestAnswer = answerList.get(5);
			String answerContent = userTestAnswer.getAnswerContent();
			if (userTestAnswer.getAnswerId() > 0) {
				// 文本
				if (!TextUtils.isEmpty(answerContent) && !answerContent.equals("")) {
					holder.optionFText.setVisibility(View.VISIBLE);
					String content = "F." + answerContent;
					holder.optionFText.setText(content);
				} else {
					holder.optionFText.setVisibility(View.GONE);
				}

				// 按钮
				if (!chat.isRead() && test.getIsSelected() == 0 && test.getIsEnd() == 0) {
					holder.optionFButton.setBackground(chatActivity.getResources().getDrawable(backgroundResId));
					holder.optionFButton.setLayoutParams(lp_other);
					holder.optionFButton.setVisibility(View.VISIBLE);
				} else {
					holder.optionFButton.setVisibility(View.GONE);
				}
			} else {
				// 文本
				holder.optionFText.setVisibility(View.GONE);
			}
		} else {
			holder.optionFText.setVisibility(View.GONE);
			holder.optionFButton.setVisibility(View.GONE);
		}
		if (answerList.size() >= 5) {// 5个按钮
			UserTestAnswer userTestAnswer = answerList.get(4);
			String answerContent = userTestAnswer.getAnswerContent();

			if (userTestAnswer.getAnswerId() > 0) {
				// 文本
				if (!TextUtils.isEmpty(answerContent) && !answerContent.equals("")) {
					holder.optionEText.setVisibility(View.VISIBLE);
					String content = "E." + answerContent;
					holder.optionEText.setText(content);
				} else {
					holder.optionEText.setVisibility(View.GONE);
				}

				// 按钮
				if (!chat.isRead() && test.getIsSelected() == 0 && test.getIsEnd() == 0) {
					holder.optionEButton.setBackground(chatActivity.getResources().getDrawable(backgroundResId));
					holder.optionEButton.setLayoutParams(lp_other);
					holder.optionEButton.setVisibility(View.VISIBLE);
				} else {
					holder.optionEButton.setVisibility(View.GONE);
				}
			} else {
					// 文本
				holder.optionEText.setVisibility(View.GONE);
			}
		} else {
			holder.optionEText.setVisibility(View.GONE);
			holder.optionEButton.setVisibility(View.GONE);
		}
		if (answerList.size() >= 4) {// 4个按钮
			UserTestAnswer userTestAnswer = answerList.get(3);
			String answerContent = userTestAnswer.getAnswerContent();

			if (userTestAnswer.getAnswerId() > 0) {
				// 文本
				if (!TextUtils.isEmpty(answerContent) && !answerContent.equals("")) {
					holder.optionDText.setVisibility(View.VISIBLE);
					String content = "D." + answerContent;
					holder.optionDText.setText(content);
				} else {
					holder.optionDText.setVisibility(View.GONE);
				}

				// 按钮
				if (!chat.isRead() && test.getIsSelected() == 0 && test.getIsEnd() == 0) {
					holder.optionDButton.setBackground(chatActivity.getResources().getDrawable(backgroundResId));
					holder.optionDButton.setLayoutParams(lp_other);
					holder.optionDButton.setVisibility(View.VISIBLE);
				} else {
					holder.optionDButton.setVisibility(View.GONE);
				}
			} else {
					// 文本
				holder.optionDText.setVisibility(View.GONE);
			}
		} else {
			holder.optionDText.setVisibility(View.GONE);
			holder.optionDButton.setVisibility(View.GONE);
		}
		if (answerList.size() >= 3) {// 3个按钮
			UserTestAnswer userTestAnswer = answerList.get(2);
			String answerContent = userTestAnswer.getAnswerContent();

			if (userTestAnswer.getAnswerId() > 0) {
				// 文本
				if (!TextUtils.isEmpty(answerContent) && !answerContent.equals("")) {
					holder.optionCText.setVisibility(View.VISIBLE);
					String content = "C." + answerContent;
					holder.optionCText.setText(content);
				} else {
					holder.optionCText.setVisibility(View.GONE);
				}

				// 按钮
				if (!chat.isRead() && test.getIsSelected() == 0 && test.getIsEnd() == 0) {
					holder.optionCButton.setBackground(chatActivity.getResources().getDrawable(backgroundResId));
					holder.optionCButton.setLayoutParams(lp_other);
					holder.optionCButton.setVisibility(View.VISIBLE);
				} else {
					holder.optionCButton.setVisibility(View.GONE);
				}
			} else {
					// 文本
				holder.optionCText.setVisibility(View.GONE);
			}
		} else {
			holder.optionCText.setVisibility(View.GONE);
			holder.optionCButton.setVisibility(View.GONE);
		}
		if (answerList.size() >= 2) {// 2个按钮
			UserTestAnswer userTestAnswer = answerList.get(1);
			String answerContent = userTestAnswer.getAnswerContent();

			if (userTestAnswer.getAnswerId() > 0) {
				// 文本
				if (!TextUtils.isEmpty(answerContent) && !answerContent.equals("")) {
					holder.optionBText.setVisibility(View.VISIBLE);
					String content = "B." + answerContent;
					holder.optionBText.setText(content);
				} else {
					holder.optionBText.setVisibility(View.GONE);
				}

				// 按钮
				if (!chat.isRead() && test.getIsSelected() == 0 && test.getIsEnd() == 0) {
					holder.optionBButton.setBackground(chatActivity.getResources().getDrawable(backgroundResId));
					holder.optionBButton.setLayoutParams(lp_other);
					holder.optionBButton.setVisibility(View.VISIBLE);
				} else {
					holder.optionBButton.setVisibility(View.GONE);
				}
			} else {
					// 文本
				holder.optionBText.setVisibility(View.GONE);
			}
		} else {
			holder.optionBText.setVisibility(View.GONE);
			holder.optionBButton.setVisibility(View.GONE);
		}
		if (answerList.size() >= 1) {// 1个以上按钮
			UserTestAnswer userTestAnswer = answerList.get(0);
			String answerContent = userTestAnswer.getAnswerContent();

			if (userTestAnswer.getAnswerId() > 0) {
				// 文本
				if (!TextUtils.isEmpty(answerContent) && !answerContent.equals("")) {
					holder.optionAText.setVisibility(View.VISIBLE);
					String content = "A." + answerContent;
					holder.optionAText.setText(content);
				} else {
					holder.optionAText.setVisibility(View.GONE);
				}

				// 按钮
				if (!chat.isRead() && test.getIsSelected() == 0 && test.getIsEnd() == 0) {
					holder.optionAButton.setBackground(chatActivity.getResources().getDrawable(backgroundResId));
					holder.optionAButton.setLayoutParams(lp_first);
					holder.optionAButton.setVisibility(View.VISIBLE);
				} else {
					holder.optionAButton.setVisibility(View.GONE);
				}
			} else {
					// 文本
				holder.optionAText.setVisibility(View.GONE);
			}
		} else {
			holder.optionAText.setVisibility(View.GONE);
			holder.optionAButton.setVisibility(View.GONE);
		}
		// The labels are smaller when more than four buttons share the row.
		float textSize;
		if (answerList.size() > 4) {
			textSize = 20F;
		} else {
			textSize = 24F;
		}
		holder.optionAButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		holder.optionBButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		holder.optionCButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		holder.optionDButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		holder.optionEButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		holder.optionFButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

		// 绑定点击
		bindLinkClick(holder.optionAButton, chat);
		// Each button gets its own UserTestOptionClickListener carrying the chat, and the tapped
		// view is what tells the options apart.
		bindLinkClick(holder.optionBButton, chat);
		bindLinkClick(holder.optionCButton, chat);
		bindLinkClick(holder.optionDButton, chat);
		bindLinkClick(holder.optionEButton, chat);
		bindLinkClick(holder.optionFButton, chat);
	}

	/**
	 * Fills a shared game card. categoryId 1 to 3 each pick a game text and any other value a
	 * generic one. A tap joins the game with the category and the room parsed from homeId.
	 */
	private void bindShareText(TextView text, View textRoot, Map<String, String> keywordMap) {
		if (keywordMap != null) {
			String chatId = keywordMap.get("cid");
			NumberParser.parseLong(chatId);
			String rid = keywordMap.get("homeId");
			int roomId = NumberParser.parseInt(rid);
			String cateStr = keywordMap.get("categoryId");//游戏类型
			int categoryId = NumberParser.parseInt(cateStr);

			switch (categoryId) {
			case 1:
				text.setText("我发起了\"你画我猜\"");
				break;
			case 2:
				text.setText("我发起了\"发财猪\"");
				break;
			case 3:
				text.setText("我发起了\"男孩女孩\"");
				break;
			default:
				text.setText("我分享了一个游戏");
				break;
			}

			textRoot.setOnClickListener(new GameJoinClickListener(ChatAdapter.this, categoryId, roomId));
		}
	}

	/**
	 * Shows the toast on the application context and swallows any failure, so a toast never breaks
	 * a click handler.
	 */
	void showToast(String msg) {
		try {
			IlunToast toast = new IlunToast(BaseApplication.getInstance());
			toast.show(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the small tag on forward cards from the forward type. Types not listed here, such as 6,
	 * 11, 12 and 13, leave the tag text as it was. For 13, that is the gossip title getView sets
	 * just before.
	 */
	private void bindTagLabel(int labelType, TextView tagText) {
		if (tagText != null) {
			switch (labelType) {
			case 1:
				tagText.setText("群聊");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_bule);
				break;
			case 2:
				tagText.setText("轻日记");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_purple);
				break;
			case 3:
				tagText.setText("推荐");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_green);
				break;
			case 4:
				tagText.setText("今日热点");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_bule);
				break;
			case 5:
			case 7:
				tagText.setText("活动");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_orange);
				break;
			case 8:
				tagText.setText("面币宝");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_yellow);
				break;
			case 9:
				tagText.setText("赚面币");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_yellow);
				break;
			case 10:
				tagText.setText("两面等级");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_bule);
				break;
			case 14:
				tagText.setText("头条");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_purple);
				break;
			case 15:
				tagText.setText("学校群");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_bule);
				break;
			case 16:
			case 17:
				tagText.setText("活动");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_purple);
				break;
			case 18:
				tagText.setText("网页");
				tagText.setBackgroundResource(R.drawable.shape_corner_forward_purple);
				break;
			default:
				break;
			}
		}
	}
	// index of the last chat checked while looking for the next unread voice message
	int autoPlayIndex = 0;

    /**
     * A link inside a message; a tap opens WebActivity with the link's URL. The list of all links
     * in the message is stored alongside.
     */
    private class LinkSpan extends ClickableSpan {
        private String url;
        private LinkedList<String> urls;


        LinkSpan(String url, LinkedList<String> urls) {

            this.url = url;
            this.urls = urls;
        }

        @Override
        public void onClick(View widget) {

            Intent intent = new Intent();
            intent.putExtra("url", this.url);
            intent.setClass(chatActivity, WebActivity.class);
            chatActivity.startActivity(intent);
        }
    }

	/**
	 * Same views as ContentHolder, under other field names.
	 */
	class CheckHolder {
		TextView contentText;
		TextView checkText;
		TextView checkContentText;
		ImageView iconImage;

		private CheckHolder(View view) {
			contentText = (TextView)view.findViewById(R.id.tv_content);
			checkText = (TextView)view.findViewById(R.id.tv_check);
			checkContentText = (TextView)view.findViewById(R.id.tv_check_content);
			iconImage = (ImageView)view.findViewById(R.id.iv_icon);
		}
	}

	/**
	 * Commit button of the reply dialog built by showEditDialog. It reads dialogEdit, so that
	 * dialog must exist, and only the commit button's id is handled.
	 */
	private class CommitClickListener implements View.OnClickListener {

		private long cid;
		private long childId;
		private long lengthA;
		private long fourthId;
		private Chat chat;

		public CommitClickListener() {
			super();
		}

		public CommitClickListener(long cid, long childId, long lengthA,
				long fourthId, Chat chat) {
			super();
			this.cid = cid;
			this.childId = childId;
			this.lengthA = lengthA;
			this.fourthId = fourthId;
			this.chat = chat;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_dialog_commit :
					String input = dialogEdit.getText().toString()
							.trim();
					// Blank or whitespace-only input shows a toast and keeps the dialog open.
					if (TextUtils.isEmpty(input)) {
						new IlunToast(chatActivity).show("输入内容不能为空！");
						return;
					} else {
						if (editDialog != null) {
							editDialog.dismiss();
						}
						sendReply(cid, childId, lengthA, fourthId, chat,
								input);
					}
					break;
			}
		}
	}

	/**
	 * Like ChatFragmentLongClickListener, but calls the fragment's onChatLongClicked.
	 */
	class TagLongClickListener implements View.OnLongClickListener {

		@Override
		public boolean onLongClick(View v) {
			Chat chat = (Chat)v.getTag();
			chatActivity.getChatFragment().onChatLongClicked(chat);
			return false;
		}
	}

	// Fills a forwarded card according to its type
	private void bindCardContent(CardHolder holder, int type, Map<String, String> map) {
		// The url parameter is URL-decoded before use, and the type-name line shows only for
		// forward type 1. Types 1 to 4 start asynchronous loads whose binders fill the holder
		// later. The other types are filled at once from the map or from fixed texts.
		if (map != null) {
			String dataId = map.get("dataID");
			String url = map.get("url");
			String title = map.get("title");
			String icon = map.get("icon");
			if (!TextUtils.isEmpty(url)) {
				try {
					url = URLDecoder.decode(url, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			if (type != 1) {
				holder.typeNameText.setVisibility(View.GONE);
			} else {
				holder.typeNameText.setVisibility(View.VISIBLE);
			}
			switch (type) {
				case 1 : {
					// Only positive ids are loaded; an unparseable id loads nothing.
					long groupId = NumberUtils.toLong(dataId);
					if (groupId > 0L) {
						infoCacheExecutor.loadConversation(groupId, new ConversationBinder(this, holder));
					}
					break;
				}
				case 2 : {
					int topicId = ImageUtils.toInt(dataId);
					if (topicId > 0) {
						infoCacheExecutor.loadDiary(topicId, new DiaryBinder(this, holder));
					}
					break;
				}
				case 3 :
					if (!TextUtils.isEmpty(dataId)) {
						infoCacheExecutor.loadUserCard(dataId, new UserCardBinder(this, holder));
					}
					break;
				case 4 : {
					int activityId = ImageUtils.toInt(dataId);
					if (activityId > 0) {
						infoCacheExecutor.loadHotspot(activityId, new HotspotBinder(this, holder));
					}
					break;
				}
				case 5 :
				case 7 :
					holder.contentText.setText("点击进入");
					holder.cardAvatar.setVisibility(View.VISIBLE);
					ImageUtils.displayImageWithDefault(chatActivity, icon, holder.cardAvatar, R.drawable.default_image);
					if (!TextUtils.isEmpty(title)) {
						holder.titleText.setText(title);
					}
					break;
				case 8 :
					holder.titleText.setText("有10元话费，在等你兑换");
					holder.contentText.setText("面币宝助你轻松兑换10元话费，点击查看如何兑换。");
					holder.cardAvatar.setImageResource(R.drawable.ic_forward_mianbibao);
					break;
				case 9 :
					holder.cardAvatar.setImageResource(R.drawable.ic_forward_zhuanmianbi);
					holder.titleText.setText("如何快速赚面币");
					holder.contentText.setText("面币心得八式，从此走上面币轻松在手、天下我有的道路");
					break;
				case 10 :
					holder.titleText.setText("成长值获取规则");
					holder.contentText.setText("知道了规则后，我成长的速度越来越快啦。");
					break;
				case 15 : {
					// subType "1" is the welcome card, which shows the current conversation's
					// icon. Other school-group cards load the group's icon by id.
					if ("1".equals(map.get("subType"))) {
						String welcome = "欢迎来到" + title + "群";
						holder.titleText.setText(welcome);
						holder.contentText.setText("点击查看怎么玩好学校群。");
						if (conversation != null) {
							ImageUtils.displayImage(chatActivity, conversation.getIcon(), holder.cardAvatar);
						}
						break;
					}
					holder.titleText.setText(title + "的学校群");
					holder.contentText.setText("点击查看学校群详情");
					long groupId = NumberUtils.toLong(dataId);
					if (groupId > 0L) {
						infoCacheExecutor.loadConversation(groupId, new ConversationIconBinder(this, holder));
					}
					break;
				}
				case 16 : {
					String school = map.get("school");
					if (!TextUtils.isEmpty(school)) {
						holder.contentText.setText(school + "的活动，点击查看详情");
					}
					holder.titleText.setText(title);
					ImageUtils.displayImage(chatActivity, url, holder.cardAvatar);
					break;
				}
				case 17 : {
					String aid = map.get("aid");
					holder.titleText.setText("活动讨论");
					if (TextUtils.isEmpty(title)) {
						holder.contentText.setText("查看详情");
					} else {
						holder.contentText.setText(title);
					}
					holder.cardAvatar.setImageResource(R.drawable.default_image);
					if (!TextUtils.isEmpty(aid)) {
						// Activity discussion cards fetch the activity info over HTTP and hand the
						// holder to ActionLoadHandler.
						HttpRequestBuilder.newUserBuilder().addParam("aid", aid).executeGet(ApiUrls.activityInfoUrl,
								new ActionLoadHandler(this, holder));
					}
					break;
				}
				case 18 : {
					holder.titleText.setText(title);
					ImageUtils.displayImageWithDefault(chatActivity, icon, holder.cardAvatar, R.drawable.ic_default_url);
					String desc = map.get("desc");
					// An empty description falls back to a fixed "tap to enter" text.
					if (TextUtils.isEmpty(desc)) {
						holder.contentText.setText("点击进入");
						break;
					}
					holder.contentText.setText(desc);
					break;
				}
				default :
					break;
			}
		}
	}

	private void removeUnderline(TextView tv) {
		tv.getPaint().setUnderlineText(false);
	}

	/**
	 * Binds a poster avatar. With checkOnlySee, avatarOnlysee must not be null: in only-see mode,
	 * a chat with isOnsee 0 shows the add badge and a shaking avatar that stays in its end state,
	 * and otherwise both are cleared. nvidMark may be null and shows when nvid is positive.
	 * Without an avatar URL and nickname, a default picture by sex is used, as the image for a
	 * negative childId and as the background otherwise.
	 */
	private void bindAvatar(Chat chat, ImageView avatar, boolean checkOnlySee,
			ImageView avatarOnlysee, ImageView nvidMark) {
		if (checkOnlySee) {
			if (onlySeeMode) {
				if (chat.getIsOnsee() == 0) {
					avatarOnlysee.setVisibility(View.VISIBLE);
					Animation ani = AnimationUtils.loadAnimation(
							chatActivity, R.anim.shake_anim);
					ani.reset();
					ani.setFillAfter(true);
					avatar.startAnimation(ani);
				} else {
					avatarOnlysee.setVisibility(View.GONE);
					avatar.clearAnimation();
				}
			} else {
				avatarOnlysee.setVisibility(View.GONE);
				avatar.clearAnimation();
			}
		}
		int nvid = chat.getNvid();
		if (nvidMark != null) {
			if (nvid > 0) {
				nvidMark.setVisibility(View.VISIBLE);
			} else {
				nvidMark.setVisibility(View.GONE);
			}
		}
		String avatarUrl = chat.getAvatar();
		if (TextUtils.isEmpty(avatarUrl) && TextUtils.isEmpty(chat.getNickname())) {
			if (chat.getChildId() < 0L) {
				if (chat.getSex() == 1) {
					avatar.setImageResource(R.drawable.iv_default_avatar_boy);
				} else {
					avatar.setImageResource(R.drawable.iv_default_avatar_girl);
				}
			} else if (chat.getSex() == 1) {
				avatar.setBackgroundResource(R.drawable.iv_default_avatar_boy);
			} else {
				avatar.setBackgroundResource(R.drawable.iv_default_avatar_girl);
			}
		} else {
			// Otherwise ImageUtils.loadHeadImage receives the URL, the nickname and the sex.
			ImageUtils.loadHeadImage(chatActivity, avatarUrl, avatar, chat.getNickname(),
					chat.getSex(), 12.0F);
		}
	}

	/**
	 * Shows the mask overlay for chats whose sex is not 1 and that have an avatar URL. In the
	 * conversation with cid -100 and in every other case it is hidden.
	 */
	private void updateGenderIcon(Chat chat, ImageView genderIcon) {
		genderIcon.setVisibility(View.GONE);
		if (conversation.getCid() == -100L) {
			genderIcon.setVisibility(View.GONE);
		} else if (1 != chat.getSex()
				&& !TextUtils.isEmpty(chat.getAvatar())) {
			genderIcon.setVisibility(View.VISIBLE);
		} else {
			genderIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Confirm dialog before resending; the positive button hands the chat to
	 * ChatResendConfirmListener.
	 */
	private void showResendDialog(Chat chat) {
		AlertDialog.Builder builder = DialogUtils.createBuilder(
				chatActivity, R.string.resent_message);
		builder.setPositiveButton(R.string.resent,
				new ChatResendConfirmListener(this, chat));
		builder.setNegativeButton(R.string.cancel, new DialogDismissListener(this));
		builder.show();
	}

	/**
	 * Despite the holder name, this binds the left voice bubble, whose tap goes to
	 * ChatItemClickListener.
	 */
	private void bindAvatarClick(AvatarHolder holder, Chat chat) {
		holder.contentWrapper.setOnClickListener(new ChatItemClickListener(this,
				chat));
	}

	final void playVoice(Chat chat) {
		// play directly when the sound is already downloaded, otherwise download it first
		if (chat != null) {
			// Marks this chat as the selected media and rebinds before playing.
			setSelectedMedia(chat);
			if (chat.hasSound()) {
				// The fragment's audio is stopped first so that two clips do not play together.
				chatActivity.getChatFragment().stopAudio();
				audioPlayer.playPath(chat.getContentDetail(),
						new ChatPlaybackCompletionListener(this));
			} else {
				downloadChatFile(chat);
			}
		}
	}

	/**
	 * Plays a shared song from its URI asynchronously, after marking the chat selected and
	 * stopping the fragment's audio. The player may throw IllegalStateException or IOException,
	 * which SongPlayListener catches.
	 */
	private void playSong(Chat chat, Song song) throws IllegalStateException,
			IOException {
		setSelectedMedia(chat);
		chatActivity.getChatFragment().stopAudio();
		audioPlayer.playUriAsync(chatActivity, song.getUri(),
				new SoundCompletionListener(this));
	}

	/**
	 * Plays a test song from the local mp3 cache, or downloads it when it is not cached yet.
	 */
	void playMusicMessage(UserTestMusic music) {
		if (music != null) {
			String mp3Path = MediaFileUtils.findExistingMp3Path(
					music.getSgId(), music.getSgUrl());
			if (ImageUtils.isNotEmpty(mp3Path)) {
				// clearMediaStatus resets playingSongId, so it has to run before the new id is
				// set. The rebind that follows shows this song's progress ring.
				clearMediaStatus();
				playingSongId = music.getSgId();
				// 毫秒
				lastScrollTime = music.getSgTi() * 1000;
				notifyDataSetChanged();
				chatActivity.getChatFragment().stopAudio();
				if(countDownTimer != null){
					countDownTimer.cancel();
				}
				// The countdown runs from the full song length in 500 ms ticks.
				countDownTimer = new MusicCountDownTimer(this, lastScrollTime, 500L).start();
				audioPlayer.playPath(mp3Path,
						new PlaybackResetListener(this));
			} else {
				downloadMusic(music);
			}
		}
	}

	// 表示管理员信息
	private void bindManageMark(ImageView manageMark, Chat chat) {
		// Rows with a positive sid show no badge. Otherwise authority 300 and authority 200 get
		// different badge drawables, and any other authority gets none.
		if (chat.getSid() > 0L) {
			manageMark.setVisibility(View.GONE);
		} else if (chat.getAuthority() == 300) {
			manageMark.setVisibility(View.VISIBLE);
			manageMark.setImageResource(R.drawable.ic_manager_mark);
		} else if (chat.getAuthority() == 200) {
			manageMark.setVisibility(View.VISIBLE);
			manageMark.setImageResource(R.drawable.ic_manager);
		} else {
			manageMark.setVisibility(View.GONE);
		}
	}

	/**
	 * Finds a chat by chatIndex rather than by identity. Returns -1 when the list is empty, the
	 * chat is null or nothing matches.
	 */
	final int indexOfChat(Chat chat) {
		if (ImageUtils.hasItems(chats) && chat != null) {
			for (int i = 0; i < chats.size(); i++) {
				Chat item = chats.get(i);
				if (chat.getChatIndex() == item.getChatIndex()) {
					return i;
				}
			}
		}
		return -1;
	}

	// Finds the next received voice message that has not been read yet
	final Chat nextUnreadVoice() {
		// autoPlayIndex is advanced before the first check and is not reset here, so each call
		// continues after the position last reached. Outgoing, read and non-voice chats are
		// skipped, and null is returned past the end of the list.
		autoPlayIndex++;
		if (ImageUtils.hasItems(chats)) {
			int size = chats.size();
			while (autoPlayIndex < size) {
				Chat chat = chats.get(autoPlayIndex);
				if (chat.isSound() && !chat.isIpost() && !chat.isRead()) {
					return chat;
				}
				nextUnreadVoice();
			}
		}
		return null;
	}

	/**
	 * The right voice bubble's tap goes to ChatSoundClickListener with the chat.
	 */
	private void bindContentClick(ActionHolder holder, Chat chat) {
		holder.contentWrapper.setOnClickListener(new ChatSoundClickListener(this, chat));
	}

	/**
	 * Bubble width in pixels: 180 plus a third of the screen width scaled by seconds / 120, using
	 * integer division. Example: a 1080px screen and a 30 s clip give 180 + 1080 * 30 / 3 / 120 =
	 * 180 + 90 = 270. Zero or negative durations get 180.
	 */
	private int calcBubbleWidth(int seconds) {
		if (seconds > 0) {
			return 180
					+ UserSession.screenWidth
					* seconds
					/ 3 / 120;
		} else {
			return 180;
		}
	}

	/**
	 * Downloads a voice clip. Without a network, only a toast appears. The file goes into today's
	 * sound folder under a new name built from the user id, and ChatDownloadCallback receives that
	 * path.
	 */
	private void downloadChatFile(final Chat chat) {
		if (!RegUtils.isNetworkAvailable(chatActivity)) {
			String info = chatActivity.getResources().getString(
					R.string.toast_network_error);
			new IlunToast(chatActivity).show(info);
			return;
		}
		if (ImageUtils.isNotEmpty(chat.getContent())) {
			String customPath = MediaFileUtils
					.getSoundDirForToday()
					+ MediaFileUtils.newAmrFileName(UserSession
							.getCurrentUserId());
			http.download(chat.getContent(), customPath,
					new ChatDownloadCallback(this, chat, customPath));// 下载文件的网络路径
		}
	}

	/**
	 * Downloads a test song to the mp3 path that playMusicMessage looks for. Exceptions thrown by
	 * the download call are printed.
	 */
	void downloadMusic(UserTestMusic music) {
		if (!RegUtils.isNetworkAvailable(chatActivity)) {
			String info = chatActivity.getResources().getString(
					R.string.toast_network_error);
			new IlunToast(chatActivity).show(info);
			return;
		}
		if (ImageUtils.isNotEmpty(music.getSgUrl())) {
			String customPath = MediaFileUtils.getMp3FilePath(
					music.getSgId(), music.getSgUrl());
			try {
				http.download(music.getSgUrl(), customPath,
						new MusicDownloadCallback(this, music));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches a daily topic by id; HotspotLoadCallback handles the reply.
	 */
	private void loadTopic(int topicId) {
		RequestParams params = new RequestParams();
		params.put("topicid", topicId);
		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.getEachDailyTopicPhp, params.build());
		http.get(url,
				new HotspotLoadCallback(this));
	}

	/**
	 * Plays a hotspot video from the local cache and downloads it first if needed. The file name
	 * is the URL's last segment including its slash, for example ".../clips/a.mp4" gives "/a.mp4".
	 * It is appended to the video folder, which is created when missing.
	 */
	void playHotspotVideo(Hotspot hotspot) {
		String videoPath = hotspot.getVideoUrl();
		int start = videoPath.lastIndexOf("/");
		String fileName = videoPath.substring(start);
		String customPath = MediaFileUtils.videoDir + fileName;
		File fileLoc = new File(MediaFileUtils.videoDir);
		if (!fileLoc.exists()) {
			fileLoc.mkdirs();
		}
		File cacheFile = new File(customPath);
		if (!cacheFile.exists()) {
			http.download(videoPath, customPath,
					new HotspotDownloadCallback(this, hotspot, customPath));
		} else {
			// A cached file replaces the video URL with the local path before the detail screen
			// opens.
			hotspot.setVideoUrl(customPath);
			Navigator.openHotspotDetail(chatActivity, hotspot);
		}
	}

	/**
	 * Avatar and badge taps go to ChatMessageClickListener. A long-press handler is added only for
	 * chats not posted by the user.
	 */
	private void bindMessageClick(View view, Chat chat) {
		view.setOnClickListener(new ChatMessageClickListener(this, chat, view));
		if (null != chat && !chat.isMe()) {
			view.setOnLongClickListener(new com.garlara.secret.adapter.ChatLongClickListener(this, chat));
		}
	}

	private void bindMusicClick(View view, UserTestMusic musicMessage) {
		view.setOnClickListener(new MusicClickListener(this, musicMessage));
	}

	private void bindLinkClick(TextView view, Chat chat) {
		view.setOnClickListener(new UserTestOptionClickListener(this, chat));
	}

	/**
	 * Builds a new reply dialog on each call and stores its button, edit field and counter in the
	 * fields that CommitClickListener and the shared watcher use. The commit button starts
	 * unclickable with the empty style, and the cursor starts at the beginning.
	 */
	void showEditDialog(long topicId, long topicChildId,
			final long questionId, final long answerId, final Chat chat) {
		editDialogBuilder = new CustomEditDialog.Builder(chatActivity);
		editDialog = editDialogBuilder.create();
		editDialog.setCanceledOnTouchOutside(true);
		editDialog.setCancelable(true);
		actionButton = editDialogBuilder.getCommitButton();
		dialogEdit = editDialogBuilder.getDialogEdit();
		editCountView = editDialogBuilder.getEditCountView();
		// 设置按钮点击监听事件
		if (actionButton != null) {
			actionButton.setOnClickListener(new CommitClickListener(
					topicId, topicChildId, questionId, answerId, chat));
			actionButton
					.setBackgroundResource(R.drawable.shape_dialog_edit_empty);
			actionButton.setTextColor(Color.parseColor("#FFFFFF"));
			actionButton.setClickable(false);
		}
		// 设置输入框字数长度柄监听事件、默认光标在第一位置
		if (dialogEdit != null) {
			dialogEdit.setSelection(0);
			dialogEdit.addTextChangedListener(textWatcher);
		}
	}

	/**
	 * Submits the reply for the current conversation. UserTestStepCallback receives the chat and
	 * the ids to continue with.
	 */
	public void sendReply(long topicId, long topicChildId,
			long questionId, long answerId, Chat chat,
			String content) {
		previewExecutor.submitAnswer(conversation.getCid(),
				conversation.getChildId(), topicId, topicChildId,
				content, new UserTestStepCallback(this, chat, topicId,
						topicChildId, questionId, answerId));
	}

	/**
	 * Hides every view in the list; a null list is ignored.
	 */
	private void hideViews(List<View> views) {
		if (views != null) {
			for (int i = 0; i < views.size(); i++) {
				views.get(i).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only delegates to BaseAdapter.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	// Own messages sent less than 120 units ago can still be recalled
	private void addRecallItem(Chat chat, List<Item> items) {
		// Chats with a positive sid or without a time get no recall item.
		if (chat.isMe() && chat != null && chat.getChatTime() != null
				&& chat.getSid() == 0L
				&& DateUtils.timeBetween(new Date(), chat.getChatTime()) < 120L) {
			items.add(new Item("撤回", 3));
		}
	}

	private void onChatSelected(Chat chat) {
		chatActivity.getChatFragment().selectChat(chat);
	}

	/**
	 * Copies the message with expressions turned back into their text form through
	 * parseExpressionDen, then confirms with a toast.
	 */
	final void copyChatContent(Chat chat) {
		((ClipboardManager)chatActivity.getSystemService("clipboard"))
				.setText(FaceManager.getInstance(chatActivity)
						.parseExpressionDen(chatActivity, chat.getContent()));
		IlunToast.show(chatActivity, "已复制");
	}

	private void resetTextView(TextView tv) {
		tv.setMovementMethod(null);
		tv.setFocusable(true);
		tv.setClickable(true);
		tv.setLongClickable(true);
	}

	/**
	 * Shows the upload progress on the photo. While isSendSuccess is 0, progress 100 or -1 clears
	 * the overlay and shows the play sign. Any other isSendSuccess value clears it at once. The
	 * sign is hidden first, so a recycled row starts clean.
	 */
	private void bindPhotoProgress(Chat chat, ChatPhotoView photoView, ImageView stateIcon) {
		if (stateIcon != null) {
			stateIcon.setVisibility(View.GONE);
		}
		photoView.setProgress(chat.getProgress());
		if (chat.getIsSendSuccess() == 0) {
			if (chat.getProgress() == 100 || chat.getProgress() == -1) {
				photoView.clear();
				if (stateIcon != null) {
					stateIcon.setVisibility(View.VISIBLE);
				}
			}
		} else {
			photoView.clear();
			if (stateIcon != null) {
				stateIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Runs ChatProgressRunnable for the chat on a new plain thread.
	 */
	private void processInBackground(final Chat chat) {
		new Thread(new ChatProgressRunnable(this, chat)).start();
	}

	final void openChatContent(final Chat chat) {
		String imagePath = chat.getContentDetail();
		String contentString = chat.getContent();
		
		if (imagePath == null || imagePath.length() <= 0) {
			return;
		}
		
		if (imagePath.contains("http://")) {
			copyExecutor.downloadAvatar(imagePath, new DownloadCallback(this, chat));
		} else if (new File(imagePath).exists()) {
			startVideoPlayer(imagePath, contentString);
		}
		
	}
	
	/**
	 * The player receives videoType 2, the video path, the preview image path taken from the
	 * content, and the conversation.
	 */
	final void startVideoPlayer(String videoPath, String content) {
		if (videoPath == null || videoPath.length() <= 0) {
			return;
		}
		
		Intent intent = new Intent(chatActivity,
				VideoPlayFitActivity.class);
		intent.putExtra("videoType", 2);
		intent.putExtra("videoPath", videoPath);
		intent.putExtra("imagePath", content);
		intent.putExtra("conversation", conversation);
		chatActivity.startActivity(intent);
	}

	private boolean isNetworkConnected() {
		return chatActivity.loadNetworkConnected();
	}

	/**
	 * Saves an image message as a custom emoji, taking the detail as source and falling back to
	 * the content. An existing file in the big-emoji folder only brings a toast. Otherwise the
	 * file is downloaded there and FileCallback takes over with the name and path.
	 */
	final void addToEmoticons(Chat chat) {
		if (chat == null) {
			IlunToast.show(chatActivity, "添加发生异常");
			return;
		}
		if (!prepareEmojiDirs() || !isNetworkConnected()) {
			return;
		}
		String originPath = chat.getContentDetail();
		if (TextUtils.isEmpty(originPath)) {
			originPath = chat.getContent();
		}
		if (!TextUtils.isEmpty(originPath)) {
			String fileName = MediaFileUtils
					.newTwofacesFileName(originPath);
			String twofaceOnlyPath = MediaFileUtils.bigEmojiDir
					+ fileName;
			File facesFile = new File(twofaceOnlyPath);
			if (facesFile.exists()) {
				IlunToast.show(chatActivity, "已添加为表情");
			} else {
				http.download(originPath,
						twofaceOnlyPath, new FileCallback(this, fileName, twofaceOnlyPath));
			}
		}
	}

	/**
	 * Registers a downloaded emoji. A compressed thumbnail is saved in the small-emoji folder
	 * under the given name, both paths go into the emoji store, and the fragment's emoji panel is
	 * refreshed.
	 */
	@SuppressLint("SimpleDateFormat")
	public void addCustomEmoji(final String oriEmojiStr, String filePath) {
		if (!prepareEmojiDirs())
			return;

		ImageCompressor c = new ImageCompressor(200, 200, 5000L);
		Bitmap bitmap = BitmapUtils.toBitmap(c.compress(filePath));

		// 保存缩略图
		String smallEmojiName = MediaFileUtils.smallEmojiDir + oriEmojiStr;
		BitmapUtils.saveBitmap(bitmap, smallEmojiName);

		CustomEmojj emojj = new CustomEmojj();
		emojj.setBigEmojj(filePath);
		emojj.setSmallEmojj(smallEmojiName);

		// 添加到数据库
		emojiStore.addEmoji(emojj);

		IlunToast.show(chatActivity, "添加成功");

		// 界面更新
		chatActivity.getChatFragment().refreshCustomEmojis();
	}

	/**
	 * The name is "cusEmojj_" followed by the time from year down to seconds, so names made in the
	 * same second are equal.
	 */
	@SuppressLint("SimpleDateFormat")
	private String generateEmojiName() {
		Date date = new Date();
		String dateFormat = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
		return "cusEmojj_" + dateFormat;
	}

	/**
	 * Checks external storage and creates both emoji folders. More than 10 KiB must be free: with
	 * integer division, bytes / 1024 > 10 needs at least 11264 bytes. A missing card or too little
	 * space shows a toast and returns false.
	 */
	public boolean prepareEmojiDirs() {
		boolean result = false;

		if (!StorageUtils.isExternalStorageMounted()) {
			IlunToast.show(chatActivity, "无SD卡");
		} else if (StorageUtils.getAvailableExternalBytes() / 1024 > 10) {
			File bigEmojiDir = new File(MediaFileUtils.bigEmojiDir);
			if (!bigEmojiDir.exists()) {
				bigEmojiDir.mkdirs();
			}

			File smallEmojiDir = new File(MediaFileUtils.smallEmojiDir);
			if (!smallEmojiDir.exists()) {
				smallEmojiDir.mkdirs();
			}

			result = true;
		} else {
			IlunToast.show(chatActivity, "SD卡空间不足");
		}

		return result;
	}

	/**
	 * Video chats send their content and other chats their detail, with the conversation id as a
	 * string.
	 */
	private void sendChatMessage(final Chat chat) {
		String content = chat.getContentDetail();
		if (chat.getChatType() == Chat.TYPE_VIDEO) {
			content = chat.getContent();
		}

		mLoadExecutor.checkImageUrl("" + chat.getCid(), content,
				new ChatExcutorCallback(this, chat));
	}

	/**
	 * 异步加载群信息
	 */
	private void loadGroupInfo() {
		// Only group conversations request sponsor info.
		if (conversation != null && conversation.isGroup()) {
			groupExecutor.requestSponsor(conversation.getCid(),
					conversation.getHostId(),
					new ConversationCallback(this));
		}
	}

	/**
	 * 主要是针对录音菜单
	 * 
	 * @return true表示有菜单，并隐藏了
	 */
	public boolean stopPlayback() {
		boolean result = false;

		if (audioRecorder != null) {
			if (!audioRecorder.isMenuHidden()) {
				audioRecorder.dismissMenu();
				result = true;
			}
		}

		return result;
	}

	/**
	 * Returns the recorder menu's hidden state.
	 */
	public boolean isRecording() {
		return audioRecorder.isMenuHidden();
	}

	/**
	 * Asks before removing a member; DeleteChatListener receives the poster id and the id.
	 */
	private void confirmRemove(String pid, long childId) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				chatActivity);
		builder.setContent("确定将其移出空间站？");
		builder.setPositiveButton(new DeleteChatListener(this, pid, childId), null);
		builder.create().show();
	}

	/**
	 * Remark-nickname entry, limited to 10 characters by the input filter;
	 * NicknameSubmitClickListener handles the submit.
	 */
	private void showNicknameDialog(Chat chat) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				chatActivity);
		builder.setInnerTitle("输入备注昵称");
		final CuystomAlertDialog dialog = builder.create();
		final EditText etContent = builder.getEtContent();
		etContent.setVisibility(View.VISIBLE);
		etContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });

		builder.getPositiveButton().setOnClickListener(
				new NicknameSubmitClickListener(this, etContent, dialog, chat));
		dialog.show();
	}

	/**
	 * Rename entry with the same 10-character filter; NicknameConfirmClickListener handles the
	 * confirm.
	 */
	final void showRenameDialog(Chat chat) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				chatActivity);
		builder.setInnerTitle("输入新昵称");
		final CuystomAlertDialog dialog = builder.create();
		final EditText etContent = builder.getEtContent();
		etContent.setVisibility(View.VISIBLE);
		etContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });

		builder.getPositiveButton().setOnClickListener(
				new NicknameConfirmClickListener(this, etContent, dialog, chat));
		dialog.show();
	}

	/**
	 * Result 0 reports the change. Result 1 reports a taken nickname and offers a retry through
	 * NicknameRetryListener. Other values show the dialog without text or listener, and only the
	 * negative button stays visible.
	 */
	void showNicknameResult(int result, Chat chat) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				chatActivity);

		NicknameRetryListener listener = null;

		switch (result) {
		case 0:
			builder.setContent("昵称已修改");
			break;
		case 1:
			builder.setContent("昵称已存在");
			listener = new NicknameRetryListener(this, chat);
			break;
		}

		builder.setNegativeButton(listener, "我知道了");
		CuystomAlertDialog dialog = builder.create();
		builder.getPositiveButton().setVisibility(View.GONE);
		dialog.show();
	}

	/**
	 * Sends the nickname change. cid is added only when childId is 0; childId, user id and
	 * nickname are sent in every case.
	 */
	void updateNickname(String nickname, Chat chat) {
		if (conversation == null)
			return;

		RequestParams params = new RequestParams();
		if (conversation.getChildId() == 0) {
			params.put("cid", conversation.getCid());
		}
		
		params.put("childId", conversation.getChildId());
		params.put("userid", UserSession.getCurrentUserId());
		params.put("nickname", nickname);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.updateUserNicknamePhp,
				params.getParams());
		http.get(url, new NicknameUpdateCallBack(this, chat, nickname));
	}

	boolean isValidNickname(String nickname) {
		// Rejects empty names, names over 20 counted characters and names containing an ASCII
		// space, each with its own toast.
		if (nickname == null || nickname.length() == 0) {
			chatActivity.showToast("昵称不能为空哦~");
			return false;
		}

		int length = StringUtils.getCharLength(nickname);
		// The limit counts characters through StringUtils.getCharLength, not String.length, so
		// the count may differ from the number of Java chars.
		if (length > 20) {
			chatActivity.showToast("昵称最多20个字符哦");
			return false;
		}

		if (nickname.contains(" ")) {
			chatActivity.showToast("昵称不能包含空格");
			return false;
		}

		return true;
	}

	/**
	 * Lets the user pick how to start a private chat, from the conversations listed for this
	 * chat's cid. More than three entries fix the dialog height at 900px.
	 */
	private void showPrivateChatChoice(final Chat chat) {
		CustomSelectDialog.Builder builder = new CustomSelectDialog.Builder(
				chatActivity);
		builder.setInnerTitle("选择你喜欢的私聊方式");
		final CustomSelectDialog dialog = builder.create();

		ListView lvContent = builder.getLvContent();
		lvContent.setVisibility(View.VISIBLE);

		final List<Conversation> list = conversationManager
				.getConversationListWithPlaceholders(chat.getCid());
		lvContent.setAdapter(new ConversationSelectAdapter(chatActivity, list));
		lvContent.setOnItemClickListener(new ChatForwardListener(this, dialog, list,
				chat));
		dialog.show();

		if (list.size() > 3)
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, 900);
	}

	/**
	 * Asks the server to appoint the poster as group manager, with type 0.
	 */
	private void requestContact(Chat chat) {
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("appointedUserid", chat.getPosterId());
		params.put("cid", conversation.getCid());
		params.put("type", 0);
		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.appointGroupManagerPhp, params.getParams());
		http.get(url, new AppointCallBack(this));
	}

	/**
	 * Confirms before revoking the poster; RevokeClickListener performs it.
	 */
	private void confirmRevokeDeputy(Chat chat) {
		DialogUtils.showChoiceDialog(chatActivity, "确定将Ta撤销副群主吗？", "取消", "确定",
				new RevokeClickListener(this, chat));
	}
	
	/**
	 * Votes on the poster in this conversation; VoteCallBack handles the reply.
	 */
	private void voteRemoveUser(Chat chat) {
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("votedUserid", chat.getPosterId());
		params.put("cid", conversation.getCid());
		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.voteGroupManagerPhp, params.getParams());
		http.get(url, new VoteCallBack(this));
	}

	/**
	 * 绑定昵称
	 */
	private void bindNickname(TextView tvNickname, Chat chat) {
		// School conversations show the nickname in dark grey with the college in lighter grey
		// brackets; an empty nickname leaves the view as it was. Elsewhere the colour follows
		// compactMode and the visibility depends on the conversation type.
		if (conversation.isSchConversation()) {
			if (!TextUtils.isEmpty(chat.getNickname())) {
				String college = chat.getCollegeDesc();
				if (TextUtils.isEmpty(college)) {
					tvNickname.setTextColor(0xff282828);
					tvNickname.setText(chat.getNickname());
				} else {
					// Example: nickname "Li" and college "Art" give "Li（Art）", with the first two
					// characters dark and the rest light.
					String fullText = chat.getNickname() + "（" + college + "）";
					SpannableString ss = new SpannableString(fullText);
					ForegroundColorSpan fcs1 = new ForegroundColorSpan(0xff282828);
					ss.setSpan(fcs1, 0, chat.getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					ForegroundColorSpan fcs2 = new ForegroundColorSpan(0xffa5a5a5);
					ss.setSpan(fcs2, chat.getNickname().length(), fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					tvNickname.setText(ss);
				}
			}
		} else {
			if (compactMode) {
				tvNickname.setTextColor(chatActivity.getResources().getColor(
						R.color.white));

			} else {
				tvNickname.setTextColor(chatActivity.getResources().getColor(
						R.color.corlor_808080));
			}

			// Conversation type 102 hides the nickname when applySource is 1. Type 103 shows it
			// only for anonymous chats. Other types keep the current visibility, and a negative
			// childId or an empty nickname hides it.
			if (chat.getNickname() != null && !"".equals(chat.getNickname())) {
				tvNickname.setText(chat.getNickname());

				// childId 为负时不显示昵称
				if (chat.getChildId() >= 0) {
					switch (conversation.getType()) {
					case 102:
						if (conversation.getApplySource() == 1) {
							tvNickname.setVisibility(View.GONE);
						} else {
							tvNickname.setVisibility(View.VISIBLE);
						}
						break;
					// Case 103 has no break and runs into default, which does nothing.
					case 103:
						tvNickname.setVisibility(View.VISIBLE);
						if (chat.getIsAnonymous() == 1) {
							tvNickname.setVisibility(View.VISIBLE);
						} else {
							tvNickname.setVisibility(View.GONE);
						}
					default:
						break;
					}
				} else {
					tvNickname.setVisibility(View.GONE);
				}

			} else {
				tvNickname.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Reports the poster with the given type. The success toast is shown right away, before the
	 * reply arrives.
	 */
	private void reportChat(Chat chat, int type) {
		RequestParams params = new RequestParams();
		params.put("conversationID", conversation.getCid());
		params.put("userID", chat.getPosterId());
		params.put("reportUserId", UserSession.getCurrentUserId());
		params.put("tipoff_type", type);
		if (conversation.getSid() > 0) {
			params.put("sid", conversation.getSid());
		}
		String url = ApiUrls.buildUrlWithParams(ApiUrls.tipoffUsersPhp,
				params.getParams());
		http.get(url, new ChatTipoffCallBack(this));
		new IlunToast(chatActivity).show(R.string.tipoff_sucess);
	}

	/**
	 * Kick confirmation; KickOffClickListener does the kick.
	 */
	private void confirmKickUser(Chat chat) {
		DialogUtils.showChoiceDialog(chatActivity, "踢出后，Ta便无法在此群发言。确定踢出吗？", "留你一命",
				"送你上天", new KickOffClickListener(this, chat));
	}

	/**
	 * Requests a private chat with the poster, passing 3 and 3 and the current mask state. Nothing
	 * happens without a signed-in user or a conversation.
	 */
	final void startPrivateChat(Chat chat) {
		if (!UserSession.hasCurrentUser())
			return;

		if (conversation == null)
			return;

		chatExecutor.requestChatWithConversation(chat.getPosterId(),
				conversation.getCid(),
				3,
				3, conversation.getCurrentHasMask(),
				conversation, null);
	}

	/**
	 * Requests an anonymous chat using the poster's anonymity flag and the given user id.
	 */
	void startAnonymousChat(Chat chat, long currentUid) {
		if (!UserSession.hasCurrentUser())
			return;

		if (conversation == null)
			return;

		if (conversation.isPair()) {
		}

		chatExecutor.applyChatWithRequest(conversation.getCid(),
				chat.getPosterId(), chat.getIsAnonymous(), 0, currentUid);
	}

	/**
	 * The progress dialog is created once and reused.
	 */
	public void showProgress() {
		if (progressDialog == null) {
			progressDialog = new UProgressDialog(chatActivity, R.style.DialogStyle);
		}

		progressDialog.show();
	}

	public void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	private void linkifyUrls(TextView tvContent) {
		CharSequence text = tvContent.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) tvContent.getText();
			URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
			tvContent.setMovementMethod(LinkMovementMethod.getInstance());
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			LinkedList<String> urls = new LinkedList<String>();
			for (URLSpan span : urlSpans) {
				String url = span.getURL();
				if (url.indexOf("http://") == 0) {
					urls.add(url);
				}
			}
			for (URLSpan span : urlSpans) {
				String url = span.getURL();
				if (url.indexOf("http://") == 0) {
					style.setSpan(new LinkSpan(url, urls),
							sp.getSpanStart(span), sp.getSpanEnd(span),
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
			tvContent.setText(style);
		}
	}

	/**
	 * Marks one chat as the playing media with status 10, which getSongView shows as a pause icon,
	 * and all other chats with 0. Matching is by identity. An empty list or a null chat clears
	 * everything instead. playingSongId is reset so that no test-song row shows progress at the
	 * same time.
	 */
	private void setSelectedMedia(final Chat chat) {
		if (!ImageUtils.isListNotEmpty(chats) || chat == null) {
			clearMediaStatus();
			return;
		}

		for (Chat c : chats) {
			if (c == chat) {
				c.setMediaStatus(10);
			} else {
				c.setMediaStatus(0);
			}
		}

		playingSongId = 0;
		notifyDataSetChanged();
	}

	/**
	 * Sets every chat's media status to 0, clears playingSongId and rebinds. Does nothing on an
	 * empty list.
	 */
	public void clearMediaStatus() {
		if (!ImageUtils.isListNotEmpty(chats))
			return;

		for (Chat c : chats) {
			c.setMediaStatus(0);
		}

		playingSongId = 0;
		notifyDataSetChanged();
	}

	/**
	 * 停止所有进行中的播放
	 * */
	public void stopAllMedia() {
		// Stops the player, forgets the playing test song and its remaining time, then clears the
		// chats' media status.
		this.audioPlayer.stop();

		if (playingSongId > 0) {
			playingSongId = 0;
			lastScrollTime = 0;
		}

		clearMediaStatus();
	}

	private void bindTimeVisibility(View timeLayout, int position) {
		if (isTimeGap(position)) {
			timeLayout.setVisibility(View.VISIBLE);
		} else {
			timeLayout.setVisibility(View.GONE);
		}
	}

	private boolean isTimeGap(int position) {
		// A row shows its time header when it is the first row or comes more than 180 seconds
		// after the previous one. Example: rows 180 s apart give no header, and rows 181 s apart
		// give one. Rows with a missing time on either side get none, as do out-of-range
		// positions.
		boolean result = false;

		if (this.chats != null && position < this.chats.size() && position > 0) {
			Chat lastChat = chats.get(position - 1);
			Chat currentChat = chats.get(position);
			if (lastChat != null && currentChat != null
					&& lastChat.getChatTime() != null
					&& currentChat.getChatTime() != null) {
				long duration = (currentChat.getChatTime().getTime() - lastChat
						.getChatTime().getTime()) / 1000; // 秒
				if (duration > 180) { // 3分钟
					result = true;
				}
			}
		} else if (this.chats != null && position < this.chats.size()
				&& position == 0) {
			result = true;
		}

		return result;
	}

	/**
	 * 控制内容颜色
	 * */
	private CharSequence wrapHighlight(CharSequence charSequence) {
		// Wraps the text in an underlined HTML colour tag; empty input gives an empty string.
		if (charSequence == null || charSequence.length() == 0) {
			return "";
		} else {
			return Html.fromHtml("<u><font color='#57cbef'>" + charSequence
					+ "</font><u/>");
		}
	}

	/**
	 * 内容默认颜色
	 * */
	private CharSequence wrapPlain(CharSequence charSequence) {
		// Same as wrapHighlight, without a colour.
		if (charSequence == null || charSequence.length() == 0) {
			return "";
		} else {
			return Html.fromHtml("<u><font>" + charSequence + "</font><u/>");
		}
	}

	/**
	 * Reports a click on the conversation; ScoreResultListener handles the result.
	 */
	final void showGroupDetail() {
		ConversationActionExecutor excutor = new ConversationActionExecutor(
				chatActivity);
		excutor.reportClick(conversation, new ScoreResultListener(this));
	}

	final void refreshChatFragment() {
		chatActivity.getChatFragment().refresh();
	}

    /**
     * Views of the private-chat header card.
     */
    private class HeaderHolder {
        private CircleImageView avatar;
        private RelativeLayout headerLayout;
        private TextView locationView;
        private TextView degreeView;
        private TextView nameView;
        private TextView ageView;


        HeaderHolder(View view) {
            headerLayout = (RelativeLayout) view.findViewById(R.id.rl_chat_header);
            avatar = (CircleImageView) view.findViewById(R.id.iv_header_avatar);
            nameView = (TextView) view.findViewById(R.id.tv_header_name);
            ageView = (TextView) view.findViewById(R.id.tv_header_age);
            locationView = (TextView) view.findViewById(R.id.tv_header_location);
            degreeView = (TextView) view.findViewById(R.id.tv_header_degree);
        }
    }

	public void cancelTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * Builds the private-chat header card from the user card in the chat detail. A null card
	 * leaves the view as inflated or recycled. A tap on the header hands the card to
	 * UserCardClickListener.
	 */
	private View getCardView(Chat chat, View convertView, ViewGroup parent) {
		HeaderHolder h = null;
		if (convertView == null || convertView.getTag() == null) {
			convertView = this.inflater.inflate(
					R.layout.layout_private_chat_header, parent, false);
			h = new HeaderHolder(convertView);
			convertView.setTag(h);
		} else {
			h = (HeaderHolder) convertView.getTag();
		}

		PrvChatUserCard card = PrvChatUserCard.parse(chat.getContentDetail());
		if (card != null) {
			ImageUtils.loadAvatarOrImage(chatActivity, card.getAvatar(),
					h.avatar, card.getNickname(), 1, 18);
			h.nameView.setText(card.getNickname());
			h.locationView.setText("所在地：" + card.getCity());
			h.ageView.setText(card.getGeneration() + "岁");
			
			String college = card.getCollegeDesc();
			if (TextUtils.isEmpty(college)) {
				h.degreeView.setText("");
			} else {
				// Degree and college joined with a colon, or an empty line when there is no
				// college.
				String collegeText = card.getDegree() + "：" + college;
				h.degreeView.setText(collegeText);
			}
			
			h.headerLayout
					.setOnClickListener(new UserCardClickListener(this, card));
		}

		return convertView;
	}
    public static final int SMALL_PAGE_SIZE = 3;
    /**
     * A second ChatHandler on this adapter; getView posts its emoji messages to handler, not to
     * this one.
     */
    Handler chatHandler = new ChatHandler(this);


    /**
     * Builds a shared-song row. scoreArrived is true for the right layout and skips the no-mask
     * badge. A null song leaves the row unbound except for the position.
     */
    private View getSongView(Chat chat, final int position, View convertView, ViewGroup parent, boolean scoreArrived, @LayoutRes int layoutId) {
        MusicHolder holder;
        final Song song = chat.getSongEntity();
        Logger.log("ChatAdapter", "chat messageDetail" + chat.getMessageDetail());
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new MusicHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MusicHolder) convertView.getTag();
        }

        // The position is stored so that a pending SongPlayListener can tell whether this row
        // still shows its chat.
        holder.position = position;

        if (song != null) {

            // 匿名标记
            if (!scoreArrived) {
                if (chat.getHasMask() == 0) {
                    holder.noMask.setVisibility(View.VISIBLE);
                } else {
                    holder.noMask.setVisibility(View.GONE);
                }
            }

            bindAvatar(chat, holder.avatar, true, holder.onlySeeAdd, holder.goldHost);

            bindMessageClick(holder.avatar, chat);
            bindMessageClick(holder.avatarMask, chat);
            bindMessageClick(holder.manager, chat);
            // 昵称
            bindNickname(holder.nickName, chat);
            updateGenderIcon(chat, holder.avatarMask);

            bindManageMark(holder.manager, chat);

            // 时间
            if (isTimeGap(position) && chat.getChatTime() != null) {
                // Unlike the other rows, the time is written only when the header shows, in
                // month-day format.
                holder.timeView.setVisibility(View.VISIBLE);
                 holder.timeView.setText(DateUtils.formatMonthDayTime(chat.getChatTime()));
            } else {
                 holder.timeView.setVisibility(View.GONE);
            }

            ImageUtils.displayImage(chatActivity, song.getImgUrl(), holder.image);
            holder.author.setText(song.getAuthor());
            holder.name.setText(song.getTitle());

            // Status 10, set by setSelectedMedia, shows the pause icon.
            if (chat.getMediaStatus() != 10) {
                holder.playButton.setImageResource(R.drawable.ic_play);
            } else {
                holder.playButton.setImageResource(R.drawable.ic_pause);
            }
            // Only songs with a URI get a play listener. Group conversations also get a tap on the
            // details that goes to MusicToSecretClickListener.
            if (song.getUri() != null) {
                holder.playButton.setOnClickListener(new SongPlayListener(holder, chat, song, position));
            }
            if (conversation.isGroup()) {
                holder.musicDetailLayout.setOnClickListener(new MusicToSecretClickListener(this, chat));
            }
        }

        return convertView;
    }

    /**
     * Play/pause toggle for a shared-song row.
     */
    private class SongPlayListener implements View.OnClickListener {

        MusicHolder holder;

        Chat chat;
        int position;

        Song song;

        SongPlayListener(final MusicHolder holder, final Chat chat, final Song song, final int position) {
            this.holder = holder;
            this.chat = chat;
            this.song = song;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // When not playing, the song plays through playSong, whose exceptions are caught here.
            // When playing, the player stops and the status resets. The icon switches only if the
            // holder still shows this position.
            if (chat.getMediaStatus() != 10) {
                try {
                    playSong(chat, song);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                audioPlayer.stop();
                chat.setMediaStatus(0);
                if (position == holder.position) {
                    holder.playButton.setImageResource(R.drawable.ic_play);
                }
            }
        }
    }

    /**
     * Views common to the song rows.
     */
    private class BaseViewHolder {

        ImageView noMask;
        ImageView manager;
        LinearLayout nickNameLayout;
        TextView nickName;
        TextView timeView;
        ImageView avatar;
        ImageView avatarMask;
        ImageView onlySeeAdd;
        ImageView goldHost;

        int position;

        BaseViewHolder(View view) {

            timeView = (TextView) view.findViewById(R.id.tv_time);
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarMask = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            onlySeeAdd = (ImageView) view.findViewById(R.id.iv_only_see_them_add);
            goldHost = (ImageView) view.findViewById(R.id.iv_gold_host);
            nickNameLayout = (LinearLayout) view.findViewById(R.id.ll_chat_nickName);
            nickName = (TextView) view.findViewById(R.id.tv_chat_nickName);
            noMask = (ImageView) view.findViewById(R.id.iv_nomask);
            manager = (ImageView) view.findViewById(R.id.iv_manager);
        }
    }

    private class MusicHolder extends BaseViewHolder {

        View contentLayout;

        View musicDetailLayout;

        ImageView image;
        ImageView playButton;
        TextView author;
        TextView name;

        MusicHolder(View view) {

            super(view);
            musicDetailLayout = view.findViewById(R.id.ll_music_detail);
            contentLayout = view.findViewById(R.id.lay_content);
            image = (ImageView) view.findViewById(R.id.iv_img);
            playButton = (ImageView) view.findViewById(R.id.iv_play);
            author = (TextView) view.findViewById(R.id.tv_author);
            name = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    /**
     * Handles a chosen entry in the long-press menu for a chat row, dispatching on the item's action
     * code. Each code maps to one action on the chat captured at construction.
     */
    class AudioCallback implements com.mingle.sweetpick.SweetSheet.OnMenuItemClickListener {
        final ChatAdapter adapter = ChatAdapter.this;
        final ChatAdapter outer = ChatAdapter.this;


        Chat chat;

        public AudioCallback(Chat chat) {
            this.chat = chat;
        }


        @Override
        public boolean onItemClick(int position, com.mingle.entity.MenuEntity item) {
            // The menu is dismissed and the tap logged before any action runs.
            audioRecorder.dismissMenu();
            ImageUtils.trackUmengEvent(chatActivity, "Con_Group_Avatar_Click");
            // Actions that need authority return false early when checkAuthority fails. All other
            // paths end with return false too.
            if (item != null) {
                switch (item.action) {
                    case 5:
                        chatManager.showVindicateDialog(chat.getCid(), chat.getPosterId(), new VindicateResultCallback(AudioCallback.this));
                        break;
                    case 15:
                        voteRemoveUser(chat);
                        break;
                    case 24:
                        confirmKickUser(chat);
                        break;
                    case 31:
                        // Several actions set NRtcManager's incoming suppression before opening
                        // their dialog or screen.
                        NRtcManager.setSuppressIncoming(true);
                        CharSequence[] stringArray;
                        // The report reasons; ChoiceClickListener handles the picked one.
                        stringArray =
                                new CharSequence[]{"教育信息不真实", "人身攻击", "暴力色情", "谣言及虚假信息", "广告", "违反法律法规", "其他"};
                        AlertDialog.Builder builder =
                                DialogUtils.createBuilder(chatActivity, R.string.alert_tipoff_title,
                                        0);
                        builder.setItems(stringArray, new ChoiceClickListener(AudioCallback.this));
                        builder.show();
                        break;
                    case 3:
                        NRtcManager.setSuppressIncoming(true);
                        if (conversation != null && !conversation.checkAuthority("权限不足")) {
                            return false;
                        }
                        chatManager.showConfirmDialog("秋波", chat.getNickname(),
                                new DeleteConfirmClickListener(AudioCallback.this));
                        break;
                    case 4:
                        if (conversation != null && !conversation.checkAuthority("权限不足")) {
                            return false;
                        }
                        Navigator.openGiftHome(chatActivity, conversation, chat.getPosterId(), chat.getAvatar(), chat.getNickname());
                        break;
                    case 1:
                        Navigator.openUserProfile(chatActivity, chat.getPosterId());
                        break;
                    case 2:
                        NRtcManager.setSuppressIncoming(true);
                        if (conversation != null && !conversation.checkAuthority("权限不足")) {
                            return false;
                        }
                        chatManager.openPropsPage(chat.getPosterId(), chat.getCid(), chat.getChildId(), chat.getNickname());
                        break;
                    case 13: {
                        if (conversation != null) {
                            if (!conversation.checkAuthority("权限不足")) {
                                return false;
                            }
                        }
                        chatActivity.getChatFragment().onChatSelected(chat);
                        break;
                    }
                    case 12: {
                        NRtcManager.setSuppressIncoming(true);
                        // A friend request needs a signed-in user whose userSetting is 1;
                        // otherwise a prompt asks the user to edit the profile.
                        if (UserSession.hasCurrentUser() && UserSession.currentUser.getUserSetting() == 1) {
                            deleteExecutor.showFriendRequestDialog(chat.getPosterId(), chat.getCid(), new StringResultCallback(this));
                        } else {
                            PromptHelper.show(chatActivity, R.string.prompt_edit_profile);
                        }
                        break;
                    }
                    case 25:
                        addToEmoticons(chat);
                        break;
                    case 39:
                        NRtcManager.setSuppressIncoming(true);
                        copyChatContent(chat);
                        break;
                    case 100:
                        NRtcManager.setSuppressIncoming(true);
                        showRenameDialog(chat);
                        break;
                    case 37:
                        showNicknameDialog(chat);
                        break;
                    case 27:
                        if (conversation != null && !conversation.checkAuthority("权限不足")) {
                            return false;
                        }
                        requestContact(chat);
                        break;
                    case 17:
                        // For isLocked 0 or 2, the choice dialog shows when the stored group
                        // status is 5 or more, and for isLocked 1 when it is 1 or more. Below that
                        // threshold the private chat starts directly. Other isLocked values do
                        // nothing.
                        int groupStatus = PreferenceHelper.getInt3(chatActivity, "SELF_CHAT_GROUP_STATU", 0);
                        if (conversation.getIsLocked() == 0 || conversation.getIsLocked() == 2) {
                            if (groupStatus>=5) {
                                showPrivateChatChoice(chat);
                            } else {
                               startPrivateChat(chat);
                            }
                        }else if (conversation.getIsLocked() == 1){
                            if (groupStatus>=1) {
                                showPrivateChatChoice(chat);
                            } else {
                                startPrivateChat(chat);
                            }
                        }
                        break;
                    case 19:
                        Navigator.openChatWithMask(chatActivity, conversation, conversation.getCurrentHasMask());
                        break;
                    case 33:
                        if (conversation != null) {
                            Navigator.openInviteChatFriend(chatActivity, conversation);
                        }
                        break;
                    case 21:
                        // The support toggle needs the conversation support info; without it
                        // nothing is sent.
                        if (conversationSupport != null) {
                            if (conversationSupport.getIsSupport() == 1) {
                                mItemCount = 0;
                            } else {
                                mItemCount = 1;
                            }
                            groupExecutor.postAction(conversation.getCid(), 0, mItemCount, new SupportCallBack(this));
                        }
                        break;
                    case 35:
                        Navigator.openUserProfile(chatActivity, UserSession.getCurrentUserId());
                        break;
                    case 29:
                        if (conversation != null && !conversation.checkAuthority("权限不足")) {
                            return false;
                        }
                        confirmRevokeDeputy(chat);
                        break;
                    case 111:
                        // Removal needs a poster id and a positive sid, and the sid is passed as
                        // the id.
                        if (chat.getPosterId() != null && chat.getSid() > 0) {
                            confirmRemove(chat.getPosterId(), chat.getSid());
                        }
                        break;
                    // Sends props with the fixed arguments 0 and 2; MemberStatusCallback handles
                    // the reply.
                    case 6:
                        chatManager.sendProps(chat.getPosterId(), chat.getCid(), chat.getChildId(), 0, 2,
                                new MemberStatusCallback(AudioCallback.this));
                        break;
                    case 7:
                        NRtcManager.setSuppressIncoming(true);
                        // Action 7 is a pair request with 0. Actions 8, 9 and 10 are relation
                        // requests that differ only in the level passed, 1 to 3, and in the
                        // callback class.
                        chatManager.showPairRequestDialog(chat.getNickname(), conversation.getConversationTopic(), chat.getCid(),
                                chat.getChildId(), chat.getPosterId(), conversation.getCurrentHasMask(), 0,
                                new MemberOperationCallback(AudioCallback.this));
                        break;
                    case 8:
                        NRtcManager.setSuppressIncoming(true);
                        chatManager.showRelationRequestDialog(chat.getNickname(), conversation.getConversationTopic(), chat.getCid(),
                                chat.getChildId(), chat.getPosterId(), conversation.getCurrentHasMask(), 1,
                                new FirstLevelCallback(AudioCallback.this));
                        break;
                    case 9:
                        NRtcManager.setSuppressIncoming(true);
                        chatManager.showRelationRequestDialog(chat.getNickname(), conversation.getConversationTopic(), chat.getCid(),
                                chat.getChildId(), chat.getPosterId(), conversation.getCurrentHasMask(), 2,
                                new SecondLevelCallback(AudioCallback.this));
                        break;
                    case 10:
                        NRtcManager.setSuppressIncoming(true);
                        chatManager.showRelationRequestDialog(chat.getNickname(), conversation.getConversationTopic(), chat.getCid(),
                                chat.getChildId(), chat.getPosterId(), conversation.getCurrentHasMask(), 3,
                                new ThirdLevelCallback(AudioCallback.this));
                        break;
                    default:
                        break;
                }
            }

            return false;
        }
    }

    /**
     * Views of the total-result row: a score block per side and the summary, faded in by getView
     * on first display.
     */
    class ScoreHolder {
        TextView timeView;
        TextView testContent;
        RelativeLayout leftLayout;//左边对象的分数
        TextView scoreLeft;
        TextView scoreLeftUnit;
        TextView leftResult;//左边分数对应结果
        RelativeLayout rightLayout;//右边对象的分数
        TextView scoreRight;//右边分数
        TextView scoreRightUnit;
        TextView rightResult;//右边分数对应结果
        ImageView reminder;
        View contentLayout;
        TextView summary;

        public ScoreHolder(View view) {
            timeView = (TextView) view.findViewById(R.id.tv_time);
            reminder = (ImageView) view.findViewById(R.id.iv_reminder);
            summary = (TextView) view.findViewById(R.id.tv_summary);

            contentLayout = view.findViewById(R.id.lay_content);
            testContent = (TextView) view.findViewById(R.id.tv_test_content);
            leftLayout = (RelativeLayout) view.findViewById(R.id.lay_left_content);
            scoreLeft = (TextView) view.findViewById(R.id.tv_score_left);
            scoreLeftUnit = (TextView) view.findViewById(R.id.tv_score_left_unit);
            leftResult = (TextView) view.findViewById(R.id.tv_left_result);
            rightLayout = (RelativeLayout) view.findViewById(R.id.lay_right_content);
            scoreRight = (TextView) view.findViewById(R.id.tv_score_right);
            scoreRightUnit = (TextView) view.findViewById(R.id.tv_score_right_unit);
            rightResult = (TextView) view.findViewById(R.id.tv_right_result);
        }
    }

    /**
     * Views of the answer-result row: each side has its avatar and a coloured disc with the picked
     * letter.
     */
    class AnswerHolder {
        TextView timeView;
        View leftLayout;
        View leftAnswerLayout;
        CircleImageView leftAvatar;
        CircleImageView leftAnswerBackground;
        TextView leftAnswer;
        View rightLayout;
        View rightAnswerLayout;
        CircleImageView rightAvatar;
        CircleImageView rightAnswerBackground;
        TextView rightAnswer;
        TextView resultView;
        TextView reminder;

        public AnswerHolder(View view) {
            timeView = (TextView) view.findViewById(R.id.tv_time);
            leftLayout = view.findViewById(R.id.lay_left_content);
            leftAnswerLayout = view.findViewById(R.id.lay_left_answer);
            leftAvatar = (CircleImageView) view.findViewById(R.id.iv_left_avatar);
            leftAnswerBackground = (CircleImageView) view.findViewById(R.id.iv_left_answer_background);
            leftAnswer = (TextView) view.findViewById(R.id.tv_left_answer);
            rightLayout = view.findViewById(R.id.lay_right_content);
            rightAnswerLayout = view.findViewById(R.id.lay_right_answer);
            rightAvatar = (CircleImageView) view.findViewById(R.id.iv_right_avatar);
            rightAnswerBackground = (CircleImageView) view.findViewById(R.id.iv_right_answer_background);
            rightAnswer = (TextView) view.findViewById(R.id.tv_right_answer);
            resultView = (TextView) view.findViewById(R.id.tv_result);
            reminder = (TextView) view.findViewById(R.id.tv_reminder);
        }
    }

    /**
     * 图片
     */
    class AtImageViewHolder {
        /**
         * Views of chat_right_item, the own text or picture bubble, including the resend sign.
         */
        public AtImageViewHolder(View view) {
            contentView = view.findViewById(R.id.rl_content);
            atGrid = (GridView) view.findViewById(R.id.gv_at);
            avMaskImage = (ImageView) view.findViewById(R.id.iv_av_mask);
            noMaskImage = (ImageView) view.findViewById(R.id.iv_nomask);
            nicknameText = (TextView) view.findViewById(R.id.tv_chat_nickName);
            avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarContainer = view.findViewById(R.id.lay_avatar);
            avatarMaskImage = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            atUserLayout = view.findViewById(R.id.lay_atuser);
            atUserAvatar = (ImageView) view.findViewById(R.id.iv_atuser_avatar);
            photoGif = (GifImageView) view.findViewById(R.id.iv_photo);
            managerBadge = (ImageView) view.findViewById(R.id.iv_manager);
            onlySeeThemAddBadge = (ImageView) view.findViewById(R.id.iv_only_see_them_add);
            resendSignImage = (ImageView) view.findViewById(R.id.iv_resend_sign);
            goldHostBadge = (ImageView) view.findViewById(R.id.iv_gold_host);
        }

        View contentView;
        /**
         * atGrid holds the @-user avatars in text rows; video rows show a single atUserAvatar
         * instead.
         */
        GridView atGrid;
        ImageView avMaskImage;
        TextView nicknameText;
        ImageView avatarImage;
        ImageView avatarMaskImage;
        TextView contentText;
        TextView timeText;
        GifImageView photoGif;
        ImageView noMaskImage;
        View avatarContainer;

        View atUserLayout;

        ImageView atUserAvatar;
        ImageView managerBadge;
        ImageView onlySeeThemAddBadge;
        ImageView goldHostBadge;
        ImageView resendSignImage;
    }

    class AtExchangeViewHolder {
        /**
         * Views of chat_left_item. exchangeLayout is the bar shown under covered pictures.
         */
        public AtExchangeViewHolder(View view) {
            atGrid = (GridView) view.findViewById(R.id.gv_at);
            avMaskImage = (ImageView) view.findViewById(R.id.iv_av_mask);
            noMaskImage = (ImageView) view.findViewById(R.id.iv_nomask);
            nicknameText = (TextView) view.findViewById(R.id.tv_chat_nickName);
            avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarContainer = view.findViewById(R.id.lay_avatar);
            avatarMaskImage = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            atUserLayout = view.findViewById(R.id.lay_atuser);
            atUserAvatar = (ImageView) view.findViewById(R.id.iv_atuser_avatar);
            contentView = view.findViewById(R.id.lay_content);
            contentWrapper = view.findViewById(R.id.v_content);
            photoGif = (GifImageView) view.findViewById(R.id.iv_photo);
            managerBadge = (ImageView) view.findViewById(R.id.iv_manager);
            onlySeeThemAddBadge = (ImageView) view.findViewById(R.id.iv_only_see_them_add);
            exchangeLayout = (LinearLayout) view.findViewById(R.id.ll_exchange);
            goldHostBadge = (ImageView) view.findViewById(R.id.iv_gold_host);
        }

        GridView atGrid;
        ImageView avMaskImage;
        TextView nicknameText;
        ImageView avatarImage;
        ImageView avatarMaskImage;
        TextView contentText;
        TextView timeText;
        GifImageView photoGif;
        ImageView noMaskImage;
        View avatarContainer;
        View atUserLayout;
        ImageView atUserAvatar;
        View contentView;
        View contentWrapper;
        ImageView managerBadge;
        ImageView onlySeeThemAddBadge;
        ImageView goldHostBadge;
        LinearLayout exchangeLayout;
    }

    class CardHolder {
        /**
         * Views of the card rows. The game layout and the normal layout take the same place, and
         * getView shows one of them.
         */
        public CardHolder(View view) {

            gameContentLayout = (RelativeLayout) view.findViewById(R.id.lay_content_game);
            contentLayout = (RelativeLayout) view.findViewById(R.id.lay_content);
            gameMsgText = (TextView) view.findViewById(R.id.tv_game_msg);
            noMaskImage = (ImageView) view.findViewById(R.id.iv_nomask);
            contentText = (TextView) view.findViewById(R.id.tv_content);

            nicknameText = (TextView) view.findViewById(R.id.tv_chat_nickName);

            titleText = (TextView) view.findViewById(R.id.tv_title);
            typeNameText = (TextView) view.findViewById(R.id.tv_typename);
            typeInfoText = (TextView) view.findViewById(R.id.tv_type_info);

            timeText = (TextView) view.findViewById(R.id.tv_time);
            cardAvatar = (ImageView) view.findViewById(R.id.iv_card_avatar);
            contentWrapper = (RelativeLayout) view.findViewById(R.id.v_content);
            avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarMaskImage = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            managerBadge = (ImageView) view.findViewById(R.id.iv_manager);
            onlySeeThemAddBadge = (ImageView) view.findViewById(R.id.iv_only_see_them_add);
            goldHostBadge = (ImageView) view.findViewById(R.id.iv_gold_host);
        }

        TextView contentText;

        TextView nicknameText;

        TextView titleText;
        TextView typeNameText;
        TextView typeInfoText;

        TextView timeText;
        ImageView cardAvatar;
        RelativeLayout contentWrapper;
        ImageView avatarImage;
        ImageView avatarMaskImage;
        ImageView noMaskImage;

        RelativeLayout gameContentLayout;
        RelativeLayout contentLayout;
        TextView gameMsgText;
        ImageView managerBadge;
        ImageView onlySeeThemAddBadge;
        ImageView goldHostBadge;
    }
    /**
     * 答疑
     */
    class AnswerViewHolder {
        /**
         * Views of the first-step test cards. Row A has no progress ring, which is why
         * bindMusicViews only swaps its icon.
         */
        public AnswerViewHolder(View view) {
            nicknameText = (TextView) view.findViewById(R.id.tv_chat_nickName);
            noMaskImage = (ImageView) view.findViewById(R.id.iv_nomask);
            avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarContainer = view.findViewById(R.id.lay_avatar);
            avatarMaskImage = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            atUserAvatar = (ImageView) view.findViewById(R.id.iv_atuser_avatar);
            contentView = view.findViewById(R.id.lay_content);
            contentContainer = view.findViewById(R.id.lay_content_2);

            managerBadge = (ImageView) view.findViewById(R.id.iv_manager);
            onlySeeThemAddBadge = (ImageView) view.findViewById(R.id.iv_only_see_them_add);
            goldHostBadge = (ImageView) view.findViewById(R.id.iv_gold_host);

            questionText = (TextView) view.findViewById(R.id.tv_question);
            questionGif = (GifImageView) view.findViewById(R.id.iv_question);
            musicARoot = (RelativeLayout) view.findViewById(R.id.rl_music_a);
            musicAAvatar = (ImageView) view.findViewById(R.id.iv_music_avatar_a);
            musicASinger = (TextView) view.findViewById(R.id.tv_music_singer_a);
            musicAName = (TextView) view.findViewById(R.id.tv_music_name_a);
            musicAPlayPause = (ImageView) view.findViewById(R.id.iv_play_pause_a);
            musicBRoot = (RelativeLayout) view.findViewById(R.id.rl_music_b);
            musicBAvatar = (ImageView) view.findViewById(R.id.iv_music_avatar_b);
            musicBSinger = (TextView) view.findViewById(R.id.tv_music_singer_b);
            musicBName = (TextView) view.findViewById(R.id.tv_music_name_b);
            musicBPlayPause = (ImageView) view.findViewById(R.id.iv_play_pause_b);
            musicBProgress = (CircleProgressView)view.findViewById(R.id.cpv_play_progress_b);
            musicCRoot = (RelativeLayout) view.findViewById(R.id.rl_music_c);
            musicCAvatar = (ImageView) view.findViewById(R.id.iv_music_avatar_c);
            musicCSinger = (TextView) view.findViewById(R.id.tv_music_singer_c);
            musicCName = (TextView) view.findViewById(R.id.tv_music_name_c);
            musicCPlayPause = (ImageView) view.findViewById(R.id.iv_play_pause_c);
            musicCProgress = (CircleProgressView) view.findViewById(R.id.cpv_play_progress_c);
            musicDRoot = (RelativeLayout) view.findViewById(R.id.rl_music_d);
            musicDAvatar = (ImageView) view.findViewById(R.id.iv_music_avatar_d);
            musicDSinger = (TextView) view.findViewById(R.id.tv_music_singer_d);
            musicDName = (TextView) view.findViewById(R.id.tv_music_name_d);
            musicDPlayPause = (ImageView) view.findViewById(R.id.iv_play_pause_d);
            musicDProgress = (CircleProgressView) view.findViewById(R.id.cpv_play_progress_d);
            optionAText = (TextView) view.findViewById(R.id.tv_option_a);
            optionBText = (TextView) view.findViewById(R.id.tv_option_b);
            optionCText = (TextView) view.findViewById(R.id.tv_option_c);
            optionDText = (TextView) view.findViewById(R.id.tv_option_d);
            optionEText = (TextView) view.findViewById(R.id.tv_option_e);
            optionFText = (TextView) view.findViewById(R.id.tv_option_f);
            optionsLayout = (LinearLayout) view.findViewById(R.id.lay_options);
            optionAButton = (TextView) view.findViewById(R.id.btn_option_a);
            optionBButton = (TextView) view.findViewById(R.id.btn_option_b);
            optionCButton = (TextView) view.findViewById(R.id.btn_option_c);
            optionDButton = (TextView) view.findViewById(R.id.btn_option_d);
            optionEButton = (TextView) view.findViewById(R.id.btn_option_e);
            optionFButton = (TextView) view.findViewById(R.id.btn_option_f);
            reminderText = (TextView)view.findViewById(R.id.tv_reminder);
        }

        // Not bound in the constructor
        TextView labelText;
        TextView timeText;
        TextView nicknameText;

        ImageView atUserAvatar;
        ImageView noMaskImage;
        ImageView avatarImage;
        View avatarContainer;
        ImageView avatarMaskImage;
        View contentView;
        View contentContainer;
        ImageView managerBadge;
        ImageView onlySeeThemAddBadge;
        ImageView goldHostBadge;

        TextView questionText;
        GifImageView questionGif;
        RelativeLayout musicARoot;
        ImageView musicAAvatar;
        TextView musicASinger;
        TextView musicAName;
        ImageView musicAPlayPause;
        RelativeLayout musicBRoot;
        ImageView musicBAvatar;
        TextView musicBSinger;
        TextView musicBName;
        ImageView musicBPlayPause;
        CircleProgressView musicBProgress;
        RelativeLayout musicCRoot;
        ImageView musicCAvatar;
        TextView musicCSinger;
        TextView musicCName;
        ImageView musicCPlayPause;
        CircleProgressView musicCProgress;
        RelativeLayout musicDRoot;
        ImageView musicDAvatar;
        TextView musicDSinger;
        TextView musicDName;
        ImageView musicDPlayPause;
        CircleProgressView musicDProgress;
        TextView optionAText;
        TextView optionBText;
        TextView optionCText;
        TextView optionDText;
        TextView optionEText;
        TextView optionFText;
        LinearLayout optionsLayout;
        TextView optionAButton;
        TextView optionBButton;
        TextView optionCButton;
        TextView optionDButton;
        TextView optionEButton;
        TextView optionFButton;
        TextView reminderText;
    }

    class AvatarHolder {
        /**
         * Views of the left voice row, including the unread red dot.
         */
        public AvatarHolder(View view) {
            noMaskImage = (ImageView) view.findViewById(R.id.iv_nomask);
            nicknameText = (TextView) view.findViewById(R.id.tv_chat_nickName);
            contentWrapper = (RelativeLayout) view.findViewById(R.id.v_content);
            avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
            redPointImage = (ImageView) view.findViewById(R.id.iv_redpoint);
            avatarMaskImage = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            contentImage = (ImageView) view.findViewById(R.id.iv_content);
            durationText = (TextView) view.findViewById(R.id.tv_duration);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            managerBadge = (ImageView) view.findViewById(R.id.iv_manager);
            onlySeeThemAddBadge = (ImageView) view.findViewById(R.id.iv_only_see_them_add);
            goldHostBadge = (ImageView) view.findViewById(R.id.iv_gold_host);

        }

        ImageView noMaskImage;
        TextView nicknameText;
        RelativeLayout contentWrapper;
        ImageView avatarImage;
        ImageView redPointImage;
        ImageView avatarMaskImage;
        ImageView contentImage;
        TextView durationText;
        TextView timeText;
        ImageView managerBadge;
        ImageView onlySeeThemAddBadge;
        ImageView goldHostBadge;
    }

    class ActionHolder {
        /**
         * Views of the right voice row, including the resend sign.
         */
        public ActionHolder(View view) {
            noMaskImage = (ImageView) view.findViewById(R.id.iv_nomask);
            nicknameText = (TextView) view.findViewById(R.id.tv_chat_nickName);
            contentWrapper = (RelativeLayout) view.findViewById(R.id.v_content);
            avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarMaskImage = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            contentImage = (ImageView) view.findViewById(R.id.iv_content);
            durationText = (TextView) view.findViewById(R.id.tv_duration);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            managerBadge = (ImageView) view.findViewById(R.id.iv_manager);
            onlySeeThemAddBadge = (ImageView)view.findViewById(R.id.iv_only_see_them_add);
            goldHostBadge = (ImageView) view.findViewById(R.id.iv_gold_host);
            resendSignImage = (ImageView) view.findViewById(R.id.iv_resend_sign);

        }

        ImageView noMaskImage;
        TextView nicknameText;
        RelativeLayout contentWrapper;
        ImageView avatarImage;
        ImageView avatarMaskImage;
        ImageView contentImage;
        TextView durationText;
        TextView timeText;
        ImageView managerBadge;
        ImageView onlySeeThemAddBadge;
        ImageView goldHostBadge;
        ImageView resendSignImage;
    }

    class LinkViewHolder {
        /**
         * Views for link-style rows with an icon, a title and content.
         */
        public LinkViewHolder(View view) {
            noMaskImage = (ImageView) view.findViewById(R.id.iv_nomask);
            nicknameText = (TextView) view.findViewById(R.id.tv_chat_nickName);
            contentContainer = view.findViewById(R.id.content_container);
            contentWrapper = view.findViewById(R.id.v_content);
            avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarContainer = view.findViewById(R.id.lay_avatar);
            avatarMaskImage = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            iconImage = (ImageView) view.findViewById(R.id.iv_icon);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            managerBadge = (ImageView) view.findViewById(R.id.iv_manager);
        }

        ImageView noMaskImage;
        View contentContainer;
        TextView nicknameText;

        ImageView iconImage;
        View contentWrapper;

        ImageView avatarImage;
        View avatarContainer;
        ImageView avatarMaskImage;
        TextView titleText;
        TextView contentText;
        TextView timeText;
        ImageView managerBadge;
    }

    class NoticeViewHolder {
        public NoticeViewHolder(View view) {
            noMaskImage = (ImageView) view.findViewById(R.id.iv_nomask);
            nicknameText = (TextView) view.findViewById(R.id.tv_chat_nickName);
            contentContainer = view.findViewById(R.id.content_container);
            contentWrapper = view.findViewById(R.id.v_content);
            avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarContainer = view.findViewById(R.id.lay_avatar);
            avatarMaskImage = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            iconImage = (ImageView) view.findViewById(R.id.iv_icon);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            managerBadge = (ImageView) view.findViewById(R.id.iv_manager);
        }

        ImageView noMaskImage;
        View contentContainer;
        TextView nicknameText;

        ImageView iconImage;
        View contentWrapper;

        ImageView avatarImage;
        View avatarContainer;
        ImageView avatarMaskImage;
        TextView titleText;
        TextView contentText;
        TextView timeText;
        ImageView managerBadge;
    }


    /**
     * Rows of a video chat (chat_video_left_item / chat_video_right_item). The play sign over the
     * preview doubles as the load-state icon.
     */
    class VideoHolder {
        TextView nicknameText;
        ImageView noMaskImage;
        ImageView avatarImage;
        ImageView avatarMaskImage;
        TextView timeText;
        View atUserLayout;
        ImageView atUserAvatar;
        ChatPhotoView photoImage;
        /**
         * The play sign over the preview (iv_video_pause). bindPhotoProgress shows it when the
         * upload ends.
         */
        ImageView loadStateImage;
        ImageView managerBadge;
        ImageView onlySeeThemAddBadge;
        ImageView goldHostBadge;
        ImageView resendSignImage;

        VideoHolder(View convertView) {
            nicknameText = (TextView) convertView.findViewById(R.id.tv_chat_nickName);
            noMaskImage = (ImageView) convertView.findViewById(R.id.iv_nomask);
            avatarImage = (ImageView) convertView.findViewById(R.id.iv_avatar);
            avatarMaskImage = (ImageView) convertView.findViewById(R.id.iv_avatar_masking);
            timeText = (TextView) convertView.findViewById(R.id.tv_time);
            atUserLayout = convertView.findViewById(R.id.lay_atuser);
            atUserAvatar = (ImageView) convertView.findViewById(R.id.iv_atuser_avatar);
            photoImage = (ChatPhotoView) convertView.findViewById(R.id.iv_photo);
            loadStateImage = (ImageView) convertView.findViewById(R.id.iv_video_pause);
            managerBadge = (ImageView) convertView.findViewById(R.id.iv_manager);
            onlySeeThemAddBadge = (ImageView) convertView.findViewById(R.id.iv_only_see_them_add);
            goldHostBadge = (ImageView) convertView.findViewById(R.id.iv_gold_host);
            resendSignImage = (ImageView) convertView.findViewById(R.id.iv_resend_sign);
        }
    }

    class ChatHolder {
        View contentLayout;
        ChatPhotoView photo;
        View contentView;
        TextView nickName;

        ImageView noMaskIcon;

        ImageView avatar;

        ImageView avatarMaskIcon;

        TextView time;

        ImageView managerIcon;

        ImageView videoPauseIcon;

        View avatarLayout;

        ImageView onlySeeThemAddIcon;

        View atUserLayout;

        ImageView atUserAvatar;

        TextView atNickName;

        TextView contentText;

        ImageView goldHostIcon;

        ImageView resendSignIcon;


        /**
         * Looks up views without casts, relying on the generic findViewById. resendSignIcon stays
         * null in layouts without a resend sign.
         */
        public ChatHolder(View convertView) {
            nickName = convertView.findViewById(R.id.tv_chat_nickName);
            noMaskIcon = convertView.findViewById(R.id.iv_nomask);
            avatar = convertView.findViewById(R.id.iv_avatar);
            avatarLayout = convertView.findViewById(R.id.lay_avatar);
            avatarMaskIcon = convertView.findViewById(R.id.iv_avatar_masking);
            time = convertView.findViewById(R.id.tv_time);
            atUserLayout = convertView.findViewById(R.id.lay_atuser);
            atUserAvatar = convertView.findViewById(R.id.iv_atuser_avatar);
            contentLayout = convertView.findViewById(R.id.lay_content);
            contentView = convertView.findViewById(R.id.v_content);
            photo = convertView.findViewById(R.id.iv_photo);
            managerIcon = convertView.findViewById(R.id.iv_manager);
            onlySeeThemAddIcon = convertView.findViewById(R.id.iv_only_see_them_add);
            goldHostIcon = convertView.findViewById(R.id.iv_gold_host);
            View resendSign = convertView.findViewById(R.id.iv_resend_sign);
            videoPauseIcon = (ImageView) convertView.findViewById(R.id.iv_video_pause);
            if (resendSign != null) {
                resendSignIcon = convertView.findViewById(R.id.iv_resend_sign);
            }
        }
    }


    class LeftPacketHolder {

        RelativeLayout contentLayout;
        ImageView icon;
        TextView nickName;
        TextView packetName;
        TextView packetDesc;
        ImageView avatar;
        ImageView noMaskIcon;
        TextView time;
        ImageView managerIcon;
        ImageView avatarMaskIcon;
        TextView type;

        /**
         * Views of the left packet row, with its type label.
         */
        private LeftPacketHolder(View convertView) {
            nickName = convertView.findViewById(R.id.tv_chat_nickName);
            type = convertView.findViewById(R.id.tv_type);
            avatar = convertView.findViewById(R.id.iv_avatar);
            noMaskIcon = convertView.findViewById(R.id.iv_nomask);
            avatarMaskIcon = convertView.findViewById(R.id.iv_avatar_masking);
            time = convertView.findViewById(R.id.tv_time);
            packetName = convertView.findViewById(R.id.tv_packetName);
            managerIcon = convertView.findViewById(R.id.iv_manager);
            contentLayout = convertView.findViewById(R.id.lay_content);
            packetDesc = convertView.findViewById(R.id.tv_packet_desc);
            icon = convertView.findViewById(R.id.iv_icon);
        }
    }

    class PacketHolder {

        RelativeLayout contentLayout;
        ImageView icon;
        TextView nickName;
        TextView packetName;
        TextView packetDesc;
        ImageView avatar;
        ImageView noMaskIcon;
        TextView time;
        ImageView managerIcon;
        ImageView avatarMaskIcon;
        TextView packetType;

        /**
         * Views of the right packet row, with its own type label.
         */
        private PacketHolder(View convertView) {
            nickName = convertView.findViewById(R.id.tv_chat_nickName);
            avatar = convertView.findViewById(R.id.iv_avatar);
            noMaskIcon = convertView.findViewById(R.id.iv_nomask);
            avatarMaskIcon = convertView.findViewById(R.id.iv_avatar_masking);
            time = convertView.findViewById(R.id.tv_time);
            packetName = convertView.findViewById(R.id.tv_packetName);
            managerIcon = convertView.findViewById(R.id.iv_manager);
            contentLayout = convertView.findViewById(R.id.lay_content);
            packetDesc = convertView.findViewById(R.id.tv_packet_desc);
            packetType = convertView.findViewById(R.id.tv_packet_type);
            icon = convertView.findViewById(R.id.iv_icon);
        }
    }


    /**
     * Tap on a picture, emoji or video view; the chat comes from the view tag.
     */
    class ChatClickListener implements View.OnClickListener {
        final ChatAdapter outer = ChatAdapter.this;

        @Override
        public void onClick(View v) {
            Chat chat = (Chat) v.getTag();
            if (chat == null)
                return;
            switch (chat.getChatType()) {
                case 1:
                    NRtcManager.setSuppressIncoming(true);
                    // Type 1 acts only when isSendSuccess is 0. A covered picture from someone
                    // else offers two choices in a dialog. In groups, a picture with positive
                    // duration from someone else starts GameExecutor.createGame, and other
                    // pictures go through sendChatMessage. Outside groups, all TYPE_PICTURE chats
                    // open in a gallery at the tapped one.
                    if (chat.getIsSendSuccess() == 0) {
                        if (chat.getShowType() == 1 && chat.getMediaDuration() == -1 && !chat.getPosterId().equals(UserSession.getCurrentUserId())) {
                            String[] choices = new String[]{"拍照", "相册"};
                            AlertDialog.Builder builder = DialogUtils.createBuilder(chatActivity, 0, 0);
                            builder.setItems(choices, new ChatDeleteListener(this, chat));
                            builder.show();
                        } else if (conversation.isGroup()) {
                            if (chat.getMediaDuration() > 0 && chat.getPosterId() != null && !chat.getPosterId().equals(UserSession.getCurrentUserId())) {
                                new com.garlara.secret.executor.GameExecutor(chatActivity).createGame(chat.getPosterId(), chat.getCid(), chat.getMediaDuration(), new MediaPostCallback(this, chat));
                            } else {
                                sendChatMessage(chat);
                            }
                        } else {
                            ArrayList<Chat> chatsV = new ArrayList();
                            for (int i = 0; i < chats.size(); i++) {
                                Chat temp = chats.get(i);
                                if (temp.getChatType() == Chat.TYPE_PICTURE) {
                                    chatsV.add(temp);
                                }
                            }
                            int index = 0;
                            ArrayList<String> origin = new ArrayList<String>();
                            for (int j = 0; j < chatsV.size(); j++) {
                                Chat temp = chatsV.get(j);
                                if (chat.getChatIndex() == temp.getChatIndex())
                                    index = j;
                                // The field used for each entry is decided by the tapped chat's
                                // own detail and content, so all entries use the same field.
                                if (!TextUtils.isEmpty(chat.getContentDetail()) && chat.getContentDetail().contains("http://"))
                                    origin.add(temp.getContentDetail());
                                else if (TextUtils.isEmpty("") && !TextUtils.isEmpty(chat.getContent()) && chat.getContent().contains("http://"))
                                    origin.add(temp.getContent());
                                else
                                    origin.add(temp.getContentDetail());
                            }
                            if (origin.size() > 0)
                                Navigator.openImageScanList(chatActivity, origin, index);
                        }
                    }
                    break;
                case 24:
                    // Type 24 passes a positive media duration to loadPackage.
                    if (chat.getMediaDuration() > 0)
                        executor.loadPackage(chat.getMediaDuration(), new EmojiSwitchListener(this));
                    break;
                case 4:
                    NRtcManager.setSuppressIncoming(true);
                    // Type 4 in groups with a remote detail goes through sendChatMessage;
                    // otherwise the video opens through openChatContent.
                    if (conversation.isGroup() && chat.getContentDetail() != null && chat.getContentDetail().contains("http://"))
                        sendChatMessage(chat);
                    else
                        openChatContent(chat);
                    break;
            }
        }
    }


    /**
     * Tap on a forwarded card. The forward map comes from the view tag, and the url field holds
     * the chat's user id, passed on for type 18.
     */
    class ItemClickListener implements View.OnClickListener {
        final ChatAdapter adapter = ChatAdapter.this;
        private String url;

        ItemClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            // During an active video call a busy message shows, and nothing opens; nothing happens
            // either without a tag.
            if (NRtcManager.showBusyIfInCall(chatActivity, "需要先结束视聊", conversation)) return;
            if (v.getTag() == null) return;
            Map<String, String> dataMap = (Map) v.getTag();
            int type = NumberParser.toInt(dataMap.get("type"));
            String dataID = dataMap.get("dataID");
            String linkUrl = dataMap.get("url");
            String icon = dataMap.get("icon");
            String title = dataMap.get("title");
            if (!TextUtils.isEmpty(linkUrl)) {
                try {
                    linkUrl = URLDecoder.decode(linkUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            String cid = "";
            switch (type) {
                case 1:
                    // Type 1 opens the group conversation whose id is parsed from dataID.
                    long gid = ConversationLinks.parseId(dataID);
                    chatExecutor.openConversation(gid);
                    break;
                case 2:
                    // dataID must be numeric here, because Integer.parseInt throws on anything
                    // else.
                    int topicId = Integer.parseInt(dataID);
                    chatExecutor.fetchActionList(topicId, new DiaryCallback(this, topicId));
                    break;
                case 3:
                    Navigator.openGame(chatActivity, dataID);
                    break;
                case 4:
                    int plistId = Integer.parseInt(dataID);
                    loadTopic(plistId);
                    break;
                case 5:
                    if (dataID != null) Navigator.openWeb(chatActivity, dataID, true, true, "");
                    break;
                case 6:
                    // Type 6 opens the space conversation if it is stored locally, and otherwise
                    // binds it through the report executor first.
                    if (!TextUtils.isEmpty(dataMap.get("sid")) && !TextUtils.isEmpty(dataID)) {
                        long sid = Long.parseLong(dataMap.get("sid"));
                        long groupId = Long.parseLong(dataID);
                        Conversation spaceConversation = configStore.getConversationBySid(sid);
                        if (spaceConversation == null) {
                            reportExecutor.bindSpaceToConversation(groupId, sid,
                                    new ConversationResultListener(this));
                        } else {
                            Intent intent = new Intent(chatActivity, ChatActivity.class);
                            intent.putExtra("conversation", spaceConversation);
                            chatActivity.startActivity(intent);
                        }
                    }
                    break;
                case 7:
                    // Type 7 opens WebActivity with the decoded URL, the title and the icon.
                    if (linkUrl != null) {
                        Intent intent = new Intent();
                        intent.putExtra("url", linkUrl);
                        intent.putExtra("title", title);
                        intent.putExtra("icon", icon);
                        intent.setClass(chatActivity, WebActivity.class);
                        chatActivity.startActivity(intent);
                    }
                    break;
                case 8:
                    // Types 8, 9 and 10 open fixed screens.
                    Navigator.openActivity(chatActivity, FacesMoneyExchangeActivity.class);
                    break;
                case 9:
                    Navigator.openActivity(chatActivity, FacesMoneyGoActivity.class);
                    break;
                case 10:
                    chatActivity.startActivity(UserLevelRuleActivity.class);
                    break;
                case 16:
                    String aid = dataMap.get("aid");
                    if (!TextUtils.isEmpty(aid)) {
                        Navigator.openAction(chatActivity, aid, linkUrl);
                    } else {
                        showToast("活动不存在或已被解散");
                    }
                    // falls through to the topic review handling
                case 14:
                    // Type 14 needs both cid and topicId; the school icon is decoded before the
                    // review screen opens.
                    cid = dataMap.get("cid");
                    String reviewTopicId = dataMap.get("topicId");
                    if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(reviewTopicId)) {
                        String schoolName = dataMap.get("schoolName");
                        String schoolIcon = dataMap.get("schoolIcon");
                        if (!TextUtils.isEmpty(schoolIcon)) {
                            try {
                                schoolIcon = URLDecoder.decode(schoolIcon, "utf-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Navigator.openTopicReview(chatActivity, cid, reviewTopicId,
                                conversation, schoolName, schoolIcon);
                    }
                    break;
                case 13:
                    // Type 13 opens the gossip detail by noteId.
                    Intent gossipIntent = new Intent(chatActivity, GossipDetailActivity.class);
                    gossipIntent.putExtra("id", dataMap.get("noteId"));
                    chatActivity.startActivity(gossipIntent);
                    break;
                case 15:
                    // Type 15 with subType "1" shows the current conversation's school-group info;
                    // other subtypes open the conversation parsed from dataID.
                    long cidInteger = ConversationLinks.parseId(dataID);
                    String subType = dataMap.get("subType");
                    if ("1".equals(subType)) {
                        Intent intent = new Intent(chatActivity, SchoolGroupInfoActivity.class);
                        intent.putExtra("conversation", conversation);
                        chatActivity.startActivity(intent);
                    } else {
                        chatExecutor.openConversationByCid(cidInteger);
                    }
                    break;
                // Type 18 needs a link; an empty one shows a toast instead.
                case 18:
                    if (TextUtils.isEmpty(linkUrl)) {
                        showToast("链接不存在");
                        return;
                    }
                    Navigator.openBubbleLink(linkUrl, 1,
                            "" + conversation.getCid(), url);
                    break;
                case 17:
                    // Type 17 needs both a diary id and an aid. The diary detail is posted with
                    // fixed paging values, and ActionHandler continues.
                    String diaryId = dataMap.get("diaryId");
                    String diaryAid = dataMap.get("aid");
                    if (!TextUtils.isEmpty(diaryId) && !TextUtils.isEmpty(diaryAid)) {
                        HttpRequestBuilder.newBuilder().addParam("diaryID", diaryId)
                                .addParam("userID", UserSession.getCurrentUserId())
                                .addParam("isRequestHeader", 1)
                                .addParam("pageSize", 10)
                                .addParam("entityType", 1)
                                .executePost(ApiUrls.userDiaryDetailPhp, new ActionHandler(this, diaryId, diaryAid));
                    } else {
                        showToast("该评论不存在或已被删除");
                    }
                    break;
            }
        }


    }


    /**
     * Long-press menu for message bubbles. Type 0 offers copy. Types 1 and 24 offer add-as-emoji,
     * plus report for faces that are not built-in ones. Types 3 and 4 offer only recall. Recall is
     * added per addRecallItem, and an empty menu shows no dialog.
     */
    class ChatLongClickListener implements View.OnLongClickListener {

        final ChatAdapter outer = ChatAdapter.this;
        Chat chat;

        public ChatLongClickListener(Chat chat) {
            this.chat = chat;
        }

        @Override
        public boolean onLongClick(View v) {
            if (this.chat == null) return false;
            List<Item> itemList = new ArrayList<>();
            switch (chat.getChatType()) {
                case 0:
                    itemList.add(new Item("复制", 1));
                    addRecallItem(chat, itemList);
                    break;
                case 1:
                case 24: {
                    itemList.add(new Item("添加为表情", 2));
                    addRecallItem(chat, itemList);
                    if (chat.isFace() && !chat.is2facesFace()) {
                        itemList.add(new Item("举报", 4));
                    }
                }
                break;
                case 3:
                case 4:
                    addRecallItem(chat, itemList);
                    break;
                default:
                    break;
            }
            if (itemList.size() > 0) {
                CustomItemDialog.Builder builder = new CustomItemDialog.Builder(chatActivity);
                builder.setData(itemList).setItemClickListener(new MenuItemClickListener(this, itemList, builder)).create().show();
            }

            return false;
        }
    }

    /**
     * Tap on a gift card. For TYPE_GIFT chats whose gift user is someone else, the gift chat
     * screen opens; otherwise the gift detail opens. Nothing happens during a call or when the
     * detail cannot be parsed.
     */
    private class AvatarClickListener implements View.OnClickListener {

        private Chat chat;

        public AvatarClickListener(Chat chat) {
            this.chat = chat;
        }

        @Override
        public void onClick(View v) {
            if (NRtcManager.showBusyIfInCall(chatActivity, "需要先结束视聊", conversation)) return;
            if (this.chat == null) return;
            if (TextUtils.isEmpty(chat.getContentDetail())) return;
            GiftChat giftChat = JSON.parseObject(chat.getContentDetail(), GiftChat.class);
            if (giftChat == null) return;
            if (Chat.TYPE_GIFT == chat.getChatType() && !UserSession.getCurrentUserId().equals(giftChat.getUserId()))
                Navigator.openGiftChat(chatActivity, null, giftChat.getCommodityId(),
                        chat.getPosterId(), conversation, chat, chat.getNickname(), chat.getAvatar());
            else
                Navigator.openGiftDetail(chatActivity, null, giftChat.getCommodityId(), giftChat.getUserId(), chat);
        }
    }
    // ------------------------------------------------------------------ tip-off

    /**
     * A tip-off reason was picked from the report dialog; option is the 1-based position in the
     * reason list and goes to the server as tipoff_type.
     */
    void chooseChatOption(Chat chat, int option) {
        if (chat != null) {
            reportChat(chat, option);
        }
    }

    // ------------------------------------------------------------------ avatars

    /**
     * Puts newAvatar on the current user's rows that still show oldAvatar, after the user changed
     * the conversation avatar.
     */
    public void updateAvatar(String oldAvatar, String newAvatar) {
        // A null oldAvatar matches every row of the user; otherwise only rows still showing
        // oldAvatar change.
        if (TextUtils.isEmpty(newAvatar) || chats == null) {
            return;
        }
        String me = UserSession.getCurrentUserId();
        for (Chat c : chats) {
            if (TextUtils.equals(me, c.getPosterId())
                    && (oldAvatar == null || TextUtils.equals(oldAvatar, c.getAvatar()))) {
                c.setAvatar(newAvatar);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same as updateAvatar.
     */
    public void setAvatars(String oldAvatar, String newAvatar) {
        updateAvatar(oldAvatar, newAvatar);
    }

    // ------------------------------------------------------------------ user test

    /** Status of the user test after the last answered step (1 means another step follows). */
    int testStatus;

    // ------------------------------------------------------------------ choice game

    /**
     * The choice game played in the chat: each side picks an option per round, and the picks and
     * results are marked on their messages. choiceRound counts the rounds played, 0 when no game
     * runs.
     */
    int choiceRound;
    /**
     * Ids of the picked options and result messages for each side. Each setter sets the matching
     * *Shown flag to id > 0 without rebinding. The clear and hide methods drop the flag and
     * rebind.
     */
    long selfChoiceId;
    long otherChoiceId;
    long selfResultId;
    long otherResultId;
    boolean selfChoiceShown;
    boolean otherChoiceShown;
    boolean selfResultShown;
    boolean otherResultShown;

    public int getChoiceRound() {
        return choiceRound;
    }

    public void setChoiceRound(int round) {
        choiceRound = round;
    }

    /** Takes the mark off the user's pick of the finished round. */
    public void clearSelfChoice() {
        selfChoiceShown = false;
        notifyDataSetChanged();
    }

    /** Takes the mark off the other side's pick of the finished round. */
    public void clearOtherChoice() {
        otherChoiceShown = false;
        notifyDataSetChanged();
    }

    /**
     * Hides the user's result mark and rebinds; the id itself stays.
     */
    public void hideSelfResult() {
        selfResultShown = false;
        notifyDataSetChanged();
    }

    public void hideOtherResult() {
        otherResultShown = false;
        notifyDataSetChanged();
    }

    /** The message showing the user's result; 0 clears it. */
    public void setSelfResultId(long id) {
        selfResultId = id;
        selfResultShown = id > 0;
    }

    /**
     * Same as setSelfResultId, for the other side.
     */
    public void setOtherResultId(long id) {
        otherResultId = id;
        otherResultShown = id > 0;
    }

    /** The option the user picked this round; 0 starts the round over. */
    public void setSelfChoiceId(long id) {
        selfChoiceId = id;
        selfChoiceShown = id > 0;
    }

    /**
     * Same as setSelfChoiceId, for the other side.
     */
    public void setOtherChoiceId(long id) {
        otherChoiceId = id;
        otherChoiceShown = id > 0;
    }
}
