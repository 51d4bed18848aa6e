package com.garlara.chat;

import com.garlara.secret.executor.ConversationActionExecutor;

import com.garlara.framework.util.DisplayUtil;

import com.garlara.view.ImageEraser;
import com.garlara.secret.entity.DuobuShaiResult;
import com.garlara.secret.entity.ShaiResult;
import com.garlara.secret.entity.MorningCallDetail;
import android.widget.RelativeLayout;
import android.support.v4.view.ViewPager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.GameGusessActivity;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.AppLogger;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.audioAndVideo.AVchatExecutor;
import com.garlara.secret.audioAndVideo.NRtcManager;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.MorningCallDetailDao;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.GameInvitation;
import com.garlara.secret.entity.ShortChatRequest;
import com.garlara.secret.entity.UserTestQuestion;
import com.garlara.secret.executor.ChildStepExecutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.RelationExecutor;
import com.garlara.secret.executor.SmallImagePicker;
import com.garlara.secret.fragment.ChatFragment;
import com.garlara.view.coverflow.CardModel;
import com.garlara.view.coverflow.CoverFlow;
import com.garlara.view.coverflow.CoverFlowAdapter;
import com.garlara.view.toast.IlunToast;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The panel of a chat screen beside the message list: the relation request and background share
 * notices, the mission notice, the short video chat channel and the photo matching ("晒") steps.
 * It works on the views of its host activity and keeps the state its callbacks read.
 */
public class ChatSidePanel extends ActivityPresenter<Activity> {

    public static final String TAG = "ChatSidePanel";

    /**
     * Which mission reply the next sent message answers: 1 a text, 2 a photo, 3 a voice; 0 none.
     * Set by the mission notice and cleared by ChatFragment once the reply went out.
     */
    public static int sRequestCount;
    /** A photo for the matching test was requested, so the next photo sent belongs to it. */
    public static boolean sRequestSent;
    /** A test was shown, so the next message sent carries the selected user as its show id. */
    public static boolean sTestShown;

    Activity hostActivity;
    /** The chat screen this panel belongs to, once the host has one. */
    ChatFragment chatFragment;
    Conversation conversation;

    ConversationExecutor requestApi;
    RelationExecutor relationApi;
    ConversationDao conversationStore;
    MorningCallDetailDao itemStore;
    ChildStepExecutor shaiApi;
    ChildStepExecutor rewardApi;
    /** Details of the private chat (the reply's Conversation list carries the user's sex). */
    ConversationActionExecutor childInfoApi;
    AVchatExecutor avCallHelper;
    NRtcManager avChannel;
    SmallImagePicker imagePicker;

    Handler uiHandler;
    Handler delayHandler;

    /** True while the chat screen is in front; notices arriving otherwise are not shown. */
    boolean active = true;

    // short video chat
    String token;
    /** Seconds to wait for the other side once the channel is joined; 0 means not known yet. */
    int requestTimeoutSec;
    /** Seconds a short chat lasts, as the server gave it; 0 means not known yet. */
    int chatDurationSec;
    /** Set once the channel is joined and cleared when the chat starts. */
    boolean pendingRefresh;
    ShortChatRequest shortChatRequest;
    boolean channelJoined;
    long currentNvid;
    long pendingNvid;
    boolean hasPendingRequest;

    // relation request and background share notices
    public View requestPanel;
    TextView requestNickname;
    TextView requestContent;
    View relationNoticeLayout;
    ChatMessage requestMessage;
    public View sharePanel;
    ImageView shareImage;
    TextView shareText;
    ChatMessage shareMessage;

    // mission notice
    View noticeView;
    ImageView noticeIcon;
    TextView noticeTitle;
    TextView noticeContent;
    ChatMessage noticeMessage;
    long selectedUserId;
    String chatTitle;

    // guess game invitation
    GameInvitation gameInvitation;
    View.OnClickListener acceptListener;
    View.OnClickListener cancelListener;

