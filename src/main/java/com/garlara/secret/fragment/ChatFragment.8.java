package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garlara.chat.ChatSidePanel;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.BitmapUtils2;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.ChatPhotoPreviewActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.avatar.AvatarPicker;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.CustomEmojiDao;
import com.garlara.secret.dao.SpaceStationDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.executor.AvatarExecutor;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.ConversationActionExecutor;
import com.garlara.secret.executor.MessageSender;
import com.garlara.secret.executor.PushTagExecutor;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.secret.media.SoundService;
import com.garlara.secret.media.VoiceRecorder;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.view.toast.IlunToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("ValidFragment")
public class ChatFragment extends IlunFragment implements SensorEventListener, AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener<ListView>, ChatPhotoPreviewActivity.PhotoPreviewListener, MessageDispatcher.MessageListener, VideoPlayActivity.VideoPlayListener {

    @ViewInject(id = R.id.del_re)
    private LinearLayout delLayout;

    @ViewInject(id = R.id.record_popup)
    View recordPopupView;

    @ViewInject(id = R.id.voice_rcd_hint_rcding)
    View recordingHintView;

    @ViewInject(id = R.id.volume)
    ImageView volumeIcon;

    @ViewInject(id = R.id.btn_record)
    TextView btnRecord;

    @ViewInject(id = R.id.sc_img1)
    private ImageView sampleImage;
    @ViewInject(id = R.id.voice_rcd_hint_loading)
    LinearLayout voiceRcdHintLoading;
    @ViewInject(id = R.id.voice_rcd_hint_tooshort)
    LinearLayout voiceRcdHintTooShort;
    @ViewInject(id = R.id.voice_rcd_hint_toolong)
    LinearLayout voiceRcdHintTooLong;

    @ViewInject(id = R.id.tv_timeout)
    private TextView timeoutText;

    private boolean isFirstLoad;

    int attentionButtonClick = 0;
    int scrollOffset = 0;
    @ViewInject(id = R.id.iv_only_see_them)
    ImageView onlySeeThemIcon;

    @ViewInject(id = R.id.iv_run_top)
    private ImageView ivRunTop;
    @ViewInject(id = R.id.iv_run_bottom)
    private ImageView ivRunBottom;

    @ViewInject(id = R.id.guidance_stub)
    ViewStub guidanceStub;
    @ViewInject(id = R.id.only_see_them_stub)
    private ViewStub onlySeeThemStub;
    @ViewInject(id = R.id.only_see_them_stub2)
    private ViewStub onlySeeThemStub2;

    @ViewInject(id = R.id.btn_post)
    ImageView postButton;
    @ViewInject(id = R.id.et_content)
    EditText contentEdit;

    @ViewInject(id = R.id.lay_atuser)
    private View atUserLayout;
    @ViewInject(id = R.id.iv_atuser_avatar)
    private ImageView ivAtUserAvatar;
    @ViewInject(id = R.id.lay_tipbar)
    private View layTipBar;

    public Conversation conversation;

    ChatDao chatDao;

    ConversationDao conversationDao;

    VoiceRecorder mediaPlayer;

    AvatarPicker maskController;

    List<Chat> chatList = new ArrayList<>();

    int hasMask = 1;

    PopupWindow moreMenuPopup;

    Activity activity14;

    private List<Chat> atUserList = new ArrayList<>();

    private TimerTask refreshTask;
    String currentTitle;
    private long lastLoadTime;
    private long lastSendTime;

    // record button state: 1 idle, 2 recording
    int maxLines;
    int minLines;

    Handler uiHandler;
    boolean isHidden;
    Runnable hideRunnable;

    private Handler sendHandler;

    int atUserCount;

    private void showNewMessageHint() {
        // The hint changes only when the tag is set and isn't already 2. Setting the tag to 2
        // prevents restarting the animation on every new message.
        if (ivRunBottom.getTag() != null && Integer.parseInt(ivRunBottom.getTag().toString()) != 2) {
            Animation animation = AnimationUtils.loadAnimation(activity14, android.R.anim.fade_in);
            ivRunBottom.setBackgroundResource(R.drawable.ic_chat_new_message);
            ivRunBottom.setTag(2);
            ivRunBottom.startAnimation(animation);
        }
    }

    private class AllChatsTask extends AsyncTask<Void, Void, List<Chat>> {
        @Override
        protected List<Chat> doInBackground(Void... params) {
            return loadConversationChats(params);
        }

        @Override
        protected void onPostExecute(List<Chat> chats) {
            onAllChatsLoaded(chats);
        }

        protected List<Chat> loadConversationChats(Void... params) {
            return chatDao.getRecentChats(conversation);
        }

