/*
 * Handles taps on chat messages. In only-see mode, tapping another user's unmarked message marks
 * all of that poster's messages, plus recall notices, as only-see and refreshes the list. At the
 * bottom of the chat the poster is also added to the adapter's set and reported to the server as a
 * space update; elsewhere it is saved as an OnlySeeUser in the local status cache. Outside that
 * mode, with details shown and a conversation ID other than -100, the user's own messages in a
 * non-group chat open their profile or card, and other messages open the chat menu.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.dao.SpaceStationDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.OnlySeeUser;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;

class ChatMessageClickListener implements View.OnClickListener {

	final View view;
	final Chat chat;
	final ChatAdapter adapter;

	ChatMessageClickListener(ChatAdapter adapter, Chat chat,
			final View view) {
		this.adapter = adapter;
		this.chat = chat;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (adapter.onlySeeMode) {
			// Both branches mark the same messages and differ only in where the selection is kept:
			// a server report here, the local cache below.
			if (adapter.chatActivity.getChatFragment().isAtBottom) {
				// An isOnsee of 0 means not yet marked, so tapping a message that is already
				// marked, or the user's own message, does nothing.
				if (chat.getIsOnsee() == 0) {
					if (!chat.getPosterId().equals(
							UserSession.getCurrentUserId())) {
						adapter.chatActivity.getChatFragment().showAddIcon(view);
						for (Chat c : adapter.chats) {
							// Messages with a null poster are matched only when they are the
							// recall notice; any other null-poster message is left unmarked.
							if (c.getPosterId() == null&&c.getContent()!=null && c.getContent().equals("你撤回了一条消息")) {
								c.setIsOnsee(1);
							} else {
								if (chat.getPosterId().equals(
										c.getPosterId())) {
									c.setIsOnsee(1);
								}
							}
						}

						adapter.onlySeePosterIds.add(chat.getPosterId());
						adapter.notifyDataSetChanged();

						// The space station is loaded from the DAO on first use and kept on the
						// adapter for later taps.
						if (adapter.spaceStation == null)
							adapter.setSpaceStation(SpaceStationDao
									.getInstance()
									.findByCidAndSponsor(
											adapter.conversation.getCid()));
						adapter.reportExecutor.updateSpace(adapter.spaceStation.getCid(
								), adapter.spaceStation.getSid(), chat
								.getPosterId(), adapter.spaceStation.getAvatar(), adapter.spaceStation.getStationLevel(),
								new OnlySeeResultCallback(this));
					}
				}
			} else {
				if (chat.getIsOnsee() == 0) {
					if (!chat.getPosterId().equals(
							UserSession.getCurrentUserId())) {
						adapter.chatActivity.getChatFragment().showAddIcon(view);
						for (Chat c : adapter.chats) {
							if (c.getPosterId() == null&&c.getContent()!=null && c.getContent().equals("你撤回了一条消息")) {
								c.setIsOnsee(1);
							} else {
								if (chat.getPosterId().equals(
										c.getPosterId())) {
									c.setIsOnsee(1);
								}
							}
						}

						OnlySeeUser o = OnlySeeUser
								.createOnlySeeUser(chat);
						adapter.chatStatusCache.saveOnlySeeUser(o);
						adapter.notifyDataSetChanged();
					}
				}
			}

		} else {
			if (adapter.conversation.getCid() != -100L) {
				if (adapter.showDetails) {
					if (chat != null) {
						if (!adapter.conversation.isGroup() && chat.isMe()) {
							// A user setting of 1 opens the full profile and logs a tracking
							// event; any other setting, or no signed-in user, opens the user card
							// instead.
							if (UserSession.hasCurrentUser() && UserSession.currentUser.getUserSetting() == 1) {
								Navigator.openUserProfile(adapter.chatActivity,
										UserSession.getCurrentUserId());
								ImageUtils.trackUmengEvent(adapter.chatActivity,
										"Me_Space_Click");
							} else {
								Navigator.openUserCard(adapter.chatActivity);
							}
						} else {
							adapter.audioRecorder.showChatMenu(chat, adapter.conversationSupport,
									adapter.new AudioCallback(chat));
						}
					}
				}
			}
		}
	}
}
