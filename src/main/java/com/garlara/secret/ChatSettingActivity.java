/*
 * Builds the settings screen for one chat, picking rows for group, private or school chats from
 * the Conversation passed in the intent. initData loads that conversation, prefers the stored copy
 * from ConversationDao, and shows or hides rows by type and the user's authority. It also starts
 * network loads for support counts, blacklist state, the private chat partner and school members,
 * whose callback classes receive this activity. Clicks are routed through onClick to confirm
 * dialogs, other screens or AsyncTasks. Those tasks change the local message and conversation
 * tables and record an operation code, which finishWithResult hands back to the caller.
 */
package com.garlara.secret;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.DialogFactory;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.AppPrefs;
import com.garlara.secret.common.DialogUtils;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.common.PushTags;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.ConversationSupport;
import com.garlara.secret.entity.ConversationUser;
import com.garlara.secret.entity.InBlacklist;
import com.garlara.secret.entity.Manager;
import com.garlara.secret.entity.ScPrompt;
import com.garlara.secret.entity.Score;
import com.garlara.secret.entity.UserForGroup;
import com.garlara.secret.executor.ConversationActionExcutor;
import com.garlara.secret.executor.ConversationActionExecutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.MessageSender;
import com.garlara.secret.executor.SmallImagePicker;
import com.garlara.secret.extra.PushHelper;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.fragment.ChatFragment;
import com.garlara.secret.module.school.SchChatMembersActivity;
import com.garlara.secret.module.school.SchoolRequestManagerActivity;
import com.garlara.secret.avatar.TipOverlay;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.GradeResultView;
import com.garlara.view.HorizontalListView;
import com.garlara.view.cover.CoverFlow;
import com.garlara.view.rounded.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class ChatSettingActivity extends IChatActivity {

    /**
     * Operation codes returned to the caller under the "opteration" extra; resultOperation keeps
     * the one to report.
     */
    public static final int OPT_UPDATE = 1;
    public static final int OPT_CLEAR = 2;
    public static final int OPT_EXIT = 3;
    public static final int OPT_SEARCH = 4;
    /**
     * Stays -1 until a clear or exit task finishes, so closing without changes reports -1.
     */
    int resultOperation = -1;
    /**
     * Set to a non-null value elsewhere; onDestroy passes it to setResult when present.
     */
    Intent resultIntent = null;
    Conversation conversation;
    private View groupShareLayout;
    @ViewInject(id = R.id.v_backgroud)
    private View backgroundView;
    @ViewInject(id = R.id.v_blacklist)
    private View blacklistView;
    @ViewInject(id = R.id.tv_blacklist)
    private TextView blacklistText;
    @ViewInject(id = R.id.divider_blacklist)
    private View blacklistDivider;
    @ViewInject(id = R.id.v_conversation_support)
    private View conversationSupportView;
    @ViewInject(id = R.id.iv_like)
    ImageView likeIcon;
    @ViewInject(id = R.id.tv_support_num)
    TextView supportNumText;
    @ViewInject(id = R.id.tv_cai_num)
    TextView treadNumText;
    @ViewInject(id = R.id.iv_cai)
    ImageView treadIcon;
    @ViewInject(id = R.id.v_exit)
    private View exitView;
    @ViewInject(id = R.id.divider_show_hoster_chats)
    private View showHosterChatsDivider;

    @ViewInject(id = R.id.v_userinfo)
    private View userInfoView;
    @ViewInject(id = R.id.v_score)
    private View scoreView;
    @ViewInject(id = R.id.tv_user_nickname)
    private TextView userNicknameText;
    @ViewInject(id = R.id.tv_user_dubai)
    private TextView userMonologueText;
    @ViewInject(id = R.id.iv_userinfo_arrow)
    private View userInfoArrow;
    @ViewInject(id = R.id.userinfo_divider)
    private View userInfoDivider;
    @ViewInject(id = R.id.v_donotdisturb)
    private View doNotDisturbView;
    @ViewInject(id = R.id.iv_donotdisturb)
    private ImageView doNotDisturbIcon;
    @ViewInject(id = R.id.divider_donotdisturb)
    private View doNotDisturbDivider;
    @ViewInject(id = R.id.v_mengban)
    View maskView;
    @ViewInject(id = R.id.v_share)
    private View shareView;
    @ViewInject(id = R.id.divider_share)
    private View shareDivider;
    @ViewInject(id = R.id.iv_share_redpoint)
    private View shareRedPoint;
    @ViewInject(id = R.id.tv_share_tips)
    private TextView shareTipsText;

    @ViewInject(id = R.id.rl_recommend)
    private RelativeLayout recommendLayout;
    @ViewInject(id = R.id.iv_red_recommend)
    private ImageView recommendRedPoint;
    @ViewInject(id = R.id.rl_rank)
    private RelativeLayout rankLayout;
    @ViewInject(id = R.id.iv_red_rank)
    private ImageView rankRedPoint;
    @ViewInject(id = R.id.rl_photo_wall)
    private RelativeLayout photoWallLayout;
    @ViewInject(id = R.id.rl_search)
    private RelativeLayout searchLayout;
    @ViewInject(id = R.id.rl_related_group)
    private RelativeLayout relatedGroupLayout;

    @ViewInject(id = R.id.rl_rules)
    private RelativeLayout rulesLayout;
    @ViewInject(id = R.id.iv_red_rules)
    private ImageView rulesRedPoint;

    /**
     * A ConversationConfig holder. The rest of this class reads and writes conversationConfig, not
     * this field.
     */
    ConversationConfig config;
    GradeResultView gradeResultView;
    /**
     * The school member page, memberCount and the badge fields are what showMembers and
     * refreshSchoolBadge render.
     */
    List<UserForGroup> members;
    int memberCount;
    String schoolBadgeIcon;
    int schoolBadgeStatus;
    CoverFlow coverFlow;
    PopupWindow coverFlowPopup;

    /**
     * Created lazily by recommendPair the first time the recommend row is tapped.
     */
    private ConversationExecutor pairRecommendExecutor;

    /**
     * These school-only views carry no ViewInject annotation, so bindViews looks them up by hand.
     */
    private View schChatSettingView,
            schInviteView, forwardSchChatView, requestManagerView;

    ConversationDao conversationDao;
    ChatDao messageDao;
    /**
     * Groups are type 103 (TYPE_ROOM) and private chats type 102 (TYPE_SINGLE). Authority 300
     * is treated as host, 200 as deputy host, and values under 100 as a plain member.
     */
    private final int defaultId = -10;
    private View actionBarView;

    private ConversationExecutor reportExecutor;
    private SmallImagePicker imageExecutor;
    private ConversationActionExcutor supportExecutor;
    ConversationSupport conversationSupport;
    private ShareManager shareHelper;
    /**
     * Blacklist state for a private chat. While it is null, the blacklist row stays hidden and its
     * confirm dialog does nothing.
     */
    InBlacklist blacklistStatus;
    ConversationActionExecutor chatExecutor;
    MessageSender quitExecutor;
    ConversationConfig conversationConfig;
    /**
     * Details of the other person in a private chat, drawn by refreshUserInfo. While it is null,
     * the user info row stays hidden.
     */
    ConversationUser conversationUser;
    ConversationConfigDao configDao;
    TipOverlay guidanceHelper;

    @ViewInject(id = R.id.tv_score)
    private TextView scoreText;
    @ViewInject(id = R.id.tv_score_tip)
    private TextView scoreTipText;
    @ViewInject(id = R.id.iv_score)
    private ImageView scoreIcon;
    @ViewInject(id = R.id.iv_user_avatar)
    private RoundedImageView userAvatarView;
    @ViewInject(id = R.id.tv_letter_tip)
    private TextView letterTipText;
    @ViewInject(id = R.id.main_view)
    RelativeLayout mainView;
    @ViewInject(id = R.id.v_letter)
    private RelativeLayout letterView;
    @ViewInject(id = R.id.ll_group_setting)
    private LinearLayout groupSettingLayout;
    Activity activity;
    private TextView memberNumText;
    private GridView memberGrid;
    private TextView allMemberText;
    private ImageView schoolBadgeView;
    private TextView schoolBadgeText;
    private TextView addBadgeText;
    private View zxingSchoolView,
            schSearchView, schExitView;
    private View schoolBadgeClickView;
    @ViewInject(id = R.id.v_group_divider)
    private View groupDivider;

    PopupWindow managerPopup;
    @ViewInject(id = R.id.v_zxing)
    private RelativeLayout zxingView;
    @ViewInject(id = R.id.v_avatar)
    private RelativeLayout avatarView;
    @ViewInject(id = R.id.v_notice)
    private RelativeLayout noticeView;
    @ViewInject(id = R.id.v_invite)
    RelativeLayout inviteView;
    @ViewInject(id = R.id.v_examine_managers)
    private RelativeLayout examineManagersView;
    @ViewInject(id = R.id.tv_editNotice)
    private TextView editNoticeText;
    @ViewInject(id = R.id.iv_avatar)
    RoundedImageView avatarImage;
    @ViewInject(id = R.id.iv_notice_redpoint)
    private ImageView noticeRedPoint;
    @ViewInject(id = R.id.v_topic)
    private View topicView;
    /**
     * Only showEditTopicDialog fills this field. newTopic is the value that updateTopic sends.
     */
    EditText topicEditText;
    @ViewInject(id = R.id.tv_topic)
    TextView topicText;
    String newTopic;
    @ViewInject(id = R.id.v_clear)
    private View clearView;
    @ViewInject(id = R.id.v_delete_and_exit)
    private View deleteAndExitView;
    @ViewInject(id = R.id.guidance_stub)
    ViewStub guidanceStub;

    @ViewInject(id = R.id.v_copy_card)
    private View copyCardView;
    @ViewInject(id = R.id.v_show_hoster_chats)
    private View showHosterChatsView;
    @ViewInject(id = R.id.divider_copy_card)
    private View copyCardDivider;
    @ViewInject(id = R.id.v_tipoff)
    private View tipoffView;

    /**
     * Receives the two delayed guide messages posted in onResume. onDestroy clears its queue.
     */
    private Handler delayHandler = new ChatSettingHandler(this);

    /**
     * Receives the delayed message that showGradeRedultView posts with the Score.
     */
    private Handler gradeHandler = new GradeHandler(this);

    /**
     * Hold the state that the last support or tread tap asked for, the inverse of the flag at the
     * time of the tap.
     */
    int supportTarget = 0;
    int treadTarget = 0;

    /**
     * The DAOs and executors are created before initAndActionBar. initData reads conversationDao,
     * configDao and supportExecutor, so they must exist before it runs. bindViews must run right
     * after setContentView so the hand-looked-up views exist before anything touches them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_setting2);
        bindViews();
        activity = this;
        ActivityStack.register("ChatSettingActivity", this);
        imageExecutor = new SmallImagePicker(this);
        conversationDao = new ConversationDao(activity);
        reportExecutor = new ConversationExecutor(this);
        configDao = new ConversationConfigDao(activity);
        quitExecutor = new MessageSender(this);
        messageDao = new ChatDao(activity);

        supportExecutor = new ConversationActionExcutor(this);
        chatExecutor = new ConversationActionExecutor(this);

        shareHelper = new ShareManager(this);
        initAndActionBar();
        // The conversation field is only assigned in initData. The blacklist query here runs only
        // for non-group chats, because groups hide that row.
        if (conversation != null && Conversation.TYPE_ROOM != conversation.getType()) {
            refreshData();
        }
        // Only fetches the partner's details when the conversation is a private chat. It returns
        // without doing anything for groups or a null conversation.
        loadPrivateChatState();
        setStatuColoe();
    }

    @Override
    public void initView() {
        super.initView();
        // The action bar's back view gets this activity as its click listener in setListener. It
        // must therefore be captured before setListener runs.
        actionBarView = actionBar.getBackView();
        guidanceHelper = new TipOverlay(activity, guidanceStub);
    }

    @Override
    public void initData() {
        super.initData();
        // The stored row is looked up by cid, childId and 0L. If a stored row exists it replaces
        // the intent copy, so flags such as donotdisturb and authority come from the database.
        // Otherwise the intent copy is used unchanged.
        conversation = (Conversation) getIntent()
                .getSerializableExtra("conversation");

        if (conversation != null) {
            Conversation conversationByKey = conversationDao
                    .getConversationByKey(conversation.getCid(),
                            conversation.getChildId(), 0L);
            if (conversationByKey != null) {
                conversation = conversationByKey;
            }
        }
        // The config holds the local "shared" and "new notice" flags that the red points below
        // read. It must be ready before updateNoticeRedPoint and the share red point check.
        conversationConfig = configDao.getOrCreate(conversation);
        loadSupportInfo();
        if (conversation != null) {
            topicText.setText(conversation.getConversationTopic());

            if (Conversation.TYPE_ROOM == conversation.getType()) {
                //群聊
                //主题
                if (conversation.getAuthority() == Conversation.USER_TYPE_HOSTER) {
                    topicView.setVisibility(View.VISIBLE);
                    avatarView.setVisibility(View.VISIBLE);
                    //群聊，用户为群主
                    ImageUtils.displayImage(activity,
                            conversation.getIcon(), avatarImage);
                    editNoticeText.setText("点击编辑");
                } else {
                    avatarView.setVisibility(View.GONE);
                    topicView.setVisibility(View.GONE);
                    editNoticeText.setText("点击查看");
                    updateNoticeRedPoint();
                }
                //letter
                letterView.setVisibility(View.VISIBLE);
                // The letter row's hint follows the same host check as the notice hint. openLetter
                // makes the matching branch.
                if (conversation.getAuthority() == Conversation.USER_TYPE_HOSTER) {
                    letterTipText.setText("点击编辑");
                } else {
                    letterTipText.setText("点击查看");
                }
                // Rows for groups only: copy card, tip-off and host chats are shown here. The
                // blacklist row is hidden because blacklisting is a private-chat action.
                copyCardView.setVisibility(View.VISIBLE);
                tipoffView.setVisibility(View.VISIBLE);
                blacklistView.setVisibility(View.GONE);
                showHosterChatsView.setVisibility(View.VISIBLE);
                actionBar.setTitle("群信息");
                // The do-not-disturb switch is drawn only for groups that are not "faces" groups.
                // For those groups and for private chats it stays hidden.
                if (!conversation.isFaces()) {
                    //可设置是否免打扰
                    updateDoNotDisturbSwitch(true, conversation.hasDontdisturb());
                }

                // With isLocked 1, the invite row is shown only to managers. The same rule for
                // isLocked 2 runs later for every chat type.
                if (conversation.getIsLocked() == 1) {
                    //显示邀请
                    if (conversation.isManager()) {
                        show(inviteView);
                    } else {
                        hide(inviteView);
                    }
                }

                show(shareView);
                show(shareDivider);
                // The pair and photo-wall entries are wired only for groups. setupPairEntries
                // shows the group settings block itself.
                setupPairEntries();
            } else {
                // The score row appears only when the partner's sex differs from the user's. A
                // user of sex 0 sees "给他评分" (rate him) with a tip. Any other sex sees "她给我的评分"
                // (her score for me) and no tip.
                if (conversation.getUserSex() != UserSession.getUser(activity).getSex()) {
                    scoreView.setVisibility(View.VISIBLE);
                    if (UserSession.getUser(activity).getSex() == 0) {
                        scoreText.setText("给他评分");
                        scoreTipText.setVisibility(View.VISIBLE);
                    } else {
                        scoreText.setText("她给我的评分");
                        scoreTipText.setVisibility(View.GONE);
                    }
                } else {
                    scoreView.setVisibility(View.GONE);
                }
                //私聊
                actionBar.setTitle("私聊信息");
                letterView.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                topicView.setVisibility(View.GONE);
                copyCardView.setVisibility(View.GONE);
                noticeView.setVisibility(View.GONE);
                examineManagersView.setVisibility(View.GONE);
                showHosterChatsView.setVisibility(View.GONE);
                inviteView.setVisibility(View.GONE);
                conversationSupportView.setVisibility(View.GONE);
                tipoffView.setVisibility(View.GONE);
                hide(groupDivider);
                hide(zxingView);
                updateDoNotDisturbSwitch(false, false);
                hide(shareView);
                hide(shareDivider);

            }

            // For cid 1, the delete-and-exit row is swapped for the plain exit row. That row goes
            // through showExitConfirm instead of quitGroup.
            if (1L == conversation.getCid()) {
                hideView(deleteAndExitView);
                show(exitView);
            }
            // The share red point shows only while config isShared is 0 and the chat is a group.
            // Any other value hides it.
            if ((conversationConfig.getIsShared() == 0) && conversation.isGroup()) {
                show(shareRedPoint);
            } else {
                hide(shareRedPoint);
            }
            show(shareTipsText);

            if (conversation.getIsLocked() == 2) {
                //显示邀请
                if (conversation.isManager()) {
                    show(inviteView);
                } else {
                    hide(inviteView);
                }
            }
            // School chats replace most of the layout set above. This call must come last so its
            // hide calls override the earlier shows.
            if (conversation.isSchConversation()) {
                setupSchChatViews();
            }
        }
    }

    /**
     * Turns the screen into the school-chat layout: the school rows appear and the regular group
     * rows, including the pair entries, are hidden.
     */
    private void setupSchChatViews() {
        show(schChatSettingView,zxingSchoolView,
                schSearchView, schExitView, forwardSchChatView);
        hide(conversationSupportView, topicView, examineManagersView, inviteView,
                zxingView, copyCardView, shareView, scoreView,
                exitView, deleteAndExitView, searchLayout, recommendLayout, rankLayout,
                photoWallLayout, relatedGroupLayout, rulesLayout, groupDivider, avatarView,groupShareLayout);
        // Listeners are attached before the auto-click below. performClick would do nothing
        // without them.
        setListeners(schInviteView, requestManagerView,
                allMemberText,forwardSchChatView,schoolBadgeClickView,
                zxingSchoolView, schSearchView, schExitView);
        // Only normal members keep the request-manager row. Anyone with manager rights has it
        // hidden.
        if (!conversation.isNormalMember()) {
            hide(requestManagerView);
        }
        //只有主要管理员才能修改学校徽章
        if (conversation.isMainManager()) {
            show(schoolBadgeClickView);
        }
        // An "invite" extra of 1 taps the school invite row for the user. That runs the
        // v_sch_invite branch of onClick, which calls shareHelper.fetchConfig.
        if (getIntent().getIntExtra("invite", 0) == 1) {
            schInviteView.performClick();
        }
        // The member grid and badge are filled only when the request below answers. Until then
        // they keep their layout defaults.
        loadMemberList();
    }

    /**
     * 从网络加载群成员列表
     */
    final void loadMemberList(){
        // Asks for the first page of 8 members with no keyword. needCount 1 requests the total as
        // well, so the header can show the full count while the grid shows at most the page.
        logDebug("memberSize "+conversation.getMemberSize());
        HttpRequestBuilder.newBuilder()
                .addParam("cid", conversation.getCid())
                .addParam("type", 0)
                .addParam("keywords", "")
                .addParam("page", 1)
                .addParam("pageSize", 8)
                .addParam("needCount",1)
                .executeGet(ApiUrls.SCHOOL_MEMBERS, new ChatSettingMembersCallback(this));
    }
    /**
     * Shows memberCount with the suffix 位, so 25 becomes "25位". It then refreshes the badge. An
     * empty or null list hides the grid instead of attaching an adapter, and tapping a tile goes
     * to MemberItemClickListener.
     */
    final void showMembers(){
        memberNumText.setText((memberCount+"位"));
        refreshSchoolBadge();
        if(members!=null && !members.isEmpty()){
            MemberGridAdapter memberAdapter = new MemberGridAdapter(this,members);
            memberGrid.setAdapter(memberAdapter);
            memberGrid.setOnItemClickListener(new MemberItemClickListener(this));
        }else {
            hide(memberGrid);
        }
    }

    /**
     * With no badge image URL, the conversation's text badge is shown in place of the image. A
     * badge status of 0 shows "待审核" (pending review); any other status invites an upload with
     * "点击上传校徽".
     */
    final void refreshSchoolBadge(){
        if(TextUtils.isEmpty(schoolBadgeIcon)){
            show(schoolBadgeText);
            schoolBadgeText.setText(conversation.getSchTextIcon());
        }else {
            hide(schoolBadgeText);
            ImageUtils.displayAutoSource(activity, schoolBadgeIcon, schoolBadgeView);
        }
        if(schoolBadgeStatus == 0 ){
            addBadgeText.setText("待审核");
        }else {
            addBadgeText.setText("点击上传校徽");
        }
    }


    /**
     * Pair groups get the recommend, rank and rules rows with their red points. Every group gets
     * the photo wall, search and related-group rows wired to onClick.
     */
    private void setupPairEntries() {
        if (conversation != null) {
            groupSettingLayout.setVisibility(View.VISIBLE);
            if (conversation.isPair()) {
                show(recommendLayout, rankLayout,rulesLayout);
                setListeners(recommendLayout, rankLayout,rulesLayout);
                recommendLayout.setOnClickListener(this);
                updatePairRedPoints(recommendRedPoint, rankRedPoint,rulesRedPoint);
            }
            setListeners(photoWallLayout, searchLayout, relatedGroupLayout);
        }
    }

    /**
     * A preference value of 0 means the row was never tapped, so its red point shows. onClick
     * writes 1 on tap. The recommend and rank keys carry the cid, so for cid 42 the rank key is
     * "KEY_IS_CLICK_PAIR_CONVERSATION_RANK42" and each group tracks its own state. The rules key
     * has no cid, so one tap clears that red point for every group.
     */
    private void updatePairRedPoints(ImageView recommendRedPoint, ImageView rankRedPoint,ImageView rulesRedPoint) {
        int isCouplieConversationRecomendClick = PreferenceHelper.getInt3(activity,
                "KEY_IS_CLICK_PAIR_CONVERSATION_RECOMEND" + conversation.getCid(), 0);
        int isCouplieConversationRankClick = PreferenceHelper.getInt3(activity,
                "KEY_IS_CLICK_PAIR_CONVERSATION_RANK" + conversation.getCid(), 0);
        int isCouplieConversationRulesClick = PreferenceHelper.getInt3(activity,
                "IS_CLICK_PAIR_CONVERSATION_HOWTOPLAY", 0);
        if (isCouplieConversationRecomendClick == 0) {
            recommendRedPoint.setVisibility(View.VISIBLE);
        } else {
            recommendRedPoint.setVisibility(View.GONE);
        }
        if (isCouplieConversationRankClick == 0) {
            rankRedPoint.setVisibility(View.VISIBLE);
        } else {
            rankRedPoint.setVisibility(View.GONE);
        }

        if (isCouplieConversationRulesClick == 0) {
            rulesRedPoint.setVisibility(View.VISIBLE);
        } else {
            rulesRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * The toggle argument only picks the on or off image. When visible is false, the row and its
     * divider are hidden and toggle is ignored.
     */
    private void updateDoNotDisturbSwitch(boolean visible, boolean toggle) {
        if (visible) {
            show(doNotDisturbView);
            show(doNotDisturbDivider);
            if (toggle) {
                doNotDisturbIcon.setImageResource(R.drawable.switch_on);
            } else {
                doNotDisturbIcon.setImageResource(R.drawable.switch_off);
            }
        } else {
            hide(doNotDisturbView);
            hide(doNotDisturbDivider);
        }
    }

    /**
     * Grading works only in a private chat, and only while ChatActivity.currentIndex is 0. The
     * locally cached icon JSON is read from a file named by the md5 of a fixed key. It goes to
     * GradeCallback along with the report request.
     */
    public void onScoreClick() {
        if (conversation != null && Conversation.TYPE_SINGLE == conversation.getType() && ChatActivity.currentIndex == 0) {
            String local_json = MediaFileUtils.readJsonFile(
                    MediaFileUtils.md5("USER_SCORE_ICON_STRING"));
            chatExecutor.reportClick(conversation, new GradeCallback(this, local_json));
        }
    }


    /**
     * The result view is created and added only once, as the last child of mainView, so it draws
     * over the other rows. Its delayed message (what 7, carrying the Score) fires on gradeHandler
     * after 8000 ms. Later calls do nothing while the view exists.
     */
    public void showGradeRedultView(int total, Score score) {
        if (gradeResultView == null) {
            gradeResultView = new GradeResultView(activity, total, UserSession.getUser(
                    activity).getSex());
            mainView.addView(gradeResultView, -1);

            Message msg = new Message();
            msg = Message.obtain(gradeHandler, 7,
                    score);
            gradeHandler.sendMessageDelayed(msg, 8000);
        }
    }

    /**
     * A one-button notice: the negative button reads "我知道了" (got it), and the positive button is
     * hidden after the dialog is built.
     */
    void showAlert(String content) {

        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
                activity);
        builder.setContent(content);
        builder.setNegativeButton(null, "我知道了");

        CuystomAlertDialog dialog = builder.create();
        builder.getPositiveButton().setVisibility(View.GONE);
        dialog.show();
    }

    final void showInviteScoreDialog() {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);

        // The prompt asks whether to invite her to rate the user. Accepting goes to
        // ChatSettingDismissListener.
        builder.setContent("邀请她为你评分吗?分数越高,人气越高~");
        builder.setPositiveButton(new ChatSettingDismissListener(this), null);
        builder.create().show();
    }

    private void loadPrivateChatState() {
        if (conversation != null && conversation.isPrvChat()) {
            // Passes the partner's userId and the childId. ConversationUserCallback receives the
            // details.
            chatExecutor.fetchChildDetail(conversation.getUserId(), conversation.getChildId(),
                    new ConversationUserCallback(this));
        }

    }

    /**
     * Does nothing until conversationUser is set. For category 100 it shows the real nickname and
     * monologue. If the monologue is empty, the nickname is centred vertically in the row.
     */
    final void refreshUserInfo() {
        if (conversationUser != null) {
            show(userInfoView);
            show(userInfoDivider);
            ImageUtils.displayImage(this, conversationUser.getAvatar(), userAvatarView);
            if (100 == conversation.getCategory()) {
                userMonologueText.setText(conversationUser.getMonologue());
                userNicknameText.setText(conversationUser.getNickname());
                if (TextUtils.isEmpty(conversationUser.getMonologue())) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) userNicknameText.getLayoutParams();
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    userNicknameText.setLayoutParams(lp);
                }
            } else {
                // For other categories, the pronoun comes from the partner's sex: 0 gives 她 (her),
                // anything else 他 (him). The text says the introduction is visible only once the
                // mask comes off, and the arrow is hidden because onClick opens a profile only for
                // category 100.
                String userNick = "他";
                if (conversationUser.getSex() == 0) {
                    userNick = "她";
                }
                show(userMonologueText);
                userMonologueText.setText(userNick + "摘面具后，才可看到" + userNick + "的介绍");
                hide(userInfoArrow);
                userNicknameText.setText(conversationUser.getNickname());
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) userNicknameText.getLayoutParams();
                userNicknameText.setLayoutParams(lp);
            }
        }
    }

    /**
     * Shows the notice red point only while config hasNewNotice is 1. onNoticeClick resets that
     * flag for non-hosts.
     */
    private void updateNoticeRedPoint() {
        if (conversation != null) {
            if (conversationConfig.getHasNewNotice() == 1) {
                noticeRedPoint.setVisibility(View.VISIBLE);
            } else {
                noticeRedPoint.setVisibility(View.GONE);
            }
        }
    }

    private void loadSupportInfo() {
        if (conversation != null) {
            // Support and tread data are requested by cid and host id. SupportInfoCallback
            // receives the result.
            supportExecutor.requestSponsor(conversation.getCid(),
                    conversation.getHostId(), new SupportInfoCallback(this));
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // 是否被拉到了黑名单
        RequestParams params = new RequestParams();
        params.put("cid", conversation.getCid());
        params.put("childId", conversation.getChildId());
        params.put("userId", UserSession.getUserId());
        // Action "2" is the status query used on opening. inBlacklist sends the current flag as
        // the action instead.
        params.put("action", "2");
        String url = ApiUrls.buildUrlWithParams(ApiUrls.CONVERSATION_BLACKLIST, params.toMap());
        fh.get(url,
                new BlacklistStatusCallback(this, true));
    }

    /**
     * The row stays hidden until a status has arrived. Flag 1 offers "移出黑名单" (remove from
     * blacklist); any other value offers "加入黑名单" (add to blacklist).
     */
    final void updateBlacklistText() {
        if (blacklistStatus != null) {
            String text = "加入黑名单";
            if (blacklistStatus.getInBlacklist() == 1) {
                //已经在黑名单了,应该提供移除选项
                text = "移出黑名单";
            }
            blacklistText.setText(text);
            blacklistView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener() {
        // Each row sends its clicks to onClick. Rows wired elsewhere, such as the school and pair
        // rows, use setListeners.
        super.setListener();
        letterView.setOnClickListener(this);
        topicView.setOnClickListener(this);
        clearView.setOnClickListener(this);
        deleteAndExitView.setOnClickListener(this);
        scoreView.setOnClickListener(this);
        actionBarView.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        inviteView.setOnClickListener(this);
        zxingView.setOnClickListener(this);
        noticeView.setOnClickListener(this);
        examineManagersView.setOnClickListener(this);
        copyCardView.setOnClickListener(this);
        tipoffView.setOnClickListener(this);
        blacklistView.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        treadIcon.setOnClickListener(this);
        showHosterChatsView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        userInfoView.setOnClickListener(this);
        doNotDisturbView.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    /**
     * Icons follow the isSupport and isTread flags: 0 shows the empty icon, anything else the
     * checked one. Both counts come from the text fields the server supplies.
     */
    void updateSupportViews(ConversationSupport conversationSupport) {
        if (conversationSupport != null) {
            int supportNum = conversationSupport.getSupportNum();
            if (conversationSupport.getIsSupport() == 0) {
                likeIcon.setImageResource(R.drawable.ic_con_support);
            } else {
                likeIcon.setImageResource(R.drawable.ic_con_support_checked);
            }
            supportNumText.setText(conversationSupport.getSupportText());

            supportNum = conversationSupport.getTreadNum();
            if (conversationSupport.getIsTread() == 0) {
                treadIcon.setImageResource(R.drawable.ic_con_unsupport);
                supportNum--;
            } else {
                treadIcon.setImageResource(R.drawable.ic_con_unsupport_checked);
                supportNum++;
            }
            treadNumText.setText(conversationSupport.getTreadText());
        }
    }

    /**
     * Renders each member as one avatar tile. displayTextAvatar gets the nickname, so a tile can
     * also be drawn from the name.
     */
    private class MemberGridAdapter extends BaseDataAdapter<UserForGroup> {

        public MemberGridAdapter(Context context, List<UserForGroup> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused when the grid passes one in. Only the first use of a cell
            // inflates the layout.
            UserForGroup member = datas.get(position);
            View itemView;
            if (convertView == null) {
                itemView = inflater.inflate(R.layout.simple_image_3dp, parent, false);
            } else {
                itemView = convertView;
            }
            ImageView avatar = (ImageView) itemView;
            ImageUtils.displayTextAvatar(context, member.getAvatar(), avatar, member.getNickname(), 1, 12.0F);
            return itemView;
        }
    }

    /**
     * Lists managers in the manager popup. Only the main manager sees a cancel button on each row.
     */
    private class ManagerAdapter extends BaseDataAdapter<Manager> {
        private Conversation currentConversation;

        public ManagerAdapter(Context context, List<Manager> list) {
            super(context, list);
        }

        public void setConversation(Conversation conv) {
            // Must be set before the list draws. Without it, isHost is false and every cancel
            // button stays hidden.
            currentConversation = conv;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The holder is created only when a row is first inflated. Recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.group_manager_item, parent, false);
                ManagerViewHolder holder = new ManagerViewHolder(convertView);
                convertView.setTag(holder);
            }
            final Manager bean = (Manager) getItem(position);
            ManagerViewHolder holder = (ManagerViewHolder) convertView.getTag();
            bindItem(bean, holder);
            return convertView;
        }

        private void bindItem(Manager bean, ManagerViewHolder holder) {
            ImageUtils.displayImage(context, bean.getAvatar(), holder.avatarImage);
            holder.nicknameText.setText(bean.getNickname());

            // A null conversation counts as not host, so the divider and cancel button are hidden.
            boolean isHost = currentConversation != null ? currentConversation.isMainManager() : false;
            if (isHost) {
                show(holder.divider);
                show(holder.cancelButton);
                holder.cancelButton.setOnClickListener(
                        new ManagerRemoveClickListener(bean)
                );
            } else {
                hide(holder.divider);
                hide(holder.cancelButton);
            }
        }

        private class ManagerViewHolder {
            RelativeLayout rowLayout;
            ImageView avatarImage;
            View divider;
            Button cancelButton;
            TextView nicknameText;

            ManagerViewHolder(View view) {
                rowLayout = (RelativeLayout) view.findViewById(R.id.rl_manager);
                avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
                divider = view.findViewById(R.id.v_divider);
                cancelButton = (Button) view.findViewById(R.id.btn_cancel);
                nicknameText = (TextView) view.findViewById(R.id.tv_nickname);
            }
        }
    }
    /**
     * Confirms removing one deputy host. The popup is dismissed first so the confirm dialog does
     * not show beneath it.
     */
    public class ManagerRemoveClickListener implements View.OnClickListener{
        final ChatSettingActivity activity = ChatSettingActivity.this;
        Manager manager;
        public ManagerRemoveClickListener(Manager bean) {
            manager = bean;
        }

        @Override
        public void onClick(View v) {

            if (manager != null) {
                managerPopup.dismiss();
                // Asks whether to revoke the named manager's deputy-host rights. This listener,
                // which holds the manager, goes to ChatSettingInnerDialogListener for the
                // confirmed action.
                String alert = "确定要撤销" + manager.getNickname() + "的副群主特权吗？";
                DialogUtils.showConfirm(activity,
                        alert, "取消", "确定", new ChatSettingInnerDialogListener(this));
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The group guide runs only until guide 102 is marked shown. Message 0 is posted after 500
        // ms and message 1 after 6500 ms, so the second step comes six seconds after the first.
        if (!AppPrefs.isGuideShown(activity, 102)
                && Conversation.TYPE_ROOM == conversation.getType()) {
            //显示引导
            delayHandler.sendEmptyMessageDelayed(0, 500);
            delayHandler.sendEmptyMessageDelayed(1, 6500);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own clicks first. The switch below handles this screen's
        // views.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.v_back:
                finishWithResult();
                break;
            case R.id.rl_search:
            case R.id.rl_sch_search:
                goSearch();
                break;
            // Opening the invite, topic or search screens also closes this one. The caller then
            // sees no result data from these paths.
            case R.id.v_invite:
                Navigator.inviteMembers(activity, conversation);
                finish();
                break;
            case R.id.v_request_manager:
                requestManager();
                break;
            case R.id.v_avatar:
                // Non-hosts get no response from the avatar row. The same image picker also serves
                // the school badge branch below.
                if (conversation.getAuthority() == Conversation.USER_TYPE_HOSTER) {
                    //用户为群主，打开编辑页面
                    imageExecutor.showSourceDialog();
                }
                break;
            case R.id.v_notice:
                onNoticeClick();
                break;
            case R.id.iv_cai:
                onTreadClick();
                break;
            case R.id.iv_like:
                onSupportClick();
                break;
            case R.id.v_topic:
                Intent topicIntent = new Intent(activity, ChangeConversationTopicActivity.class);
                topicIntent.putExtra("conversation", conversation);
                startActivity(topicIntent);
                finish();
                break;
            case R.id.v_copy_card:
                // The forwarded card uses ForwardUris type 1 with the cid and topic. Its title
                // joins the user's nickname with the group name, as "<nickname>推荐群【<topic>】".
                if (conversation != null) {
                    String title = UserSession
                            .getNickname()
                            + "推荐群【"
                            + conversation.getConversationTopic() + "】";
                    String uri = ForwardUris.build(
                            1, "" + conversation.getCid(),
                            conversation.getConversationTopic());
                    Navigator.forwardCard(activity, uri, title);
                }
                break;
            case R.id.v_show_hoster_chats:
                Navigator.showHosterChats(activity, conversation, conversation.getHostId());
                break;
            case R.id.v_blacklist:
                showBlacklistConfirm();
                break;
            case R.id.v_tipoff:
                showTipoffDialog();
                break;
            case R.id.v_clear:
                showClearConfirm();
                break;
            case R.id.v_delete_and_exit:
                quitGroup();
                break;
            case R.id.v_userinfo:
                if (conversationUser != null && !TextUtils.isEmpty(conversationUser.getUserId())) {
                    if (100 == conversation.getCategory()) {
                        Navigator.showUserProfile(this, conversationUser.getUserId());
                    }
                }
                break;
            case R.id.v_letter:
                openLetter();
                break;
            case R.id.v_zxing_school:
            case R.id.v_zxing:
                Intent intent = new Intent(activity, QRCodeDisplayActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("conversation", conversation);
                startActivity(intent);
                break;
            case R.id.v_examine_managers:
                loadManagers();
                break;
            // Writing 1 under the per-cid key keeps the red point hidden on later visits. The
            // recommendation request then runs.
            case R.id.rl_recommend:
                PreferenceHelper.putInt3(activity,
                        "KEY_IS_CLICK_PAIR_CONVERSATION_RECOMEND"
                                + conversation.getCid(), 1);
                hide(recommendRedPoint);
                recommendPair();

                ImageUtils.trackUmengEvent(activity, "PAIRS_RECOMEND");
                break;
            case R.id.rl_rank:
                PreferenceHelper.putInt3(activity,
                        "KEY_IS_CLICK_PAIR_CONVERSATION_RANK"
                                + conversation.getCid(), 1);
                hide(rankRedPoint);
                Intent rankIntent = new Intent(activity, CoupleRankingActivity.class);
                rankIntent.putExtra("cid", conversation.getCid());
                startActivity(rankIntent);

                break;
            case R.id.rl_photo_wall:
                // Request code 6001 makes onActivityResult treat the album result separately from
                // image-picker results.
                Navigator.openAlbum(
                        this, conversation, 6001
                );
                ImageUtils.trackUmengEvent(activity, "Con_Group_Album");
                break;
            case R.id.rl_related_group:
                if (conversation != null) {
                    Navigator.showRelatedGroups(activity,
                            conversation.getConversationTopic(), conversation.getCid());
                }
                break;
            case R.id.rl_rules:
                PreferenceHelper.putInt3(activity,
                        "IS_CLICK_PAIR_CONVERSATION_HOWTOPLAY", 1);
                hide(rulesRedPoint);
                String url = getString(R.string.pairconversation_guide_url);
                Navigator.openWeb(activity, url, false, true, "怎么玩");
                break;
            case R.id.v_share:
                shareGroup();
                break;
            case R.id.v_score:
                onScoreClick();
                break;
            case R.id.v_backgroud:
                Intent backgroundIntent = new Intent(activity, ChatBackgroudActivity.class);
                backgroundIntent.putExtra("conversation", conversation);
                startActivity(backgroundIntent);
                break;
            // Flips the flag: 1 becomes 0, and any other value becomes 1. Only the donotdisturb
            // column is written back, and the switch is redrawn from hasDontdisturb.
            case R.id.v_donotdisturb:
                if (conversation != null) {
                    int t = 1;
                    if (conversation.getDonotdisturb() == 1) {
                        t = 0;
                    }
                    conversation.setDonotdisturb(t);
                    conversationDao.updateFieldsByKeys(conversation, new String[]{"donotdisturb"});
                    updateDoNotDisturbSwitch(true, conversation.hasDontdisturb());
                }

                break;
            case R.id.v_exit:
                showExitConfirm();
                break;
            case R.id.tv_sch_exit:
                showSchExitConfirm();
                break;
            case R.id.v_sch_invite:
                shareHelper.fetchConfig();
                break;
            case R.id.v_forward_sch_chat:
                forwardSchChat();
                break;
            case R.id.tv_all_member:
                startActivityWithExtras(SchChatMembersActivity.class, "conversation", conversation);
                break;
            // Only the main manager can start a badge upload. The row is also shown only to them
            // in setupSchChatViews.
            case R.id.v_school_badge:
                // 编辑学校徽章
                if(conversation.isMainManager()){
                    imageExecutor.showSourceDialog();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Same card flow as v_copy_card, but with ForwardUris type 15. The title is "<topic>的学校群" (the
     * school group of the topic).
     */
    private void forwardSchChat() {
        if (conversation != null) {
            String cardTitle = conversation.getConversationTopic() + "的学校群";
            String uri = ForwardUris.build(15,
                    "" + conversation.getCid(), conversation.getConversationTopic());
            Navigator.forwardCard(activity, uri, cardTitle);
        }

    }

    /**
     * School chats use the same exit prompt as regular groups. ChatSettingDialogListener receives
     * the answer.
     */
    private void showSchExitConfirm() {
        DialogUtils.showConfirm(
                activity,
                R.string.exit_alert,
                R.string.cancle, R.string.confirm,
                new ChatSettingDialogListener(this));
    }

    /**
     * With authority under 100, the local exit task starts and ChatActivity and this screen close
     * without waiting for it. Any higher authority first posts a manager-rights removal (action 0,
     * updateType 1). ChatSettingLeaveCallback then continues the exit.
     */
    final void quitConversation() {
        if(conversation.getAuthority() < 100)
        {
            new ExitConversationTask().execute(conversation);
            log("成功退出！");
            ActivityStack.finishByName("ChatActivity");
            finish();
        }else {
            // 清除管理员权限
            HttpRequestBuilder.builder()
                    .addParam("conversationID",conversation.getCid())
                    .addParam("userID", UserSession.getUserId())
                    .addParam("action",0)
                    .addParam("updateType", 1)
                    .executePost(ApiUrls.UPDATE_MANAGER, new ChatSettingLeaveCallback(this));
        }
    }


    private void requestManager() {
        {
            // Only authority above 100 counts as already a manager. Exactly 100 still opens the
            // request screen, while 200 only logs the repeat-request message.
            if (conversation.getAuthority() > 100) {
                log("你已经是管理员了，请不要重复申请");
            } else {

                startActivityWithExtras(SchoolRequestManagerActivity.class,
                        "conversation", conversation);
            }
        }
    }


    /**
     * The host opens the notice editor with isHost 1. Anyone else clears both the new-notice and
     * setting-update flags, saves just those two columns and hides the red point before fetching
     * the notice.
     */
    private void onNoticeClick() {
        if (conversation.getAuthority() == Conversation.USER_TYPE_HOSTER) {
            //用户为群主，打开编辑页面
            Intent intent = new Intent(activity,
                    ConversationNoticeActivity.class);
            intent.putExtra("conversation", conversation);
            intent.putExtra("isHost", 1);
            startActivity(intent);
        } else {
            conversationConfig.setHasNewNotice(0);
            conversationConfig.setHasSettingUpdate(0);
            configDao.updateFields(conversationConfig,
                    new String[]{"hasNewNotice", "hasSettingUpdate"});
            noticeRedPoint.setVisibility(View.GONE);
            RequestParams params = new RequestParams();
            params.put("cid", conversation.getCid());
            String url = ApiUrls.buildUrlWithParams(ApiUrls.CONVERSATION_NOTICE, params.toMap());
            fh.get(url, new ConversationNoticeCallback(this, false));
        }
    }

    /**
     * The message follows the current flag: 1 asks about removing from the blacklist, anything
     * else about adding. With no status loaded, the tap does nothing.
     */
    private void showBlacklistConfirm() {
        if (blacklistStatus != null) {
            int content = R.string.inblacklist_alert;
            if (blacklistStatus.getInBlacklist() == 1) {
                //已拉黑，移出黑名单
                content = R.string.outblacklist_alert;
            }
            DialogUtils.showConfirm(
                    activity,
                    content, R.string.cancle, R.string.confirm,
                    new BlacklistConfirmListener(this));
        }
    }

    /**
     * ChatSettingDeleteListener handles the confirmed clear. ClearMessagesTask below performs the
     * clearing.
     */
    private void showClearConfirm() {
        DialogUtils.showConfirm(
                activity,
                R.string.clear_message_alert,
                R.string.cancle, R.string.confirm,
                new ChatSettingDeleteListener(this));
    }

    private void showExitConfirm() {
        DialogUtils.showConfirm(
                activity,
                R.string.exit_alert,
                R.string.cancle, R.string.confirm,
                new ExitGroupListener(this));
    }

    /**
     * Deletes the chat's stored messages off the main thread. It blanks the last chat content so
     * the conversation list shows no preview.
     */
    class ClearMessagesTask extends AsyncTask<Conversation, Void, Void> {

        @Override
        protected void onPreExecute() {
            showProgress();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Conversation... params) {
            // The task argument shadows the field. A null argument skips the database work, but
            // the task still reports OPT_CLEAR.
            Conversation conversation = params[0];
            if (conversation != null) {
                messageDao.deleteByConversation(conversation);
                conversation.setLastChatContent("");
                conversationDao.updateLastChat(conversation);
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            hideProgress();
            // Only records the code. The caller receives it when finishWithResult runs.
            resultOperation = OPT_CLEAR;
        }

    }

    /**
     * Leaves a chat locally. It removes the push tag, deletes messages and drops or marks the
     * conversation, then closes ChatActivity and this screen with OPT_EXIT.
     */
    class ExitConversationTask extends AsyncTask<Conversation, Void, Void> {

        @Override
        protected void onPreExecute() {
            showProgress();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Conversation... params) {
            Conversation conversation = params[0];
            if (conversation != null) {
                if (Conversation.TYPE_ROOM == conversation.getType()) {
                    // 群聊
                    PushHelper.removeTag(
                            activity,
                            PushTags.CONVERSATION_PREFIX + conversation.getCid() + "_"
                                    + conversation.getChildId());

                    messageDao.deleteByConversation(conversation);

                    // If rows for this cid remain, the row is kept but marked exited, with its
                    // at-remind index and authority set to 0. Only when the count is 0 is the row
                    // deleted.
                    if (conversationDao.countByCid(conversation) > 0) {
                        conversation.setIsExit(1);
                        conversation.setAtRemindChatIndex(0L);
                        conversation.setAuthority(0);
                        conversationDao.updateConversation(conversation);

                    } else {
                        conversationDao.deleteConversation(conversation);
                    }
                } else {
                    // 私聊
                    PushHelper.removeTag(
                            activity,
                            PushTags.CONVERSATION_PREFIX + conversation.getCid() + "_"
                                    + conversation.getChildId());

                    // A private chat is always removed outright, after its messages.
                    messageDao.deleteByConversation(conversation);

                    conversationDao.deleteConversation(conversation);
                }

            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            hideProgress();
            // resultOperation is set before finishWithResult so the returned intent carries
            // OPT_EXIT, not -1.
            resultOperation = OPT_EXIT;
            ActivityStack.finishByName("ChatActivity");
            finishWithResult();
        }
    }

    /**
     * The request sends action type 1 and the current isTread flag. treadTarget keeps the opposite
     * state: for a flag of 1 the target is 0. A tap before the support info arrives does nothing.
     */
    private void onTreadClick() {
        if (conversation != null && conversationSupport != null) {
            if (conversationSupport.getIsTread() == 1) {
                treadTarget = 0;
            } else {
                treadTarget = 1;
            }
            supportExecutor.postAction(
                    conversation.getCid(),
                    1,
                    conversationSupport.getIsTread(),
                    new TreadCallback(this)
            );

        }
    }
    private void shareGroup() {
        if (conversation != null) {
            // Above versionCode 128 it uses the red-packet share copy with location 2. Otherwise it
            // uses the other copy with location 3 and RequestParams(false).
            if (UserSession.versionCode > 128) {
                String content = "邀请加入【" + conversation.getConversationTopic()
                        + "】。领红包，随时提现！聊天还能赚面币、换豪礼。";
                String icon = conversation.getIcon();
                RequestParams params = new RequestParams();
                // The share link is the SHARE_LINK URL with cid, location and userid as query
                // values. The group icon is the share image.
                params.put("cid", conversation.getCid());
                params.put("location", 2);
                params.put("userid", UserSession.getUserId());
                String link = ApiUrls.buildUrlWithParams(ApiUrls.SHARE_LINK, params.toMap());
                shareHelper.setImagePath(icon);
                shareHelper.setShareTitle("送你百万现金，你敢要吗？");
                shareHelper.setTargetUrl(link);
                shareHelper.shareText(content);
            } else {
                String content = "邀请加入【" + conversation.getConversationTopic()
                        + "】\n百万单身GO的狂欢！我们一起嗨！千万面币无限送";
                String icon = conversation.getIcon();
                RequestParams params = new RequestParams(false);
                params.put("cid", conversation.getCid());
                params.put("userid", UserSession.getUserId());
                params.put("location", 3);
                String link = ApiUrls.buildUrlWithParams(ApiUrls.SHARE_LINK, params.toMap());
                shareHelper.setImagePath(icon);
                shareHelper.setShareTitle("我是光棍，我自嚎！11.11群啪会！");
                shareHelper.setTargetUrl(link);
                shareHelper.shareText(content);
            }
        }
    }

    /**
     * Same pattern as onTreadClick, but action type 0 and the isSupport flag. supportTarget gets
     * the opposite of the current flag.
     */
    private void onSupportClick() {
        if (conversation != null && conversationSupport != null) {
            if (conversationSupport.getIsSupport() == 1) {
                supportTarget = 0;
            } else {
                supportTarget = 1;
            }
            supportExecutor.postAction(
                    conversation.getCid(),
                    0,
                    conversationSupport.getIsSupport(),
                    new SupportCallback(this)
            );
        }
    }

    /**
     * The host opens the letter editor with isHost 1, and this screen closes. Others open the
     * letter directly when the cached scTitle JSON parses to an ScPrompt whose content passes
     * isCorrect. Otherwise the letter is fetched first.
     */
    private void openLetter() {
        if (conversation != null) {
            Intent intent = new Intent(activity, ConversationLetterActivity.class);
            intent.putExtra("conversation", conversation);
            if (conversation.getAuthority() == Conversation.USER_TYPE_HOSTER) {

                intent.putExtra("isHost", 1);
                startActivity(intent);
                finish();
            } else {
                if (!TextUtils.isEmpty(conversation.getScTitle())) {
                    ScPrompt prompt = JSON.parseObject(conversation.getScTitle(), ScPrompt.class);
                    if (prompt != null && isCorrect(prompt.getPromptContent())) {
                        startActivity(intent);
                        return;
                    }
                }

                RequestParams params = new RequestParams();
                params.put("cid", conversation.getCid());
                String url = ApiUrls.buildUrlWithParams(ApiUrls.CONVERSATION_LETTER, params.toMap());
                // The intent is already built and passed in. IntentPromptCallback can open it once
                // the letter arrives.
                fh.get(url, new IntentPromptCallback(this, false, intent));

            }
        }
    }

    @Override
    public ChatFragment getChatFragment() {
        if (conversation == null) {
            return null;
        }
        if (conversation.isFaces()) {

            //面密群
            IChatActivity secretActivity =
                    (IChatActivity) ActivityStack.get(
                            TwofaceConversationActivity.class.getSimpleName()
                    );
            if (secretActivity != null) {
                return secretActivity.getChatFragment();
            }
        } else {

            IChatActivity typeActivity = (IChatActivity)
                    ActivityStack.get(ChatActivity.class.getSimpleName()
                    );
            if (typeActivity != null) {
                return typeActivity.getChatFragment();
            }
        }
        return null;
    }

    /**
     * 获取推荐的配对群
     */
    private void recommendPair() {
        if (pairRecommendExecutor == null) {
            pairRecommendExecutor = new ConversationExecutor(activity);
        }
        // The group's cid is the query. CoverFlowCallback receives the recommended groups.
        pairRecommendExecutor.fetchConversationInfoCallback(conversation.getCid(),
                new CoverFlowCallback(this));
    }
    /**
     * Returns OPT_SEARCH with no keyword, so the calling chat screen can run its own search.
     */
    private void goSearch() {
        Intent intent = new Intent();
        intent.putExtra("opteration", OPT_SEARCH);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private boolean validateKeyword(String keyword) {
        if (keyword == null || keyword.length() == 0) {
            showToast("查询不能为空");
            return false;
        } else if (StringUtils.getLength(keyword) > 20) {
            showToast("最多输入10个文字");
            return false;
        }
        return true;
    }

    private void finishWithKeyword(String keyword) {
        Intent intent = new Intent();
        intent.putExtra("opteration", OPT_SEARCH);
        intent.putExtra("key", keyword);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    /**
     * Hosts and managers must confirm giving up their rights first. The prompt names 副群主 (deputy
     * host) for USER_TYPE_SENCOND_HOSTER and 群主 (host) otherwise. Other members leave at once: the
     * local exit task starts and the leave action is sent with flag 0.
     */
    private void quitGroup() {
        if (conversation.isHosterOrManager()) {
            String title = "群主";
            if (conversation.getAuthority() == Conversation.USER_TYPE_SENCOND_HOSTER) {
                title = "副群主";
            }

            String alert = "退出后默认放弃"
                    + title + "权利。确定退出吗？";
            DialogUtils.showConfirm(
                    activity,
                    alert, "取消", "确定", new QuitConfirmListener(this));
        } else {
            if(conversation!=null){
                new ExitConversationTask().execute(conversation);
                quitExecutor.getConversationAction(conversation, 0);
            }
        }
    }

    /**
     * The manager list is requested by cid. ManagerListCallback handles the reply.
     */
    final void loadManagers() {
        RequestParams params = new RequestParams();
        params.put("cid", conversation.getCid());
        String url = ApiUrls.buildUrlWithParams(ApiUrls.MANAGER_LIST, params.toMap());
        fh.get(url, new ManagerListCallback(this, false));
    }

    @SuppressWarnings("deprecation")
    protected void showManagerPopup(ArrayList<Manager> list) {
        if (managerPopup != null && managerPopup.isShowing()) {
            managerPopup.dismiss();
        }
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.manager, null);
        HorizontalListView listView = (HorizontalListView)
                contentView.findViewById(R.id.lv_groups);
        ImageView leftImage = (ImageView) contentView.findViewById(R.id.iv_left);
        ImageView rightImage = (ImageView) contentView.findViewById(R.id.iv_right);

        ManagerAdapter adapter = new ManagerAdapter(activity, list);
        adapter.setConversation(conversation);

        listView.setAdapter(adapter);
        // The scroll listener gets the list and both arrow images, so it can switch the left and
        // right hints as the list moves.
        listView.setOnScrollStateChangedListener(new HorizontalScrollStateListener(this, listView, list, leftImage, rightImage));
        managerPopup = new PopupWindow(contentView);
        // The popup is full width and as tall as its content. The transparent background drawable
        // with outside-touchable and focusable lets a tap outside or Back close it.
        managerPopup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        managerPopup.setAnimationStyle(R.style.popwin_userinfo_anim_style);
        ColorDrawable dw = new ColorDrawable(0);
        managerPopup.setBackgroundDrawable(dw);
        managerPopup.setOutsideTouchable(true);
        managerPopup.setFocusable(true);
        managerPopup.update();
        // ChatSettingPopupDismissListener runs whenever the popup closes, whether from a tap
        // outside or from the cancel buttons.
        managerPopup.setOnDismissListener(new ChatSettingPopupDismissListener(this));

        View rootView = findViewById(android.R.id.content).getRootView();
        // The popup is centred on the window root. maskView is shown at the same time to dim the
        // screen behind it.
        managerPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        this.show(maskView);
    }

    /**
     * 取消副群主接口
     */
    final void cancelDeputyManager(Manager m) {
        // The request names both the acting user and the deputy being removed, with type 1.
        // RecallMessageCallBack handles the reply.
        RequestParams params = new RequestParams();
        params.put("userid", UserSession.getUserId());
        params.put("appointedUserid", m.getUserId());
        params.put("cid", conversation.getCid());
        params.put("type", 1);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.CANCEL_MANAGER, params.toMap());
        fh.get(url, new RecallMessageCallBack(this));
    }

    /**
     * 加入或移出黑名单
     */
    public void inBlacklist() {
        // Sends the current flag as the action, so the request reflects the state shown in the
        // confirm dialog. blacklistStatus must be non-null here; showBlacklistConfirm only reaches
        // this path when it is.
        super.loadNetworkConnected();
        RequestParams params = new RequestParams();
        params.put("cid", conversation.getCid());
        params.put("childId", conversation.getChildId());
        params.put("userId", UserSession.getUserId());
        params.put("action", blacklistStatus.getInBlacklist());
        String url = ApiUrls.buildUrlWithParams(ApiUrls.CONVERSATION_BLACKLIST, params.toMap());
        fh.get(url, new BlacklistToggleCallBack(this, false));
    }
    private void showTipoffDialog() {
        // The six reasons are shown in this order. ChatSettingDialogClickListener receives the
        // index of the chosen one.
        final CharSequence[] items = {"人身攻击", "暴力色情", "谣言及虚假信息", "广告", "违反法律法规", "其他"};
        AlertDialog.Builder builder = DialogFactory.createBuilder(
                activity,
                R.string.alert_tipoff_title,
                0
        );
        builder.setItems(items, new ChatSettingDialogClickListener(this));
        builder.show();
    }

    /**
     * The success toast appears right after the report is sent. No callback is passed, so the
     * toast does not wait for a reply.
     */
    final void submitTipoff(int actionType) {
        reportExecutor.tipOffConversation(conversation.getCid(), actionType, null);
        showToast(R.string.tipoff_sucess);
    }

    /**
     * The caller receives the possibly updated conversation together with resultOperation. This is
     * how clear and exit reach the chat screen.
     */
    private void finishWithResult() {
        Intent result = new Intent();
        result.putExtra("conversation", conversation);
        result.putExtra("opteration", resultOperation);
        setResult(RESULT_OK, result);
        finish();
    }
    private void showEditTopicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("群聊主题");
        View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_editor_converation_topic, null);
        topicEditText = (EditText) view.findViewById(R.id.edit_box);
        topicEditText.setText(conversation.getConversationTopic());
        if (conversation.getConversationTopic() != null && conversation.getConversationTopic().length() > 0) {
            topicEditText.setSelection(conversation.getConversationTopic().length());
        }
        builder.setView(view);
        builder.setPositiveButton(R.string.confirm,
                new GroupTopicClickListener(this));
        builder.setNegativeButton(R.string.cancel,
                new DialogDismissListener(this));
        builder.show();
    }
    /**
     * Sends newTopic, which must be set before this is called. ChatSettingTopicCallback handles
     * the reply.
     */
    final void updateTopic() {
        super.loadNetworkConnected();
        if (conversation != null) {
            RequestParams params = new RequestParams();
            params.put("cid", conversation.getCid());
            params.put("childId", conversation.getChildId());
            params.put("userId", UserSession.getUserId());
            params.put("conversationTopic", newTopic);
            String url = ApiUrls.buildDefaultUrl(ApiUrls.UPDATE_CONVERSATION);
            fh.post(url, params.toAjaxParams(), new ChatSettingTopicCallback(
                    this, true));
        }
    }
    /**
     * The picked bitmap is sent as Base64 with suffix "jpeg" and an empty topic. The same
     * UPDATE_CONVERSATION endpoint serves both topic and avatar changes.
     */
    final void updateAvatar() {
        super.loadNetworkConnected();
        if (conversation != null) {
            RequestParams params = new RequestParams();
            params.put("cid", conversation.getCid());
            params.put("childId", conversation.getChildId());
            params.put("conversationTopic", "");
            params.put("picture", Base64.encodeToString(BitmapUtils.toBytes(imageExecutor
                    .getBitmap()), Base64.DEFAULT));
            params.put("suffix", "jpeg");
            params.put("userId", UserSession.getUserId());
            String url = ApiUrls.buildDefaultUrl(ApiUrls.UPDATE_CONVERSATION);
            fh.post(url, params.toAjaxParams(), new ConversationIconCallback(this,
                    true));
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            // Album results use code 6001. An "action" extra of 1 closes this screen. Every other
            // code goes to the image picker, and also to the share manager when one exists.
            if(requestCode == 6001){
                if(data.getIntExtra("action",-1) == 1){
                    finish();
                }
            }
            else {
                imageExecutor.handleResult(requestCode, data, new ChatBitmapCallback(this));
                if(shareHelper!=null){
                    shareHelper.onActivityResult(requestCode,resultCode,data);
                }
            }
        }
    }

    /**
     * 上传学校徽章
     */
    final void uploadSchoolBadge(String filepath){
        // The badge is posted as a file under the school's entity id. The handler gets the local
        // path so it can show the image once the upload succeeds.
        HttpRequestBuilder.newBuilder()
                .addParam("schoolId",conversation.getEntityId())
                .addParam("emblemFile", new File(filepath))
                .executePost(ApiUrls.UPLOAD_SCHOOL_EMBLEM,
                        new ConversationSettingHandler(this, filepath));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker's bitmap is recycled. The pending guide messages are dropped so they cannot
        // run against a destroyed screen.
        imageExecutor.recycle();
        delayHandler.removeCallbacksAndMessages(null);
        if (resultIntent != null) {
            setResult(RESULT_OK, resultIntent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishWithResult so the caller still receives the operation code. The
        // method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return false;
    }

    /**
     * Looks up the school-chat views and the group share layout, which have no injection
     * annotation. It must run before initData or setupSchChatViews reaches them.
     */
    private void bindViews(){
        groupShareLayout = findViewById(R.id.v_group_share_layout);
        schChatSettingView = findViewById(R.id.v_sch_chat_setting);
        schInviteView = findViewById(R.id.v_sch_invite);
        forwardSchChatView = findViewById(R.id.v_forward_sch_chat);
        requestManagerView = findViewById(R.id.v_request_manager);
        memberNumText = (TextView) findViewById(R.id.tv_member_num);
        memberGrid = (GridView) findViewById(R.id.gv_member);
        allMemberText = (TextView) findViewById(R.id.tv_all_member);
        schoolBadgeView = (ImageView) findViewById(R.id.iv_school_badge);
        schoolBadgeText = (TextView)findViewById(R.id.tv_school_badge);
        addBadgeText = (TextView)findViewById(R.id.tv_add_badge);
        zxingSchoolView = findViewById(R.id.v_zxing_school);
        schSearchView = findViewById(R.id.rl_sch_search);
        schExitView = findViewById(R.id.tv_sch_exit);
        schoolBadgeClickView = findViewById(R.id.v_school_badge);
    }
}
