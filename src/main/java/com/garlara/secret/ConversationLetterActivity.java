package com.garlara.secret;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ScPrompt;
import com.garlara.secret.executor.ConversationExecutor;

/**
 * A group's letter (the prompt members see on joining). Extras: conversation, isHost (1 for the
 * owner). The owner writes and publishes it while it is empty; members read it and may report it.
 * A locked letter shows the locked notice instead of the tip.
 */
public class ConversationLetterActivity extends IlunActivity {

	static final String[] REPORT_TYPES = { "色情低俗", "广告骚扰", "政治敏感", "欺诈骗钱", "其他" };

	Context context;
	Conversation conversation;
	int hostFlag;
	ScPrompt prompt;
	ImageView avatarView;
	TextView nameView;
	TextView timeView;
	TextView contentView;
	EditText inputEdit;
	TextView publishButton;
	TextView tipView;
	View tipLayout;
	ImageView moreButton;
	private ConversationExecutor conversationExecutor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation_letter);
		context = this;
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		hostFlag = getIntent().getIntExtra("isHost", 0);
		conversationExecutor = new ConversationExecutor(this);
		initAndActionBar();
		refreshData();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("群信");
		avatarView = (ImageView) findViewById(R.id.iv_avatar);
		nameView = (TextView) findViewById(R.id.tv_name);
		timeView = (TextView) findViewById(R.id.tv_time);
		contentView = (TextView) findViewById(R.id.tv_content);
		inputEdit = (EditText) findViewById(R.id.et_content);
		publishButton = (TextView) findViewById(R.id.tv_publish);
		tipView = (TextView) findViewById(R.id.tv_tip);
		tipLayout = findViewById(R.id.ll_tip);
		moreButton = actionBar.showRightButton(R.drawable.ic_more);
		hide(moreButton);
		hide(publishButton);
		hide(inputEdit);
		hide(tipView);
		hide(tipLayout);
	}

	@Override
	public void setListener() {
		super.setListener();
		setListeners(publishButton, moreButton);
	}

	@Override
	public void refreshData() {
		RequestParams params = new RequestParams();
		params.put("cid", conversation.getCid());
		String url = ApiUrls.buildUrlWithParams(ApiUrls.CONVERSATION_LETTER, params.toMap());
		fh.get(url, new ConversationPromptCallBack(this, true));
	}

	private void publish() {
		String content = inputEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			showToast("请输入群信内容");
			return;
		}
		conversationExecutor.sendPrompt(content, conversation.getCid(), new PromptPublishCallback(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == publishButton) {
			publish();
		} else if (v == moreButton && prompt != null) {
			new AlertDialog.Builder(this).setTitle("举报").setItems(REPORT_TYPES, new TipoffDialogListener(this)).show();
		}
	}
}
