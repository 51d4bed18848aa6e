package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.stub.server.StubServer;

import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Forwarding a video from the player opened in a chat: it goes to the chosen conversation as a video message (chat type 4, the cover as its content). */
@RunWith(RobolectricTestRunner.class)
public class CopyForwardActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("8119");
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void theVideoGoesToTheChosenConversation() throws Exception {
		Conversation group = new Conversation();
		group.setCid(8160);
		group.setType(Conversation.TYPE_ROOM);
		group.setConversationTopic("Film night");
		ConversationDao.getInstance().saveConversation(group);

		// the extras VideoPlayActivity passes once the cover is downloaded
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CopyForwardActivity.class);
		intent.putExtra("result", "/sdcard/cover.jpg");
		intent.putExtra("mimg", "/sdcard/clip.mp4");
		intent.putExtra("type", 2);
		CopyForwardActivity activity = Robolectric.buildActivity(CopyForwardActivity.class, intent).setup().get();
		waitFor(() -> activity.adapter.getChildrenCount(2) > 0);

		activity.onChildClick((ExpandableListView) activity.findViewById(R.id.elv_forwards), null, 2, 0, 0);
		activity.popupWindow.getContentView().findViewById(R.id.btn_confirm).performClick();
		waitFor(activity::isFinishing);

		StubServer.Call sent = server.calls().stream().filter(c -> "sendMessage".equals(c.name)).findFirst().get();
		assertEquals("8160", sent.param("cid"));
		assertEquals("4", sent.param("chatType"));
		assertEquals("/sdcard/cover.jpg", sent.param("message"));
		assertTrue(activity.isFinishing());
	}
}
