package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.NotificationMessage;
import com.garlara.secret.extra.ChatNotificationDispatcher;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A chat's settings, opened from the chat's more button with the conversation: mute, clear the history, leave. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("8103");
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	/** A group the user is a plain member of, stored as the chat list has it, with one message. */
	private static Conversation storedGroup(long cid) {
		Conversation group = new Conversation();
		group.setCid(cid);
		group.setType(Conversation.TYPE_ROOM);
		group.setConversationTopic("hikers");
		ConversationDao.getInstance().saveConversation(group);
		ChatDao.getInstance().saveChat(ChatActivityTest.storedChat(group, 1, "see you at nine"));
		return group;
	}

	private static ChatSettingActivity open(Conversation conversation) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatSettingActivity.class);
		intent.putExtra("conversation", conversation);
		return Robolectric.buildActivity(ChatSettingActivity.class, intent).setup().get();
	}

	private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void groupSettingsMuteTheGroupAndClearItsHistory() throws Exception {
		Conversation group = storedGroup(41);
		ChatSettingActivity activity = open(group);
		assertEquals("hikers", ((TextView) activity.findViewById(R.id.tv_topic)).getText().toString());

		activity.findViewById(R.id.v_donotdisturb).performClick();
		assertEquals(1, ConversationDao.getInstance().getConversationByKey(41, 0, 0L).getDonotdisturb());

		activity.findViewById(R.id.v_clear).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> ChatDao.getInstance().countChats(group) == 0);
		assertEquals(0, ChatDao.getInstance().countChats(group));
	}

	@Test
	public void aPushedRecommendationShowsThePairGroupsRedDotAgain() {
		Conversation pair = storedGroup(44);
		pair.setAvatarType(Conversation.AVATAR_TYPE_COUPLE);
		ConversationDao.getInstance().saveConversation(pair);
		PreferenceHelper.putInt(RuntimeEnvironment.getApplication(), "KEY_IS_CLICK_PAIR_CONVERSATION_RECOMEND44", 1);
		assertEquals(View.GONE, open(pair).findViewById(R.id.iv_red_recommend).getVisibility());
		ChatMessage push = new ChatMessage();
		push.setType(1026);
		push.setCid(44);
		new ChatNotificationDispatcher(RuntimeEnvironment.getApplication())
				.processNotifications(Collections.singletonList(new NotificationMessage(push)), false);

		assertEquals(View.VISIBLE, open(pair).findViewById(R.id.iv_red_recommend).getVisibility());
	}

	@Test
	public void aMemberLeavesTheGroup() throws Exception {
		ChatSettingActivity activity = open(storedGroup(42));
		activity.findViewById(R.id.v_delete_and_exit).performClick();
		waitFor(() -> activity.isFinishing() && server.calls().stream().anyMatch(c -> "conversationAction".equals(c.name)));
		StubServer.Call call = server.calls().stream().filter(c -> "conversationAction".equals(c.name)).findFirst().get();
		assertEquals("42", call.param("conversationID"));
		assertEquals("0", call.param("action"));
		assertNull(ConversationDao.getInstance().getConversationByKey(42, 0, 0L));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aPickedSchoolBadgeIsUploadedWithItsFile() throws Exception {
		ChatSettingActivity activity = open(storedGroup(43));
		File badge = File.createTempFile("badge", ".jpg");
		Files.write(badge.toPath(), new byte[] {1, 2, 3});
		// as ChatBitmapCallback hands over the saved JPEG of a picked badge
		activity.uploadSchoolBadge(badge.getPath());
		waitFor(() -> server.calls().stream().anyMatch(c -> "uploadSchoolEmblem".equals(c.name)));
		StubServer.Call upload = server.calls().stream().filter(c -> "uploadSchoolEmblem".equals(c.name)).findFirst().get();
		assertEquals("POST", upload.method);
		assertEquals("(file " + badge.getName() + ", 3 bytes)", upload.param("emblemFile"));
	}
}
