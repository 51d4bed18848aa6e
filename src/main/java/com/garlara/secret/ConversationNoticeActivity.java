package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.view.EmptyLayout;

import android.app.AlertDialog;

/**
 * A group's notice. Extras: conversation, isHost (1 for the group owner). The owner edits and
 * publishes the notice; everybody else reads it and may report it.
 */
public class ConversationNoticeActivity extends BaseActivity implements BaseExcutor.StringResultCallback {

	static final String[] REPORT_TYPES = { "色情低俗", "广告骚扰", "政治敏感", "欺诈骗钱", "其他" };

	Context context;
	Conversation conversation;
	int hostFlag;
	ImageView avatarView;
	TextView nameView;
	TextView timeView;
	TextView contentView;
	EditText inputEdit;
	EmptyLayout emptyLayout;
	TextView actionButton;
	private ConversationExecutor conversationExecutor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation_notice);
		context = this;
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		hostFlag = getIntent().getIntExtra("isHost", 0);
		conversationExecutor = new ConversationExecutor(this);
		initAndActionBar();
		if (hostFlag == 1) {
			actionButton = addActionBarText("群公告", "发布", false);
			actionButton.setOnClickListener(new ConversationNoticeClickListener(this));
			hide(contentView);
			show(inputEdit);
		} else {
			actionButton = addActionBarText("群公告", "举报", false);
			actionButton.setOnClickListener(new ConversationNoticeButtonListener(this));
			show(contentView);
			hide(inputEdit);
		}
		loadNotice();
	}

	@Override
	public void initView() {
		super.initView();
		avatarView = (ImageView) findViewById(R.id.iv_avatar);
		nameView = (TextView) findViewById(R.id.tv_name);
		timeView = (TextView) findViewById(R.id.tv_time);
		contentView = (TextView) findViewById(R.id.tv_content);
		inputEdit = (EditText) findViewById(R.id.et_notice);
		emptyLayout = (EmptyLayout) findViewById(R.id.empty);
	}

	final void loadNotice() {
		RequestParams params = new RequestParams();
		params.put("cid", conversation.getCid());
		String url = ApiUrls.buildUrlWithParams(ApiUrls.CONVERSATION_NOTICE, params.toMap());
		fh.get(url, new ConversationNoticeLoadCallBack(this, true));
	}

	/**
	 * Publishes the owner's text; an empty notice is not sent.
	 */
	final void publishNotice() {
		String notice = inputEdit.getText().toString().trim();
		if (TextUtils.isEmpty(notice)) {
			showToast("请输入群公告");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("cid", conversation.getCid());
		params.put("notice", notice);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.publishConversationNotice);
		fh.post(url, params.toAjaxParams(), new ConversationNoticePublishCallBack(this, true));
	}

	/**
	 * Asks what the notice is reported for.
	 */
	final void showReportDialog() {
		new AlertDialog.Builder(this).setTitle("举报").setItems(REPORT_TYPES,
				new ConversationNoticeDialogListener(this)).show();
	}

	final void reportConversation(int type) {
		conversationExecutor.tipOffUser(conversation.getCid(), type, this);
	}

	@Override
	public void onStringResult(String msg) {
		if (new ApiResponse(msg).isCodeOk()) {
			showToast("举报成功");
		}
	}
}
