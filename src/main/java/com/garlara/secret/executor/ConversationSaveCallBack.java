/*
 * Handles the reply to a conversation request. On an OK reply with type 0, it parses the
 * conversation, sets the current time as its last chat time, adds its push tag with the creation
 * date, saves it and opens the chat screen. Any OK reply is then passed to the callback as an
 * ApiResponse.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;
import com.garlara.view.toast.IlunToast;

import java.util.Date;

class ConversationSaveCallBack extends ContextExcuter.UCallBack{

	final ConversationExecutor owner;
	final BaseExcutor.ResultCallback callback;
	final int type;
	
	ConversationSaveCallBack(ConversationExecutor owner,boolean showProgress, int type,BaseExcutor.ResultCallback callback){
		owner.super(showProgress);
		this.owner = owner;
		this.type = type;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}
	
	@Override
	public void handleResponse(String response) {
		super.handleResponse(response);
		ApiResponse apiResponse = new ApiResponse(response);
		if (apiResponse.isCodeOk()) {//创建成功
			if (0 == this.type) {
				Conversation conversation = apiResponse.parseInfo(Conversation.class);
				if (conversation != null) {
					conversation.setLastChatTime(new Date());
					PushHelper.addTagWithDate(this.owner.context, conversation.getTag(), conversation.getCreateDate());
					ConversationDao.getInstance().saveConversation(conversation);
					Navigator.openChatWithMask(this.owner.context, conversation, 0);
				}
			}
			if (callback != null) {
				this.callback.onResult(apiResponse);
			}
		} else {
			// On a failed code, the server message is shown as a toast and the callback is not
			// called.
			new IlunToast(this.owner.context).show(apiResponse.getCodeMsg());
		}
	}
	
}
