package com.garlara.secret.audioAndVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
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
import org.robolectric.android.controller.ActivityController;

/** Short video chat matching: the server's match shows as a card the user can accept. */
@RunWith(RobolectricTestRunner.class)
public class WaitingChatActivityTest {
	private StubServer server;
	private ActivityController<WaitingChatActivity> controller;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/g4/waiting").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
		WaitingChatActivity.hasResponse = true;
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void aMatchedStudentShowsAsACardAndCanBeAccepted() throws Exception {
		controller = Robolectric.buildActivity(WaitingChatActivity.class).setup();
		WaitingChatActivity activity = controller.get();
		TextView name = (TextView) activity.findViewById(R.id.tv_real_name);
		for (int i = 0; i < 100 && !"Lily".contentEquals(name.getText()); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals("Lily", name.getText().toString());
		assertEquals("Fudan", ((TextView) activity.findViewById(R.id.tv_edu_info)).getText().toString());
		StubServer.Call match = server.calls().stream().filter(c -> "getVideoChatUser".equals(c.name)).findFirst().get();
		assertEquals("42", match.param("userId"));
		assertEquals("2", match.param("matchType"));
		View accept = activity.findViewById(R.id.ll_accept_chat);
		assertEquals(View.VISIBLE, accept.getVisibility());

		accept.performClick();
		assertEquals(activity.STATUS_CONNECTING_CHAT, activity.currentStatus);
		assertTrue(accept.getVisibility() != View.VISIBLE);
	}
}