        /**
         * A null or empty result leaves the current list as it is. Scrolling happens only if the
         * list holds something.
         */
        protected void onAllChatsLoaded(List<Chat> chats) {
            super.onPostExecute(chats);
            if (isNotEmptyList(chats)) {
                chatList.clear();
                chatList.addAll(chats);
            }

            if (chatList != null && chatList.size() > 0) {
                scrollToTop();
            }
        }
    }

    private class InitialChatLoadTask extends AsyncTask<Void, Void, List<Chat>> {
        @Override
        protected List<Chat> doInBackground(Void... params) {
            return loadChatsInBackground(params);
        }

        @Override
        protected void onPostExecute(List<Chat> chats) {
            showChats(chats);
        }

        protected List<Chat> loadChatsInBackground(Void... params) {
            // Page counter resets to 1, so later paging continues from the first 20 chats.
            startPage = 1;

            return chatDao.getChatsPage(startPage, 20, conversation);
        }

        protected void showChats(List<Chat> chats) {
            super.onPostExecute(chatList);
            if (hasItems(chats)) {
                chatList.clear();
                CollectionUtils.addAll(chatList, chats);
            }
            if (chatList != null && chatList.size() > 0) {
                notifyAdapters();
                scrollToLastPosition(chatList.size() - 1);
            }
        }
    }

