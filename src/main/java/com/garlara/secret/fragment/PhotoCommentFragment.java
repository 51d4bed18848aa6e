/*
 * Shows the comments on one photo topic in a pull-to-refresh list and lets the user post a new
 * comment from the bottom bar. The topic id, log type, thumbnail URL and cid arrive as fragment
 * arguments and are read in onCreate. They are passed unchanged to every
 * TopicExecutor.loadTopicLogs call. Loaded entries land in topicLogs, the same list the adapter
 * shows. Posting runs through the conversation checks in onClick, then the text checks in
 * sendComment, and then takes one of two send paths depending on the conversation's mark.
 */
package com.garlara.secret.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.adapter.TopicLogCommentAdapter;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.PhotoWallDetail;
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.executor.AvatarExecutor;
import com.garlara.secret.executor.ReplyExecutor;
import com.garlara.secret.executor.ConversationGuard;
import com.garlara.secret.executor.TopicExecutor;
import com.garlara.secret.face.FaceRelativeLayout2;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class PhotoCommentFragment extends IlunFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private View rootView;

    @ViewInject(id = R.id.iv_call)
    private ImageView callImage;

    @ViewInject(id = R.id.iv_video)
    private View videoButton;

    @ViewInject(id = R.id.rl_test)
    private RelativeLayout testLayout;

    @ViewInject(id = R.id.refresh_view)
    PullToRefreshListView refreshView;

    @ViewInject(id = R.id.btn_face)
    private View faceButton;

    @ViewInject(id = R.id.faceRelativeLayout)
    private FaceRelativeLayout2 faceLayout;

    @ViewInject(id = R.id.iv_input_model)
    private View inputModelButton;

    @ViewInject(id = R.id.bottom_bar)
    private View bottomBar;

    @ViewInject(id = R.id.iv_mask)
    private ImageView maskImage;

    @ViewInject(id = R.id.et_content)
    EditText contentEdit;

    @ViewInject(id = R.id.btn_post)
    private ImageView postButton;

    /**
     * Backing list shared by reference with commentAdapter; onResume treats an empty list as
     * "nothing loaded yet".
     */
    List<TopicLog> topicLogs = new ArrayList<TopicLog>();
    PhotoWallDetail photoDetail;
    TopicExecutor topicLogLoader;
    ListView listView;

    String topicId;
    private int logType;
    private long cid;

    private String thumbUrl;

    TopicLogCommentAdapter commentAdapter;

    /**
     * Is sent message 0 with a 1500 ms delay on each pull, in either direction.
     */
    private Handler handler = new PhotoCommentRefreshHandler(this);

    private AvatarExecutor markPayment;

    String commentText;

    Activity activity;
    /**
     * Set only through setConversation, so it stays null until a caller provides it; the onClick
     * gates let a null conversation through.
     */
    Conversation conversation;

    ReplyExecutor duplicateChecker;

    /**
     * Stores the values as arguments rather than in fields, so onCreate can read them again when
     * the system recreates the fragment.
     */
    public static PhotoCommentFragment newInstance(int logType, String topicId, String thumbUrl, long cid) {
        PhotoCommentFragment fragment = new PhotoCommentFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("logType", logType);
        bundle.putString("topicId", topicId);
        bundle.putString("thumbUrl", thumbUrl);
        bundle.putLong("cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * onCreate overwrites these two fields from the arguments, so values set before onCreate are
     * lost; values set afterwards are used by the next load.
     */
    public void setTopicInfo(String topicId, String thumbUrl) {
        this.topicId = topicId;
        this.thumbUrl = thumbUrl;
    }


    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        logType = getArguments().getInt("logType");
        topicId = getArguments().getString("topicId");
        thumbUrl = getArguments().getString("thumbUrl");
        cid = getArguments().getLong("cid");

        activity = getActivity();

        topicLogLoader = new TopicExecutor(activity);
        duplicateChecker = new ReplyExecutor(activity);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        logInfo("onCreateView");
        // The inflated view is kept and returned again on later calls, so injection and initAll
        // run once per fragment instance and the list keeps its rows.
        if (rootView == null) {
            rootView = inflateLayoutWithParent(R.layout.album_comment_alyout, null);
            // Injection comes before initAll so that the @ViewInject fields are already filled.
            FinalActivity.initInjectedView(this, rootView);
            initAll();
        }
        return rootView;
    }

    @Override
    public void setListener2() {
        logInfo("initView");
        makeInvisible(inputModelButton);
        makeInvisible(maskImage);
        makeInvisible(callImage);
        makeInvisible(videoButton);
        makeInvisible(testLayout);
        // listView is assigned here, and initParams needs it for setAdapter.
        listView = refreshView.getRefreshableView();

        RelativeLayout typeLayout = (RelativeLayout) rootView.findViewById(R.id.ll_emojj_type);
        typeLayout.setVisibility(View.GONE);

        postButton.setImageResource(R.drawable.btn_send_pressed);
    }

    @Override
    public void initParams() {
        super.initParams();
        commentAdapter = new TopicLogCommentAdapter(activity, topicLogs);
        // The adapter gets the topicLogs instance itself, so changes to that list are what it
        // displays.
        listView.setAdapter(commentAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume with an empty list triggers a load; coming back to a filled list
        // keeps it as is.
        if (topicLogs.size() == 0) {
            loadTopics();
        }
    }

    @Override
    public void getData() {
        maskImage.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        postButton.setOnClickListener(this);
        refreshView.setOnRefreshListener(this);
    }

    public void setPhotoDetail(PhotoWallDetail detail) {
        photoDetail = detail;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public void loadTopics() {
        // A full reload always restarts at page 1 and asks for 10 entries.
        startPage = 1;
        topicLogLoader.loadTopicLogs(topicId, logType, thumbUrl, cid, startPage, 10, new PhotoCommentLoadCallback(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_post:
                // Both buttons need either no conversation or one passing checkAuthority, and then
                // a non-zero result from ConversationGuard.checkConversationEntry.
                if (conversation == null || conversation.checkAuthority()) {
                    if (ConversationGuard.checkConversationEntry(activity, conversation) != 0)
                        sendComment();
                }
                break;
            case R.id.btn_face:
                if (conversation == null || conversation.checkAuthority()) {
                    if (ConversationGuard.checkConversationEntry(activity, conversation) != 0) {
                        ImageUtils.hideKeyboardForActivity(activity);
                        faceLayout.toggleFunctionView();
                    }
                }
                break;
        }
    }

    private void sendComment() {
        // The text is trimmed and kept in the commentText field, which the listeners built with
        // this fragment can reach.
        commentText = getTrimmedText(contentEdit).trim();
        if (TextUtils.isEmpty(commentText)) {
            showToastWithContext(activity, "请输入评论内容");
            return;
        }
        // The bound is inclusive: 1000 characters are accepted and 1001 show a toast.
        if (commentText.length() > 1000) {
            showToastWithContext(activity, "评论内容长度不能超过1000");
            return;
        }

        // Rejects text that duplicateChecker does not report as new for kind 3 and this topic id.
        if (!duplicateChecker.isNewReply(3, commentText, "" + topicId)) {
            showToastWithContext(activity, "不可发送重复内容");
            return;
        }
        // A positive mark routes the post through AvatarExecutor with a PhotoCommentSendListener;
        // otherwise the comment is posted directly below.
        if (conversation.getMark() > 0) {
            markPayment = new AvatarExecutor(activity, conversation, new PhotoCommentSendListener(this));
            markPayment.requestAvatar();
        } else {
            // When getCurrentHasMask() is 0 the normal avatar is sent, for any other value the
            // no-mask avatar; that same flag is passed to postComment.
            String avatarUrl = conversation.getCurrentHasMask() == 0 ? conversation.getNormalAvatar() : conversation.getNomaskAvatar();
            topicLogLoader.postComment(conversation.getCid(), commentText, topicId, avatarUrl, conversation.getNickname(), null, conversation.getCurrentHasMask(), new PhotoCommentSubmitCallback(this));
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down schedules the handler message and then reloads from page 1 through loadTopics.
        handler.sendEmptyMessageDelayed(0, 1500);
        loadTopics();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        handler.sendEmptyMessageDelayed(0, 1500);
        // Pull-up does not reset startPage; it requests the current startPage with the inherited
        // pageSize and hands the result to PhotoCommentMoreCallback.
        topicLogLoader.loadTopicLogs(topicId, logType, thumbUrl, cid, startPage, pageSize, new PhotoCommentMoreCallback(this));
    }
}
