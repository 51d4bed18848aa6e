/*
 * Turns a parsed push notification carrying a chat payload into local storage updates, listener
 * callbacks and system notifications. onMessage parses the custom content as a ChatMessage and
 * routes it by type to createChat, createConversation, updateConversation or createAction. Chats
 * and conversations are persisted through ChatService and ConversationService. Each path that
 * changes state reports to the static eventHandlers set, which every instance shares.
 * Notifications pass through showNotification, which checks stored preferences and login state and
 * applies a six-second throttle kept in the static noticeTime, while sound downloads and history
 * loading run asynchronously on the shared FinalHttp client.
 */
package com.garlara.secret.extra;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.Params;
import com.garlara.framework.util.DataProvider;
import com.garlara.framework.util.DateUtil;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.GroupConversationActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.CustomContent;
import com.garlara.secret.entity.MessageAction;
import com.garlara.secret.entity.NotificationMessage;
import com.garlara.secret.service.ChatService;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.FileUtils;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.TagConstans;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class ChatWatcherOld {
	private NotificationManager notificationManager;

	private FinalHttp fh;

	private Context context;

	private ChatService chatService;
	private ConversationService conversationService;

	/**
	 * 会话事件处理器，用于对消息事件进行处理
	 */
	public interface EventHandler {
		/**
		 * 接收消息事件
		 * 
		 * @param chat
		 */
		void onMessage(Chat chat);

		/**
		 * 接收到消息动作
		 * 
		 * @param messageAction
		 */
		void onAction(MessageAction messageAction);

		/**
		 * Called after notifyChat has stored a conversation's new preview, time and unread state.
		 */
		void onNewMessage();

		/**
		 * Called with the stored conversation after updateConversation has changed its topic or
		 * icon.
		 */
		void onUpdateConversation(Conversation conversation);
	}

	/**
	 * Static, so handlers registered anywhere receive events from every ChatWatcherOld instance;
	 * being a HashSet, registering the same handler twice still delivers each event once.
	 */
	public static Set<EventHandler> eventHandlers = new HashSet<ChatWatcherOld.EventHandler>();

	/**
	 * Minimum gap in milliseconds between two shown notifications, compared against noticeTime in
	 * showNotification.
	 */
	public static final int NOTICE_DURATION = 6000;

	/**
	 * Time of the last notification that was let through; null until the first one, and shared by
	 * all instances.
	 */
	public static Date noticeTime;

	public static void addHandler(EventHandler eventHandler) {
		eventHandlers.add(eventHandler);
	}

	public static void removeHandler(EventHandler eventHandler) {
		eventHandlers.remove(eventHandler);
	}

	/**
	 * Reuses the application's FinalHttp client for downloads and history requests; the two
	 * services are built once per watcher.
	 */
	public ChatWatcherOld(Context context) {
		super();
		fh = BaseApplication.getInstance().getFinalHttp();
		this.context = context;

		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		chatService = new ChatService(context);
		conversationService = new ConversationService(context);
	}

	/**
	 * Does nothing when the custom content string is empty. A type code not listed in the switch
	 * is ignored, and malformed JSON is caught and only printed.
	 */
	public void onMessage(NotificationMessage notificationMessage) {
		CustomContent customContent = notificationMessage.getCustom_content();
		if (!TextUtils.isEmpty(customContent.getContent())) {
			try {
				ChatMessage chatMessage = JSON.parseObject(
						customContent.getContent(), ChatMessage.class);

				// 1001 stores a chat, 1003 creates or reopens a conversation, 1004 edits a stored
				// conversation's topic or icon, and 1020 forwards an action to listeners.
				switch (chatMessage.getType()) {
				case 1001:
					createChat(notificationMessage, chatMessage);
					break;
				case 1003:
					createConversation(notificationMessage, chatMessage);
					break;
				case 1004:
					updateConversation(chatMessage);
					break;
				case 1020:
					createAction(chatMessage);
					break;
				}

			} catch (JSONException e) {
				System.out.println(notificationMessage.getCustom_content());
			}
		}
	}

	/**
	 * The conversation carries only the cid, so listeners can match on cid alone; nothing is saved
	 * here.
	 */
	private void createAction(ChatMessage chatMessage) {
		if (chatMessage == null) {
			return;
		}
		Conversation conversation = new Conversation();
		conversation.setCid(chatMessage.getCid());

		MessageAction messageAction = new MessageAction(
				chatMessage.getCategory(), chatMessage.getIndex(), conversation);
		if (eventHandlers != null && eventHandlers.size() > 0) {
			for (EventHandler eh : eventHandlers) {
				eh.onAction(messageAction);
			}
		}
	}

	/**
	 * Only a conversation already stored for this cid and childId is changed. An empty message or
	 * icon keeps the old value, so a push with only an icon changes only the icon.
	 */
	private void updateConversation(ChatMessage chatMessage) {
		Conversation oldConversation = conversationService.findConversation(
				chatMessage.getCid(), chatMessage.getChildId());
		if (oldConversation == null) {
			return;
		}
		if (!TextUtils.isEmpty(chatMessage.getMessage())) {
			oldConversation.setConversationTopic(chatMessage.getMessage());
		}
		if (!TextUtils.isEmpty(chatMessage.getIcon())) {
			oldConversation.setIcon(chatMessage.getIcon());
		}
		conversationService.modify(oldConversation);
		if (eventHandlers != null && eventHandlers.size() > 0) {
			for (EventHandler eh : eventHandlers) {
				eh.onUpdateConversation(oldConversation);
			}
		}
	}

	/**
	 * Maps the payload onto a Chat, saves it unless the current user posted it, tells listeners,
	 * then updates and notifies through the matching conversation.
	 */
	public void createChat(NotificationMessage notificationMessage,
			ChatMessage chatMessage) {
		Chat chat = new Chat();
		chat.setAtUserAvatar(chatMessage.getAtUserAvatar());
		chat.setAvatar(chatMessage.getAvatar());

		chat.setCid(chatMessage.getCid());
		chat.setChildId(chatMessage.getChildId());
		chat.setChatTime(DateUtil.parseChatDate(chatMessage.getTime()));
		chat.setContent(chatMessage.getMessage());
		chat.setPosterId(chatMessage.getPosterId() + "");
		chat.setChatIndex(chatMessage.getIndex());
		chat.setIsAnonymous(chatMessage.getHasMask());
		chat.setChatType(chatMessage.getChatType());
		chat.setContentDetail(chatMessage.getMessageDetail());
		chat.setSex(chatMessage.getSex());

		chat.setReceivedTime(new Date());

		// For sound chats the detail field carries the duration, so it moves to textDuration and
		// contentDetail stays null until downloadSound stores the local file path there.
		if (chat.isSound()) {
			chat.setContentDetail(null);
			chat.setTextDuration(chatMessage.getMessageDetail());
			downloadSound(chat);
		}

		// Chats posted by the current user are not saved, but listeners below still receive them.
		if (isNotMyChat(chatMessage.getPosterId() + "")) {
			try {
				chatService.save(chat);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// 通知正在聊天的聊天页加入一条消息
		if (eventHandlers != null && eventHandlers.size() > 0) {
			for (EventHandler eh : eventHandlers) {
				eh.onMessage(chat);
			}
		}

		// With no stored conversation, only cid -100 is handled, by creating the system group and
		// looking it up again. Any other unknown conversation gets no update and no notification.
		Conversation conversation = conversationService.findConversation(
				chat.getCid(), chat.getChildId());
		if (conversation == null) {
			if (-100L == chat.getCid()) {
				// 创建系统群聊,提示公告
				conversationService.createSystemGroup();
				conversation = conversationService.findConversation(
						chat.getCid(), chat.getChildId());
				if (conversation != null) {
					notifyChat(conversation, notificationMessage, chatMessage);
				}
			}
		} else {
			notifyChat(conversation, notificationMessage, chatMessage);
		}
	}

	/**
	 * Opens the group conversation screen. A new random id is used on each call, so such
	 * notifications generally do not replace one another.
	 */
	private void notifyConversation(Conversation conversation,
			NotificationMessage notificationMessage, ChatMessage chatMessage) {
		// 聊天
		Intent intent = new Intent();
		intent.putExtra("conversation", conversation);
		intent.setClass(context, GroupConversationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		int moreID = new Random().nextInt() + 80;
		String content = chatMessage.getMessage();
		if (1 == chatMessage.getChatType()) {
			content = "[图片]";
		}

		showNotification(moreID, intent, notificationMessage.getTitle(),
				content);
	}

	/**
	 * True only when both ids equal the conversation that Client marks as open.
	 */
	private boolean isChatingConversation(long cid, long childid) {
		if (Client.chatingConversationId == cid
				&& Client.chatingConversationChildId == childid) {
			return true;
		}

		return false;
	}

	/**
	 * An empty poster id counts as the current user's, so such chats are neither saved nor counted
	 * as unread.
	 */
	private boolean isNotMyChat(String strPostId) {
		String myId = Client.getUserId();

		return !TextUtils.isEmpty(strPostId) && !strPostId.equals(myId);
	}

	/**
	 * Stores the conversation's unread state, last time, preview and mention index, tells
	 * listeners, then decides whether to post a system notification.
	 */
	private void notifyChat(Conversation conversation,
			NotificationMessage notificationMessage, ChatMessage chatMessage) {

		String strPostId = chatMessage.getPosterId() + "";
		// 多机登录，自己发言，不设置为最新
		if (isNotMyChat(strPostId)) {
			// The unread state is raised only for other users' messages in a conversation that is
			// not the one open on screen.
			if (!isChatingConversation(chatMessage.getCid(),
					chatMessage.getChildId())) {
				conversation.newMessage();
			}
		}
		conversation.setLastChatTime(DateUtil.parseChatDate(chatMessage
				.getTime()));

		// Chat types 1 and 3 get a fixed preview label instead of their message text; any other
		// type shows the message.
		if (1 == chatMessage.getChatType()) {
			conversation.setLastChatContent("[图片]");
		} else if (3 == chatMessage.getChatType()) {
			conversation.setLastChatContent("[语音]");
		} else {
			conversation.setLastChatContent(chatMessage.getMessage());
		}

		// Keeps only the first unseen mention: the index is set only while it is still 0 and the
		// mention matches this user.
		if (!TextUtils.isEmpty(chatMessage.getAtUserAvatar())
				&& conversation.getAtRemindChatIndex() == 0
				&& conversation.isAtMe(chatMessage.getAtUserAvatar())) {
			conversation.setAtRemindChatIndex(chatMessage.getIndex());
		}

		conversationService.updateConversation(conversation);

		if (eventHandlers != null && eventHandlers.size() > 0) {
			for (EventHandler eh : eventHandlers) {
				eh.onNewMessage();
			}
		}

		if (conversation != null
				&& !Client.getUserId().equals(
						chatMessage.getPosterId() + "")) {

			Intent intent = new Intent();
			intent.putExtra("conversation", conversation);
			intent.putExtra("FROM", "PUSH");
			intent.setClass(context, ChatActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// A fixed id, so a new chat notification replaces the previous chat notification
			// instead of stacking.
			int moreID = 80;

			// When no chat screen is active, every message from another user is notified.
			if (!Client.isChating) {
				showNotification(moreID, intent, notificationMessage.getTitle(),
						chatMessage.getMessage());
			}

			// While chatting, a notification appears only if the conversation screen is not
			// showing and the message belongs to a conversation other than the open one.
			if (Client.isChating
					&& !Client.isConversation
					&& !isChatingConversation(conversation.getCid(),
							conversation.getChildId())) {
				showNotification(moreID, intent, notificationMessage.getTitle(),
						chatMessage.getMessage());
			}
		}
	}

	/**
	 * Only conversation types 103 and 102 are handled, and other types do nothing. Both branches
	 * subscribe the push tag prefix + cid + "_" + childId and post an invitation, whether the
	 * conversation is new or already stored.
	 */
	private void createConversation(NotificationMessage notificationMessage,
			ChatMessage chatMessage) {
		Conversation oldConversation = null;
		// Type 103 is looked up by cid alone. A stored one marked exited (isExit 1) is reset to 0
		// so it shows again.
		if (103 == chatMessage
				.getConversationType()) {
			oldConversation = conversationService.findBy("cid",
					chatMessage.getCid());
			if (oldConversation == null) {
				Conversation newConversation = new Conversation();
				newConversation.setCid(chatMessage.getCid());
				newConversation.setLastChatTime(DateUtil.parseChatDate(chatMessage.getTime()));

				newConversation.setIsLocked(chatMessage.getHasMask());

				newConversation.setType(chatMessage.getConversationType());
				newConversation.setAvatar(chatMessage.getAvatar());
				newConversation.setNomaskAvatar(chatMessage.getNomaskAvatar());
				newConversation.setConversationTopic(chatMessage.getMessage());
				newConversation.setIcon(chatMessage.getIcon());

				newConversation.setHostId(chatMessage.getPosterId() + "");

				newConversation.setCategory(chatMessage.getCategory());

				newConversation.setActivity_starttime(chatMessage
						.getActivity_starttime());
				newConversation.setConversation_description(chatMessage
						.getConversation_description());

				PushUtils.setTag(context, TagConstans.CONVERSATION + newConversation.getCid()
						+ "_" + newConversation.getChildId());

				ConversationService conversationService = new ConversationService(
						context);
				conversationService.save(newConversation);
				
				// Requests history only for conversations that are not groups; see loadChats.
				loadChats(newConversation);
				
				notifyCreateConversation(newConversation, "聊天邀请",
						"你的好友邀请你加入聊天:" + newConversation.getConversationTopic());
			} else {
				if (oldConversation.getIsExit() == 1) {
					oldConversation.setIsExit(0);
					conversationService.modify(oldConversation);
				}

				PushUtils.setTag(context, TagConstans.CONVERSATION + oldConversation.getCid()
						+ "_" + oldConversation.getChildId());

				notifyCreateConversation(oldConversation, "聊天邀请",
						"你的好友邀请你加入聊天:"
								+ oldConversation.getConversationTopic());
			}
		}
		// Type 102 is matched on both cid and childId through a where clause built from the two
		// numeric ids.
		if (102 == chatMessage
				.getConversationType()) {
			String strWhere = "cid = " + chatMessage.getCid()
					+ " AND childId = " + chatMessage.getChildId();
			oldConversation = conversationService.findBy(strWhere);
			if (oldConversation == null) {
				Conversation newConversation = new Conversation();
				newConversation.setCid(chatMessage.getCid());
				newConversation.setChildId(chatMessage.getChildId());
				newConversation.setLastChatTime(DateUtil.parseChatDate(chatMessage.getTime()));

				newConversation.setType(chatMessage.getConversationType());
				newConversation.setAvatar(chatMessage.getAvatar());
				newConversation.setNomaskAvatar(chatMessage.getNomaskAvatar());
				newConversation.setConversationTopic(chatMessage.getMessage());
				newConversation.setIcon(chatMessage.getIcon());
				newConversation.setCategory(chatMessage.getCategory());

				PushUtils.setTag(context, TagConstans.CONVERSATION + newConversation.getCid()
						+ "_" + newConversation.getChildId());

				ConversationService conversationService = new ConversationService(
						context);
				conversationService.save(newConversation);

				notifyCreateConversation(newConversation, "私聊邀请", "你的好友邀请你进行私聊");
			} else {
				PushUtils.setTag(context, TagConstans.CONVERSATION + oldConversation.getCid()
						+ "_" + oldConversation.getChildId());

				notifyCreateConversation(oldConversation, "私聊邀请", "你的好友邀请你进行私聊");
			}
		}

	}

	/**
	 * Fixed id 81, so invitations replace one another but not the chat notifications on id 80.
	 */
	private void notifyCreateConversation(Conversation conversation,
			String title, String message) {
		Intent intent = new Intent();
		intent.putExtra("conversation", conversation);
		intent.putExtra("FROM", "PUSH");
		intent.setClass(context, ChatActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		int moreID = 81;
		showNotification(moreID, intent, title, message);
	}

	/**
	 * 推送Notification
	 */
	@SuppressWarnings("deprecation")
	protected void showNotification(int moreID, Intent intent, String title,
			String content) {

		// Returns without notifying when the user has turned push off or is not logged in.
		boolean isClosePush = (Boolean) DataProvider.getSharedPreferences(
				context, "KEY_IS_CLOSE_PUSH", false);
		if (isClosePush) {
			return;
		}

		if (!Client.isLogin()) {
			return;
		}
		// 间隔时间6s
		if (noticeTime == null) {
			noticeTime = new Date();
		} else {
			Date nowDate = new Date();
			if ((nowDate.getTime() - noticeTime.getTime()) < NOTICE_DURATION) {
				return;
			} else {
				noticeTime = nowDate;
			}
		}
		intent.putExtra("action_from", 1001);

		Notification.Builder builder = new Notification.Builder(context);

		// Request code 0 with FLAG_UPDATE_CURRENT means an earlier notification for the same
		// activity also opens with the newest extras.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(contentIntent)
				.setSmallIcon(R.drawable.ic_launcher)
				.setWhen(System.currentTimeMillis()).setAutoCancel(true)
				.setContentTitle(title).setContentText(content);

		Notification notification = builder.getNotification();

		boolean isCloseVoice = (Boolean) DataProvider.getSharedPreferences(
				context, "KEY_IS_CLOSE_VOICE", false);

		boolean isCloseVibrate = (Boolean) DataProvider.getSharedPreferences(
				context, "KEY_IS_CLOSE_VIBRATE", false);

		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Sound and vibration are added unless turned off in preferences; lights are always
		// requested.
		if (!isCloseVoice) {
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		if (!isCloseVibrate) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		notification.defaults |= Notification.DEFAULT_LIGHTS;

		notificationManager.notify(moreID, notification);
	}

	/**
	 * Downloads only when Tookit.isCorrect accepts the content, which holds the remote sound
	 * location. On success the local file name goes into contentDetail and the chat is updated; on
	 * failure contentDetail stays null.
	 */
	private void downloadSound(final Chat chat) {
		if (Tookit.isCorrect(chat.getContent())) {

			String path = FileUtils.getVoicePath();
			final String fileName = path
					+ FileUtils.getSoundFileName(Client.getUserId());

			fh.download(chat.getContent(), fileName, new AjaxCallBack<File>() {
				@Override
				public void onSuccess(File t) {
					super.onSuccess(t);
					if (t != null) {
						chat.setContentDetail(fileName);
						chatService.update(chat);
					}
				}
			});
		}
	}
	
	/**
	 * Fetches up to 20 chats for a non-group conversation and saves each one, copying hasMask into
	 * isAnonymous. A null conversation or a group is skipped, and a response that fails isCorrect
	 * is ignored.
	 */
	private void loadChats(Conversation conversation) {
		if (conversation == null || conversation.isGroup()) {//只为私聊加载聊天记录
			return;
		}
		 Params params = new Params();
		 params.put("cid", conversation.getCid());
		 params.put("childId", conversation.getChildId());
		 params.put("size", 20);

		 String url = ApiConstans.getUrl(
		 ApiConstans.CONVERSATION_UPDATE_CHATS,
		 params.getParams());
		 fh.get(url, new AjaxCallBack<String>() {
		
		 @Override
		 public void onSuccess(String t) {
		 super.onSuccess(t);
		 HttpData data = new HttpData(t);
		
		 if (data.isCorrect()) {

		 List<Chat> chats = (List<Chat>) data.parseArray(Chat.class);
		 if (chats != null && chats.size() > 0) {
		
		 for (Chat chat : chats) {
		
		 chat.setIsAnonymous(chat.getHasMask());
		
		 chatService.save(chat);
		 }
		 }
		
		 }
		 }
		
		 });
	}
}
