/*
 * Stores private conversations from a sync reply, as group sync does, but with other fields set.
 * The icon comes from the user avatar, the other side's id from prvUserId, the type is 102 and the
 * owner is the current user. Only conversations not yet stored by key are saved and tagged for
 * push.
 */
package com.garlara.secret.executor;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;
import com.garlara.view.toast.IlunToast;

import java.util.List;

class PrivateSyncCallBack extends ContextExcuter.UCallBack {
	final BaseExcutor.ResultCallback callback;
	final ConversationExecutor owner;

	PrivateSyncCallBack(ConversationExecutor owner,boolean showProgress,BaseExcutor.ResultCallback callback){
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
				// An empty or missing list gets one callback call and no toast.
				return;
			}
			IlunToast.show(this.owner.context, "已同步私聊信息");
			
			for (Conversation c : conversations) {
				
				c.setIcon(c.getUserAvatar());//用户的头像
				c.setUserId(UserSession.getCurrentUserId());//自己的
				c.setType(102);//私聊
				c.setPostUserId(c.getPrvUserId());//对方的id
				c.setLastChatTime(c.getUserDate());
				if (!this.owner.conversationDao.existsByKey(c)) {
					this.owner.conversationDao.saveConversation(c);
					PushHelper.addTagWithDate(this.owner.context, c.getTag(), c.getCreateDate());
				}
			}

		} 
		// A failed code skips storing and the toast, but the callback still gets the ApiResponse.
		if (callback != null) {
			this.callback.onResult(apiResponse);
		}
		
	}
	
}
