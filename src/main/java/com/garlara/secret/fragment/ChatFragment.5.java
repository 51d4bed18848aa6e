package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorEventListener;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.ChatPhotoPreviewActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ChatAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.Score;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.secret.avatar.AvatarPicker;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.view.AddIconView;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.FlowerView;
import com.garlara.view.GradeResultView;
import com.garlara.view.MovableImageView;
import com.garlara.view.ResizeRelativeLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import net.tsz.afinal.annotation.view.ViewInject;

import pl.droidsonroids.gif.GifImageView;

@SuppressLint("ValidFragment")
public class ChatFragment extends IlunFragment implements SensorEventListener, AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener<ListView>, ChatPhotoPreviewActivity.PhotoPreviewListener, MessageDispatcher.MessageListener, VideoPlayActivity.VideoPlayListener
{

    public static final int REQUEST_PACKET = 2000;

    public static final int REQUEST_CODE_CHAT = 3001;
    public static final String ACTION_ADD_EMOJI = "addEmojj";
    @ViewInject(id = R.id.main_view)
    ResizeRelativeLayout mainLayout;
    @ViewInject(id = R.id.refresh_view)
    PullToRefreshListView refreshListView;//刷新的View
    @ViewInject(id = R.id.iv_tooall)
    ImageView toAllIcon;//显示全部按钮
    @ViewInject(id = R.id.iv_nextmore)
    private ImageView nextMoreIcon;//显示更多按钮
    @ViewInject(id = R.id.tv_tip)
    private TextView tipText;//顶端提示文字

    @ViewInject(id = R.id.iv_tip_close)
    private View tipCloseView;
    @ViewInject(id = R.id.iv_question)
    MovableImageView questionIcon;//提问按钮

    @ViewInject(id = R.id.sc_img1)
    private ImageView sampleImage;

    @ViewInject(id = R.id.iv_del)
    private ImageView deleteIcon;
    View deleteAnimView;//倒计时删除animView
    @ViewInject(id = R.id.iv_mask)
    ImageView maskIcon;//面具图标

    @ViewInject(id = R.id.rl_time_limit)
    RelativeLayout timeLimitLayout;//时间限制控件

    @ViewInject(id = R.id.tv_time_limit)
    TextView timeLimitText;//时间限制text

    @ViewInject(id = R.id.iv_time_limit)
    GifImageView timeLimitGif;//时间限制Image

    @ViewInject(id = R.id.btn_post)
    ImageView postButton;//发送按钮

    @ViewInject(id = R.id.et_content)
    EditText contentEdit;//文本编辑控件

    @ViewInject(id = R.id.refresh)
    private View refreshView;

    Handler deleteHandler;
    @ViewInject(id = R.id.bottom_bar)
    View bottomBar;//底部控件图标

    Activity activity;

    Handler handler;
    AddIconView addIconView;
    ChatAdapter chatAdapter;//adapter
    ListView chatListView;

    @ViewInject(id = R.id.lay_atuser)
    private View atUserLayout;

    @ViewInject(id = R.id.rc_pick)
    private View pickView;//选择View
    @ViewInject(id = R.id.rc_camera)
    private View cameraView;//相机view
    @ViewInject(id = R.id.rl_video)
    private View videoLayout;//视频view

    AvatarPicker maskController;//面具控制器

    Timer refreshTimer;
    private TimerTask blinkTask;

    private View fragmentView;

    FlowerView flowerView;
    GradeResultView gradeResultView;

    @ViewInject(id = R.id.iv_red_packet)
    private ImageView redPacketIcon;//红包
    @ViewInject(id = R.id.btn_face)
    private ImageView faceButton;


    ConversationConfigDao configDao;

    ConversationConfig conversationConfig;

    ChatDao chatDao;

    ConversationDao conversationDao;

    ConversationExecutor conversationExecutor;

    public Conversation conversation;

    boolean isLoading = false;

    List<Chat> chatList = new ArrayList<>();

