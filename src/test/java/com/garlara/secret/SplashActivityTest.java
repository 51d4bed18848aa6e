package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher: the app starts from SplashActivity, asks the server for its splash, then routes a new user on. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	private static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		File data = Files.createTempDirectory("stub-data").toFile();
		server = new StubServer(data);
		server.start(0);
		System.setProperty(ServerEnv.SERVER_URL_PROPERTY, server.getBaseUrl());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.clearProperty(ServerEnv.SERVER_URL_PROPERTY);
	}

	@Before
	public void signOut() {
		// Robolectric keeps the app's statics between test classes: start as a new user.
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void launcherShowsSplashAndOpensGuidanceForANewUser() throws Exception {
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertNotNull(activity.findViewById(R.id.splash));
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			next = shadowOf(activity).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(GuidanceActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(server.calls().stream().anyMatch(c -> "getWelcomeImage".equals(c.name)));
	}
}
