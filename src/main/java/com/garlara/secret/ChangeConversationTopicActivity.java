/*
 * Edits a group conversation's topic. initData fills the text field from the conversation extra
 * and puts the cursor at the end. The cancel icon clears the text, and a text watcher follows each
 * edit. The right-hand action bar text is wired to ChangeTopicSubmitListener. submitTopic rejects
 * an empty topic or one whose display length is over 26. Otherwise it posts cid, childId, user id
 * and the topic to the update endpoint, with ConversationTopicCallback given the submitted topic.
 */
package com.garlara.secret;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 更换群组名称
 * 
 */
public class ChangeConversationTopicActivity extends IlunActivity {

	@ViewInject(id = R.id.et_content)
	EditText topicInput;
	@ViewInject(id = R.id.iv_cancle)
	ImageView cancelButton;
	Conversation conversation;
	ConversationDao conversationHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_topic_layout);
		conversationHelper = new ConversationDao(this);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("话题名称");
		actionBar.addRightText("发布").setOnClickListener(
				new ChangeTopicSubmitListener(this));
	}

	@Override
	public void setListener() {
		super.setListener();
		cancelButton.setOnClickListener(new ClearTextClickListener(this));
		topicInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	public void initData() {
		super.initData();
		// The conversation extra and its topic must be non-null, because both are dereferenced
		// right away.
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		topicInput.setText(conversation.getConversationTopic());
		// The cursor is placed after the last character of the prefilled topic.
		topicInput.setSelection(conversation.getConversationTopic().length());
	}

	final void submitTopic() {
		String topic = topicInput.getText().toString();
		// With no conversation, submitTopic does nothing and shows no toast.
		if (null != conversation) {
			if (TextUtils.isEmpty(topic)) {
				showToast("群聊主题不能为空");
			} else if (StringUtils.getDisplayLength(topic) > 26) {
				showToast("话题名称不能超过超过13个文字");
			} else {
				RequestParams params = new RequestParams();
				params.put("cid", conversation.getCid());
				params.put("childId", conversation.getChildId());
				params.put("userId", UserSession.getCurrentUserId());
				params.put("conversationTopic", topic);
				final String url = ApiUrls.buildDefaultUrl(ApiUrls.updateConversationPhp);
				// The topic is passed to the callback, so it has the exact value that was
				// submitted.
				fh.post(url, params.getPostParams(), new ConversationTopicCallback(
						ChangeConversationTopicActivity.this, true, topic));
			}
		}
	}

}