    private int loadState;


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


    /**
     * 查询全部
     *
     * @param target
     */
    public void showToAllConversation(Conversation target) {
        questionIcon.setVisibility(View.GONE);
        toAllIcon.setBackgroundResource(R.drawable.ic_toall_press);
        isLoading = true;
        // A conversation is looked up by cid and parent id to show all messages. isLoading is set
        // to true here, while showConversation sets it back to false.
        conversation = conversationDao.getNegativeChildConversation(target.getCid(), target.getParentId());//全部的
        conversationConfig = conversation.getConfig(activity);
        timeLimitLayout.setVisibility(View.GONE);
        // The countdown is stopped because the "all" view hides the time-limit control.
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
        addIconView = new AddIconView(activity, R.drawable.ic_only_see_them_addicon, target);
        mainLayout.addView(addIconView, -1);
        Message msg = new Message();
        // Message.obtain replaces the Message created on the line above. What 6 does is up to
        // handler; it fires after 25 s.
        msg = Message.obtain(handler, 6);
        handler.sendMessageDelayed(msg, 25000);
    }

    /**
     * 展示鲜花
     *
     * @param text
     */

    public void showFlowerText(String text) {
        // At most one flower view is shown at a time, and it is skipped entirely for empty text.
        // Handler message 4 follows after 3.5 s.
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
        // At most one grade view is shown at a time. Handler message 7 carries sc as obj and fires
        // after 8 s.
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
        this.conversation = conversation;
        conversationConfig = this.conversation.getConfigFromDB(activity);
        loadState = 0;
        // Only the host of the conversation sees the time-limit control.
        if (this.conversation.getHostId() != null && this.conversation.getHostId().equals(UserSession.getCurrentUserId())) {
            timeLimitLayout.setVisibility(View.VISIBLE);
        } else {
            timeLimitLayout.setVisibility(View.GONE);
        }
        // Any countdown left from a previous conversation is cancelled before the new one's config
        // is applied. A cancelled Timer cannot be reused, so startTimer creates a new one.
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
        isLoading = false;
        // The unread count is cleared in memory and persisted before the chats load, so the stored
        // count matches what is shown.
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
        // A hasMask value of 0 selects item 1 in the mask picker; any other value selects item 0.
        // The field starts at 1.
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
        chatList.clear();
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * 插入历史记录
     *
     * @param chats
     */
    private void insertHistoryChats(List<Chat> chats) {


        if (null != chats && chats.size() > 0) {
            // Header chats sit at the start of chatList. When there are no non-header chats (-1)
            // or the first chat is already a non-header (0), the history is simply prepended.
            int firstHistoryIndex = findFirstNonHeaderIndex();
            if (firstHistoryIndex <= 0) {
                prependChats(chats);
                return;
            }
            // With exactly one header (index 1), the history is dropped and nothing is inserted.
            if (firstHistoryIndex - 1 <= 0)
                return;
            int currentPosition = refreshListView.getRefreshableView()
                    .getLastVisiblePosition();
            // The list is reversed, then each chat is inserted at the same index. Each later
            // insert pushes the earlier ones down, so the original order is restored. For example,
            // [a,b,c] is reversed to [c,b,a], and inserting each at index k yields a,b,c.
            Collections.reverse(chats);
            for (int i = 0; i < chats.size(); i++) {
                chatList.add(firstHistoryIndex, chats.get(i));
            }
            notifyAdapters();
            // The scroll position is shifted by the number of inserted chats so the rows that were
            // visible stay in view after the insert.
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
                    // Returns the first chat that is not a header; the header chats come before
                    // it.
                    return i;
                }
            }
        }
        return -1;
    }

    final void loadChatsAroundEdges() {
        Chat lastRefreshChat = findLastRefreshChat();
        Chat firstRefreshChat = findFirstRefreshChat();//刷新第一条消息


        // These calls dereference their results without a null check, so at least one refresh chat
        // must exist on both edges before this runs.
        requestChatsInRange(lastRefreshChat.getChatTime(), firstRefreshChat.getChatTime(), 2);//刷新过去最后的消息到现在最新消息列表
    }

    final void loadMissingChatsBefore() {
        Chat firstHeaderChat = findLastHeaderChat();
        Chat lastHeaderChat = findFirstHeaderChat();
        if (firstHeaderChat == null || lastHeaderChat == null)
            return;

        Date startTime = firstHeaderChat.getChatTime();
        Date endTime = lastHeaderChat.getChatTime();
        // The local database is tried first; the ranged request (mode 1) is sent only when the
        // local database returns no chats.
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

        // Compared with loadMissingChatsBefore, start and end are swapped here. The first header
        // chat gives the start time and the last header chat gives the end time.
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
        if (conversation != null) {
            RequestParams params = new RequestParams();
            params.put("cid", Long.valueOf(conversation.getCid()));
            // An empty lastChatTime is sent with the request. ChatRecordCallback is constructed
            // with true.
            params.put("lastChatTime", "");
            //获取网络消息列表
            String url = ApiUrls.buildUrlWithParams(ApiUrls.getChatMessageListPhp, params.getParams());
            finalHttp.get(url, new ChatRecordCallback(this, true));
        }
    }


    private void sendMaskRequest(boolean isOpen) {
        RequestParams params = new RequestParams();
        params.put("childId", Long.valueOf(conversation.getChildId()));
        params.put("userId", UserSession.getCurrentUserId());
        params.put("cid", Long.valueOf(conversation.getCid()));
        // The action is 0 when opening and 1 when closing.
        if (isOpen) {
            params.put("action", Integer.valueOf(0));
        } else {
            params.put("action", Integer.valueOf(1));
        }
        String url = ApiUrls.buildUrlWithParams(ApiUrls.inputingPushMsgPhp, params.getParams());
        finalHttp.get(url, new EmptyCallback(this, false));
    }

    private void saveChatsToConversation(List<Chat> serverChatList, long cid) {
        if (serverChatList != null && serverChatList.size() > 0) {
            // Local chats for this cid are replaced only when the server returned at least one
            // chat. An empty or null response leaves the database and chatList untouched.
            chatDao.deleteByNumber("cid", Long.valueOf(cid));
            for (Chat chat : serverChatList) {
                chat.setCid(cid);
                chatDao.saveChat(chat);
            }
            chatList.clear();
            // After the replace, chatList holds only the page at startPage of 20 chats, not the
            // full server list.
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
        View view = LayoutInflater.from(activity).inflate(R.layout.rule_tinelimit_layout, null);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        TextView limit = (TextView) view.findViewById(R.id.tv_limit);
        close.setOnClickListener(new DismissIfShownListener(this));
        limit.setOnClickListener(new DismissAndRefreshListener(this));
        moreMenuPopup = new PopupWindow(view);
        moreMenuPopup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup gets a fully transparent background, which PopupWindow needs to handle outside
        // touches.
        ColorDrawable cd = new ColorDrawable(0x00000000);
        moreMenuPopup.setBackgroundDrawable(cd);
        moreMenuPopup.setOutsideTouchable(true);
        moreMenuPopup.setFocusable(false);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the whole window behind the popup. PopupDismissListener receives the fragment and
        // is the hook for undoing this.
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
        View root = activity.findViewById(android.R.id.content).getRootView();
        moreMenuPopup.setOnDismissListener(new PopupDismissListener(this));
        if (moreMenuPopup != null && (!moreMenuPopup.isShowing())) {
            // The popup is shown only when it is not already visible.
            moreMenuPopup.showAtLocation(root, Gravity.CENTER, 0, 0);
        }
    }


    private void showTimeLimitTip() {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
        builder.setContent("只有发起私聊的人才可设置消息保留时间。主动一点点，私聊就能一指掌控。");
        builder.setNegativeButton(null, "我知道了");
        CuystomAlertDialog dialog = builder.create();
        builder.getPositiveButton().setVisibility(android.view.View.GONE);
        dialog.show();
    }


    private class InitialChatLoadTask extends AsyncTask<Void, Void, List<Chat>> {

        @Override
        protected List<Chat> doInBackground(Void... params) {
            // The page number is reset to the first page on the background thread before the query
            // runs.
            startPage = 1;
            List<Chat> usedChats = chatDao.getChatsPage(startPage, 20, conversation);
            return usedChats;
        }

        @Override
        protected void onPostExecute(List<Chat> result) {
            showChats(result);
        }

        protected void showChats(List<Chat> lists) {
            // This hands chatList, not the loaded list, to the base onPostExecute. chatList is
            // replaced only when the result has items, so an empty load keeps the current chats
            // and still scrolls to the last one.
            super.onPostExecute(chatList);
            if (hasItems(lists)) {
                chatList.clear();
                CollectionUtils.addAll(chatList, lists);
            }
            if (chatList != null && chatList.size() > 0) {
                notifyAdapters();
                scrollToPosition(chatList.size() - 1);

            }
        }

    }


    private class AllChatsTask extends AsyncTask<Void, Void, List<Chat>> {

        @Override
        protected List<Chat> doInBackground(Void... params) {
            List<Chat> usedChats = chatDao.getRecentChats(conversation);//最近的chat

            return usedChats;
        }

        @Override
        protected void onPostExecute(List<Chat> result) {
            onAllChatsLoaded(result);
        }

        protected void onAllChatsLoaded(List<Chat> all) {
            super.onPostExecute(all);
            // chatList is replaced only when the result is non-empty. The adapter is not notified
            // here; the method only scrolls to the top.
            if (isNotEmptyList(all)) {
                chatList.clear();
                chatList.addAll(all);
            }
            if (chatList != null && chatList.size() > 0) {
                scrollToTop();
            }
        }

    }

    private void showTimeLimitResult(int result) {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
        builder.setInnerTitle("提示");
        switch (result) {
            case 1:
                builder.setContent("消息保留时间设置成功");
                break;
            case 2:
                // Result 2 is the validation failure message. Results other than 1 and 2 show the
                // dialog with no content text.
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

    /**
     * Float parsing alone would accept "12.5", so any input containing "." is rejected first, and
     * only whole values from 1 to 60 pass. Text that is not a number throws NumberFormatException
     * here rather than returning false.
     */
    private boolean isValidTimeLimit(String inputStr) {
        float timeLimit = Float.parseFloat(inputStr);
        if (inputStr.contains(".")
                || timeLimit < 1.0F || timeLimit > 60F) {
            return false;
        }
        return true;
    }

    int hasMask = 1;

    /**
     * 清除chat
     */
    final void cancelTimeLimit() {
        if (conversation.getHostId() == null || !conversation.getHostId().equals(UserSession.getCurrentUserId())) {
            timeLimitLayout.setVisibility(View.GONE);
        }
        deleteAnimView = fragmentView.findViewById(R.id.delete_view);//删除view
        deleteAnimView.setVisibility(View.VISIBLE);
        Animation deleteAnimation = AnimationUtils.loadAnimation(activity, R.anim.diapear_anim);
        deleteAnimation.setFillAfter(false);
        deleteAnimView.startAnimation(deleteAnimation);
        // deleteHandler gets message 1 after 2.5 s, roughly the run of the disappear animation
        // started above.
        deleteHandler.sendEmptyMessageDelayed(1, 2500);
        // Chats are removed from the time-limit notice onward. A "保留停止" system chat (type 17)
        // counts only when it is directly followed by a type 15 "消息保留时间" notice. If the first such
        // type 17 chat is followed by anything else, the search stops and falls back to the first
        // type 15 notice in the list.
        if (chatList.size() > 0) {
            Chat timelimitChat = null;
            int index = 0;
            for (int i = 0; i < chatList.size(); i++) {
                Chat temp = chatList.get(i);
                if (temp.getChatType() == 17 && temp.getContent().contains("保留停止")) {
                    // A type 17 chat in the last position has no successor, so the loop keeps
                    // searching instead of breaking.
                    if (i + 1 < chatList.size()) {
                        Chat temp2 = chatList.get(i + 1);
                        if (temp2 != null && temp2.getChatType() == 15 && temp2.getContent().contains("消息保留时间")) {
                            timelimitChat = temp;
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
            if (timelimitChat == null) {
                for (int q = 0; q < chatList.size(); q++) {
                    Chat temp3 = chatList.get(q);
                    if (temp3.getChatType() == 15 && temp3.getContent().contains("消息保留时间")) {
                        timelimitChat = temp3;
                        index = q;
                        break;
                    }
                }
            }

            // No notice was found, so nothing is deleted and the config keeps its limit. The early
            // return also skips the reportConversationPrivate call below.
            if (timelimitChat == null) {
                return;
            }
            // The database rows are deleted before the in-memory list is trimmed. subList(index,
            // size).clear() removes everything from the matched chat to the end of chatList.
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
    private void sendTimeLimitNotice(String timeTip, Chat oriChat) {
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
    private void setTimeLimit(int modle, int customTime) {
        // The caller's original mode is kept in temp so that TimeLimitCallback receives 0, while
        // the request carries -1 for mode 0.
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
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
        builder.setContent(R.string.timelimit_continue_set);
        builder.setNegativeButton(null, "取消设置");
        builder.setPositiveButton(new ConfirmDialogListener(this, timelimit), "继续设置");
        CuystomAlertDialog confirmDialog = builder.create();
        confirmDialog.show();
    }

    private void handleTimeLimitPick(int type) {
        // The string array is read here, but its result is not used.
        activity.getResources().getStringArray(R.array.time_pick);
        switch (type) {
            // Option 0 turns the limit off through setTimeLimit(0, 0), which is submitted as mode
            // -1. Option 1 does nothing.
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
        // -1 is the mode setTimeLimit submits when mode 0 is chosen; it is shown as a fixed "10s",
        // which is 10000 ms.
        if (timeLimitValue == -1) {
            timeLimitText.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
            timeLimitText.setText("10s");
            timeLimitMillis = 10000;
        } else {
            timeLimitText.setText("" + timeLimitValue);
            // Minutes to milliseconds: a value of 5 gives 5 * 60 * 1000 = 300000. The product is
            // int arithmetic before widening to long, which is fine for the 1-60 range accepted by
            // isValidTimeLimit.
            timeLimitMillis = timeLimitValue * 60 * 1000;
        }
    }

    private void clearTimeLimit() {
        if (conversation != null) {
            if (conversationExecutor != null) {
                timeLimitGif.setImageResource(R.drawable.selector_time_no_limit);
                timeLimitText.setText("");
                conversationExecutor.reportConversationStatus(conversation, new TimeLimitInfoCallback(this));
            }
        }
    }


    /**
     * 消息保留时长（毫秒）
     */
    long timeLimitMillis;

    /**
     * 启动每秒执行一次的定时任务
     */
    final void startTimer() {
        refreshTimer = new Timer();
        blinkTask = new CountdownTask(this);
        // The countdown runs with no initial delay and then every 1000 ms on the Timer thread.
        refreshTimer.schedule(blinkTask, 0, 1000);

    }

    private void showCustomTimeDialog() {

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
        // The confirm button starts disabled, and PositiveToggleWatcher enables it as the text
        // changes. The number input type blocks typed signs, though not necessarily every decimal
        // point, which is why isValidTimeLimit also checks for ".".
        okBtn.setEnabled(false);
        mEditText.addTextChangedListener(new PositiveToggleWatcher(this, okBtn));
        okBtn.setOnClickListener(new ValidateInputListener(this, mEditText, customTimelimitDialog));
        customTimelimitDialog.show();


    }

}