    // photo matching
    List<CardModel> availableModels;
    List<CardModel> pendingShaiModels;
    CardModel currentModel;
    boolean shaiLocked;
    CoverFlow coverFlow;

    PopupWindow xiuqiuPopup;
    PopupWindow modelSwitcherPopup;
    PopupWindow singleModelSwitcherPopup;
    PopupWindow shaiResultPopup;
    PopupWindow scrapeResultPopup;
    PopupWindow shaiGuidePopup;
    PopupWindow guessPopup;

    /** Questions of the test, loaded once per question type. */
    SparseArray<List<UserTestQuestion>> questionCache;

    public ChatSidePanel(Activity activity) {
        super(activity);
        hostActivity = activity;
        requestApi = new ConversationExecutor(activity);
        relationApi = new RelationExecutor(activity);
        conversationStore = ConversationDao.getInstance();
        itemStore = MorningCallDetailDao.getInstance();
        shaiApi = new ChildStepExecutor(activity);
        rewardApi = shaiApi;
        childInfoApi = new ConversationActionExecutor(activity);
        avCallHelper = new AVchatExecutor(activity);
        imagePicker = new SmallImagePicker(activity);
        uiHandler = new Handler();
        delayHandler = new Handler();
        availableModels = new ArrayList<CardModel>();
        pendingShaiModels = new ArrayList<CardModel>();
        questionCache = new SparseArray<List<UserTestQuestion>>();
    }

    /**
     * Runs inside the super constructor, before this class's own constructor body.
     */
    @Override
    public void initViews() {
        requestPanel = findView(R.id.lay_relation_request_notice);
        relationNoticeLayout = requestPanel;
        requestNickname = (TextView) findView(R.id.tv_relation_request_nickname);
        requestContent = (TextView) findView(R.id.tv_relation_request_content);
        sharePanel = findView(R.id.fl_share);
        shareImage = (ImageView) findView(R.id.iv_bg);
        shareText = (TextView) findView(R.id.tv_share);
        noticeView = findView(R.id.ll_notice);
        noticeIcon = (ImageView) findView(R.id.iv_notice);
        noticeTitle = (TextView) findView(R.id.tv_notice);
        noticeContent = (TextView) findView(R.id.tv_notice_num);
    }

    @Override
    public void bindClickListeners() {
        View agree = findView(R.id.tv_agree_relation_request);
        View ignore = findView(R.id.tv_ignore_relation_request);
        if (agree != null) {
            agree.setOnClickListener(this);
        }
        if (ignore != null) {
            ignore.setOnClickListener(this);
        }
        if (sharePanel != null) {
            sharePanel.setOnClickListener(this);
        }
        if (noticeView != null) {
            noticeView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_agree_relation_request:
                agreeRelationRequest();
                break;
            case R.id.tv_ignore_relation_request:
                hideRelationRequest();
                break;
            case R.id.fl_share:
                hideView(sharePanel);
                shareMessage = null;
                showNextMessage();
                break;
            case R.id.ll_notice:
                hideTip();
                break;
            default:
                break;
        }
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
        if (activity instanceof IChatActivity) {
            chatFragment = ((IChatActivity) activity).getChatFragment();
        }
    }

