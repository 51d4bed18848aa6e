/*
 * Handles the reply to a score submission. On success it shows a toast, reloads the conversation's
 * config and sets its isScore flag to 0; otherwise it shows the server message.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class GradeSubmitCallback implements BaseExcutor.ResultCallback<String> {
	final GradeDialogClickListener listener;

	GradeSubmitCallback(GradeDialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(String response) {
		ApiResponse apiResponse = new ApiResponse(response);
		if (apiResponse.isCodeOk()) {
			listener.chatHolder.activity.showToast("评分成功");
			// The config is fetched again before editing, replacing the activity's cached copy.
			listener.chatHolder.activity.conversationConfig=listener.chatHolder.activity.conversation.getConfig(listener.chatHolder.activity.activity);
			listener.chatHolder.activity.conversationConfig.setIsScore(0);
			// Only the isScore column is written, so other config fields keep their stored values.
			listener.chatHolder.activity.configDao.updateFields(listener.chatHolder.activity.conversationConfig,new String[]{"isScore"});
		}else{
			listener.chatHolder.activity.showToast(apiResponse.getCodeMsg());
		}
	}
}
