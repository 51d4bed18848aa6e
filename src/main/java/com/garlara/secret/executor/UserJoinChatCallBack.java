/*
 * HttpHandler for a user-join-chat request. On a success result it marks the parsed conversation,
 * prepares it with initPrivateConversation, saves it, stores its chats and loads header chats. It
 * then adds a push tag from the chats' expire time, or from the creation date when there is none.
 * onStart shows the owner's progress dialog and onComplete hides it.
 */
package com.garlara.secret.executor;

import com.garlara.framework.util.Logger;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

import java.util.Date;

class UserJoinChatCallBack extends HttpHandler {

	/**
	 * Source value passed unchanged to loadHeaderChats.
	 */
	final int source;

	final ConversationExecutor owner;

	UserJoinChatCallBack(ConversationExecutor excuter, int source) {
		super();
		owner = excuter;
		this.source = source;
	}

	@Override
	public void onSuccessResult(ApiResponse response, String content) {
		super.onSuccessResult(response, content);
		Logger.info("ConversationExcutor",
				"userJoinChat  info  ="
						+ response.getInfo());
		Conversation conver = response
				.parseInfo(Conversation.class);
		// A null parse leaves nothing saved and no tag added.
		if (conver != null) {
			conver.setMark(1);
			// Applied before the save, so the stored row reflects mark 1 and whatever
			// initPrivateConversation sets.
			owner.initPrivateConversation(conver);
			owner.conversationDao.saveConversation(conver);
			// saveChatsFromResponse returns an expire time; 0 or less means there is none.
			long expireTime = owner.saveChatsFromResponse(conver,
					response);
			// Runs after the response's chats are stored, passing the constructor's source.
			owner.loadHeaderChats(conver, source);
			// 添加Tag，按照过期时间优先，没有过期时间就按照创建时间
			if (expireTime > 0) {
				// For example, an expireTime of 5000 tags by that time, while 0 falls through to
				// the creation date below.
				PushHelper.addTagWithTime(owner.context,
						conver.getTag(), expireTime);
			} else {
				Date updateTime = conver.getCreateDate();

				// The null check guards only the log; a null createDate is still passed to
				// addTagWithDate.
				if (updateTime != null) {
					Logger.debug("刷新时间FromCreateData:"
							+ updateTime.getTime());
				}
				// 按照会话创建时间添加Tag
				PushHelper.addTagWithDate(owner.context,
						conver.getTag(), updateTime);
			}
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		owner.showProgressDialog();
	}

	@Override
	public void onComplete() {
		super.onComplete();
		// Closes the dialog opened in onStart.
		owner.hideProgressDialog();
	}

}
