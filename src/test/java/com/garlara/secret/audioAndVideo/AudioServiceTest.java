package com.garlara.secret.audioAndVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The voice call service: started as AVchatExecutor.openChat starts it, it keeps the call and opens the call page. */
@RunWith(RobolectricTestRunner.class)
public class AudioServiceTest {
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
	}

	@After
	public void stopServer() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void callIsKeptOpenedAndReportedWhenTheServiceEnds() throws Exception {
		User user = new User();
		user.setUserID("1001");
		UserSession.setCurrentUser(user);
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, AudioService.class);
		intent.putExtra("cid", 12L);
		intent.putExtra("childId", 3L);
		intent.putExtra("nvid", 77L);
		intent.putExtra("channelName", "room_12_3");
		intent.putExtra("nickname", "Alice");
		intent.putExtra("token", "tok");
		intent.putExtra("duration", "5");
		intent.putExtra("type", 0);

		ServiceController<AudioService> controller =
				Robolectric.buildService(AudioService.class, intent).create().startCommand(0, 0);
		AudioService service = controller.get();
		assertSame(service, AudioService.getInstance());
		assertEquals(1001L, service.localUid);
		assertEquals(12L, service.cid);
		assertEquals(3L, service.childId);
		assertEquals("room_12_3", service.channelName);
		assertEquals("5", service.duration);

		Intent page = shadowOf(app).getNextStartedActivity();
		assertEquals(AudioChatActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("Alice", page.getStringExtra("nickname"));
		assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		controller.destroy();
		assertNull(AudioService.getInstance());
		for (int i = 0; i < 100 && server.calls().isEmpty(); i++) {
			Thread.sleep(20);
		}
		assertEquals("77", server.calls().get(0).params.get("nvid").get(0));
	}

	@Test
	public void aRestartWithoutIntentOpensNoCallPage() {
		User user = new User();
		user.setUserID("1001");
		UserSession.setCurrentUser(user);
		ServiceController<AudioService> controller = Robolectric.buildService(AudioService.class).create();
		// A sticky service that the system brings back after its process died is started with no intent.
		controller.get().onStartCommand(null, 0, 1);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		controller.destroy();
	}
}
