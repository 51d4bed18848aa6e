/*
 * Picks the system avatar a user shows in a conversation before a pending message is sent.
 * getAvatar asks the server for the candidate avatars. One candidate is applied at once, two open
 * ChooseAvatarWindow and more open ChooseMassiveAvatarWindow, whose hide listener feeds the choice
 * back. Applying saves the avatar, plus the nickname for paired conversations, through
 * ConversationService, reloads the mask bar and sends the message through the ChatActivity's chat
 * fragment. Server statuses 3003 to 3005 pass the message to ConversationSexforbidExcutor instead,
 * and other failures send it unchanged.
 */
package com.garlara.secret.executor;

import android.app.Activity;

import com.garlara.framework.base.Params;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationAvatar;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.avatar.AvatarPicker;
import com.garlara.secret.view.module.ChooseAvatarWindow;
import com.garlara.secret.view.module.ChooseMassiveAvatarWindow;

public class ConversationAvatarExcutor extends BaseExcutor {

	private Conversation conversation;
	private ConversationMessage message;
	private ConversationService conversationService;
	private ChooseAvatarWindow chooseAvatarWindow;
	private ChooseMassiveAvatarWindow chooseMassiveAvatarWindow;
	private ConversationSexforbidExcutor sexforbidExcutor;

	/**
	 * Shared by both choice windows, so any pick ends in the same update-and-send path.
	 */
	private OnHideListener hideListener = new OnHideListener() {
		@Override
		public void onHide(String avatar, String nickname) {
			updateConversationAndSend(avatar, nickname);
		}
	};

	/**
	 * With this constructor conversation and message stay null, so getAvatar returns at once and
	 * nothing is sent.
	 */
	public ConversationAvatarExcutor(Activity context) {
		super(context);
	}

	public ConversationAvatarExcutor(Activity context, Conversation conversation, ConversationMessage message,
			ConversationService conversationService) {
		super(context);
		this.conversation = conversation;
		this.message = message;
		this.conversationService = conversationService;
		// Links the message to its conversation up front, which needs a non-null message.
		this.message.setConversation(conversation);
	}

	public void getAvatar() {
		// Nothing is fetched or sent while logged out or without a conversation.
		if (!Client.isLogin() || conversation == null) {
			return;
		}
		Params params = new Params();
		params.put("cid", conversation.getCid());
		params.put("userid", Client.getUserId());
		params.put("avatarType", conversation.getAvatarType());
		String url = ApiConstans.getUrl(ApiConstans.CONVERSATION_AVATAR_GET, params.getParams());
		fh.get(url, new UCallBack(true) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					ConversationAvatar conversationAvatar = data.parse(ConversationAvatar.class);
					if (conversationAvatar != null) {
						selectedSysAvatar(conversationAvatar);
					}
				} else {
					// These three statuses go to the alert along with the raw status; any other
					// failure still sends the message without changing the avatar.
					if (data.isStatus(3003) || data.isStatus(3004) || data.isStatus(3005)) {
						getSexforbidExcutor().alertSexforbid(message, false, data.getStatus());
					} else {
						send();
					}
				}
			}
		});
	}

	/**
	 * The windows are dropped after pausing, so the next selection builds new ones from the newest
	 * candidate list.
	 */
	public void onPause() {
		if (chooseAvatarWindow != null) {
			chooseAvatarWindow.onPause();
			chooseAvatarWindow = null;
		}
		if (chooseMassiveAvatarWindow != null) {
			chooseMassiveAvatarWindow.onPause();
			chooseMassiveAvatarWindow = null;
		}
	}

	private void selectedSysAvatar(ConversationAvatar conversationAvatar) {
		int size = conversationAvatar.getAvatarSize();
		// A size of zero matches no branch, so no window opens and the message is not sent.
		if (size == 1) {
			// 不需要选择 则不显示
			updateConversationAndSend(conversationAvatar.getAvatars()[0], getOneNickname(conversationAvatar));
		} else if (size == 2) {
			if (chooseAvatarWindow == null) {
				chooseAvatarWindow = new ChooseAvatarWindow(context, conversationAvatar.getAvatars(),
						conversationAvatar.getNicknames());
				chooseAvatarWindow.setHideListener(hideListener);
			}
			chooseAvatarWindow.show();
		} else if (size > 2) {
			if (chooseMassiveAvatarWindow == null) {
				chooseMassiveAvatarWindow = new ChooseMassiveAvatarWindow(context, conversationAvatar.getAvatars(),
						conversationAvatar.getNicknames());
				chooseMassiveAvatarWindow.setHideListener(hideListener);
			}
			chooseMassiveAvatarWindow.show();
		}
	}

	private String getOneNickname(ConversationAvatar conversationAvatar) {
		return conversationAvatar.getNicknames() != null && conversationAvatar.getNicknames().length > 0 ?
				conversationAvatar.getNicknames()[0] : null;
	}

	private void updateConversationAndSend(String avatar, String nickname) {
		if (Tookit.isCorrect(avatar) &&
				conversation != null && context instanceof ChatActivity && message != null) {
			conversation.setAvatar(avatar);
			// 更新匹配会话昵称，非匹配不改变昵称
			if (nickname != null && !"".equals(nickname) && conversation.isPair()) {
				conversation.setNickname(nickname);
				conversationService.updateConversationNickname(conversation);
			}
			conversationService.updateSystemAvatar(conversation);
			ChatActivity chatActivity = (ChatActivity) context;
			AvatarPicker maskBar = chatActivity.getChatFragment().getMaskBar();
			if (maskBar != null) {
				maskBar.loadAvatar(avatar);
			}
			// The message carries the new avatar only when its hasMask flag is 1.
			if (message.getHasMask() == 1) {
				message.setAvatar(avatar);
			}
			chatActivity.getChatFragment().doSend(message);
		}
	}

	private void send() {
		// Sends without touching the conversation, and only when running inside ChatActivity.
		if (conversation != null && context instanceof ChatActivity && message != null) {
			ChatActivity chatActivity = (ChatActivity) context;
			chatActivity.getChatFragment().doSend(message);
		}
	}

	private ConversationSexforbidExcutor getSexforbidExcutor() {
		// Created on first use and reused afterwards.
		if (sexforbidExcutor == null) {
			sexforbidExcutor = new ConversationSexforbidExcutor(context);
		}
		return sexforbidExcutor;
	}

	public interface OnHideListener {

		void onHide(String avatar, String nickname);
	}
}
