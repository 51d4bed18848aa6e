package com.garlara.secret.audioAndVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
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
import org.robolectric.shadows.ShadowToast;

/** The short video chat opened from matching: without a call going on (the other side left) it closes at once. */
@RunWith(RobolectricTestRunner.class)
public class ShortAVChatActivityTest {

	@Before
	public void setUp() {
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void aChatWhosePeerHasLeftEndsWithANotice() {
		Intent intent = new Intent().putExtra("chatDuration", 30).putExtra("nvid", 9001L);
		ShortAVChatActivity activity = Robolectric.buildActivity(ShortAVChatActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("对方退出了聊天", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertTrue(!UserSession.isInAVChat);
	}

	@Test
	public void sceneOneIsStillUnseenWhenSceneTwelveWasShown() throws Exception {
		File data = Files.createTempDirectory("scenes").toFile();
		Files.write(new File(data, "getVideoScene.json").toPath(),
				"{\"code\":200,\"code_msg\":\"\",\"info\":[{\"id\":12},{\"id\":1}]}".getBytes("UTF-8"));
		StubServer server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		PreferenceHelper.putString("KEY_VIDEO_SCENES", "12");
		try {
			Robolectric.buildActivity(ShortAVChatActivity.class, new Intent().putExtra("nvid", 9001L)).setup();
			for (int i = 0; i < 50 && server.calls().stream().noneMatch(c -> "changeVideoScene".equals(c.name)); i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			assertEquals("1", server.calls().stream().filter(c -> "changeVideoScene".equals(c.name)).findFirst().get().param("sceneId"));
		} finally {
			server.stop();
			ServerEnv.serverUrl = null;
		}
	}
}
