package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A group's notice, from the chat settings: members read it, the group's host edits and publishes it. */
@RunWith(RobolectricTestRunner.class)
public class ConversationNoticeActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/notice").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8104");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private ConversationNoticeActivity open(int isHost) {
		Conversation group = new Conversation();
		group.setCid(51);
		group.setType(Conversation.TYPE_ROOM);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationNoticeActivity.class);
		intent.putExtra("conversation", group);
		if (isHost == 1) {
			intent.putExtra("isHost", 1);
		}
		return Robolectric.buildActivity(ConversationNoticeActivity.class, intent).setup().get();
	}

	private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void aMemberReadsTheNotice() throws Exception {
		ConversationNoticeActivity activity = open(0);
		TextView content = (TextView) activity.findViewById(R.id.tv_content);
		waitFor(() -> content.getText().length() > 0);
		assertEquals("Meet at the north gate", content.getText().toString());
		assertEquals("Host Hu", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("51", server.calls().get(0).param("cid"));
	}

	@Test
	public void theHostPublishesAnEditedNotice() throws Exception {
		ConversationNoticeActivity activity = open(1);
		EditText input = (EditText) activity.findViewById(R.id.et_notice);
		waitFor(() -> input.getText().length() > 0);
		assertEquals("Meet at the north gate", input.getText().toString());

		input.setText("Meet at the south gate");
		activity.actionButton.performClick();
		waitFor(activity::isFinishing);
		StubServer.Call call = server.calls().stream().filter(c -> "publishConversationNotice".equals(c.name)).findFirst().get();
		assertEquals("51", call.param("cid"));
		assertEquals("Meet at the south gate", call.param("notice"));
		assertTrue(activity.isFinishing());
	}
}
