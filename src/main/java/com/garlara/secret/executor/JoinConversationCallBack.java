/*
 * Handles the reply to a join-conversation request. On success it saves the returned conversation
 * and its config's postUserId. If the owner is enabled, it opens the chat with the previous
 * conversation passed along, then notifies the caller. onStart shows the owner's progress dialog
 * and both end paths hide it. Error codes follow the same chain as the other conversation
 * callbacks, ending in showFemaleChatDialog for 8422 or the server message.
 */
package com.garlara.secret.executor;

import android.text.TextUtils;

import com.garlara.secret.R;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.extra.PushHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;
import com.garlara.view.toast.IlunToast;

import java.util.Date;

class JoinConversationCallBack extends ContextExcuter.UCallBack {

	/**
	 * Passed as the previous conversation to openChatWithPrevious. It is not modified or saved
	 * here.
	 */
	final Conversation conversation;

	final String postUserId;

	final BaseExcutor.ResultCallback callback;

	final int applySource;

	final long chatTime;

	final int mode;

	final ConversationExecutor owner;

	JoinConversationCallBack(ConversationExecutor excuter, boolean show,
			String postUserId, int applySource, Conversation conversation,
			BaseExcutor.ResultCallback callback, long chatTime, int mode) {
		// Qualified super call required by the inner UCallBack class; show is forwarded.
		excuter.super(show);
		this.owner = excuter;
		this.postUserId = postUserId;
		this.applySource = applySource;
		this.conversation = conversation;
		this.callback = callback;
		this.chatTime = chatTime;
		this.mode = mode;
	}

	@Override
	public void onSuccess(Object arg0) {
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
		// A non-OK code is handled by the chain below: 3102 gives the user_not_exist toast, 9006
		// or 9001 a fixed message, 8422 the dialog, and anything else the server text.
		if (response.isCodeOk()) {
			Conversation newConversation = response
					.parseInfo(Conversation.class);

			if (newConversation != null) {
				long cid = newConversation.getCid();
				// A local lookup runs only when cid is not -102. A missing local row triggers a
				// fetch by id.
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
				// For type 102 with a non-empty remark name, the remark overwrites the nickname
				// before the save.
				if (type == 102
						&& !TextUtils.isEmpty(newConversation
								.getRemarkName())) {
					newConversation
							.setUserNickname(newConversation.getRemarkName());
				}
				// Saved after every setter, so postUserId, applySource and the new lastChatTime
				// all reach storage.
				owner.conversationDao.saveConversation(newConversation);
				ConversationConfig config = newConversation
						.getConfig(owner.context);
				// Only the postUserId column is written back, through updateFields with that
				// single name.
				config.setPostUserId(postUserId);
				ConversationConfigDao.getInstance().updateFields(config,
						new String[] { "postUserId" });
				// Navigation depends on owner.enabled at response time. When it is false, the data
				// is still saved and the caller still notified.
				if (owner.enabled) {
					Navigator.openChatWithPrevious(
							owner.context,
							newConversation,
							this.conversation);
				}
				// The caller is notified only when one was supplied and a conversation was parsed.
				if (callback != null) {
					callback.onResult(newConversation);
				}
			}
		} else if (3102 == response
				.getCode()) {
			owner.showStringToast(R.string.user_not_exist);
		} else if (9006 == response.getCode()
				|| 9001 == response.getCode()) {
			IlunToast
					.show(owner.context, "您被多次举报关进小黑屋，无法发起聊天");
		} else if (response.isCode(8422)) {
			// Code 8422 reuses the arguments captured at construction for the dialog.
			owner.showFemaleChatDialog(postUserId, applySource, chatTime,
					mode);
		} else {
			IlunToast toast = new IlunToast(owner.context);
			toast.show(response.getCodeMsg());
		}
	}

}
