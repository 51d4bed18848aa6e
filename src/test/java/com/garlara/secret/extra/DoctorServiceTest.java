package com.garlara.secret.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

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

/** The polling service: keeps its partner service alive, fetches a new conversation, announces its end. */
@RunWith(RobolectricTestRunner.class)
public class DoctorServiceTest {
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
	public void startsKeepServiceFetchesCreatedConversationAndAnnouncesDestroy() throws Exception {
		User user = new User();
		user.setUserID("doctor-user");
		UserSession.setCurrentUser(user);
		Application app = RuntimeEnvironment.getApplication();
		ServiceController<DoctorService> controller = Robolectric.buildService(DoctorService.class).create();
		assertEquals(Service.START_STICKY, controller.get().onStartCommand(new Intent(), 0, 1));

		Intent keep = null;
		for (int i = 0; i < 100 && keep == null; i++) {
			Thread.sleep(20);
			keep = shadowOf(app).getNextStartedService();
		}
		assertEquals(DoctorKeepService.class.getName(), keep.getComponent().getClassName());

		Intent created = new Intent("com.garlara.secret.action.CREATE_CONVERSATION");
		created.putExtra("cid", 31L);
		app.sendBroadcast(created);
		shadowOf(Looper.getMainLooper()).idle();
		StubServer.Call fetch = null;
		for (int i = 0; i < 100 && fetch == null; i++) {
			Thread.sleep(20);
			fetch = server.calls().stream().filter(c -> "getConversation".equals(c.name)).findFirst().orElse(null);
		}
		assertEquals("31", fetch.params.get("cid").get(0));

		controller.destroy();
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> DoctorService.ACTION_DESTROY.equals(i.getAction())));
		// Once destroyed, the service no longer listens.
		server.clearCalls();
		app.sendBroadcast(created);
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(200);
		assertTrue(server.calls().stream().noneMatch(c -> "getConversation".equals(c.name)));
	}
}
