package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

/** Feedback from the settings' about page: the typed text goes to the server once; empty or repeated text is not sent. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/feedback").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8201");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private FeedBackActivity send(String content, String contact) throws InterruptedException {
		FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.edit_box)).setText(content);
		((EditText) activity.findViewById(R.id.edit_box_contact)).setText(contact);
		activity.actionBar.getImageButton().performClick();
		for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return activity;
	}

	@Test
	public void sendsTheFeedbackAndCloses() throws Exception {
		FeedBackActivity activity = send("the map is slow", "12345");
		assertTrue(activity.isFinishing());
		assertEquals(1, server.calls().size());
		StubServer.Call call = server.calls().get(0);
		assertEquals("addfeedback", call.name);
		assertEquals("the map is slow", call.param("content"));
		assertEquals("12345", call.param("qq"));
		assertEquals("8201", call.param("userid"));
		assertEquals("您的建议已提交，非常感谢您对我们的支持", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyOrRepeatedFeedbackIsNotSent() throws Exception {
		assertFalse(send("", "12345").isFinishing());
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		send("please add dark mode", "");
		server.clearCalls();
		assertFalse(send("please add dark mode", "").isFinishing());
		assertEquals("此条已提交。可以对我们说些其他的呀~", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.calls().size());
	}
}
