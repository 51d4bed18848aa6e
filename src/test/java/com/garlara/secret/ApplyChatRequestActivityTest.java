package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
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

/** Private chat requests, from the private chats tab: she sees who asked and accepting one opens the new chat. */
@RunWith(RobolectricTestRunner.class)
public class ApplyChatRequestActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/chatrequest").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("8106"); // sex 0: she receives the requests
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void acceptingARequestOpensTheNewChat() throws Exception {
		ApplyChatRequestActivity activity = Robolectric.buildActivity(ApplyChatRequestActivity.class).setup().get();
		waitFor(() -> activity.adapter.getCount() == 2);
		View row = activity.adapter.getView(0, null, null);
		assertEquals("Eve", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("coffee?", ((TextView) row.findViewById(R.id.tv_words)).getText().toString());

		row.findViewById(R.id.tv_right).performClick();
		waitFor(() -> activity.adapter.getCount() == 1);
		StubServer.Call call = server.calls().stream().filter(c -> "agreePrivateChatRequest".equals(c.name)).findFirst().get();
		assertEquals("11", call.param("requestId"));
		assertEquals("0", call.param("agreeType"));
		assertNotNull(ConversationDao.getInstance().getConversationByKey(91, 0, 0L));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, activity.adapter.getCount());
	}
}
