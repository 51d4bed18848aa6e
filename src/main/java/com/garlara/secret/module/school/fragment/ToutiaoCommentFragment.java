/*
 * Shows the comments on one topic and lets the user post one, optionally as a reply to a tapped
 * comment. Arguments from newInstance are read in onCreate, the view is built once, and comments
 * load on resume while the list is empty. Pull-down reloads page 1 through CommentListCallback,
 * and pull-up appends the startPage page through MoreCommentsCallback. submitComment either
 * fetches an avatar first through SubmitExecutorCallback or posts directly through
 * ToutiaoPostCallback, and both insert the new comment at the top. setConversation and
 * setPhotoWall must be called before posting, since those paths read both.
 */
package com.garlara.secret.module.school.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.adapter.TopicLogAdapter;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.PhotoWallDetail;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.executor.AvatarExecutor;
import com.garlara.secret.executor.ConversationGuard;
import com.garlara.secret.executor.ReplyExecutor;
import com.garlara.secret.executor.TopicExecutor;
import com.garlara.secret.face.FaceRelativeLayout2;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 头条 帖子的评论界面
 */
public class ToutiaoCommentFragment extends IlunFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Cached so that repeated onCreateView calls return the same tree instead of inflating again.
     */
    private View rootView;
    Activity activity; // 容器的activity
    @ViewInject(id = R.id.lv_comments)
    ListView commentList;
    PhotoWallDetail photoWall;
    /**
     * Shared with the adapter and the callbacks, which change it in place and then notify the
     * adapter.
     */
    List<TopicLog> comments = new ArrayList<>();
    TopicLogAdapter adapter;
    private TopicExecutor commentLoader;
    private int logType;
    /**
     * Set from the arguments in onCreate or by setTopicInfo. It is also the key under which posted
     * text is recorded for duplicate checks.
     */
    String topicId;
    private String thumbUrl;
    private long cid;
    Conversation conversation;
    @ViewInject(id = R.id.btn_face)
    private View faceButton;
    @ViewInject(id = R.id.faceRelativeLayout)
    private FaceRelativeLayout2 faceLayout;
    @ViewInject(id = R.id.iv_input_model)
    private View inputModelView;
    @ViewInject(id = R.id.bottom_bar)
    private View bottomBar;
    @ViewInject(id = R.id.iv_mask)
    private ImageView maskImage;
    @ViewInject(id = R.id.iv_call)
    private ImageView callImage;
    @ViewInject(id = R.id.rl_test)
    private RelativeLayout testLayout;
    @ViewInject(id = R.id.iv_video)
    private View videoButton;
    @ViewInject(id = R.id.et_content)
    EditText commentInput;
    /**
     * Holds 0 or 1 and is flipped by the mask button. Mode 0 posts with the normal avatar and real
     * name, and 1 with the unmasked avatar and nickname.
     */
    int identityMode = 0;
    @ViewInject(id = R.id.btn_post)
    private ImageView postButton;
    private AvatarExecutor submitTask;
    /**
     * Remembers posted text per topic so that submitComment can refuse repeats.
     */
    ReplyExecutor recordStore;
    /**
     * Trimmed text of the post in flight; the post callbacks read it again when saving the reply
     * record.
     */
    String commentText;
    /**
     * The comment being replied to, or null for a top-level comment; CommentItemClickListener sets
     * it and handleKeyDel clears it.
     */
    TopicLog replyTarget;
    /**
     * Receives the delayed messages sent when a pull refresh starts.
     */
    private Handler handler = new CommentHandler(this);

    /**
     * Packs the four values into the arguments Bundle, which onCreate reads back, so they survive
     * the system recreating the fragment.
     */
    public static ToutiaoCommentFragment newInstance(int logType, String topicId, String thumbUrl, long cid) {
        ToutiaoCommentFragment f = new ToutiaoCommentFragment();

        Bundle b = new Bundle();
        b.putInt("logType", logType);
        b.putString("topicId", topicId);
        b.putString("thumbUrl", thumbUrl);
        b.putLong("cid", cid);

        f.setArguments(b);

        return f;
    }

    /**
     * onCreate re-reads the arguments, so values set here before onCreate are replaced by those
     * from newInstance.
     */
    public void setTopicInfo(String topicId, String thumbUrl) {

        this.topicId = topicId;
        this.thumbUrl = thumbUrl;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logType = getArguments().getInt("logType");
        topicId = getArguments().getString("topicId");
        thumbUrl = getArguments().getString("thumbUrl");
        cid = getArguments().getLong("cid");
        // Both executors are bound to the host activity captured here, so every load and post
        // depends on onCreate having run.
        activity = getActivity();
        commentLoader = new TopicExecutor(activity);
        recordStore = new ReplyExecutor(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logInfo("onCreateView");
        // Views are injected before initAll so it can use them, and both happen only on the first
        // inflation.
        if (rootView == null) {
            rootView = inflateLayoutWithParent(R.layout.fragment_toutiao_comment, null);
            FinalActivity.initInjectedView(this, rootView);
            initAll();
        }

        return rootView;
    }

    @Override
    public void setListener2() {
        logInfo("initView");
        // Hides the input-bar controls not offered on this screen and starts in identity mode 0
        // with the matching mask icon.
        makeInvisible(inputModelView);
        makeInvisible(callImage);
        makeInvisible(videoButton);
        makeInvisible(testLayout);
        ((RelativeLayout) rootView.findViewById(R.id.ll_emojj_type)).setVisibility(View.GONE);
        postButton.setImageResource(R.drawable.btn_send_pressed);
        maskImage.setImageResource(R.drawable.ic_show_userinfo_bule);
        identityMode = 0;
    }

    @Override
    public void initParams() {
        super.initParams();
        // The adapter wraps the same comments list the callbacks edit, so notifyDataSetChanged is
        // enough to show their changes.
        adapter = new TopicLogAdapter(activity, comments);
        commentList.setAdapter(adapter);
        commentList.setOnItemClickListener(new CommentItemClickListener(this));
    }

    /**
     * 处理删除键
     */
    public void handleKeyDel(int keyCode, KeyEvent event) {
        // Pressing delete on an empty, focused input ends reply mode: the hint goes back to the
        // default and replyTarget is cleared.
        if (keyCode == KeyEvent.KEYCODE_DEL && commentInput.hasFocus()) {
            String text = commentInput.getText().toString();
            if (TextUtils.isEmpty(text)) {
                commentInput.setHint("添加评论");
                replyTarget = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when nothing is shown, so returning to the screen keeps the current list.
        if (comments.size() == 0) {
            loadComments();
        }
    }

    @Override
    public void getData() {
        // The fragment itself handles clicks on the mask, face and post buttons; see onClick.
        maskImage.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        postButton.setOnClickListener(this);
    }

    public void setPhotoWall(PhotoWallDetail photoWall) {
        this.photoWall = photoWall;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * 加载评论列表
     */
    public void loadComments() {
        // Always restarts at page 1 and asks for up to 9999 items at once. CommentListCallback
        // then replaces the list and sets startPage to 2.
        startPage = 1;
        commentLoader.loadTopicLogs(topicId, logType, thumbUrl, cid, startPage, 9999, new CommentListCallback(this));
    }

    // 提交评论
    private void submitComment() {
        // The text is trimmed again after getTrimmedText; for example, "  hi  " is sent as "hi".
        commentText = getTrimmedText(commentInput).trim();
        if (TextUtils.isEmpty(commentText)) {
            showToastWithContext(activity, "请输入评论内容");
            return;
        }
        // The limit counts characters: 1000 passes, 1001 is refused.
        if (commentText.length() > 1000) {
            showToastWithContext(activity, "评论内容长度不能超过1000");
            return;
        }

        // Type 3 plus the topic id is the same key the post callbacks save under, so text already
        // posted on this topic is refused.
        boolean isNewReply = recordStore.isNewReply(3, commentText, topicId + "");
        if (!isNewReply) {
            showToastWithContext(activity, "不可发送重复内容");
            return;
        }

        // submit
        if (conversation.getMark() > 0) {
            submitTask = new AvatarExecutor(activity, conversation, new SubmitExecutorCallback(this));
            submitTask.requestAvatar();

        } else {
            Secret secret = new Secret();
            secret.setCid(conversation.getCid() + "");
            secret.setTopicId(topicId);

            // When the conversation has no name, mode 0 falls back to the session real name and
            // mode 1 to the session nickname.
            String avatar = identityMode == 0 ? conversation.getNormalAvatar() : conversation.getNomaskAvatar();
            String nickName = identityMode == 0 ? conversation.getRealName() : conversation.getNickname();
            if (identityMode == 0 && TextUtils.isEmpty(nickName)) {
                nickName = UserSession.getRealName();
            } else if (identityMode != 0 && TextUtils.isEmpty(nickName)) {
                nickName = UserSession.getNickname();
            }
            TopicExecutor.postReply(secret, replyTarget, commentText, avatar, nickName, identityMode,
                    new ToutiaoPostCallback(this));
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_mask:
                // Subtracting from 1 flips 0 to 1 and 1 to 0.
                identityMode = 1 - identityMode;
                if (identityMode == 0) {
                    maskImage.setImageResource(R.drawable.ic_show_userinfo_bule);
                } else {
                    maskImage.setImageResource(R.drawable.ic_show_userinfo_black);
                }
                break;
            case R.id.btn_post:
                // Both gates must pass before posting: a conversation without authority stops
                // here, and so does a zero from ConversationGuard.
                if (conversation != null && !conversation.checkAuthority()) {
                    break;
                }
                if (ConversationGuard.checkConversationEntry(activity, conversation) == 0) {
                    break;
                }

                submitComment();
                break;
            case R.id.btn_face:
                if (conversation != null && !conversation.checkAuthority()) {
                    break;
                }
                if (ConversationGuard.checkConversationEntry(activity, conversation) == 0) {
                    break;
                }
                ImageUtils.hideKeyboardForActivity(activity);
                faceLayout.toggleFunctionView();
                break;
            default:
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshListView) {
        // The reload discards loaded pages, because loadComments resets startPage to 1 and the
        // reply replaces the whole list.
        handler.sendEmptyMessageDelayed(0, 1500);
        loadComments();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshListView) {
        handler.sendEmptyMessageDelayed(0, 1500);
        // Asks for the startPage page with pageSize. MoreCommentsCallback appends it and advances
        // startPage only when the page is non-empty.
        commentLoader.loadTopicLogs(topicId, logType, thumbUrl, cid, startPage, pageSize, new MoreCommentsCallback(this));
    }
}
