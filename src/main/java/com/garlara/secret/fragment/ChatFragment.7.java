package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.EventTracker;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.ChatPhotoPreviewActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ChatAdapter;
import com.garlara.secret.adapter.OnlySeeAdapter;
import com.garlara.secret.adapter.RecommendSpeakAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.ThemeRefresher;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.chat.PairAnimController;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ContentSendRecordDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.MediaDao;
import com.garlara.secret.dao.OnlySeeUserDao;
import com.garlara.secret.dao.SpaceStationDao;
import com.garlara.secret.entity.Backgroud;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.OnlySeeUser;
import com.garlara.secret.entity.SpaceStation;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.MessageExecutor;
import com.garlara.secret.executor.RelationExecutor;
import com.garlara.secret.executor.SpaceExcutor;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.media.VoiceRecorder;
import com.garlara.secret.avatar.AvatarPicker;
import com.garlara.secret.avatar.ImageFaqPopup;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.view.AddIconView;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.FlowerView;
import com.garlara.view.GradeResultView;
import com.garlara.view.MovableImageView;
import com.garlara.view.PickerView;
import com.garlara.view.entity.RecommendSpeak;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import net.tsz.afinal.annotation.view.ViewInject;

import pl.droidsonroids.gif.GifImageView;
import skin.support.theme.night.mode.ThemeApplier;

/**
 * 对话界面
 * 
 */