    /**
     * Takes over a conversation whose relation changed, so later requests use its new state.
     */
    public void bindConversation(Conversation conversation) {
        this.conversation = conversation;
        conversationStore.updateConversation(conversation);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getSelectedUserId() {
        return selectedUserId;
    }

    /** The mission the user chose to answer; its id goes out with the reply. */
    public void setMissionId(String missionId) {
        chatTitle = missionId;
    }

    /**
     * The mission the next reply answers, sent along with that reply.
     */
    public String getChatTitle() {
        return chatTitle;
    }

    // ------------------------------------------------------------------ relation requests

    /**
     * Shows an incoming relation request; agreeing accepts it for this conversation.
     */
    public void showRelationRequest(String nickname, String text, ChatMessage message) {
        requestMessage = message;
        if (requestNickname != null) {
            requestNickname.setText(nickname);
        }
        if (requestContent != null) {
            requestContent.setText(text);
        }
        showView(requestPanel);
    }

    final void agreeRelationRequest() {
        ChatMessage message = requestMessage;
        hideRelationRequest();
        if (message != null && conversation != null) {
            relationApi.acceptRelation(conversation.getCid(), conversation.getChildId(),
                    String.valueOf(message.getPosterId()), message.getScTitle(),
                    message.getRelationType(), 0, 0,
                    new NewFriendCallback(this));
        }
    }

    final void hideRelationRequest() {
        hideView(requestPanel);
        requestMessage = null;
        showNextMessage();
    }

    /**
     * Shows a background someone shared, with its text; a tap puts it away.
     */
    public void showBackgroundShare(String imageUrl, String message, String detail, ChatMessage chatMessage) {
        shareMessage = chatMessage;
        if (shareImage != null && !TextUtils.isEmpty(imageUrl)) {
            ImageUtils.displayImage(activity, imageUrl, shareImage);
        }
        if (shareText != null) {
            shareText.setText(TextUtils.isEmpty(detail) ? message : message + "\n" + detail);
        }
        showView(sharePanel);
    }

    /**
     * Once a notice is put away, the next queued request of the chat screen may show.
     */
    private void showNextMessage() {
        if (chatFragment != null) {
            chatFragment.showNextAskMessage();
        }
    }

    // ------------------------------------------------------------------ mission notice

    public void showTip(String title, String detail, ChatMessage message) {
        showNotice(title, detail, 0, message);
    }

    public void showNotice(String title, String content, int iconRes, ChatMessage message) {
        if (!active) {
            return;
        }
        noticeMessage = message;
        if (noticeTitle != null) {
            noticeTitle.setText(title);
        }
        if (noticeContent != null) {
            noticeContent.setText(content);
        }
        if (noticeIcon != null) {
            if (iconRes > 0) {
                noticeIcon.setImageResource(iconRes);
                showView(noticeIcon);
            } else {
                hideView(noticeIcon);
            }
        }
        showView(noticeView);
    }

    public void hideTip() {
        hideView(noticeView);
        noticeMessage = null;
    }

    // ------------------------------------------------------------------ messages

    public void showToast(String text) {
        if (activity != null) {
            new IlunToast(activity).show(text);
        }
    }

    public void showNetworkError() {
        if (activity != null) {
            showToast(activity.getResources().getString(R.string.toast_network_error));
        }
    }

    public void showLayout(LinearLayout layout) {
        showView(layout);
    }

    public void showTextView(TextView view) {
        showView(view);
    }

    /**
     * Counts down in view once a second with format, which takes the seconds left; at 0 the
     * countdown ends and onFinished runs.
     */
    public void startCountdown(TextView view, String format, int remaining, Runnable onFinished) {
        if (remaining <= 0) {
            if (onFinished != null) {
                onFinished.run();
            }
            return;
        }
        uiHandler.postDelayed(new CountdownTextTask(this, format, remaining, view, onFinished), 1000);
    }

    // ------------------------------------------------------------------ short video chat

    /**
     * Joins the shared channel with the token fetched for it; without a token nothing is joined.
     */
    final void joinAvChannel(String channel) {
        avChannel = NRtcManager.getInstance();
        avChannel.initDefault((Context) activity);
        avChannel.replaceCallback(new ChatChannelListener(this));
        if (token != null) {
            avChannel.joinChannel(token, channel, Long.parseLong(UserSession.getCurrentUserId()));
            channelJoined = true;
        } else {
            AppLogger.log(TAG, "joinAvChannel - 获取token为空");
        }
    }

    /**
     * Starts the short chat of the current request again: the token is fetched anew and the
     * channel joined.
     */
    final void startShortChat() {
        if (shortChatRequest == null) {
            return;
        }
        String channel = buildChannelName(shortChatRequest);
        com.garlara.framework.base.RequestParams params = new com.garlara.framework.base.RequestParams();
        params.put("childId", 0);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getNetease, params.getParams());
        http.get(url, new ChannelTokenCallback(this, channel));
    }

