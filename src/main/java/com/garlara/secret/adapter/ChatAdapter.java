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
import com.garlara.secret.executor.DeleteExecutor;
import com.garlara.secret.executor.GroupExecutor;
import com.garlara.secret.api.UserSession;
import com.garlara.view.CustomEditDialog;
import com.garlara.view.UProgressDialog;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class ChatAdapter extends BaseAdapter {

    public static final int VIEW_TYPE_SELF_TIP = 10;
    public static final int VIEW_TYPE_SYSTEM = 8;
    public static final int VIEW_TYPE_TEXT_LEFT = 0;// 别人发的消息
    public static final int VIEW_TYPE_TEXT_RIGHT = 1;// 自己发的消息
    public static final int VIEW_TYPE_TEST_OTHER = 11;//别人的test
    public static final int VIEW_TYPE_TYPE2_LEFT = 6;
    public static final int VIEW_TYPE_TYPE2_RIGHT = 7;
    public static final int VIEW_TYPE_TYPE3_LEFT = 4;
    public static final int VIEW_TYPE_TYPE3_RIGHT = 5;
    public static final int VIEW_TYPE_TYPE4_LEFT = 2;
    public static final int VIEW_TYPE_TYPE4_RIGHT = 3;
    public static final int VIEW_TYPE_DEFAULT = 9;//默认类型
    public static final int PAGE_SIZE = 20;
    com.garlara.secret.chat.ChatMenuHelper audioRecorder;

    SpaceStation spaceStation;
    ConversationSupport conversationSupport;
    public LayoutInflater inflater;
    int selectedPosition;
    long firstVisibleTime;
    long lastSyncTime;
    long lastClickTime;
    long lastSeenTime;
    /**
     * 自己的test
     */
    public static final int VIEW_TYPE_TEST_SELF = 12;
    public static final int VIEW_TYPE_TEST_PENDING = 13;
    public static final int VIEW_TYPE_SPECIAL_37 = 14;
    public static final int VIEW_TYPE_SPECIAL_38 = 15;
    public static final int VIEW_TYPE_SPECIAL_49 = 16;
    public static final int VIEW_TYPE_RESERVED_17 = 17;
    /**
     * Has the same value as VIEW_TYPE_SPECIAL_49. It is not returned by getItemViewType.
     */
    private static final int VIEW_TYPE_RESERVED_16 = 16;
    private static final int VIEW_TYPE_RECALL_OTHER = 18;
    private static final int VIEW_TYPE_RECALL_SELF = 19;
    long playingSongId = 0;
    long lastScrollTime = 0;
    List<String> onlySeePosterIds = new ArrayList<>();
    int pageIndex = 0;
    private CustomEmojiDao emojiStore = null;
    EditText dialogEdit;
    TextView editCountView;
    private DeleteExecutor deleteExecutor = null;
    com.garlara.secret.executor.ChatExecutor chatExecutor;

    Conversation conversation;
    private GroupExecutor groupExecutor = null;
    IChatActivity chatActivity;
    private TextWatcher textWatcher = new ChatAdapterTextWatcher(this);
    CountDownTimer countDownTimer;
    com.garlara.secret.executor.ChatManager chatManager = null;
    ConversationDao configStore;
    com.garlara.secret.executor.LuckyMoneyExecutor luckyMoneyPopups;
    com.garlara.secret.executor.ConversationManager conversationManager;
    private UProgressDialog progressDialog;
    Button actionButton;
    private CustomEditDialog.Builder editDialogBuilder;
    CustomEditDialog editDialog;
    List<Chat> chats = new ArrayList<Chat>();
    Handler handler = new ChatAdapterHandler(this);

    FinalHttp http;
    ChatDao chatDao;
    com.garlara.secret.dao.OnlySeeUserDao chatStatusCache;
    private com.garlara.secret.executor.InfoCacheExecutor infoCacheExecutor;
    com.garlara.secret.executor.LoadExecutor mLoadExecutor;
    com.garlara.secret.executor.ReportExecutor reportExecutor;
    private com.garlara.secret.executor.PreviewExecutor previewExecutor;
    com.garlara.secret.executor.MessageExecutor executor;
    int mItemCount = 0;
    com.garlara.secret.media.AudioPlayer audioPlayer;
    com.garlara.secret.executor.CopyExecutor copyExecutor;
    com.garlara.secret.chat.PairAnimController chatConfig;
    private boolean compactMode = false;
    private List<View> hiddenViews = new ArrayList<View>();

    private class MusicViewHolder extends BaseViewHolder {
        View contentLayout;
        View musicDetailLayout;
        ImageView coverImage;
        ImageView playImage;
        TextView authorText;
        TextView nameText;

        MusicViewHolder(View view) {
            super(view);
            contentLayout = view.findViewById(R.id.lay_content);
            musicDetailLayout = view.findViewById(R.id.ll_music_detail);
            coverImage = (ImageView) view.findViewById(R.id.iv_img);
            playImage = (ImageView) view.findViewById(R.id.iv_play);
            authorText = (TextView) view.findViewById(R.id.tv_author);
            nameText = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    private class LinkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The link movement method is attached only on the first tap, so links inside the text
            // respond starting from the next tap.
            TextView textView = (TextView) v;
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    class ChatFragmentLongClickListener implements View.OnLongClickListener {

        /**
         * Returning false leaves the long press unconsumed, so a plain click listener on the same
         * view may still fire afterwards.
         */
        @Override
        public boolean onLongClick(View v) {
            Chat chat = (Chat) v.getTag();
            chatActivity.getChatFragment().onChatLongClick(chat);
            return false;
        }

    }

    /**
     * The activity must implement IChatActivity, otherwise the cast fails. initMainLayout needs
     * chatActivity and conversation already assigned, so it must stay after those assignments.
     */
    public ChatAdapter(Activity activity, Conversation conversation, List<Chat> chats, com.garlara.secret.chat.PairAnimController config, FinalHttp http) {
        this.chatActivity = (IChatActivity) activity;
        this.conversation = conversation;
        conversationManager = new com.garlara.secret.executor.ConversationManager(activity);
        groupExecutor = new GroupExecutor(activity);
        deleteExecutor = new DeleteExecutor(activity);
        copyExecutor = new com.garlara.secret.executor.CopyExecutor(activity);
        emojiStore = CustomEmojiDao.initDb();
        reportExecutor = new com.garlara.secret.executor.ReportExecutor(activity);
        chatStatusCache = com.garlara.secret.dao.OnlySeeUserDao.initDb();
        executor = new com.garlara.secret.executor.MessageExecutor(activity);
        chatExecutor = new com.garlara.secret.executor.ChatExecutor(activity);
        mLoadExecutor = new com.garlara.secret.executor.LoadExecutor(activity);
        chatDao = ChatDao.getInstance();

        audioPlayer = com.garlara.secret.media.AudioPlayer.getInstance();
        this.chats = chats;
        inflater = LayoutInflater.from(chatActivity);
        this.http = http;
        configStore = ConversationDao
                .getInstance();
        luckyMoneyPopups = new com.garlara.secret.executor.LuckyMoneyExecutor(
                activity, conversation);

        chatManager = new com.garlara.secret.executor.ChatManager(activity);
        this.chatConfig = config;
        infoCacheExecutor = new com.garlara.secret.executor.InfoCacheExecutor(activity);
        initMainLayout();
        previewExecutor = new com.garlara.secret.executor.PreviewExecutor(activity);
    }

    public void applyOnlySeeFilter(List<OnlySeeUser> onlySeeUsers) {
        // An empty filter list empties the shown chats entirely instead of showing everything. The
        // clear is done on the list passed in by the caller, so the caller's list is emptied too.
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
            // other null-poster chat reaches the equals call below and throws.
            if (null == chats.get(i).getPosterId() && null != chat.getContent() && chat.getContent().equals("你撤回了一条消息")) {
                list.add(chat);
                continue;
            }
            if (chats.get(i).getPosterId().equals(UserSession.getCurrentUserId())) {
                list.add(chat);
                continue;
            }
            OnlySeeUser status = chatStatusCache.findByChat(chat);
            if (status != null) {
                list.add(chat);
            }
        }
        // The filtered result replaces the contents of the shared list in place rather than
        // swapping the reference. This keeps the caller's reference in step with what the adapter
        // shows.
        chats.clear();
        chats.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so callers that add ids change what setOnlySeeMode(true) will match.
     */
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
        if (onlySeeMode) {
            // In single-poster mode, visibility depends only on membership in onlySeePosterIds.
            // The null check above is overridden by the if/else that follows, which also gives 0
            // for a null id unless null was added to the list.
            if (chatActivity.getChatFragment().singlePosterMode) {
                for (Chat e : chats) {
                    String posterId = e.getPosterId();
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
                // Outside single-poster mode, a chat is visible exactly when the local only-see
                // cache has an entry for it.
                for (Chat chat : chats) {
                    if (null == chatStatusCache.findByChat(chat)) {
                        chat.setIsOnsee(0);
                    } else {
                        chat.setIsOnsee(1);
                    }
                }
            }
        } else {
            // Leaving only-see mode drops the selected poster ids, but the isOnsee flags already
            // set on chats are left as they are.
            onlySeePosterIds.clear();
        }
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

    /**
     * Expects the activity layout to already contain R.id.main_view, meaning the content view must
     * be set before the adapter is built.
     */
    private void initMainLayout() {
        RelativeLayout mainLayout = (RelativeLayout) chatActivity
                .findViewById(R.id.main_view);
        audioRecorder = new com.garlara.secret.chat.ChatMenuHelper(
                chatActivity, mainLayout, conversation);
    }

    /**
     * Keeps the lucky-money popups pointed at the same conversation as the adapter. The menu
     * helper built in initMainLayout keeps the conversation it was given in the constructor.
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

    /**
     * Backed by lastClickTime; the "read" accessors and the field name refer to the same value.
     */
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
        // The item id is just the position, so ids are not stable across inserts or removals.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int type = VIEW_TYPE_DEFAULT;
        // An out-of-range or empty list falls back to the plain left text layout rather than
        // throwing. The list may ask for a type after chats has shrunk.
        if (chats == null || chats.size() <= 0 || position >= chats.size()) {
            return VIEW_TYPE_TEXT_LEFT;
        }

        Chat chat = null;
        chat = chats.get(position);
        switch (chat.getChatType()) {
            case 2:
            case 29:
            case 30:
                type = isSelfPosterAt(position) ? VIEW_TYPE_TYPE2_RIGHT
                        : VIEW_TYPE_TYPE2_LEFT;
                break;
            case 3:
                type = isSelfPosterAt(position) ? VIEW_TYPE_TYPE3_RIGHT
                        : VIEW_TYPE_TYPE3_LEFT;
                break;
            case 4:
                type = isSelfPosterAt(position) ? VIEW_TYPE_TYPE4_RIGHT
                        : VIEW_TYPE_TYPE4_LEFT;
                break;
            case 5:
                type = VIEW_TYPE_SYSTEM;
                break;
            case 21:
            case 22:
            case 23:
            case 51:
                type = isSelfPosterAt(position) ? VIEW_TYPE_TEXT_RIGHT
                        : VIEW_TYPE_TEXT_LEFT;
                break;
            case 36:
            case 50:
                // Builds the view type by parsing the chat's JSON detail on every call. A null or
                // malformed detail yields a null UserTest or an exception here. That would fail
                // layout for the whole list, not only this row.
                UserTest userTest = JSON.parseObject(chat.getContentDetail(), UserTest.class);
                boolean self = isSelfPoster(chat);
                type = userTest.getNowStepNum() == 1L ? (self ? VIEW_TYPE_TEST_SELF : VIEW_TYPE_TEST_OTHER) : VIEW_TYPE_TEST_PENDING;
                // Type 50 shown to its own poster is marked read and persisted as a side effect of
                // asking for its view type. It runs again each time the row is measured or
                // recycled, so updateStatus must tolerate repeated calls.
                if (chat.getChatType() == 50 && self) {
                    chat.read();
                    chatDao.updateStatus(chat);
                }
                break;


            case 37:
                type = VIEW_TYPE_SPECIAL_37;
                break;

            case 38:
                type = VIEW_TYPE_SPECIAL_38;
                break;

            case 49:
                type = VIEW_TYPE_SPECIAL_49;
                break;

            case 26:
                // Types 26 and 48 call getPosterId() directly, so a null poster id throws here.
                // The other branches go through isSelfPosterAt, which treats null as "not self".
                type = chat.getPosterId().equals(UserSession.getCurrentUserId()) ? VIEW_TYPE_SELF_TIP
                        : VIEW_TYPE_SYSTEM;
                break;

            case 47:
                type = isSelfPosterAt(position) ? VIEW_TYPE_RECALL_SELF : VIEW_TYPE_RECALL_OTHER;
                break;
            case 48:
                type = chat.getPosterId().equals(UserSession.getCurrentUserId()) ? VIEW_TYPE_SELF_TIP
                        : VIEW_TYPE_SYSTEM;
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 27:
            case 28:
            case 31:
            case 32:
            case 33:
            case 35:
            case 39:
            case 40:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
                // These chat types keep VIEW_TYPE_DEFAULT (9) whatever the poster, the same layout
                // used for chatType 0 with showType 1.
                break;
            default:
                // Only chatType 0 with showType 1 gets the default layout. Any other unlisted type
                // is treated as text, split by poster.
                type = chat.getChatType() == 0
                        && chat.getShowType() == 1 ? VIEW_TYPE_DEFAULT
                        : isSelfPosterAt(position) ? VIEW_TYPE_TEXT_RIGHT
                        : VIEW_TYPE_TEXT_LEFT;
                break;
        }

        return type;
    }


    @Override
    public int getViewTypeCount() {
        // Must exceed every value returned by getItemViewType, which uses view types from 0 up to
        // 19. PAGE_SIZE is 20, so this works only because of that coincidence. If the page size
        // shrinks or a type of 20 or more is added, the list recycler will index out of range.
        return PAGE_SIZE;
    }

    /**
     * Null-tolerant comparison. Two null ids count as equal, so a chat with no poster matches a
     * session with no current user.
     */
    private boolean isSelfPoster(Chat chat) {
        return TextUtils.equals(UserSession.getCurrentUserId(), chat.getPosterId());
    }

    /**
     * Returns false when no user is saved or the index is past the end. Only after both checks
     * does it compare against the current user id, with equals called on that id and not on the
     * poster's.
     */
    public boolean isSelfPosterAt(int i) {
        return null != UserSession.getSavedUser(chatActivity) && i < chats.size() &&
                UserSession.getCurrentUserId().equals(chats.get(i).getPosterId());
    }

    boolean onlySeeMode = false;
    boolean showDetails = true;
}
