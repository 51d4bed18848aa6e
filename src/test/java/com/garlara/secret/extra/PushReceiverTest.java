package com.garlara.secret.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push service's receiver: a payload is handed on inside the app, a client id is kept and registered. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		forgetPreferences();
	}

	/** PreferenceHelper keeps the preferences of the first application it saw; each test has its own. */
	private static void forgetPreferences() throws Exception {
		for (String name : new String[] {"sharedPreferences", "editor"}) {
			Field field = PreferenceHelper.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	@After
	public void stopServer() throws Exception {
		forgetPreferences();
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		UserSession.pushClientId = "";
	}

	@Test
	public void payloadIsRebroadcastInsideTheApp() {
		Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent();
		push.putExtra("action", 10001);
		push.putExtra("payload", "{\"type\":1}".getBytes(StandardCharsets.UTF_8));
		new PushReceiver().onReceive(app, push);

		Intent last = shadowOf(app).getBroadcastIntents().stream()
				.filter(i -> ActionConstants.ACTION_ON_DELIVER_MESSAGE.equals(i.getAction())).findFirst().get();
		assertEquals(app.getPackageName(), last.getPackage());
		assertEquals("{\"type\":1}", last.getStringExtra("DATA"));
	}

	@Test
	public void clientIdIsStoredAndRegisteredForTheUser() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		User user = new User();
		user.setUserID("push-user");
		UserSession.setCurrentUser(user);
		Intent push = new Intent();
		push.putExtra("action", 10002);
		push.putExtra("clientid", "client-9");
		new PushReceiver().onReceive(app, push);

		assertEquals("client-9", PreferenceHelper.getString3(app, "KEY_PUSH_ID", ""));
		assertEquals("client-9", UserSession.pushClientId);
		for (int i = 0; i < 100 && server.calls().isEmpty(); i++) {
			Thread.sleep(20);
		}
		StubServer.Call call = server.calls().get(0);
		assertEquals("POST", call.method);
		assertEquals("client-9", call.params.get("clientId").get(0));
		assertEquals("push-user", call.params.get("userid").get(0));
		assertTrue(call.params.containsKey("osType"));
	}
}
