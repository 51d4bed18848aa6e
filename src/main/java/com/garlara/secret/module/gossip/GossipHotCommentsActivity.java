/*
 * Lists a note's hot comments and lets the user reply to, vote on or report one of them. onCreate
 * reads the note id and comment type, builds the adapter over a shared comments list, then loads
 * the first page. Pull-to-refresh loads either a fresh page or one more page, and the callbacks
 * fill comments. A tapped row opens a bottom dialog. Its buttons come back to onClick with
 * selectedPosition and selectedComment already set. A reply sets replyTarget and puts a grey "回复
 * nickname: " prefix in the input. submitComment strips that prefix and sends the rest as a reply,
 * and onCommentPosted clears the input again.
 */
package com.garlara.secret.module.gossip;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.GossipComment;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.secret.module.gossip.adapter.ZanCommentAdapter;
import com.garlara.theme.ColorEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门评论
 *
 */
public class GossipHotCommentsActivity extends BaseActivity implements GossipItemViewListener {


    PullToRefreshListView listView;
    ZanCommentAdapter commentAdapter;
    /**
     * This list is shared with the adapter and filled by the load callbacks. Positions given by
     * the adapter and the dialog index into it.
     */
    List<GossipComment> comments;
    /**
     * Set together with selectedPosition each time the dialog opens. The reused dialog's buttons
     * act on these two values.
     */
    GossipComment selectedComment;
    /**
     * commentType 2 turns off item clicks and the adapter's last flag. noteId names the note whose
     * comments are loaded and posted to.
     */
    int selectedPosition, noteId,commentType;
    View bottomView;
    private FaceRelativeLayout2 faceLayout;
    private LinearLayout inputLayout;
    private ImageView faceButton, postButton;
    AlertDialog operationDialog;
    ColorEditText contentEditText;
    InputMethodManager inputMethodManager;
    Handler handler = new Handler();
    /**
     * The comment being replied to. It is set by startReply, read by submitComment and
     * checkCommentInput to rebuild the prefix, and cleared after a successful post.
     */
    GossipComment replyTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gossip_hot_comments);
        findViews();
        initData();
        setListeners();
        initViews();
        refreshData();
    }

    private void findViews() {
        listView = (PullToRefreshListView) findViewById(R.id.refresh_view);
        bottomView = findViewById(R.id.v_bottom);
        faceLayout = (FaceRelativeLayout2) findViewById(R.id.faceRelativeLayout);
        inputLayout = (LinearLayout) findViewById(R.id.rl_input);
        contentEditText = (ColorEditText) findViewById(R.id.et_content);
        faceButton = (ImageView) findViewById(R.id.btn_face);
        postButton = (ImageView) findViewById(R.id.btn_post);
    }

    @Override
    public void initData() {
        // An intent without these extras gives 0 for both.
        noteId  = getIntent().getIntExtra("id",0);
        commentType  = getIntent().getIntExtra("type",0);
        comments = new ArrayList<>();
        // The adapter gets this activity both as context and as the listener for item views. The
        // last argument is false only when commentType is 2.
        commentAdapter = new ZanCommentAdapter(this,comments,this,0,commentType != 2);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initViews() {
        setActionBarTitle("热门评论");
        hideInputBox();
        // Called while comments is still empty, so the list starts in pull-from-start mode until
        // data arrives.
        updateRefreshMode();
        listView.setAdapter(commentAdapter);
    }

    private void setListeners() {
        faceButton.setOnClickListener(this);
        postButton.setOnClickListener(this);
        listView.setOnRefreshListener(new HotCommentsPullListener(this));
        // With commentType 2, rows get no click listener, so the operation dialog cannot be
        // opened.
        if(commentType != 2){
            listView.getRefreshableView().setOnItemClickListener(new HotCommentClickListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_face:
                inputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
                faceLayout.toggleFunctionView();
                break;
            case R.id.btn_post:
                submitComment();
                break;
            case R.id.tv_reply:
                // The three dialog buttons first close the dialog if it is showing and then act on
                // the selected comment.
                if(operationDialog != null && operationDialog.isShowing()){
                    operationDialog.dismiss();
                }
                startReply();
                break;
            case R.id.tv_cai:
                if(operationDialog != null && operationDialog.isShowing()){
                    operationDialog.dismiss();
                }
                // The dialog's cai button sends a type 1 vote, which is the dislike side of
                // likeComment.
                likeComment(selectedPosition,1);
                break;
            case R.id.tv_report:
                if(operationDialog != null && operationDialog.isShowing()){
                    operationDialog.dismiss();
                }
                if(selectedComment != null){
                    reportComment(selectedComment.getId());
                }
                break;
            default:
                break;
        }
    }


    private void sendComment(String comment,boolean isReply,int id,String nickname) {
        // Validation reads the whole input box, including any reply prefix, not the comment
        // argument.
        if (checkCommentInput()) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("userId", UserSession.getCurrentUserId());
            requestParams.put("noteId", noteId);
            requestParams.put("comment", comment);
            // Only replies carry the parent comment's id and its nickname as replyHeader. A plain
            // comment sends neither.
            if (isReply) {
                requestParams.put("replyCommentId", id);
                requestParams.put("replyHeader", nickname);
            }
            HttpRequestBuilder.getInstance().request(ApiUrls.commentNote,requestParams,new HotCommentsLoadCallback(this));
        }
    }

    private void submitComment() {
        String content = contentEditText.getText().toString();
        String prefix = buildReplyPrefix(replyTarget);
        // The text counts as a reply only while it still begins with the exact prefix. If the user
        // edits the prefix, the text is posted as a plain comment and the prefix text stays in it.
        if (content.startsWith(prefix)) {
            // The prefix is cut off by its length, so special characters in a nickname are kept
            // as plain text.
            content = content.substring(prefix.length());
            sendComment(content,true,replyTarget.getId(),replyTarget.getNickname());
        } else {
            sendComment(content,false,0,null);
        }
    }


    private boolean checkCommentInput() {
        boolean b = false;
        // The length counts the reply prefix too. For a reply to "Ann" the prefix "回复 Ann: " is 8
        // characters, so 133 typed characters make 141 and are refused.
        int sum = contentEditText.length();
        if (sum == 0) {
            showToastMessage("请输入评论内容！");
        } else {
            String prefix = buildReplyPrefix(replyTarget);
            String input = contentEditText.getText().toString();
            // Input that is exactly the prefix has nothing typed after it, so it gets the same
            // empty-comment toast.
            if (TextUtils.equals(input, prefix)) {
                showToastMessage("请输入评论内容！");
            } else if (sum > 140) {
                showToastMessage("评论太长啦！不能超过140哦！");
            } else {
                b = true;
            }
        }
        return b;
    }


    final void onCommentPosted() {
        showToastMessage("评论成功");
        inputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
        // The input and reply target are reset so the next comment starts empty and is not sent as
        // a reply to the last target.
        contentEditText.setText(null);
        replyTarget = null;
        hideInputBox();
    }


    private void showInputBox() {
        faceLayout.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.GONE);
    }

    private void hideInputBox() {
        faceLayout.setVisibility(View.GONE);
        // Both hide and show leave bottomView gone. Only the face layout's visibility changes
        // between them.
        bottomView.setVisibility(View.GONE);
    }

    private void startReply() {
        if (selectedComment != null) {
            GossipComment target = selectedComment;
            String prefix = buildReplyPrefix(target);
            SpannableString spannableString = new SpannableString(prefix);
            // The whole prefix is grey (0xFFA5A5A5) so it stands apart from what the user types
            // after it.
            spannableString.setSpan(new ForegroundColorSpan(0xFFA5A5A5), 0, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            showInputBox();
            // replyTarget is set before the text, so submitComment can rebuild the same prefix
            // from it.
            replyTarget = target;
            contentEditText.setText(spannableString);
            // The cursor is put after the prefix so typing follows it.
            contentEditText.setSelection(spannableString.length());
            contentEditText.requestFocus();
            // After 250 ms a HotCommentsInputRunnable built with this activity runs, once the box
            // has been shown.
            handler.postDelayed(new HotCommentsInputRunnable(this), 250);
        }
    }

    private String buildReplyPrefix(GossipComment gossipComment) {
        String nickname = gossipComment.getNickname();
        // A missing nickname gives "回复 : ", so the prefix is never null.
        if (nickname == null) {
            nickname = "";
        }
        return "回复 " + nickname + ": ";
    }


    final void updateRefreshMode() {
        // With no comments only pulling from the top is allowed. Once there are rows, pulling from
        // the bottom is allowed too, to load more.
        if (comments.size() == 0) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }


    /**
     * Joins the loaded comment ids with commas, for example ids 12, 15 and 20 give "12,15,20". An
     * empty list gives "".
     */
    private String joinCommentIds() {
        String ids;
        if (comments.size() == 0) {
            ids = "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (GossipComment gossip : comments) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(gossip.getId());
            }
            ids = builder.toString();
        }
        return ids;
    }

    @Override
    public void refreshData() {
        super.refreshData();

        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", UserSession.getCurrentUserId());
        requestParams.put("noteId", noteId);
        requestParams.put("category", 0);
        requestParams.put("pageSize", 15);
        // An empty ids value asks for the first page of 15. loadMore sends the ids already loaded
        // instead, and a different callback handles the reply.
        requestParams.put("ids", "");
        HttpRequestBuilder.getInstance().request(ApiUrls.getNoteCommentList,requestParams,new HotCommentsRefreshCallback(this));
    }

    @Override
    public void loadMore() {
        super.loadMore();

        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", UserSession.getCurrentUserId());
        requestParams.put("noteId", noteId);
        requestParams.put("category", 0);
        requestParams.put("pageSize", 15);
        // The server is sent every id already shown, so it can return the next 15 after them.
        requestParams.put("ids", joinCommentIds());
        HttpRequestBuilder.getInstance().request(ApiUrls.getNoteCommentList, requestParams, new HotCommentsLoadMoreCallback(this));
    }


    void showOperationDialog(int position) {
        selectedPosition = position;
        // The position must be a valid index into comments, and the selection is saved before the
        // dialog is shown.
        selectedComment = comments.get(position);
        // The dialog is built only on first use and shown again after that. Its buttons point at
        // this activity's onClick.
        if(operationDialog == null){
            View view = inflate(R.layout.dialog_gossip_comment_operation,null);
            TextView replyBtn = (TextView) view.findViewById(R.id.tv_reply);
            TextView caiBtn = (TextView) view.findViewById(R.id.tv_cai);
            TextView reportBtn = (TextView) view.findViewById(R.id.tv_report);

            replyBtn.setOnClickListener(this);
            caiBtn.setOnClickListener(this);
            reportBtn.setOnClickListener(this);

            operationDialog = new AlertDialog.Builder(this).create();
            // show() comes before setContentView because AlertDialog sets up its own layout when
            // first shown, which would replace a view set earlier.
            operationDialog.show();
            final Window window = operationDialog.getWindow();
            // An empty ColorDrawable removes the default dialog background, so the view sits full
            // width at the bottom of the screen.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setWindowAnimations(android.R.style.Animation_Dialog);
            final WindowManager.LayoutParams windowAttributes = window.getAttributes();
            windowAttributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowAttributes);
            window.setGravity(Gravity.BOTTOM);
            window.setContentView(view);
        }else{
            operationDialog.show();
        }
    }


    private void reportComment(int id){
        RequestParams params = new RequestParams();
        params.put("userId", UserSession.getCurrentUserId());
        params.put("noteCommentId", id);
        // The report dialog sends the comment id and user id to tipoffNoteComment, with the reason
        // under the key "tipoffType".
        DialogUtils.showTipoffDialog(this, ApiUrls.tipoffNoteComment, "tipoffType", params, new HotCommentReportCallback(this));
    }

    @Override
    public void onItemViewClick(int position,int type) {
        // The type from the item view is not used. A tap there always sends a like (type 0).
        likeComment(position,0);
    }

    /**
     * operation 1 applies the vote and 0 withdraws one already given, decided by the current like
     * or dislike state. supportType is sent as the given type, 0 for likes and 1 for dislikes.
     */
    void likeComment(int position,int type){
        GossipComment comment = comments.get(position);
        if (comment != null) {
            // For example, a like on a comment whose getLike() is 1 sends isSupport 0 and
            // withdraws the like. Any other state sends 1.
            int operation = 1;//点赞顶踩 0取消操作 1操作
            if(type == 0){
                if(comment.getLike() == 1){//已操作
                    operation = 0;
                }
            }else{
                if(comment.getDislike() == 1){//已操作
                    operation = 0;
                }
            }

            RequestParams requestParams = new RequestParams();
            requestParams.put("userId", UserSession.getCurrentUserId());
            requestParams.put("noteCommentId", comment.getId());
            requestParams.put("isSupport", operation);
            requestParams.put("supportType", type);
            // This request goes through getDataManager() instead of HttpRequestBuilder. The
            // callback gets the type, operation, comment and position of this vote.
            getDataManager().request(ApiUrls.likeNoteComment, requestParams, new CommentVoteCallback(this,type,operation,comment,position));
        }
    }

}
