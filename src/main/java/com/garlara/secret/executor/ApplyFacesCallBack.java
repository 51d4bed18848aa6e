/*
 * Handles the server reply to a faces-style conversation request. On success it saves the returned
 * conversation, sets postUserId on its config, and through a new GameExecutor sends a coins card
 * followed by a static image message, then passes the conversation to the caller. onStart shows
 * the owner's progress dialog; onFailure and handleResponse hide it. Failure codes lead to toasts,
 * or to showFemaleChatDialog with the arguments kept from construction.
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
import com.garlara.secret.api.UserSession;
import com.garlara.view.toast.IlunToast;

import java.util.Date;

/**
 * Inner-class UCallBack tied to the owning ConversationExecutor. All request parameters are final
 * and set only in the constructor.
 */
class ApplyFacesCallBack extends ContextExcuter.UCallBack {

	final String postUserId;

	final int applySource;
	final BaseExcutor.ResultCallback callback;
	final Conversation conversation;
	final long chatTime;
	final int mode;

	/**
	 * viewX and viewY are the screen coordinates forwarded to sendCoinsCard.
	 */
	final int viewX;
	final int viewY;

	final ConversationExecutor owner;

	ApplyFacesCallBack(ConversationExecutor cexcuter, boolean show,
			String postUserId, int applySource, int x, int y,
			Conversation conversation, BaseExcutor.ResultCallback callback, long time,
			int mode) {
		// This qualified superclass call is needed because UCallBack is an inner class of
		// ContextExcuter; show goes straight to it.
		cexcuter.super(show);
		this.owner = cexcuter;
		this.postUserId = postUserId;
		this.applySource = applySource;
		this.viewX = x;
		this.viewY = y;
		this.conversation = conversation;
		this.callback = callback;
		this.chatTime = time;
		this.mode = mode;
	}

	@Override
	public void onSuccess(Object arg0) {
		// The payload is cast to String before handling, so any other type fails with
		// ClassCastException.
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
		// If the code is not OK, the chain below decides: 3102 gives the user_not_exist toast,
		// 9006 or 9001 a fixed message, 8422 the female chat dialog, and any other code the server
		// text.
		if (response.isCodeOk()) {
			Conversation newConversation = response
					.parseInfo(Conversation.class);

			if (newConversation != null) {
				long cid = newConversation.getCid();
				// A local lookup happens only when cid differs from -102. When nothing is stored
				// under that cid, the owner fetches it by id.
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
				// Type 102 with a non-empty remark name copies the remark into the nickname before
				// saving.
				if (type == 102
						&& !TextUtils.isEmpty(newConversation
								.getRemarkName())) {
					newConversation
							.setUserNickname(newConversation.getRemarkName());
				}
				// Saved after the postUserId, applySource and lastChatTime setters, so the stored
				// row reflects them.
				owner.conversationDao.saveConversation(newConversation);
				ConversationConfig config = newConversation
						.getConfig(owner.context);
				// Only the postUserId field is persisted for the config, via updateFields naming
				// that single column.
				config.setPostUserId(postUserId);
				ConversationConfigDao.getInstance().updateFields(config,
						new String[] { "postUserId" });
				// Requires owner.context to be an Activity; otherwise the cast throws.
				GameExecutor gameExecutor = new GameExecutor(
						(Activity) owner.context);
				// 发送礼物
				gameExecutor.sendCoinsCard(newConversation, 45, viewX,
						viewY);
				// Builds the image URL through UserSession from a fixed file name, then sends it
				// as a photo message whose result goes to ChatSendCallBack.
				String faceUrl = UserSession
						.getStaticImageUrl("ic_boy_girl_winner_chat.png");
				gameExecutor.sendPhotoMessage(newConversation, faceUrl,
						new ChatSendCallBack(this, newConversation));
				// The caller hears about the conversation only after saving and sending, and only
				// if a callback exists.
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
			// Default branch: shows the message that came with the response code.
			toast.show(response.getCodeMsg());
		}
	}
}
