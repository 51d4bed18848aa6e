/*
 * Stores group conversations from a sync reply. On an OK reply with a non-empty list, each
 * conversation gets the current user id, mark 1 and its user date as last chat time. Only
 * conversations not yet stored by key are saved and tagged for push; the toast shows even if all
 * already existed.
 */
package com.garlara.secret.executor;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;
import com.garlara.view.toast.IlunToast;

import java.util.List;

class GroupSyncCallBack extends ContextExcuter.UCallBack {
	final BaseExcutor.ResultCallback callback;
	final ConversationExecutor owner;

	GroupSyncCallBack(ConversationExecutor owner,boolean showProgress,BaseExcutor.ResultCallback callback){
		owner.super(showProgress);
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	@Override
	public void handleResponse(final String response) {
		super.handleResponse(response);
		final ApiResponse apiResponse = new ApiResponse(response);
		if (apiResponse.isCodeOk()) {
			List<Conversation> conversations = apiResponse.parseInfoList(Conversation.class);
			if(!ImageUtils.isListNotEmpty(conversations)){
				if (callback != null) {
					this.callback.onResult(apiResponse);
				}
				// Returning here keeps the callback to one call and skips the toast when there is
				// nothing to store.
				return;
			}
			IlunToast.show(this.owner.context, "已同步群聊信息");
			
			for (Conversation c : conversations) {
				c.setUserId(UserSession.getCurrentUserId());
				c.setMark(1);
				c.setLastChatTime(c.getUserDate());
				if (!this.owner.conversationDao.existsByKey(c)) {
					this.owner.conversationDao.saveConversation(c);
					PushHelper.addTagWithDate(this.owner.context, c.getTag(), c.getCreateDate());
				}
			}
		} 
		// Reached after the loop or on a failed code. A failed reply shows no toast and is passed
		// on as it is.
		if (callback != null) {
			this.callback.onResult(apiResponse);
		}
	}
}
