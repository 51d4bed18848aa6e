/*
 * Handles the reply to a conversation icon change in ChatSettingActivity. On success it takes the
 * new icon from the response info, saves it to the conversation through the DAO and marks the
 * result OPT_UPDATE; code 9008 shows the conversation_no_update toast.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

class ConversationIconCallback extends IlunFragmentActivity.UCallBack {
	final ChatSettingActivity activity;
	
	ConversationIconCallback(ChatSettingActivity activity,boolean isNeedRelogin) {
		activity.super(isNeedRelogin);
		this.activity =activity;
	}

	@Override
	public void onSuccess(Object result) {
		this.handleSuccess((String)result);
	}

	@Override
	public void handleSuccess(String result) {
		super.handleSuccess(result);
		ApiResponse apiCode = new ApiResponse(result);
		if (apiCode.isCodeOk()) {
			// The stored icon is the server's info field, not the picked local file.
			activity.conversation.setIcon(apiCode.getInfo());
			activity.conversationDao.update(activity.conversation);
			activity.resultOperation = ChatSettingActivity.OPT_UPDATE;
		} else if (apiCode.getCode() == 9008) {
			IlunToast.show(activity.getApplicationContext(),
					R.string.conversation_no_update);
		}
	}
}
