package com.garlara.secret;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.Conversation;

/**
 * Writes a group's notice: loads the present one into the editor, counts the characters left and
 * publishes. Extra: conversation. Uses the notice page of group creation as its layout.
 */
public class ConversationNoticePublishActivity extends BaseActivity {

	static final int MAX_LENGTH = 200;

	Conversation conversation;
	EditText noticeEdit;
	TextView countText;
	TextView publishButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation__createnotice);
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		setActionBarTitle("群公告");
		noticeEdit = (EditText) findViewById(R.id.et_notice);
		countText = (TextView) findViewById(R.id.tv_num_notice);
		publishButton = (TextView) findViewById(R.id.btn_next4);
		publishButton.setText("发布");
		publishButton.setOnClickListener(new NoticePublishClickListener(this));
		noticeEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				countText.setText(String.valueOf(MAX_LENGTH - s.length()));
			}
		});
		RequestParams params = new RequestParams();
		params.put("cid", conversation.getCid());
		String url = ApiUrls.buildUrlWithParams(ApiUrls.CONVERSATION_NOTICE, params.toMap());
		fh.get(url, new NoticeLoadCallback(this, true));
	}

	/**
	 * Publishes the text in the editor; an empty notice is not sent.
	 */
	final void publishNotice() {
		String notice = noticeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(notice)) {
			showToast("请输入群公告");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("cid", conversation.getCid());
		params.put("notice", notice);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.publishConversationNotice);
		fh.post(url, params.toAjaxParams(), new NoticePublishCallback(this, true));
	}
}