@SuppressLint("ValidFragment")
public class ChatFragment extends IlunFragment implements SensorEventListener, AdapterView.OnItemLongClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>, ChatPhotoPreviewActivity.PhotoPreviewListener,
        MessageDispatcher.MessageListener, VideoPlayActivity.VideoPlayListener {

    /**
     * These are request codes for activity results. They must stay distinct from each other and
     * from any other request codes the host activity uses.
     */
    private static final int REQUEST_CODE_PHOTO = 4021;
    private static final int REQUEST_CODE_4023 = 4023;
    private static final int REQUEST_CODE_1111 = 1111;
    public static final int REQUEST_VIDEO = 6001;

    List<Chat> chatHistory = new ArrayList<Chat>();
    int chatCursor = 0;
    List<Chat> chatList = new ArrayList<Chat>();
    private PickerView timePicker;

    private final int defaultTop;

    /**
     * MAX_RECENT_ITEMS limits the number of recent items to 10.
     */
    private static final int MAX_RECENT_ITEMS = 10;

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
    @ViewInject(id = R.id.iv_only_see_them)
    ImageView onlySeeThemIcon;

    @ViewInject(id = R.id.iv_run_bottom)
    private ImageView ivRunBottom;

    @ViewInject(id = R.id.only_see_them_stub)
    private ViewStub onlySeeThemStub;

    @ViewInject(id = R.id.only_see_them_stub2)
    private ViewStub onlySeeThemStub2;

    private ImageView moreIcon;
    @ViewInject(id = R.id.iv_del)
    private ImageView deleteIcon;
    /** 限时Gif **/
    @ViewInject(id = R.id.iv_time_limit)
    GifImageView timeLimitGif;

    /** 本页显示的卡片 **/
    List<RecommendSpeak> pageRecommends;

    private View emptyView;

    private ImageView avatarView;

    public PairAnimController appState;

    PopupWindow sharePopup;

    public Conversation conversation;

    private MusicPlayer musicPlayer;

    Activity hostActivity;
    @ViewInject(id = R.id.iv_bg_music)
    ImageView bgMusicIcon;

    PullToRefreshListView pullRefreshList;
    ListView onlySeeListView;

    PopupWindow menuPopup;
    PopupWindow pickerWindow;
    PopupWindow cardPopup;

    ConversationConfig conversationConfig;

    ChatAdapter chatAdapter;

    ChatDao chatDao;
    ConversationDao conversationDao;
    private OnlySeeUserDao chatSettingsDao;

    List<RecommendSpeak> recommendList;

    VoiceRecorder mediaPlayer;

    ConversationExecutor conversationExecutor;
    RelationExecutor imageExecutor;
    SpaceExcutor chatExecutor;
    SpaceStationDao spaceStationDao;
    private ContentSendRecordDao chatSelector;
    private MediaDao mediaDao;
    MessageExecutor executor;

    AvatarPicker maskController;

    Backgroud background;

    ImageFaqPopup chatRequest;
    private String atTarget;

    int atCount;

    OnlySeeAdapter onlyUserAdapter;
    AddIconView addIconView;
    FlowerView flowerView;
    GradeResultView gradeResultView;

    private View onlySeeView;

    private RecyclerView emojiRecycler;

    ImageView addOnlyIcon;
    ImageView rightIcon;
    private ImageView closeIcon;
    List<Chat> onlySeeChats;

    private ChatAdapter chatAdapter2;

    boolean onlySeeMode;

    public boolean isAtBottom;

    private Handler delayHandler;

    View emptyOnlySeeView;

    final void showInviteScoreDialog() {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(hostActivity);
        builder.setContent("邀请她为你评分吗?分数越高,人气越高~");
        builder.setPositiveButton(new ChatDialogConfirmListener(this), null);
        builder.create().show();
    }

    /**
     * loadTopPoint runs before the intent is built, and space mode is entered after
     * handleNewIntent. enterSpaceMode changes chatAdapter, so it must run after the new
     * conversation is loaded.
     */
    private void openConversationById(long cid) {
        ((ChatActivity) hostActivity).loadTopPoint();
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("conversation", conversationDao.findByCid(cid));
        handleNewIntent(intent);
        enterSpaceMode();
        ((ChatActivity) hostActivity).setViewPagerScrolled(true);
    }

    private void showOnlySeeThem() {
        EventTracker.onEvent(hostActivity, "ONLY_SEE_THEM");
        final List<OnlySeeUser> onlyUserList = chatSettingsDao.findByConversation(conversation);
        // With no chosen users, the empty-state stub is shown instead of the list. Each stub is
        // inflated only once, because a ViewStub cannot be inflated twice, so the saved view is
        // reused afterwards.
        if (onlyUserList.size() == 0) {
            if (emptyOnlySeeView == null) {
                emptyOnlySeeView = onlySeeThemStub2.inflate();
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
            // onlySeeChats is cleared before the adapter is bound. OnlySeeChatsTask then fills it
            // from chatList in the background.
            onlySeeChats.clear();
            onlySeeView.setVisibility(View.VISIBLE);
            closeIcon = (ImageView) onlySeeView.findViewById(R.id.iv_only_close);
            addOnlyIcon = (ImageView) onlySeeView.findViewById(R.id.iv_add_only);
            rightIcon = (ImageView) onlySeeView.findViewById(R.id.iv_sub_only);
            emojiRecycler = (RecyclerView) onlySeeView.findViewById(R.id.recyler_only);
            pullRefreshList = (PullToRefreshListView) onlySeeView.findViewById(R.id.only_refresh_view);
            pullRefreshList.setOnRefreshListener(new ChatRefreshListener(this));
            onlySeeListView = pullRefreshList.getRefreshableView();
            chatAdapter2 = new ChatAdapter(hostActivity, conversation, onlySeeChats, appState, finalHttp);
            chatAdapter2.setShowDetails(false);
            chatAdapter2.setCompactMode(true);
            onlySeeListView.setAdapter(chatAdapter2);
            new OnlySeeChatsTask().execute(chatList);
            // The user strip's adapter gets chatList and chatAdapter2 so it can refresh the
            // filtered list when users change.
            onlyUserAdapter = new OnlySeeAdapter(hostActivity, onlyUserList, chatList, chatAdapter2);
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
        // isAtBottom doubles as the "space mode on" flag. exitSpaceMode clears it.
        isAtBottom = true;
        moreIcon.setImageResource(R.drawable.ic_space_done_icon);
        chatAdapter.setOnlySeeMode(true);
    }

    public void exitSpaceMode() {
        isAtBottom = false;
        ((ChatActivity) hostActivity).setViewPagerScrolled(false);
        chatAdapter.setOnlySeeMode(false);
        moreIcon.setImageResource(R.drawable.ic_chatsetting);
        // This assumes a SpaceStation row exists for this cid. If findByCid returns null, getSid
        // throws.
        SpaceStation setting = spaceStationDao.findByCid(conversation.getCid());
        Conversation spaceConversation = conversationDao.findBySid(setting.getSid());
        if (spaceConversation != null) {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("conversation", spaceConversation);
            // The extra isAlertSpaceInviteTip = 1 tells the opened ChatActivity to show the space
            // invite tip.
            intent.putExtra("isAlertSpaceInviteTip", 1);
            startActivity(intent);
        }
    }

    /**
     * Rebuilds onlySeeChats from every stored chat in the conversation. A chat is kept if it is a
     * "你撤回了一条消息" notice with no poster, if the current user posted it, or if its poster has an
     * OnlySeeUser record. This only runs when onlySeeChats already holds at least one chat.
     */
    final void filterVisibleChats() {
        if (hasItems(onlySeeChats)) {
            Chat refer = onlySeeChats.get(0);
            if (refer != null) {
                // The return value of getChatTime is discarded, so the first chat has no effect on
                // the filter.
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
                // Message 1 is sent to delayHandler after 20 ms on every path, whether or not
                // anything matched. The existing list is replaced only when the filter finds at
                // least one chat.
                if (filteredChats.size() > 0) {
                    onlySeeChats.clear();
                    onlySeeChats.addAll(filteredChats);
                    chatAdapter2.notifyDataSetChanged();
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
        onlySeeMode = false;
        if (onlySeeView != null) {
            onlySeeView.setVisibility(View.GONE);
        }
        onlySeeThemIcon.setVisibility(View.VISIBLE);
        onlySeeThemIcon.setImageResource(R.drawable.ic_only_see_them_icon);
    }

    private void toggleBackgroundMusic() {
        // background.getIsPlay() is a toggle: 0 means stopped, 1 means playing. On start, any
        // other media that is playing is stopped and its status in the adapter cleared, so only
        // one track plays at a time. Other values do nothing.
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

    /**
     * This only resets the flag and the icon, without stopping the player. It suits a caller that
     * has already stopped playback, such as the completion listener.
     */
    public void stopBackgroundMusic() {
        if (background != null) {
            background.setIsPlay(0);
            bgMusicIcon.setImageResource(R.drawable.ic_bgmusic_off);
        }
    }

    public void onPauseStub() {

    }

    private void updateRedDots(ImageView recommendDot, ImageView rankDot, ImageView howToIcon) {
        // The recommend and rank red dots are tracked per conversation because the key ends with
        // the cid. The how-to-play dot is one global flag. A stored value of 0, which is also the
        // default, means not yet clicked, so the dot is shown.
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
        // PopupDismissListener2 is expected to restore it.
        params.alpha = 0.4f;
        hostActivity.getWindow().setAttributes(params);
        View rootView = hostActivity.findViewById(android.R.id.content).getRootView();
        sharePopup.setOnDismissListener(new PopupDismissListener2(this));
        if (sharePopup != null && !sharePopup.isShowing()) {
            sharePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * The theme is toggled in the session first, then applied to the activity, then refreshed for
     * other listeners. The order matters because ThemeApplier reads the new state.
     */
    final void switchTheme() {
        Activity activity = getActivity();
        UserSession.toggleTheme(activity);
        Resources.Theme theme = activity.getTheme();
        ThemeApplier.apply(activity, theme);
        ThemeRefresher.refreshTheme();
    }

    public void showTimePicker() {
        // The keyboard is hidden first so the bottom picker is not covered by it.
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
        // The picker window is focusable so it takes the back key and touches away from the chat
        // input.
        pickerWindow.setFocusable(true);
        View rootView = hostActivity.findViewById(android.R.id.content).getRootView();
        pickerWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void showMoreMenu() {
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
        // Recommend, rank and how-to-play entries appear only for pair conversations. Only then
        // are the red dots evaluated.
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
        // The menu is built and configured here but not shown. The caller must display menuPopup.
        menuPopup = new PopupWindow(contentView);
        menuPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置动画效果
        menuPopup.setAnimationStyle(R.style.popwin_move_anim_style);
        ColorDrawable dw = new ColorDrawable(0000000000);
        menuPopup.setBackgroundDrawable(dw);
        menuPopup.setOutsideTouchable(false);
        menuPopup.setFocusable(true);
    }

    public void dismissTipPopup() {
        if (cardPopup != null && cardPopup.isShowing()) {
            cardPopup.dismiss();
        }
    }

    private void loadRecommendSpeaks() {
        conversationExecutor.loadConversation(conversation.getCid(), new CoverFlowCallback(this));
    }

    /**
     * Returns the slice of recommendSpeaks for a 1-based page. With 7 items and size 3, page 1
     * gives items 0-2, page 2 gives 3-5 and page 3 gives item 6. The caller must keep (page - 1) *
     * size at or below the list size, or subList throws.
     */
    private List<RecommendSpeak> getRecommendPage(List<RecommendSpeak> recommendSpeaks, int page, int size) {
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
        imageExecutor.loadStayList(conversation.getChildId(), new RecommendCallback(this));
    }

    private void showRecommendDialog() {
        if (hasItems(recommendList)) {
            CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(hostActivity);
            builder.setContent(R.string.tip_pair_question);
            final CuystomAlertDialog dialog = builder.create();
            ListView listView = builder.getListView();
            listView.setVisibility(View.VISIBLE);
            listView.setDivider(null);
            atCount = 1;
            // atCount starts at 1 because getRecommendPage counts pages from 1. Each page shows
            // three recommendations.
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

    /**
     * The search goes from the cheapest source to the most costly. First nicknames in the loaded
     * chatList, newest first, then message content in chatList, then the local database, and only
     * then the server. The first hit stops the search and closes the dialog.
     */
    protected void searchChats(String keyword, DialogInterface dialog) {
        if (chatList.size() > 0) {
            for (int i = chatList.size() - 1; i >= 0; i--) {
                Chat entity = chatList.get(i);
                if (entity.getNickname() != null && entity.getNickname().contains(keyword)) {
                    // The scroll target is i + 1, not i, which suggests the list has one extra row
                    // (such as a header) before the chats.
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
                // A database hit replaces the loaded list with only the matching chats. Afterwards
                // the list shows search results, not the normal history.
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
            // With no loaded chats, no local or remote search is tried. Only a toast is shown.
            showToastWithContext(hostActivity, "暂无查询结果");
        }
    }

    /**
     * The remote search is limited to the time range of the chats already shown. It runs from the
     * last header chat's time (the epoch if there is none) to the first header chat's time (now if
     * there is none).
     */
    private void searchChatsRemote(final String keyword, final DialogInterface dialog) {
        Date endDate = new Date();
        Date startDate = new Date();
        // findLastHeaderChat and findFirstHeaderChat are each called twice. Any state change
        // between the two calls would change which value is used.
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
        // The boolean passed to ChatHistoryCallback marks this as a search response. The dialog is
        // passed along so the callback can close it.
        finalHttp.get(url, new ChatHistoryCallback(this, true, dialog));
    }

    private void showClearSysMessageDialog() {
        AlertDialog.Builder builder = DialogUtils.createAlertBuilder(hostActivity, R.string.clear_sysmessage_title, R.string.clear_sysmessage_content);
        builder.setPositiveButton(R.string.confirm, new ClearChatClickListener(this));
        builder.setNegativeButton(R.string.cancel, new NoOpClickListener(this));
        builder.create();
        builder.show();
    }

    final void restoreRunBottom() {
        // The tag stores the run-bottom icon state, and 1 means the default icon. A tag that is
        // not numeric makes parseInt throw. The chat scrolls to the bottom only when there are
        // chats to scroll to.
        if (ivRunBottom.getTag() != null && Integer.parseInt(ivRunBottom.getTag().toString()) != 1) {
            ivRunBottom.setBackgroundResource(R.drawable.ic_run_bottom);
            ivRunBottom.setTag(Integer.valueOf(1));
            if (isNotEmpty(chatList)) {
                scrollChatToBottom();
            }
        }
    }
}
