/*
 * Lets the user write a comment on a hotspot topic and send it. onCreate links the face picker to
 * the text box, adds a send button to the action bar and builds the executors that check and send
 * the comment, and initData reads the topic id from the "topicid" extra. submitComment checks the
 * length, asks ReplyExecutor whether the text is new for this topic, and only then hands a filled
 * HotspotComment to HotspotCommentExecutor with a callback that receives it.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.HotspotDao;
import com.garlara.secret.entity.HotspotAvatar;
import com.garlara.secret.entity.HotspotComment;
import com.garlara.secret.executor.HotspotCommentExecutor;
import com.garlara.secret.executor.ReplyExecutor;
import com.garlara.secret.face.CusFaceView;

import net.tsz.afinal.annotation.view.ViewInject;

public class HotspotAddCommentActivity extends IlunActivity {

	Context context;
	@ViewInject(id = R.id.et_content)
	EditText contentEditText;
	@ViewInject(id = R.id.tv_num)
	TextView countText;
	private ImageView sendButton;
	com.garlara.secret.dao.HotspotDao dataStore;
	@ViewInject(id=R.id.cusFaceView)
	CusFaceView cusFaceView;
    private HotspotCommentExecutor commentSender;
    HotspotAvatar avatar;
    /**
     * Stays 0 when the intent has no "topicid" extra.
     */
    int topicId = 0;
    ReplyExecutor duplicateChecker;
	/**
	 * Used both as the starting counter value in initData and as the upper bound in
	 * isCommentValid; the toast text repeats the same number separately.
	 */
	private final static int MAX_COMMENT_LENGTH = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotspot_comment_add);
		context = this;
		initAndActionBar();
		// The face view inserts into this editor, so the editor must already be injected when this
		// runs.
		cusFaceView.setEditor(contentEditText);
		actionBar.setTitle("发表评论");
		sendButton = actionBar.addRightImageButton(R.drawable.btn_send_pressed);
		sendButton.setOnClickListener(new CommentSubmitClickListener(this));
		commentSender = new HotspotCommentExecutor((Activity) context);
		duplicateChecker = new ReplyExecutor(context);
		dataStore = new HotspotDao(context);
		loadTopicAvatar();
	}

	@Override
	public void initData() {
		super.initData();// 设置最大字数为1000个
		countText.setText(String.valueOf(MAX_COMMENT_LENGTH));
		topicId = getIntent().getIntExtra("topicid", 0);
	}

	@Override
	public void setListener() {
		super.setListener();
		// 文本框输入改变时字数进行相应的改变
		contentEditText.addTextChangedListener(new CommentLengthWatcher(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is passed on to the face view when it exists.
		if (cusFaceView != null)
			cusFaceView.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Counts the trimmed text, so "   " is rejected as empty and 1001 visible characters are
	 * rejected as too long; each failure shows its own toast and returns false.
	 */
	private boolean isCommentValid() {
		boolean isValid = false;
		String content = contentEditText.getText().toString();
		if (content != null) {
			content = content.trim();
		}
		if (content == null || content.length() == 0) {
			showToast("评论不能为空");
		} else if (content.length() > MAX_COMMENT_LENGTH) {
			showToast("评论最多1000个文字");
		} else {
			isValid = true;
		}
		return isValid;
	}

	final void submitComment() {
		if (isCommentValid()){
			// The duplicate check gets type 2, the trimmed text and the topic id as a string, e.g.
			// topic 15 becomes "15".
			boolean isNew = duplicateChecker.isNewReply(2,contentEditText.getText().toString().trim(),topicId+"");
			if (isNew){
				HotspotComment hotspotComment = new HotspotComment();
				hotspotComment.setUserid(UserSession.getCurrentUserId());
				// The comment sent keeps the untrimmed text, while the check above used the
				// trimmed one.
				hotspotComment.setComment(contentEditText.getText().toString());
				hotspotComment.setTopicid(topicId);
				// The anonymous flag and the avatar bitmap are whatever the face view holds at the
				// moment of sending.
				hotspotComment.setIsAnonymous(cusFaceView.getIsAnonymous());
				hotspotComment.setUpdateAvatar(cusFaceView.getAvatarBitmap());
				commentSender.submitComment(hotspotComment, new CommentPostCallBack(this,hotspotComment));
			}else{
				showToast("不可发送重复内容");
			}
		}
	}

	private void loadTopicAvatar() {
		// Uses topicId as it is when this runs.
		commentSender.loadComments(topicId, new HotspotAvatarCallBack(this));
	}

}
