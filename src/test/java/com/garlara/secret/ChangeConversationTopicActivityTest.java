package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.stub.server.StubServer;

import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Renaming a group, from its settings: the new topic goes to the server and, once accepted, into the stored group. */
@RunWith(RobolectricTestRunner.class)
public class ChangeConversationTopicActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("8107");
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void theNewTopicIsSentAndStored() throws Exception {
		Conversation group = new Conversation();
		group.setCid(71);
		group.setType(Conversation.TYPE_ROOM);
		group.setConversationTopic("old name");
		ConversationDao.getInstance().saveConversation(group);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeConversationTopicActivity.class);
		intent.putExtra("conversation", group);
		ChangeConversationTopicActivity activity = Robolectric.buildActivity(ChangeConversationTopicActivity.class, intent).setup().get();
		EditText input = (EditText) activity.findViewById(R.id.et_content);
		assertEquals("old name", input.getText().toString());

		// an empty topic is refused on the spot
		input.setText("");
		activity.actionBar.getRightTextView().performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(server.calls().isEmpty());

		input.setText("night walkers");
		activity.actionBar.getRightTextView().performClick();
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		StubServer.Call call = server.calls().get(0);
		assertEquals("updateConversation", call.name);
		assertEquals("71", call.param("cid"));
		assertEquals("night walkers", call.param("conversationTopic"));
		assertEquals("night walkers", ConversationDao.getInstance().getConversationByKey(71, 0, 0L).getConversationTopic());
		assertTrue(activity.isFinishing());
		assertFalse(server.calls().size() > 1);
	}
}