    // Smaller user id first, so both sides end up in the same channel
    private String buildChannelName(ShortChatRequest request) {
        int userid = Integer.parseInt(UserSession.getCurrentUserId());
        int chatId = request.getUserid();
        if (userid > chatId) {
            int tmp = chatId;
            chatId = userid;
            userid = tmp;
        }
        return "CONVERSATION_SHORT_" + userid + "_" + chatId;
    }

    /**
     * The call ended: the channel is left and nothing is pending any more.
     */
    final void onCallStopped() {
        pendingRefresh = false;
        channelJoined = false;
        hasPendingRequest = false;
        pendingNvid = 0;
        if (avChannel != null) {
            avChannel.release();
        }
        delayHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The chat screen is left mid-mention: a short chat being set up is given up.
     */
    public void stopConnection() {
        if (pendingRefresh || channelJoined) {
            onCallStopped();
        }
    }


    // ------------------------------------------------------------------ guess game invitation

    /**
     * An invitation that came with the polled messages, as JSON. One whose game is already made
     * opens at once; one still waiting asks the user to join.
     */
    public void handleGameInvitations(String json) {
        GameInvitation invitation;
        try {
            invitation = JSON.parseObject(json, GameInvitation.class);
        } catch (Exception e) {
            AppLogger.log(TAG, "handleGameInvitations - " + e.getMessage());
            return;
        }
        if (invitation == null) {
            return;
        }
        gameInvitation = invitation;
        if (invitation.getGameId() > 0) {
            openGuessGame();
        } else if (invitation.getId() > 0 && conversation != null) {
            acceptListener = new ChatClickListener(this);
            cancelListener = new EndCallClickListener(this);
            showGuessRequestDialog(conversation.getUserNickname(), conversation.getUserAvatar(),
                    "邀请你一起玩猜猜");
        }
    }

    /**
     * Asks the user to join the guess game: confirm goes to acceptListener, cancel to
     * cancelListener. Without an answer the dialog closes itself when the invitation runs out.
     */
    final void showGuessRequestDialog(String nickname, String avatar, String text) {
        dismissPopup(guessPopup);
        View view = inflateView(R.layout.other_av_invition_dialog);
        TextView nameView = (TextView) view.findViewById(R.id.tv_name);
        nameView.setText(TextUtils.isEmpty(nickname) ? text : nickname + text);
        ImageView avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
        ImageUtils.displayImage(activity, avatar, avatarView);
        view.findViewById(R.id.btn_confirm).setOnClickListener(new DispatchClickListener(this, 0));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new DispatchClickListener(this, 1));

        guessPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        guessPopup.setBackgroundDrawable(new ColorDrawable(0));
        guessPopup.setOutsideTouchable(false);
        guessPopup.setFocusable(true);
        guessPopup.setOnDismissListener(new DialogDismissListener(this));
        dimWindow();
        guessPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        if (gameInvitation != null && gameInvitation.getTotalIntervals() > 0) {
            uiHandler.postDelayed(new ResetStateTask(this), gameInvitation.getTotalIntervals() * 1000L);
        }
    }

    final void acceptGuessInvitation() {
        dismissGuessDialog(true);
        replyGuessInvitation(3);
    }

    /**
     * Answers the invitation: 3 joins (GameStatusCallback then opens the game), 2 turns it down.
     */
    final void replyGuessInvitation(int reply) {
        if (gameInvitation == null) {
            return;
        }
        HttpRequestBuilder.newUserBuilder()
                .addParam("id", gameInvitation.getId())
                .addParam("status", reply)
                .executePost(ApiUrls.replyGameInvitation, new GameStatusCallback(this, reply));
    }

    /**
     * Opens the guess game of the invitation in this conversation.
     */
    final void openGuessGame() {
        if (gameInvitation == null || conversation == null) {
            return;
        }
        dismissGuessDialog(true);
        Intent intent = new Intent(activity, GameGusessActivity.class);
        intent.putExtra("gameId", gameInvitation.getGameId());
        intent.putExtra("cid", conversation.getCid());
        startActivity(intent);
    }

