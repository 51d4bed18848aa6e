/*
 * Dispatches chat events to listeners and posts chat notifications. Listeners join and leave
 * through the static addHandler and removeHandler, so all ChatWatcher instances share one set for
 * the whole process. doHandlerAction reads the integer type of an ActionMessage, casts its payload
 * to the matching entity and calls the matching EventHandler method on each registered handler.
 * showNotification posts a system notification only when push is not turned off in preferences and
 * a user is logged in.
 */
package com.garlara.secret.extra;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.garlara.framework.util.DataProvider;
import com.garlara.secret.R;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MessageAction;
import com.garlara.secret.util.Client;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 聊天事件分发：通过 addHandler 注册监听，不需要时用 removeHandler 移除
 * 
 */
public class ChatWatcher {
	/**
	 * A HashSet ignores a handler that is already present and calls handlers in no fixed order. A
	 * handler must not add or remove handlers inside a callback, because the for-each loop would
	 * then throw ConcurrentModificationException.
	 */
	public static Set<EventHandler> eventHandlers = new HashSet<EventHandler>();

	public static void addHandler(EventHandler handler) {
		eventHandlers.add(handler);
	}

	public static void removeHandler(EventHandler handler) {
		eventHandlers.remove(handler);
	}

	private NotificationManager notificationManager;
	private Context context;
	public static Date noticeTime;
	public static String splitString = ",";

	public ChatWatcher(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 处理命令
	 * 
	 */
	@SuppressWarnings("unchecked")
	public void doHandlerAction(ActionMessage action) {
		// The type codes map as follows: 1 takes a HashMap of chat lists, 2 and 5 take no payload,
		// 3 takes a Conversation, 4 a MessageAction and 6 a ChatMessage. A payload of the wrong
		// class throws ClassCastException. Types that need a payload skip dispatch when it is
		// null, and unknown types are ignored.
		Serializable data = action.getPayload();
		switch (action.getType()) {

		// 处理消息
		case 1:
			if (data != null) {
				// The generic types are not checked at runtime, so wrong map or list contents fail
				// only inside the handlers.
				HashMap<String, List<Chat>> datas = (HashMap<String, List<Chat>>) data;
				if (eventHandlers != null && eventHandlers.size() > 0) {
					for (EventHandler eh : eventHandlers) {
						eh.onMessage(datas);
					}
				}
			}
			break;

		// 新消息
		case 2:
			if (eventHandlers != null && eventHandlers.size() > 0) {
				for (EventHandler eh : eventHandlers) {
					eh.onNewMessage();
				}
			}
			break;

		// 更新聊天会话
		case 3:
			if (data != null) {
				Conversation conversation = (Conversation) data;
				if (eventHandlers != null && eventHandlers.size() > 0) {
					for (EventHandler eh : eventHandlers) {
						eh.onUpdateConversation(conversation);
					}
				}
			}
			break;

		// 聊天会话动作
		case 4:
			if (data != null) {
				MessageAction messageAction = (MessageAction) data;
				if (eventHandlers != null && eventHandlers.size() > 0) {
					for (EventHandler eh : eventHandlers) {
						eh.onAction(messageAction);
					}
				}
			}
			break;

		// 用户加入会话
		case 5:
			if (eventHandlers != null && eventHandlers.size() > 0) {
				for (EventHandler eh : eventHandlers) {
					eh.onJoinedConversation();
				}
			}
			break;

		// 撤回消息
		case 6:
			if (data != null) {
				ChatMessage cm = (ChatMessage) data;
				if (eventHandlers != null && eventHandlers.size() > 0) {
					for (EventHandler eh : eventHandlers) {
						// Only the ChatMessage's cid, childId and index are passed on to the
						// handlers, not the message itself.
						eh.onRevokeMessage(cm.getCid(), cm.getChildId(),
								cm.getIndex());
					}
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * notifiID is both the PendingIntent request code and the notification id. Reusing an id
	 * replaces the earlier notification, and FLAG_UPDATE_CURRENT puts this intent's extras into
	 * the existing PendingIntent.
	 */
	public void showNotification(int notifiID, Intent intent, String title,
			String content) {
		boolean isClose = DataProvider.getSharedPreferences(context,
				"KEY_IS_CLOSE_PUSH", false);
		if (!isClose && Client.isLogin()) {

			// The extra is added before the intent is wrapped, so the activity it opens receives
			// action_from = 1001.
			intent.putExtra("action_from", 1001);
			Notification.Builder builder = new Notification.Builder(context);

			PendingIntent contentIntent = PendingIntent.getActivity(context,
					notifiID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(contentIntent)
					.setSmallIcon(R.drawable.ic_launcher)
					.setWhen(System.currentTimeMillis()).setAutoCancel(true)
					.setContentTitle(title).setContentText(content); // 设置上下文内容
			Notification notification = builder.getNotification();
			boolean isCloseVoice = DataProvider.getSharedPreferences(context,
					"KEY_IS_CLOSE_VOICE", false);
			boolean isCloseVibrate = DataProvider.getSharedPreferences(context,
					"KEY_IS_CLOSE_VIBRATE", false);
			// Sound and vibration are added to defaults after building, each unless its own
			// preference turns it off; lights are always added.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			if (!isCloseVoice) {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}
			if (!isCloseVibrate) {
				notification.defaults |= Notification.DEFAULT_VIBRATE;
			}
			notification.defaults |= Notification.DEFAULT_LIGHTS;
			notificationManager.notify(notifiID, notification);
		}
	}

	/**
	 * Has one callback for each type code that doHandlerAction dispatches, and all of them run on
	 * whatever thread calls doHandlerAction.
	 */
	public interface EventHandler {
		public void onMessage(HashMap<String, List<Chat>> datas);

		public void onNewMessage();

		public void onUpdateConversation(Conversation conversation);

		public void onAction(MessageAction action);

		public void onJoinedConversation();

		public void onRevokeMessage(long cid, long childId, long index);
	}
}
