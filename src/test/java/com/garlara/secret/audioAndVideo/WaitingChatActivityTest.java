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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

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
		server = new StubServer(new File(getClass().getResource("/waiting").toURI()));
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

	private static void answerMatch(File folder, int userId, String nickname) throws Exception {
		String json = "{\"code\":200,\"code_msg\":\"\",\"info\":\"{\\\"limitNum\\\":5,\\\"requestDuration\\\":20,"
				+ "\\\"chatDuration\\\":30,\\\"userList\\\":[{\\\"userid\\\":" + userId + ",\\\"nickname\\\":\\\""
				+ nickname + "\\\"}]}\"}";
		Files.write(new File(folder, "getVideoChatUser.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
	}

	private static void waitForName(TextView name, String expected) throws Exception {
		for (int i = 0; i < 100 && !expected.contentEquals(name.getText()); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals(expected, name.getText().toString());
	}

	@Test
	public void skippedUsersStayExcludedWhenTheServerOffersOneAgain() throws Exception {
		server.stop();
		File folder = Files.createTempDirectory("waiting").toFile();
		server = new StubServer(folder);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		answerMatch(folder, 55, "Ann");
		controller = Robolectric.buildActivity(WaitingChatActivity.class).setup();
		WaitingChatActivity activity = controller.get();
		TextView name = (TextView) activity.findViewById(R.id.tv_real_name);
		View next = activity.findViewById(R.id.ll_next_chat);
		waitForName(name, "Ann");

		answerMatch(folder, 77, "Lily");
		next.performClick();
		waitForName(name, "Lily");
		// The server offers the first user again.
		answerMatch(folder, 55, "Ann");
		next.performClick();
		waitForName(name, "Ann");
		next.performClick();
		for (int i = 0; i < 100 && matchCalls().size() < 4; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		List<StubServer.Call> matches = matchCalls();
		assertEquals("55,77", matches.get(3).param("oppositeUserIds"));
	}

	private List<StubServer.Call> matchCalls() {
		return server.calls().stream().filter(c -> "getVideoChatUser".equals(c.name)).collect(Collectors.toList());
	}
}