    // ------------------------------------------------------------------ test questions

    /**
     * Opens the question test of this conversation; questions loaded once are kept for the next
     * time.
     */
    final void showTestQuestions() {
        if (conversation == null) {
            return;
        }
        sTestShown = true;
        new QuestionTestDialog(activity, conversation, questionCache).show();
    }

    // ------------------------------------------------------------------ photo matching steps

    /**
     * Checks that the other side can take part, then offers camera or album for the photo.
     */
    final void showShaiPicker() {
        if (conversation != null) {
            shaiApi.fetchChildInfo(conversation.getChildId(), new PhotoPickCallback(this));
        }
    }

    /**
     * Asks the other side to upload a photo for the step of model.
     */
    public void loadModelStep(CardModel model) {
        if (conversation != null && model != null) {
            shaiApi.fetchStepDetail(model.getModelStepId(), model.getModelStepName(), conversation.getCid(),
                    conversation.getChildId(), new InviteResponseHandler(this));
        }
    }

    /**
     * The user gives the matching test up; the server forgets the steps taken so far.
     */
    final void confirmGiveUp() {
        pendingShaiModels.clear();
        shaiLocked = false;
        if (conversation != null) {
            shaiApi.clearRecords(conversation.getCid(), conversation.getChildId(), new ResultCheckHandler(this));
        }
    }

    /**
     * Fetches the finished match of instanceId and shows it.
     */
    static void openShaiResult(ChatSidePanel owner, int instanceId) {
        owner.shaiApi.fetchInstanceStatus(instanceId, new ShaiResultCallback(owner, instanceId));
    }

