package com.garlara.secret;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.util.PageJump;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A picture sent in a chat, tapped in the chat: shown full screen from its address, closed with a tap. */
@RunWith(RobolectricTestRunner.class)
public class ChatImageScanActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		File data = Files.createTempDirectory("stub-data").toFile();
		Files.write(new File(data, "sent.jpg").toPath(), new byte[] { 1, 2, 3, 4 });
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("8113");
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void showsTheChatPictureAndClosesOnATap() throws Exception {
		Chat chat = new Chat();
		chat.setCid(5);
		chat.setContentDetail(server.getBaseUrl() + "sent.jpg");
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		PageJump.openChatImageScan(caller, chat);
		ChatImageScanActivity activity = Robolectric.buildActivity(ChatImageScanActivity.class,
				shadowOf(caller).getNextStartedActivity()).setup().get();
		ImageView image = (ImageView) activity.findViewById(R.id.iv_image);
		for (int i = 0; i < 100 && !server.calls().stream().anyMatch(c -> "/sent.jpg".equals(c.path)); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(server.calls().stream().anyMatch(c -> "/sent.jpg".equals(c.path)));
		assertNotNull(image.getDrawable());

		image.performClick();
		assertTrue(activity.isFinishing());
	}
}
