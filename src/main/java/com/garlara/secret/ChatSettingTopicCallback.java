/*
 * Handles the reply to a topic change in ChatSettingActivity. On success it stores
 * activity.newTopic in the conversation, persists it through the DAO, shows it and sets the
 * screen's result operation to OPT_UPDATE. Codes 9008 and 6102 each show a toast instead.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

class ChatSettingTopicCallback extends IlunFragmentActivity.UCallBack {
	final ChatSettingActivity activity;

	ChatSettingTopicCallback(ChatSettingActivity activity,boolean isNeedRelogin) {
		// This is a qualified superclass constructor call: UCallBack is an inner class of
		// IlunFragmentActivity, so it needs the enclosing activity instance.
		activity.super(isNeedRelogin);
	
		this.activity =activity;
	}

	@Override
	public void onSuccess(Object result) {
		// The raw result is cast to String and routed to handleSuccess, so a result of any other
		// type throws ClassCastException.
		this.handleSuccess((String)result);
	}

	@Override
	public void handleSuccess(String result) {
		super.handleSuccess(result);

		ApiResponse apiResponse = new ApiResponse(result);
		if (apiResponse.isCodeOk()) {
			activity.conversation.setConversationTopic(activity.newTopic);
			activity.conversationDao.update(activity.conversation);
			activity.topicText.setText(activity.newTopic);
			activity.resultOperation = ChatSettingActivity.OPT_UPDATE;
		} else if (apiResponse.getCode() == 9008) {
			// Code 9008 shows the conversation_no_update string resource.
			IlunToast.show(activity.getApplicationContext(),
					R.string.conversation_no_update);
		} else if (apiResponse.getCode() == 6102) {//话题存在
			IlunToast.show(activity.getApplicationContext(),"话题已存在");
		}
	}
}
