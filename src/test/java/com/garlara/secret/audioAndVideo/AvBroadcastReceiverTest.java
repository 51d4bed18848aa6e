package com.garlara.secret.audioAndVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The video call page hears the other side refuse: the caller is told, and the page closes two seconds later. */
@RunWith(RobolectricTestRunner.class)
public class AvBroadcastReceiverTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		resetPreferences();
		User me = new User();
		me.setUserID("42");
		UserSession.setCurrentUser(me);
		UserSession.saveUserInfo(RuntimeEnvironment.getApplication(), me);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		UserSession.isInAVChat = false;
		resetPreferences();
	}

	private static void resetPreferences() {
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "editor", null);
	}

	@Test
	public void refusalIsShownAndClosesTheCallPage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The extras AVchatExecutor.openChat passes for a video call the user places (type 0).
		Intent intent = new Intent(app, AVchatActivity.class);
		intent.putExtra("childId", 7L);
		intent.putExtra("cid", 9L);
		intent.putExtra("channelName", "c9_7");
		intent.putExtra("nickname", "Bob");
		intent.putExtra("avatar", "");
		intent.putExtra("netStatus", 1);
		intent.putExtra("type", 0);
		intent.putExtra("token", "tk");
		intent.putExtra("duration", "5");
		intent.putExtra("userId", "7");
		ActivityController<AVchatActivity> controller = Robolectric.buildActivity(AVchatActivity.class, intent).setup();
		AVchatActivity activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();

		app.sendBroadcast(new Intent("com.garlara.secret.action.refuse_av"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("对方拒绝了你的视频邀请", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
	}
}
