/*
 * Handles the reply to a user-test answer. It first marks the chat read in memory and through the
 * DAO. On an OK reply it stores the returned test status and step values on the adapter and
 * refreshes DoctorService; otherwise it shows the server's message.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.AnswerUserTestStep;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.extra.DoctorService;
import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

class UserTestStepCallback implements BaseExcutor.ResultCallback<String> {
	final long userTestId;
	final long nowStepNum;
	final long userTestLogId;
	final long nextStationId;
	final Chat chat;
	final ChatAdapter adapter;

	UserTestStepCallback(ChatAdapter adapter, Chat chat,
			final long userTestLogId, long userTestId, long nextStationId,
			long nowStepNum) {
		this.adapter = adapter;
		this.chat = chat;
		this.userTestLogId = userTestLogId;
		this.userTestId = userTestId;
		this.nextStationId = nextStationId;
		this.nowStepNum = nowStepNum;
	}

	@Override
	public void onResult(String result) {
		// The read update runs before the reply is checked, so even a failed answer marks the
		// message read.
		if (null != chat && !chat.isRead()) {
			chat.read();
			adapter.notifyDataSetChanged();
			adapter.chatDao.updateRead(chat);
		}
		ApiResponse response = new ApiResponse(result);
		if (response.isCodeOk()) {
			AnswerUserTestStep step = response
					.parseInfo(AnswerUserTestStep.class);
			adapter.testStatus = step.getTestStatus();
			// Any positive status records the log ID and test ID. Status 1 also records the next
			// station ID and the following step number, so step 3 stores 4.
			if (step.getTestStatus() > 0) {
				adapter.firstVisibleTime = userTestLogId;
				adapter.lastSyncTime = userTestId;
			}
			if (step.getTestStatus() == 1) {
				adapter.lastClickTime = nextStationId;
				adapter.lastSeenTime = nowStepNum + 1;
			}
			DoctorService.refresh();
		} else {
			IlunToast.show(adapter.chatActivity,
					response.getCodeMsg());
		}
	}
}
