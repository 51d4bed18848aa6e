package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.chat.ChatSidePanel;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Logger;
import com.garlara.secret.ChatPhotoPreviewActivity;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ChatAdapter;
import com.garlara.secret.adapter.ChatSystemAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.BackgroundDao;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.OnlySeeUserDao;
import com.garlara.secret.entity.Backgroud;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.MessageExecutor;
import com.garlara.secret.executor.MessageSender;
import com.garlara.secret.executor.SpaceExcutor;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.secret.media.SoundService;
import com.garlara.secret.media.VoiceRecorder;
import com.garlara.secret.avatar.AvatarPicker;
import com.garlara.secret.avatar.ImageFaqPopup;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.view.AddIconView;
import com.garlara.view.FlowerView;
import com.garlara.view.MarqueeTextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import net.tsz.afinal.annotation.view.ViewInject;

import pl.droidsonroids.gif.GifImageView;

@SuppressLint("ValidFragment")
public class ChatFragment extends IlunFragment implements PullToRefreshBase.OnRefreshListener<ListView>,
        SensorEventListener, AdapterView.OnItemLongClickListener,
        ChatPhotoPreviewActivity.PhotoPreviewListener, MessageDispatcher.MessageListener,
        VideoPlayActivity.VideoPlayListener {
    public static final int FIRST_PAGE = 1;
    public static final int REQUEST_CODE_CHAT = 3001;
    public static final int PAGE_SIZE = 20;
    public static final int REQUEST_CLEAR_CHAT = 12345;
    public static final String ACTION_ADD_EMOJI = "addEmojj";
    static final String TAG = ChatFragment.class.getSimpleName();
    ChatAdapter chatAdapter;
    Activity activity;
    ListView chatListView;
    @ViewInject(id = R.id.refresh_view)
    PullToRefreshListView refreshView;
    @ViewInject(id = R.id.iv_bg_music)
    ImageView bgMusicIcon;
    @ViewInject(id = R.id.iv_tooall)
    ImageView toAllIcon;
    @ViewInject(id = R.id.iv_nextmore)
    private ImageView nextMoreIcon;
    @ViewInject(id = R.id.iv_backgroud)
    private GifImageView backgroundGif;
    @ViewInject(id = R.id.tv_timeout)
    private TextView timeoutText;
    private ImageView moreIcon;
    private ChatSystemAdapter groupAdapter;
    @ViewInject(id = R.id.ll_chatgroup_bar)
    private LinearLayout chatGroupBar;
    @ViewInject(id = R.id.ll_marquee)
    LinearLayout marqueeLayout;
    @ViewInject(id = R.id.tv_marquee)
    private MarqueeTextView marqueeText;
    @ViewInject(id = R.id.iv_del)
    private ImageView deleteIcon;
    @ViewInject(id = R.id.rl_time_limit)
    RelativeLayout timeLimitLayout;
    @ViewInject(id = R.id.iv_time_limit)
    GifImageView timeLimitGif;
    @ViewInject(id = R.id.btn_post)
    ImageView postButton;
    @ViewInject(id = R.id.et_content)
    EditText contentEdit;
    @ViewInject(id = R.id.bottom_bar)
    View bottomBar;
    Drawable connerBackground;
    private Drawable blueBorderBackground;
    Drawable redBorderBackground;
    ConversationConfig conversationConfig;
    private BackgroundDao backgroundManager;
    ChatDao chatDao;
    ConversationConfigDao configDao;
    private OnlySeeUserDao chatSettingsDao;
    VoiceRecorder mediaPlayer;
    SpaceExcutor chatExecutor;
    MessageExecutor executor;
    AvatarPicker maskController;
    ImageFaqPopup chatRequest;
    private String fromSource;
    private View emptyView;
    private ImageView avatarView;
    AddIconView addIconView;
    FlowerView flowerView;
    private ActionReceiver receiver;
    MessageSender cmExecutor;
    Backgroud background;
    ChatSidePanel chatConnection;
    boolean isAnimating;
    Drawable originalDrawable;
    @ViewInject(id = R.id.v_play)
    private View playView;
    public Conversation conversation;
    List<Chat> chatList = new ArrayList<Chat>();
    int loadState;
    private boolean guidanceShown;
    private Handler guideHandler;
    private boolean hasConversationLoaded;
    Handler deleteHandler;
    public boolean isAtBottom;
    private Handler delayHandler;

    class EmptyAnimationListener implements Animation.AnimationListener {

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

    private class InitialChatLoadTask extends AsyncTask<Void, Void, List<Chat>> {

        @Override
        protected List<Chat> doInBackground(Void... params) {
            return loadChatsInBackground(params);
        }

        @Override
        protected void onPostExecute(List<Chat> result) {
            showChats(result);
        }

        protected List<Chat> loadChatsInBackground(Void... params) {
            // Resets paging to the first page; prependChats and addInitialChats advance startPage
            // by one for each page they add, so this load restarts that count.
            startPage = FIRST_PAGE;
            return chatDao.getChatsPage(startPage, PAGE_SIZE, conversation);
        }

        protected void showChats(List<Chat> chats) {
            // Passes the shared chatList to the superclass callback, not the loaded chats; the
            // list is replaced below only when the page came back non-empty, so an empty page
            // keeps what is already shown.
            super.onPostExecute(chatList);
            if (hasItems(chats)) {
                chatList.clear();
                CollectionUtils.addAll(chatList, chats);
            }
            if (chatList != null && chatList.size() > 0) {
                notifyAdapters();
                // Jumps to the newest chat, which sits at the end of chatList.
                scrollToPosition(chatList.size() - 1);
            }
        }

    }

    /**
     * Loads the recent chats of the conversation in the background.
     */
    private class AllChatsTask extends AsyncTask<Void, Void, List<Chat>> {

        @Override
        protected List<Chat> doInBackground(Void... params) {
            return loadConversationChats(params);
        }

        @Override
        protected void onPostExecute(List<Chat> result) {
            onAllChatsLoaded(result);
        }

        protected List<Chat> loadConversationChats(Void... params) {
            return chatDao.getRecentChats(conversation);
        }

        /**
         * An empty result leaves chatList as it was, so a failed or empty query never clears the
         * chats already shown.
         */
        protected void onAllChatsLoaded(List<Chat> result) {
            super.onPostExecute(result);
            if (isNotEmptyList(result)) {
                chatList.clear();
                chatList.addAll(result);
            }
            if (chatList != null && chatList.size() > 0) {
                // Unlike the paged load, this load scrolls to the top.
                scrollToTop();
            }
        }

    }

    public void loadBackground() {
        Log.e(TAG, "load readBackgroud --> ");
        bgMusicIcon.setVisibility(View.GONE);
        // hasConversationLoaded lets the caller set conversationConfig itself and skip the
        // database read once; the flag is cleared so the next call reads from the database again.
        if (hasConversationLoaded == false) {
            conversationConfig = conversation.getConfigFromDB(activity);
        } else {
            hasConversationLoaded = false;
        }
        // An sbid of 0 means no background, -1 means a custom image at backgroudPath, and any
        // other value is looked up in backgroundManager.
        long sbid = conversationConfig.getSbid();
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
                // While UserSession.isRefreshing is set and the conversation type is 102, a type
                // 1040 message offering to share the background is added and dispatched. The flag
                // is cleared at the end of this branch, so the offer is made at most once per
                // refresh.
                if (UserSession.isRefreshing && 102 == conversation.getType()) {
                    ChatMessage msg1 = new ChatMessage();
                    msg1.setType(1040);
                    try {
                        // A current user id that is not a number leaves the poster id unset; the
                        // message is still added.
                        msg1.setPosterId(Long.parseLong(UserSession.getCurrentUserId()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    msg1.setShareConntent(backgroudPath);
                    msg1.setMessage("这款「聊天背景」不错哦!");
                    msg1.setMessageDetail("点击这里可以分享给你的私聊好友哦\n快快分享吧!");
                    addChatMessage(msg1);
                    dispatchPendingMessage();
                }
            } else {
                background = backgroundManager.findBySbid(sbid);
                if (background != null && background.getImage_url() != null) {
                    // A URL that contains ".gif" is shown as an animated image; any other URL is
                    // shown with a placeholder.
                    if (background.getImage_url().contains(".gif")) {
                        ImageUtils.displayGif(activity, background.getImage_url(), backgroundGif, 0);
                    } else {
                        ImageUtils.displayImageWithPlaceholder(activity, background.getImage_url(), backgroundGif, 0);
                    }
                    if (chatAdapter != null) {
                        // Backgrounds flagged with getIsDeepColor() == 1 switch the adapter to
                        // compact mode, and the list is redrawn so its rows pick up the new look.
                        if (background.getIsDeepColor() == 1) {
                            chatAdapter.setCompactMode(true);
                        } else {
                            chatAdapter.setCompactMode(false);
                        }
                        // 刷新列表的背景
                        chatAdapter.notifyDataSetChanged();
                    }
                    if (UserSession.isRefreshing && 102 == conversation.getType()) {
                        ChatMessage msg1 = new ChatMessage();
                        msg1.setType(1040);
                        try {
                            msg1.setPosterId(Long.parseLong(UserSession.getCurrentUserId()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        msg1.setShareConntent(background.getImage_url());
                        msg1.setMessage("这款「聊天背景」不错哦!");
                        msg1.setMessageDetail("点击这里可以分享给你的私聊好友哦\n快快分享吧!");
                        addChatMessage(msg1);
                        dispatchPendingMessage();
                    }
                } else {
                    backgroundGif.setImageBitmap(null);
                }
                // The music icon only appears for preset backgrounds and only when a backgroudPath
                // is stored; the custom and empty branches leave it hidden from the first line of
                // this method.
                String backgroudPath = conversationConfig.getBackgroudPath();
                if (backgroudPath != null && backgroudPath.length() > 0) {
                    bgMusicIcon.setVisibility(View.VISIBLE);
                    bgMusicIcon.setOnClickListener(this);
                } else {
                    bgMusicIcon.setVisibility(View.GONE);
                }
            }
            UserSession.isRefreshing = false;
        }
    }

    /**
     * The index is reported before the chat is checked for null, so reportChatIndex receives a
     * null chat when one is passed.
     */
    public void sendChat(Chat chat) {
        cmExecutor.reportChatIndex(conversation, chat);
        if (chat != null) {
            removeChatByIndex(chat.getChatIndex());
        }
    }

    /**
     * Nothing happens when checkNetworkAndToast() fails. Otherwise the old row is removed first
     * and the resend then runs with a ChatLoadCallback.
     */
    public void resendChat2(Chat chat) {
        if (checkNetworkAndToast()) {
            if (chat != null) {
                removeChatByIndex(chat.getChatIndex());
            }
            cmExecutor.sendUserTest(conversation, chat, new ChatLoadCallback(this, chat));
        }
    }

    /**
     * An empty list does a full load: all recent chats once guidance has been shown, otherwise the
     * first page. A non-empty list only merges the five newest stored chats that isExit reports as
     * absent.
     */
    private void refreshChats() {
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

    /**
     * Only one adapter exists per conversation, chosen in initAdapter by conversation.isSystem(),
     * so only that adapter is notified. A null conversation notifies neither.
     */
    final void notifyAdapters() {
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
        super.onDestroy();
        mediaPlayer.stopRecording();
        SoundService.enqueueCommand(2);
        // Pending delete callbacks are dropped so none run after the fragment is gone.
        deleteHandler.removeCallbacksAndMessages(null);
        activity.unregisterReceiver(receiver);
        if (conversation != null) {
            ConversationConfig config = conversation.getConfig(activity);
            if (config != null) {
                // Every conversation is marked as shared when the fragment is destroyed, and only
                // the isShared column is written.
                config.setIsShared(1);
                configDao.updateFields(config, new String[]{"isShared"});
            }
        }
        ChatSidePanel.sRequestCount = 0;
        if (guideHandler != null) {
            guideHandler.removeCallbacksAndMessages(null);
        }
        chatConnection.stopTestAnimation();
        chatConnection.stopHydrangeaAnimation();
        if (chatAdapter != null) {
            chatAdapter.cancelTimer();
        }
        // Clears the static reference so IChatActivity does not keep a destroyed fragment.
        IChatActivity.chatFragment = null;
    }

    final void loadFirstPage() {
        new InitialChatLoadTask().execute();
    }

    /**
     * With chats on screen, history older than the first chat's time is requested. With an empty
     * list, the latest chats are loaded and delayHandler is posted after 20 ms.
     */
    private void loadPageFromServer() {
        if (isNotEmptyList(chatList)) {
            Date time = chatList.get(0).getChatTime();
            chatExecutor.loadChatHistory(conversation.getSid(), conversation.getCid(), timeout, 1, time, null, new ChatListLoadedCallback(this));
        } else {
            delayHandler.sendEmptyMessageDelayed(0, 20L);
            chatExecutor.loadChats(conversation.getSid(), conversation.getCid(), timeout, new ChatRefreshCallback(this));
        }
    }

    final void loadOlderLocalChats() {
        List<Chat> chats = executor.getOlderChats(chatList);
        if (chats != null && chats.size() > 0) {
            insertHistoryChats(chats);
        }
        delayHandler.sendEmptyMessageDelayed(0, 20L);
    }

    /**
     * Newer chats are reversed before they are inserted so they keep their order at the insertion
     * point. The executor state is reset even when nothing was found.
     */
    final void loadNewerLocalChats() {
        List<Chat> result = executor.getNewerChats(chatList);
        if (result != null && result.size() > 0) {
            Collections.reverse(result);
            insertBeforeHeader(result);
        }
        executor.resetState();
        delayHandler.sendEmptyMessageDelayed(0, 20L);
    }

    private void requestChatsInRange(Date beginDate, Date endDate, int state) {
        // The result of the network check is ignored, so the request goes out even when the check
        // fails. Nothing is requested without an endDate.
        super.checkNetworkAndToast();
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
            finalHttp.get(url, new ChatHistoryCallback2(this, false, state, beginDate));
        }
    }

    private Chat findLastHeaderChat() {
        // The last chat in chatList with a header direction, or null if there is none.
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

    /**
     * Returns the index within the list of header chats, not the position in chatList. For
     * example, if chatList holds five chats and only the ones at positions 1 and 3 are headers,
     * the result is 1, not 3.
     */
    final int findLastHeaderIndex() {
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

    /**
     * Like findLastHeaderIndex, this counts only the chats with a non-zero refresh direction and
     * returns the last index among them, not a position in chatList.
     */
    private int findLastRefreshIndex() {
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

    final void scrollToTop() {
        scrollToPosition(0);
    }

    final void scrollToBottom() {
        if (chatList != null && chatList.size() > 0) {
            scrollToPosition(chatList.size() - 1);
        }
    }

    private String formatDate(Date endDate) {
        // The space in the pattern is written as %20 so the formatted date can go straight into
        // the query string; for example, 2 May 2015 at 08:05:09 becomes "2015-05-02%2008:05:09".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss");
        String date = "";
        if (endDate != null) {
            date = sdf.format(endDate);
        }
        return date;
    }

    private void prependChats(List<Chat> chats) {
        if (chats != null && chats.size() > 0) {
            removeDuplicateHead(chats);
            if (chats.size() > 0) {
                // The last visible position is read before inserting. Adding chats.size() to it
                // keeps the same row in view after the older chats are placed above it.
                int position = refreshView.getRefreshableView().getLastVisiblePosition();
                // The loop walks the list backwards while inserting at index 0, so the chats keep
                // their given order at the head of chatList.
                for (int i = chats.size() - 1; i >= 0; i--) {
                    Chat chat = chats.get(i);
                    chatList.add(0, chat);
                }
                startPage++;
                notifyAdapters();
                scrollToPosition(chats.size() + position);

            }
        }
    }

    private void addInitialChats(List<Chat> chats) {
        if (chats != null && chats.size() > 0) {
            removeDuplicateHead(chats);
            chatSettingsDao.findByConversation(conversation);
            for (int i = 0; i < chats.size(); i++) {
                if (chatList == null) {
                    chatList = new ArrayList<Chat>();
                }
                Chat chat = chats.get(i);
                // Each chat is inserted at index 0 in forward order, so the batch ends up reversed
                // at the head of chatList, unlike prependChats.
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
            // A loadState of 1 puts the adapter in only-see mode once the initial chats are added.
            if (loadState == 1) {
                chatAdapter.setOnlySeeMode(true);
            }
        }
    }

    private void insertAfterRefreshed(List<Chat> chats) {
        if (chats != null && chats.size() > 0) {
            int pos = findLastRefreshIndex();
            // A result of 0 is treated like -1, so the batch goes to the head of the list; any
            // higher index is advanced by one.
            if (pos == -1 || pos == 0) {
                pos = 0;
            } else {
                pos++;
            }
            for (int i = 0; i < chats.size(); i++) {
                // Each chat is inserted at the same position, so later chats end up before earlier
                // ones.
                chatList.add(pos, chats.get(i));
            }
            notifyAdapters();
        }
    }

    private void insertBeforeHeader(List<Chat> chats) {
        if (chats != null && chats.size() > 0) {
            int pos = findLastHeaderIndex();
            if (pos == -1 || pos == 0) {
                pos = 0;
            } else {
                pos++;
            }
            // When the list is at the bottom, the new chats are not inserted at all; only the
            // isOnsee flags of the chats already shown are updated from the adapter's only-see
            // poster ids.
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
        List<Chat> older = null;
        Date firstChatTime = null;
        if (isNotEmptyList(chatList)) {
            Chat firstChat = chatList.get(0);
            if (firstChat != null) {
                firstChatTime = firstChat.getChatTime();
            }
        }
        // A null firstChatTime is passed through when the list is empty.
        int count = chatDao.countChatsBefore(conversation, firstChatTime);
        if (count > 0) {
            older = chatDao.getChatsBefore(FIRST_PAGE, PAGE_SIZE, conversation, firstChatTime);
            // Once 40 or fewer older chats remain stored, which is two pages of PAGE_SIZE, more
            // are fetched in advance: from the server when the sid is positive, otherwise through
            // the executor.
            if (count <= 40) { // pre-loading the pervious 2 pages
                if (conversation.getSid() > 0) {
                    loadPageFromServer();
                } else {
                    executor.loadMore((BaseExcutor.Callback) null);
                }
            }
        }
        return older;
    }

    /**
     * Removes the current first chat of chatList once for every incoming chat whose content
     * matches it. An empty content never counts as a match.
     */
    public void removeDuplicateHead(List<Chat> chats) {
        if (chatList != null && chatList.size() > 0 && chats != null && chats.size() > 0) {
            Chat chat1 = chatList.get(0);
            Iterator<Chat> iterator = chats.iterator();
            while (iterator.hasNext()) {
                Chat chat2 = iterator.next();
                if (!TextUtils.isEmpty(chat1.getContent()) &&
                        chat1.getContent().equals(chat2.getContent())) {
                    chatList.remove(0);
                }
            }
        }
    }

    /**
     * The isAnimating guard keeps a running animation from restarting. Listeners go on children 0,
     * 2, 4 and 6 of the game_anim0 set, so that set must have at least seven animations.
     */
    private synchronized void startGameAnimation() {
        if (!isAnimating) {
            isAnimating = true;
            ImageView imageView = (ImageView) playView;
            // The current drawable is saved so stopGameAnimation can restore it.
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

    /**
     * The animation is always cleared; the drawable is restored and the flag reset only when an
     * animation was running.
     */
    private synchronized void stopGameAnimation() {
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
        Logger.debug("ChatFragment", "onNewMessage");
    }

    @Override
    public void onMessage(HashMap<String, List<Chat>> results) {
        // Incoming message batches are handed to a ChatLoadTask.
        new ChatLoadTask().execute(new HashMap[]{results});
    }

    @Override
    public void onRevokeMessage(long cid, long childId, long chatIndex) {
        if (conversation != null) {
            logInfo("onRevokeMessage " + cid + "," + childId + "," + chatIndex);
            // The revoke applies only when both cid and childId match this conversation and the
            // index is positive.
            if (cid == conversation.getCid() && childId == conversation.getChildId() && chatIndex > 0) {
                removeChatByIndex(chatIndex);
            }
        }
    }

    @Override
    public void onUpdateConversation(Conversation conv) {
        if (conversation != null && conversation.isSameConversation(conv)) {
            conversation.setConversationTopic(conv.getConversationTopic());
            setTitleText(conversation.getConversationTopic());
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        emptyView = titleBar.getEmptyView();
        moreIcon = titleBar.addIconButton(R.drawable.ic_group_more);
        chatListView = refreshView.getRefreshableView();
        // TRANSCRIPT_MODE_NORMAL scrolls to new items only when the list is already at the bottom.
        chatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        avatarView = titleBar.getAvatarView();
        chatRequest = new ImageFaqPopup(activity);
        maskController = new AvatarPicker(activity, bottomBar);
        connerBackground = ImageUtils.getThemeDrawable(activity.getTheme(), R.attr.main_connerbg);
        redBorderBackground = ImageUtils.getThemeDrawable(activity.getTheme(), R.attr.main_connerbg_redborder);
        blueBorderBackground = ImageUtils.getThemeDrawable(activity.getTheme(), R.attr.main_connerbg_blueborder);
        timeoutText.setText("最长录制为" + UserSession.timeoutSeconds + "秒");
    }

    @Override
    public void initParams() {
        fromSource = activity.getIntent().getStringExtra("FROM");
        ivRunBottom.setTag(1);
        // The data is reset before the adapter is built, because the adapter is bound to the
        // chatList instance that exists at that point.
        resetData();
        initAdapter();
    }

    /**
     * No adapter is created while conversation is null, and notifyAdapters then does nothing.
     */
    private void initAdapter() {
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

}
