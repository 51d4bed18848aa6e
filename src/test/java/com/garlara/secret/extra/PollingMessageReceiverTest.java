package com.garlara.secret.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MessageAction;
import com.garlara.secret.entity.User;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Polled messages: ONMESSAGE posts a notification, ONHANDLE hands an action to the message listeners. */
@RunWith(RobolectricTestRunner.class)
public class PollingMessageReceiverTest {

	@After
	public void signOut() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void notificationIsPostedAndActionDispatched() {
		Application app = RuntimeEnvironment.getApplication();
		User user = new User();
		user.setUserID("poll-user");
		UserSession.setCurrentUser(user);
		PollingMessageReceiver receiver = new PollingMessageReceiver();

		Intent message = new Intent(ActionConstants.ACTION_ON_MESSAGE);
		message.putExtra("notification", new KeyValueItem(7, "Alice", "hello"));
		message.putExtra("in", new Intent(Intent.ACTION_VIEW));
		receiver.onReceive(app, message);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification posted = shadowOf(manager).getNotification(7);
		assertEquals("Alice", shadowOf(posted).getContentTitle().toString());
		assertEquals("hello", shadowOf(posted).getContentText().toString());

		// Without the intent to open, nothing is posted.
		Intent noTarget = new Intent(ActionConstants.ACTION_ON_MESSAGE);
		noTarget.putExtra("notification", new KeyValueItem(8, "Bob", "hi"));
		receiver.onReceive(app, noTarget);
		assertNull(shadowOf(manager).getNotification(8));

		final AtomicInteger newMessages = new AtomicInteger();
		MessageDispatcher.MessageListener listener = new MessageDispatcher.MessageListener() {
			public void onMessage(HashMap<String, List<Chat>> chats) {}
			public void onUpdateConversation(Conversation conversation) {}
			public void onRevokeMessage(long cid, long child, long index) {}
			public void onJoinedConversation() {}
			public void onAction(MessageAction action) {}
			public void onNewMessage() { newMessages.incrementAndGet(); }
			public void handleMessage(ChatMessage chatMessage) {}
		};
		MessageDispatcher.addListener(listener);
		try {
			Intent handle = new Intent(ActionConstants.ACTION_ON_HANDLE);
			handle.putExtra("action", new ActionMessage(2, null));
			receiver.onReceive(app, handle);
			assertEquals(1, newMessages.get());
		} finally {
			MessageDispatcher.removeListener(listener);
		}
	}
}