    /**
     * Shows the step cards to choose from in a cover flow; with invite set each card can also be
     * sent to the other side as an invitation.
     */
    final void showModelSwitcher(boolean invite, List<CardModel> models) {
        dismissPopup(modelSwitcherPopup);
        coverFlow = new CoverFlow(activity);
        coverFlow.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        CoverFlowAdapter adapter = new CoverFlowAdapter(new LinkedList<CardModel>(models), activity, this, invite);
        adapter.setBorder_position(1);
        coverFlow.setAdapter(adapter);

        modelSwitcherPopup = new PopupWindow(coverFlow, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        modelSwitcherPopup.setBackgroundDrawable(new ColorDrawable(0));
        modelSwitcherPopup.setOutsideTouchable(true);
        modelSwitcherPopup.setFocusable(true);
        modelSwitcherPopup.setOnDismissListener(new DimResetDismissListener(this));
        dimWindow();
        modelSwitcherPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The first real card sits after the one border card.
        new ScrollToCenterHandler(this).sendEmptyMessageDelayed(1, 300);
    }

    /**
     * Shows one step card: its photo button takes the photo for it, close leaves it. With
     * pending set the card is an unfinished step taken up again.
     */
    final void showSingleModelSwitcher(CardModel model, boolean pending) {
        dismissPopup(singleModelSwitcherPopup);
        currentModel = model;
        View view = inflateView(R.layout.show_model_switcher_item);
        ImageView modelImage = (ImageView) view.findViewById(R.id.iv_model);
        ImageUtils.displayImage(activity, model.getImageUrl(), modelImage);
        hideView(view.findViewById(R.id.iv_invite));
        view.findViewById(R.id.iv_shai).setOnClickListener(new CardClickListener(this, model));
        view.findViewById(R.id.iv_close).setOnClickListener(new StopClickListener(this));
        shaiLocked = pending;

        singleModelSwitcherPopup = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        singleModelSwitcherPopup.setBackgroundDrawable(new ColorDrawable(0));
        singleModelSwitcherPopup.setOutsideTouchable(true);
        singleModelSwitcherPopup.setFocusable(true);
        singleModelSwitcherPopup.setOnDismissListener(new SingleModelSwitcherDismissListener(this));
        dimWindow();
        singleModelSwitcherPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    // ------------------------------------------------------------------ photo matching

    /**
     * The photo for the chosen step comes back through onActivityResult.
     */
    public void selectShaiModel(CardModel model) {
        currentModel = model;
        imagePicker.showSourceDialog();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && currentModel != null) {
            imagePicker.handleResult(requestCode, data, new BitmapReadyCallback(this));
        }
    }

    public void dismissModelSwitcher() {
        dismissPopup(modelSwitcherPopup);
    }

    public void dismissSingleModelSwitcher() {
        dismissPopup(singleModelSwitcherPopup);
    }

    public void dismissShaiResult() {
        dismissPopup(shaiResultPopup);
    }

    public void dismissScrapeResult() {
        dismissPopup(scrapeResultPopup);
    }

    public void dismissShaiGuide() {
        dismissPopup(shaiGuidePopup);
    }

    public void dismissXiuqiuPopup() {
        dismissPopup(xiuqiuPopup);
    }

    /**
     * Closes the guess game dialog; with keepInvitation false its listeners are dropped too. The
     * invitation stays for the reply that callers send after closing it.
     */
    public void dismissGuessDialog(boolean keepInvitation) {
        dismissPopup(guessPopup);
        if (!keepInvitation) {
            acceptListener = null;
            cancelListener = null;
        }
    }

    public void dismissAllPopups() {
        dismissModelSwitcher();
        dismissSingleModelSwitcher();
        dismissShaiResult();
        dismissScrapeResult();
        dismissShaiGuide();
        dismissXiuqiuPopup();
        dismissGuessDialog(true);
    }

    private void dismissPopup(PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Dims the host window while one of the panel's popups is shown; the popups' dismiss listeners
     * put it back.
     */
    final void dimWindow() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Saves the picked photo and uploads it for the step of model.
     */
    class BitmapTask extends AsyncTask<Bitmap, Void, String> {
        final CardModel model;

        BitmapTask(CardModel model) {
            this.model = model;
        }

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            return BitmapUtils.saveBitmapToFile(bitmaps[0]);
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            if (!TextUtils.isEmpty(path) && model != null) {
                new PhotoUploadTask(ChatSidePanel.this, model).upload(path);
            } else {
                showMessage("图片保存失败");
            }
        }
    }

    /**
     * Uploads the photo of one step; ShaiResultHandler shows the match once both sides uploaded.
     */
    static class PhotoUploadTask {
        final ChatSidePanel owner;
        final CardModel model;

        PhotoUploadTask(ChatSidePanel owner, CardModel model) {
            this.owner = owner;
            this.model = model;
        }

        void upload(String path) {
            owner.shaiApi.uploadStep(owner.conversation.getCid(), owner.conversation.getChildId(),
                    Integer.parseInt(model.getSeqNo()), model.getModelStepName(), model.getModelId(),
                    model.getModelStepId(), path, new ShaiResultHandler(this));
        }
    }

    // ------------------------------------------------------------------ photo request reply

    /**
     * Remembers the chat whose photo request the user answers; the next sent message carries its
     * index as showMsgId.
     */
    public void select(long chatIndex) {
        selectedUserId = chatIndex;
    }

    // ------------------------------------------------------------------ state

    /** Drops whatever the panel was showing or waiting for. */
    public void reset() {
        dismissAllPopups();
        pendingShaiModels.clear();
        shaiLocked = false;
        hasPendingRequest = false;
        pendingRefresh = false;
    }

    /** Reads the conversation again from the local store so later requests use its current state. */
    public void refresh() {
        if (conversation != null) {
            Conversation stored = conversationStore.getConversation(conversation.getCid(), conversation.getChildId());
            if (stored != null) {
                setConversation(stored);
            }
        }
    }

    /** Lets the chat list show the panel's changes. */
    public void notifyChanged() {
        if (chatFragment != null) {
            chatFragment.notifyAdapters();
        }
    }

    /**
     * A conversation was created on the server for this chat's cid: the stored copy is read
     * again and the chat list refreshed.
     */
    public void handleConversationRemoved(Intent intent) {
        if (intent == null || conversation == null) {
            return;
        }
        long cid = intent.getLongExtra("cid", 0);
        if (cid == conversation.getCid()) {
            refresh();
            notifyChanged();
        }
    }

    // ------------------------------------------------------------------ animations

    /** The question-test icon that pulses until the test was opened twice. */
    View testAnimView;
    /** The hydrangea (绣球) icon while it is thrown across the chat. */
    View hydrangeaAnimView;

    public void setTestAnimView(View view) {
        testAnimView = view;
    }

    public void setHydrangeaAnimView(View view) {
        hydrangeaAnimView = view;
    }

    public void stopTestAnimation() {
        if (testAnimView != null) {
            testAnimView.clearAnimation();
        }
    }

    public void stopHydrangeaAnimation() {
        if (hydrangeaAnimView != null) {
            hydrangeaAnimView.clearAnimation();
            hideView(hydrangeaAnimView);
        }
    }

    // ------------------------------------------------------------------ play menu

    /**
     * Items of the chat's play menu: the morning call item loads the calls that can be sent to the
     * other side.
     */
    class PlayMenuClickListener implements View.OnClickListener {
        final ChatSidePanel owner = ChatSidePanel.this;

        @Override
        public void onClick(View v) {
            owner.relationApi.loadItemList(3, 1, 20, new MorningCallHandler(this));
        }
    }

    /**
     * Offers one of the loaded morning calls at random; confirming pays for it and sends it into
     * this conversation.
     */
    public void showRandomMorningCall(List<MorningCallDetail> calls) {
        if (calls == null || calls.isEmpty() || conversation == null) {
            return;
        }
        final MorningCallDetail call = calls.get(new java.util.Random().nextInt(calls.size()));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(call.getCallContent());
        builder.setPositiveButton("发送(" + call.getCallNum() + "面币)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                relationApi.payMorningCall(call, conversation.getCid(), conversation.getChildId());
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /** Shows the other side's avatar under the name the conversation gives them. */
    public void showImage(Conversation other, String name) {
        View view = inflateView(R.layout.show_model_switcher_item);
        ImageView image = (ImageView) view.findViewById(R.id.iv_model);
        ImageUtils.displayImage(activity, other.getUserAvatar(), image);
        hideView(view.findViewById(R.id.iv_invite));
        hideView(view.findViewById(R.id.iv_shai));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(name);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // ------------------------------------------------------------------ photo matching results

    /** Loads the step cards of the photo matching test, after the rules guide was closed. */
    public void loadShaiMaterials() {
        if (conversation != null) {
            shaiApi.fetchChildInfo(conversation.getChildId(), new PhotoPickCallback(this));
        }
    }

    /**
     * Shows a finished match under a scratch cover: the two photos page in a pager, and the
     * ranking, coins, score, comment and radar chart appear once half of the cover was wiped.
     * singleStep picks the one-step window; the listener, when given, is told about page changes.
     */
    public void showScrapeMultiSteps(boolean singleStep, ShaiResult result, ViewPager.OnPageChangeListener listener) {
        if (result == null) {
            return;
        }
        dismissPopup(scrapeResultPopup);
        View view = inflateView(singleStep ? R.layout.scrape_window : R.layout.scrape_multisteps_window);
        ViewPager pager = (ViewPager) view.findViewById(R.id.viewpager);
        LinearLayout indicators = (LinearLayout) view.findViewById(R.id.ll_point);
        LinearLayout details = (LinearLayout) view.findViewById(R.id.ll_bottom);
        LinearLayout coinLayout = (LinearLayout) view.findViewById(R.id.ll_points);
        RelativeLayout scrapeLayout = (RelativeLayout) view.findViewById(R.id.rl_scrape);
        TextView rankingView = (TextView) view.findViewById(R.id.tv_ranking);
        TextView coinView = (TextView) view.findViewById(R.id.tv_coin);
        TextView scoreText = (TextView) view.findViewById(R.id.tv_score);
        TextView commentText = (TextView) view.findViewById(R.id.tv_comment);
        ImageView radarImage = (ImageView) view.findViewById(R.id.iv_mine);
        View closeView = view.findViewById(R.id.iv_close);

        List<View> pages = new ArrayList<View>();
        for (String url : new String[]{result.getImageUrl(), result.getOtherImageUrl()}) {
            ImageView page = new ImageView(activity);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.displayImage(activity, url, page);
            pages.add(page);
        }
        pager.setAdapter(new ChatImagePagerAdapter(this, pages));
        pager.addOnPageChangeListener(new PageIndicatorListener(this, indicators));
        if (listener != null) {
            pager.addOnPageChangeListener(listener);
        }

        int width = DisplayUtil.dip2px(activity, 280.0f);
        int height = DisplayUtil.dip2px(activity, 280.0f);
        ImageEraser eraser = new ImageEraser(activity, width, height, result.getBaseImage(), R.drawable.bg_wipe);
        eraser.setOnHalfListener(new ResultRevealListener(this, eraser, indicators, details, result,
                rankingView, rankingView, coinView, coinView, scoreText, commentText, radarImage,
                coinLayout, closeView));
        scrapeLayout.addView(eraser);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissScrapeResult();
            }
        });

        scrapeResultPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        scrapeResultPopup.setBackgroundDrawable(new ColorDrawable(0));
        scrapeResultPopup.setOutsideTouchable(true);
        scrapeResultPopup.setFocusable(true);
        scrapeResultPopup.setOnDismissListener(new ScrapeResultDismissListener(this));
        dimWindow();
        scrapeResultPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Shows the result of one step of a several-step match (position is the match instance):
     * name, score, comment and coins of that step.
     */
    public void showScrapeResult(DuobuShaiResult result, int position) {
        if (result == null) {
            return;
        }
        dismissPopup(shaiResultPopup);
        View view = inflateView(R.layout.scrape_window);
        TextView nameText = (TextView) view.findViewById(R.id.tv_name);
        TextView stepText = (TextView) view.findViewById(R.id.tv_step);
        TextView rankingView = (TextView) view.findViewById(R.id.tv_ranking);
        TextView coinView = (TextView) view.findViewById(R.id.tv_coin);
        TextView scoreText = (TextView) view.findViewById(R.id.tv_score);
        TextView commentText = (TextView) view.findViewById(R.id.tv_comment);
        nameText.setText(result.getName());
        stepText.setText(String.valueOf(result.getStep()));
        if (!TextUtils.isEmpty(result.getRanking())) {
            showTextView(rankingView);
            rankingView.setText(result.getRanking());
        }
        if (result.getMiancoin() > 0) {
            showTextView(coinView);
            coinView.setText("恭喜您获得面币" + result.getMiancoin() + "枚");
        }
        scoreText.setText(result.getAllScore() + "%");
        commentText.setText(result.getComment());
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissShaiResult();
            }
        });

        shaiResultPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        shaiResultPopup.setBackgroundDrawable(new ColorDrawable(0));
        shaiResultPopup.setOutsideTouchable(true);
        shaiResultPopup.setFocusable(true);
        shaiResultPopup.setOnDismissListener(new ShaiResultDismissListener(this));
        dimWindow();
        shaiResultPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Fills layout with one dot per page of the result pager (two photos); the first is marked
     * selected, and PageIndicatorListener moves the mark.
     */
    public void addPageIndicators(LinearLayout layout) {
        layout.removeAllViews();
        int margin = DisplayUtil.dip2px(activity, 4.0f);
        for (int i = 0; i < 2; i++) {
            ImageView dot = new ImageView(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(lp);
            dot.setImageResource(i == 0 ? R.drawable.p1 : R.drawable.p2);
            layout.addView(dot);
        }
        showLayout(layout);
    }
}