    private void refreshChatList() {
        // Chats with a positive sid scroll to the top. Others load their history in a background
        // task.
        if (conversation.getSid() > 0) {
            scrollToTop();
        } else {
            new HistoryChatLoadTask().execute(new Void[0]);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!Environment.getExternalStorageDirectory().exists()) {
            IlunToast.show(activity14, "无SD卡");
            return false;
        }
        // Touch Y is offset by the post bar height, converted with dpToPx, so it can be compared
        // with the window-space tops read below. X is used unshifted.
        float recordY = ImageUtils.dpToPx(activity14, getDimenPixelSize(R.dimen.bottom_postbar_height)) + event.getY();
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

            // maxLines is the record state: 1 is idle, 2 is recording. DOWN only starts while idle
            // and UP only finishes while recording, so repeated DOWN or stray UP events are
            // ignored.
            if (event.getAction() == MotionEvent.ACTION_DOWN && maxLines == 1) {
                btnRecord.setText("松开结束");
                if (!Environment.getExternalStorageDirectory().exists()) {
                    IlunToast.show(activity14, "无SD卡");
                    return false;
                }
                // Recording starts only when the shifted touch point is below and to the right of
                // the record button's top-left corner.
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
                    // The file path is today's sound directory plus a name built from the current
                    // user id. It is kept in currentTitle so that UP can delete or send the same
                    // file.
                    currentTitle = MediaFileUtils.getSoundDirForToday() + mediaPlayer.buildFileName(UserSession.getCurrentUserId());
                    startRecording(currentTitle);
                    // Set only after startRecording returns, so the state flips to recording only
                    // once the recorder has been asked to start.
                    maxLines = 2;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP && maxLines == 2) {
                btnRecord.setText("按住说话");
                // Stops the once-per-second timer task, whether the recording is discarded or
                // sent.
                if (refreshTask != null) {
                    refreshTask.cancel();
                }
                // released over the delete area: discard the recording
                if ((recordY >= sendTop) && (recordY <= sendTop + delLayout.getHeight()) && (recordX >= sendLeft) && (recordX <= sendLeft + delLayout.getWidth())) {
                    recordPopupView.setVisibility(View.GONE);
                    delLayout.setVisibility(View.GONE);
                    maxLines = 1;
                    File lFile = new File(currentTitle);
                    if (lFile.exists()) {
                        lFile.delete();
                    }

                } else {
                    recordingHintView.setVisibility(View.GONE);
                    lastSendTime = System.currentTimeMillis();
                    maxLines = 1;
                    // Whole seconds between press and release, truncated. A 999 ms press gives 0,
                    // so it takes the too-short branch. 1000 ms gives 1 and is sent.
                    int lRecordSeconds = (int) ((lastSendTime - lastLoadTime) / 1000);
                    // Too-short branch. The "too short" hint is shown, then hidden by a runnable
                    // 500 ms later. The recorded file is not deleted here and stopping is not
                    // scheduled.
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
            // While the finger is above the record button, the delete area is shown. Its icon
            // animates only when the raw, unshifted touch point lies inside that area.
            if (recordY < recordTop) {
                Animation lRecordCancelAnimation1 = AnimationUtils.loadAnimation(activity14, R.anim.cancel_rc);
                Animation lRecordCancelAnimation2 = AnimationUtils.loadAnimation(activity14, R.anim.cancel_rc2);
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
        // Resets the button label on any UP that still shows the release prompt. This covers
        // releases the recording branches above did not handle.
        if (event.getAction() == MotionEvent.ACTION_UP && "松开结束".equals(btnRecord.getText().toString())) {
            btnRecord.setText("按住说话");
        }
        // While isFirstLoad is set, every touch is consumed here and never reaches the superclass
        // handler.
        if (isFirstLoad) {
            return true;
        }
        return super.onTouch(v, event);
    }

    private void startRecording(String path) {
        // Broadcast conversations mute the sound service before recording starts.
        if (conversation.isBroadcast()) {
            SoundService.setMuted(activity14, true);
        }

        refreshAdapter();
        mediaPlayer.startRecording(path);

        uiHandler.postDelayed(hideRunnable, 300);
        try {
            Timer recordTimer = new Timer();
            refreshTask = new RecordTimerTask(this);
            // The timer task fires at once and then every 1000 ms. If scheduling throws, a stop is
            // scheduled immediately, so the recorder is not left running without a timer.
            recordTimer.schedule(refreshTask, 0, 1000);
        } catch (Exception e) {
            scheduleStopRecording();
            e.printStackTrace();
        }
    }

    /**
     * Posts what 0 to sendHandler after 400 ms rather than stopping at once.
     */
    final void scheduleStopRecording() {
        sendHandler.sendEmptyMessageDelayed(0, 400);
    }

    /**
     * Maps the amplitude, truncated toward zero, onto seven icons in pairs. 0–1 gives amp1, 2–3
     * gives amp2, and so on up to 10–11 for amp6. Anything 12 or above, or negative, gives amp7.
     */
    private void updateVolumeIcon(double amplitude) {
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

    /**
     * Pages older chats in one at a time until the chat with the remembered @ index is in the
     * list. It recurses once per page. If a page comes back empty, the target is taken as deleted
     * and the reminder is cleared.
     */
    private void jumpToAtRemind() {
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
                IlunToast toast = new IlunToast(activity14);
                toast.show("该消息已被删除");

                clearAtRemind();
            }
        }
    }

    private void clearAtRemind() {
        if (conversation != null) {
            conversation.setAtRemindChatIndex(0);
            conversationDao.updateAtRemindIndex(conversation);
        }
        layTipBar.setVisibility(View.GONE);
    }

    public void dismissKeyboard() {
        ImageUtils.hideKeyboardForActivity(activity14);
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
        // Only adds a span when a user was just appended and fewer than 10 spans exist. The text
        // "@n" is unique per span, and its last character is replaced by the 24 dp avatar image.
        if (atUserList.size() > 0 && atUserCount < 10) {
            if (!TextUtils.isEmpty(chat.getAvatar())) {
                SpannableString spannable = new SpannableString("@" + atUserCount);
                int lSize = DisplayUtil.dip2px(activity14, 24.0f);
                try {
                    Bitmap bitmap = ImageUtils.loadBitmapSync(activity14, chat.getAvatar(), R.drawable.default_avatar);
                    if (bitmap != null) {
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, lSize, lSize, true);
                        spannable.setSpan(new ImageSpan(activity14, scaled), spannable.length() - 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        contentEdit.getText().insert(0, spannable);
                        atUserCount++;
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public void addAtUser(Chat chat) {
        // Type 103 conversations allow up to 10 mentioned users, de-duplicated by avatar string.
        // Other conversations with a positive sid show a single mention avatar instead.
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

                // atTarget always ends up as the last chat picked, even when it was a duplicate
                // that was not added to the list.
                atTarget = chat.getAvatar();
            } else {
                showToastWithContext(activity14, "最多@10个人");
            }
        } else if (chat != null && conversation != null && conversation.getSid() > 0) {
            atUserLayout.setVisibility(View.VISIBLE);
            atTarget = chat.getAvatar();
            ImageUtils.displayImage2(activity14, chat.getAvatar(), ivAtUserAvatar);
        }
    }

    public void showAtUserAvatar(Chat chat, boolean show) {
        if (chat != null && conversation != null && 103 == conversation.getType()) {
            atUserLayout.setVisibility(View.VISIBLE);
            atTarget = chat.getAvatar();
            ImageUtils.displayImage2(activity14, chat.getAvatar(), ivAtUserAvatar);
        } else if (chat != null && conversation != null && conversation.getSid() > 0) {
            atUserLayout.setVisibility(View.VISIBLE);
            atTarget = chat.getAvatar();
            ImageUtils.displayImage2(activity14, chat.getAvatar(), ivAtUserAvatar);
        }
    }

    private String atTarget;

    public void setHasMask(int hasMask) {
        this.hasMask = hasMask;
    }

    private CustomEmojiDao chatCache;

    ConversationConfigDao configDao;

    SpaceStationDao spaceStationDao;

    ConversationConfig conversationConfig;

    public boolean hasAvatarFile() {
        // A custom avatar is uploaded only for an unmasked sender who has a custom bitmap.
        return hasMask == 0 && maskController.isCustomAvatar() && maskController.getBitmap() != null;
    }

    /**
     * Avatar choice: a masked sender uses the conversation avatar. An unmasked sender also uses it
     * if the config shows no avatar change and the conversation itself is masked. Otherwise the
     * no-mask avatar is used, or "" if that is empty.
     */
    private String getMessageAvatar() {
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
        hideFunctionView();
        updateFaceLayout();
        maskController.hide();

        msg.setConversation(conversation);
        msg.setCid(conversation.getCid());
        // A positive parentId with a negative childId sends to every child conversation under the
        // parent. An empty child list aborts the send before anything is added or sent.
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

        // sRequestCount 1 tags this message as a task. Counts 2 and 3 only apply to chat types 1
        // and 3 respectively. They first send a separate text message "任务回复", then tag this one.
        // Each path resets the count to 0.
        if (ChatSidePanel.sRequestCount == 1) {
            msg.setAtUserAvatar(atTarget);
            msg.setIsTask(1);
            msg.setLuckyId(chatConnection.getChatTitle());
            ChatSidePanel.sRequestCount = 0;
        } else if (ChatSidePanel.sRequestCount == 2 && msg.getChatType() == 1) {
            ConversationMessage msg2 = new ConversationMessage();
            msg2.setChatType(0);
            msg2.setContent("任务回复");
            msg2.setConversation(conversation);
            sendMessageWithoutCallback(msg2);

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

        // With zero or one mention, atTarget is sent as it is. With two or more, the avatars are
        // joined by commas, so the trailing comma is removed. Each user also goes into a JSON
        // list.
        if (atUserList.size() < 2) {
            msg.setAtUserAvatar(atTarget);
        } else {
            List<Map<String, Object>> mapList = new ArrayList<>();
            StringBuilder avatar = new StringBuilder("");
            for (Chat lChat : atUserList) {
                avatar.append(lChat.getAvatar() + ",");
                Map<String, Object> map = new HashMap<>();
                // The key literally contains a trailing colon, "userId:". Receivers read that
                // exact key.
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
            String filePath = BitmapUtils2.saveBitmapToFile(maskController.getBitmap());
            msg.setModifyAvatarFilePath(filePath);
        }

        // The game id is attached only if the shared game was stored for this cid plus childId no
        // more than 15 minutes ago. 15 min 59 s still passes, because the interval is truncated to
        // minutes.
        int hostShare = PreferenceHelper.getInt3(activity14, "GOLD_HOST_SHARE"
                + msg.getCid() + msg.getChildId(), 0);
        if (hostShare > 0) {
            String hostShareTime = PreferenceHelper.getString3(activity14, "GOLD_HOST_SHARE_TIME" + msg.getCid()
                    + msg.getChildId(), "");
            if (!TextUtils.isEmpty(hostShareTime)) {
                Date now = new Date();
                Date time = DateUtils.parseDateTime(hostShareTime);
                long interval = (now.getTime() - time.getTime()) / 1000 / 60;
                // the shared game only applies within 15 minutes
                if (interval > 15) {
                    // The reset writes a key built from cid only, not the cid plus childId key
                    // read above.
                    PreferenceHelper.putInt3(activity14, "GOLD_HOST_SHARE" + msg.getCid(), 0);
                } else {
                    msg.setGameId(hostShare);
                }
            }
        }

        // A new message is placed right after the last shown chat: its index is the last index + 1
        // and its time the last time + 1 s. For example, index 41 at 10:00:05 gives 42 at
        // 10:00:06. Resends keep their original values.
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

        // Resends, system messages and chat types 35 and 36 are not added to the visible list
        // again.
        if (!msg.isResend() && !isSystemMessage(msg) && msg.getChatType() != 35 && msg.getChatType() != 36)
            addChat(msg.getChat());

        lastChatTime = new Date();
        conversation.setLastChatTime(lastChatTime);

        Conversation.buildLastContent(conversation, msg.getContent(), msg.getChatType());

        // The text box is cleared right after handing the message to the sender, without waiting
        // for the send result.
        SendResultCallback sendResultCallback = new SendResultCallback(this, callback, msg);

        ProgressCallback progressCallback = new ProgressCallback(this, msg);
        messageSender.send(msg, sendResultCallback, progressCallback);

        contentEdit.setText("");
    }

    public Conversation getConversation() {
        return conversation;
    }

    MessageSender messageSender;

    private AvatarExecutor avatarExecutor;

    ChatSidePanel chatConnection;

    ConversationActionExecutor clearExecutor;

    private PushTagExecutor pushTagExecutor;

    public void sendMessageWithoutCallback(ConversationMessage msg) {
        this.sendMessage2(msg, null);

    }

    private Date lastChatTime;

}
