/*
 * Handles the server reply to a conversation request. On success it saves the returned
 * conversation, writes the postUserId into its config, then sends a game card and a host message
 * through a new GameExecutor before handing the conversation to the caller's ResultCallback.
 * onStart shows the owner's progress dialog, and both onFailure and handleResponse hide it. Error
 * codes map to toasts or to the owner's showFemaleChatDialog, which reuses the postUserId,
 * applySource, chatTime and mode captured at construction.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.text.TextUtils;

import com.garlara.secret.R;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.extra.PushHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

import java.util.Date;

/**
 * Inner-class subclass of ContextExcuter.UCallBack, bound to the owning ConversationExecutor;
 * every field is assigned once in the constructor.
 */
class ApplyConversationCallBack extends ContextExcuter.UCallBack {

	final String postUserId;

	final int applySource;
	final BaseExcutor.ResultCallback callback;
	final Conversation conversation;
	final long chatTime;
	final int mode;

	/**
	 * Horizontal position handed to sendGameCard.
	 */
	final int viewX;

	final ConversationExecutor owner;

	ApplyConversationCallBack(ConversationExecutor cexcuter, boolean show,
			String postUserId, int applySource, int x,
			Conversation conversation, BaseExcutor.ResultCallback callback, long time,
			int mode) {
		// The qualified super call is required because UCallBack is an inner class of
		// ContextExcuter; show is passed through unchanged.
		cexcuter.super(show);
		this.owner = cexcuter;
		this.postUserId = postUserId;
		this.applySource = applySource;
		this.viewX = x;
		this.conversation = conversation;
		this.callback = callback;
		this.chatTime = time;
		this.mode = mode;
	}

	@Override
	public void onSuccess(Object arg0) {
		// The payload is cast to String, so a non-String payload throws ClassCastException here.
		handleResponse((String) arg0);
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.showProgressDialog();
	}

	@Override
	public void onFailure(Throwable arg0, int arg1, String arg2) {
		super.onFailure(arg0, arg1, arg2);
		owner.hideProgressDialog();
	}

	@Override
	public void handleResponse(String content) {
		super.handleResponse(content);

		owner.hideProgressDialog();
		ApiResponse response = new ApiResponse(content);
		// A non-OK code falls through the else-if chain below in order: 3102 shows the
		// user_not_exist resource, 9006 or 9001 a fixed toast, 8422 the owner's dialog, and any
		// other code the server's own message.
		if (response.isCodeOk()) {
			Conversation newConversation = response
					.parseInfo(Conversation.class);

			if (newConversation != null) {
				long cid = newConversation.getCid();
				// If cid is not -102 and no local row exists for it, the owner fetches the
				// conversation by id. A cid of -102 skips both the lookup and the fetch.
				if (cid != -102L) {
					Conversation cn = owner.conversationDao
							.getConversationByCid(cid);
					if (cn == null) {
						owner.fetchConversationByIdString(cid);
					}
				}
				// 发起方更新对方ID
				newConversation.setPostUserId(postUserId);
				// 更新来源信息
				newConversation.setApplySource(applySource);
				// 重要！！！更新当前会话的刷新时间
				newConversation.setLastChatTime(new Date());
				// 按照会话创建时间添加Tag
				PushHelper.addTagWithDate(owner.context,
						newConversation.getTag(),
						newConversation.getCreateDate());

				// 覆盖好友备注
				int type = newConversation.getType();
				// For type 102 with a non-empty remark name, the remark replaces the nickname
				// before the save, so the stored row carries the remark.
				if (type == 102
						&& !TextUtils.isEmpty(newConversation
								.getRemarkName())) {
					newConversation
							.setUserNickname(newConversation.getRemarkName());
				}
				// Saved only after all the setters above, so the row includes postUserId,
				// applySource and the fresh lastChatTime.
				owner.conversationDao.saveConversation(newConversation);
				ConversationConfig config = newConversation
						.getConfig(owner.context);
				// Only the postUserId column of the config is written, through updateFields with a
				// one-name array.
				config.setPostUserId(postUserId);
				ConversationConfigDao.getInstance().updateFields(config,
						new String[] { "postUserId" });
				// owner.context is cast to Activity; any other kind of context throws
				// ClassCastException here.
				GameExecutor gameExecutor = new GameExecutor(
						(Activity) owner.context);
				// 发送游戏卡
				gameExecutor.sendGameCard(newConversation, viewX);
				// The result of the host message is routed to ChatRefreshCallBack, which gets this
				// callback and the new conversation.
				gameExecutor.sendHostMessage(newConversation,
						new ChatRefreshCallBack(this, newConversation));
				// The caller is notified last, only when a callback was given. A null parsed
				// conversation skips all of this.
				if (callback != null) {
					callback.onResult(newConversation);
				}
			}
		} else if (3102 == response.getCode()) {
			owner.showStringToast(R.string.user_not_exist);
		} else if (9006 == response.getCode()
				|| 9001 == response.getCode()) {
			IlunToast
					.show(owner.context, "您被多次举报关进小黑屋，无法发起聊天");
		} else if (response.isCode(8422)) {
			owner.showFemaleChatDialog(postUserId, applySource, chatTime,
					mode);
		} else {
			IlunToast toast = new IlunToast(owner.context);
			// Fallback for any unmatched code: the server's code message is shown.
			toast.show(response.getCodeMsg());
		}
	}
}
