/*
 * Handles a choice in the chat tip-off list. It confirms to the user right away, then posts the
 * report for the chat's conversation, with the reason derived from the position of the choice.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;
import com.garlara.view.toast.IlunToast;

class ChatTipoffListener implements android.content.DialogInterface.OnClickListener {
	final SecretExecutor executor;

	final long conversationId;

	final Chat chat;

	ChatTipoffListener(SecretExecutor exec, long convId, Chat msg) {
		super();
		executor = exec;
		conversationId = convId;
		chat = msg;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		(new IlunToast(executor.activity)).show(R.string.tipoff_sucess);
		dialog.dismiss();
		RequestParams requestParams = new RequestParams();
		requestParams.put("userId", UserSession.getCurrentUserId());
		requestParams.put("topicId", "0");
		requestParams.put("cid", Long.valueOf(conversationId));
		// The chat's content is sent as thumbUrl, and topicId is fixed to "0" for chat reports.
		requestParams.put("thumbUrl", chat.getContent());
		requestParams.put("topicType", Integer.valueOf(1));
		// which is the zero-based position in the reason list. For example, the fourth reason
		// (index 3) is sent as type 4.
		requestParams.put("tipoffTypeId", Integer.valueOf(which + 1));
		String url = ApiUrls.buildDefaultUrl(ApiUrls.tipoffPhp);
		executor.http.post(url, requestParams.toPostParams(), new ChatTipoffCallback(this, false));
	}
}
