/*
 * Collects feedback text and optional contact details, then posts them to the server with the user
 * id, platform and app version. Empty content is rejected with a toast. Content for which
 * FeedBackRecordDao.saveFeedback returns true is not sent again, and the user is told it was
 * already submitted. The send button's listener calls submitFeedback.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.FeedBackRecordDao;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.annotation.view.ViewInject;

public class FeedBackActivity extends IlunActivity {

	@ViewInject(id = R.id.edit_box)
	private EditText contentBox;
	@ViewInject(id = R.id.edit_box_contact)
	private EditText contactBox;
	private ImageView sendButton;
	IlunToast toast;
	private Context context;
	/**
	 * When saveFeedback returns true for a content string, that is taken to mean it was already
	 * submitted, and nothing is posted.
	 */
	private FeedBackRecordDao submitChecker;
	private String content, contact;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.feedback);
		context = this;
		submitChecker = new FeedBackRecordDao(context);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		toast = new IlunToast(this);
		sendButton = actionBar.addRightImage(R.drawable.btn_send_pressed);
		actionBar.setTitle("意见反馈");
	}

	@Override
	public void setListener() {
		super.setListener();
		sendButton.setOnClickListener(new FeedBackSubmitListener(this));
	}

	// 校验输入并提交反馈
	final void submitFeedback() {
		super.loadNetworkConnected();

		// A null or empty result means the input passed.
		String errorMsg = checkInput();
		if (!TextUtils.isEmpty(errorMsg)) {
			toast.show(errorMsg);
			return;
		}

		if (submitChecker.saveFeedback(content, 0)) {
			showToast("此条已提交。可以对我们说些其他的呀~");
		} else {
			RequestParams params = new RequestParams();
			// The user id is only added when the session has one, so feedback can also be sent
			// without it.
			if (!TextUtils.isEmpty(UserSession.getCurrentUserId()))
				params.put("userid", UserSession.getCurrentUserId());
			// The contact text is sent under the key "qq" and may be empty.
			params.put("qq", contact);
			params.put("content", content);
			params.put("os", "android");
			params.put("type", "1");
			// The app's version name, prefixed with "V".
			params.put("version", "V" + ImageUtils.getVersionName(context));
			String url = ApiUrls.buildDefaultUrl(ApiUrls.addfeedbackPhp);
			// Sent as POST form parameters; FeedBackCallBack receives this activity.
			httpClient.post(url, params.getPostParams(), new FeedBackCallBack(this, true));
		}
	}

	// 读取输入框内容，内容为空时返回提示语
	private String checkInput() {
		// Fills the content and contact fields that submitFeedback then sends, so this
		// must run first.
		content = getValue(contentBox);
		contact = getValue(contactBox);
		if (TextUtils.isEmpty(content)) {
			return "请输入内容";
		}

		// Null tells submitFeedback that the input is valid.
		return null;
	}
}
