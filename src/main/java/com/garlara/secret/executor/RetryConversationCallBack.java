/*
 * Handles the reply to a retried conversation request. On success it saves the conversation
 * through the ConversationDao singleton, records postUserId in its config, opens the chat if the
 * owner is enabled, and notifies the caller. Unlike the other conversation callbacks, code 8422
 * calls owner.sendIntroduction and then reports a null result to the caller. onStart shows the
 * owner's progress dialog, and both end paths hide it.
 */
package com.garlara.secret.executor;

import android.text.TextUtils;

import com.garlara.secret.R;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.extra.PushHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;
import com.garlara.view.toast.IlunToast;

import java.util.Date;

class RetryConversationCallBack extends ContextExcuter.UCallBack {
	final String postUserId;

	final int applySource;
	final BaseExcutor.ResultCallback callback;
	final long chatTime;
	final int mode;

	final ConversationExecutor owner;

	RetryConversationCallBack(ConversationExecutor excuter, boolean show,
			String postUserId, int applySource,
			BaseExcutor.ResultCallback callback, long chatTime, int mode) {
		// Qualified super call for the inner UCallBack class, with show forwarded.
		excuter.super(show);
		this.owner = excuter;
		this.postUserId = postUserId;
		this.applySource = applySource;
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
		// Non-OK codes: 3102 shows user_not_exist, 9006 or 9001 a fixed toast, 8422 sends the
		// introduction, and any other code shows the server message.
		if (response.isCodeOk()) {
			Conversation newConversation = response
					.parseInfo(Conversation.class);

			if (newConversation != null) {
				long cid = newConversation.getCid();
				// Only a cid other than -102 triggers the local lookup, and a fetch by id when
				// nothing is stored.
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
				// Type 102 with a non-empty remark name takes the remark as its nickname before
				// the save.
				if (type == 102
						&& !TextUtils.isEmpty(newConversation
								.getRemarkName())) {
					newConversation
							.setUserNickname(newConversation.getRemarkName());
				}
				// Saved through ConversationDao.getInstance() rather than owner.conversationDao,
				// after all setters have run.
				ConversationDao.getInstance().saveConversation(
						newConversation);
				ConversationConfig config = newConversation
						.getConfig(owner.context);
				// Only postUserId is written to the config row, via updateFields with that single
				// column.
				config.setPostUserId(postUserId);
				ConversationConfigDao.getInstance().updateFields(config,
						new String[] { "postUserId" });
				// The chat opens only when owner.enabled is true at response time; saving and the
				// callback happen either way.
				if (owner.enabled) {
					Navigator.openChat(
							owner.context, newConversation);
				}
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
			// sendIntroduction receives the same four values captured at construction.
			owner.sendIntroduction(postUserId, applySource, chatTime, mode);
			if (callback != null) {
				// The caller receives null here, so a ResultCallback shared with this path must
				// accept a null conversation.
				callback.onResult(null);
			}
		} else {
			IlunToast toast = new IlunToast(owner.context);
			// Any other code shows the server's message.
			toast.show(response.getCodeMsg());
		}
	}
}
