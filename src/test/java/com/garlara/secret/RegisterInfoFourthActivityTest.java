package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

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

/** The last registration step: pick interests from the server's list, then the whole profile is posted and home opens. */
@RunWith(RobolectricTestRunner.class)
public class RegisterInfoFourthActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/registerinterests").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void idle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	@Test
	public void pickedInterestsAndEarlierStepsArePostedThenHomeOpens() throws Exception {
		// As RegisterInfoThirdActivity.submit opens it.
		Intent intent = new Intent()
				.putExtra("nickname", "Lin")
				.putExtra("real_name", "Lin Wu")
				.putExtra("birthday", "2000-05-01")
				.putExtra("constellation", "金牛座")
				.putExtra("sex", 2)
				.putExtra("faceScore", 8)
				.putExtra("scoreComment", "清新")
				.putExtra("monologue", "hello")
				.putExtra("orientation", 1)
				.putExtra("city", "杭州");
		RegisterInfoFourthActivity activity = Robolectric.buildActivity(RegisterInfoFourthActivity.class, intent).setup().get();
		idle();
		GridView grid = (GridView) activity.findViewById(R.id.gv_interest);
		assertEquals(3, grid.getAdapter().getCount());
		TextView confirm = (TextView) activity.findViewById(R.id.tv_submit);
		assertFalse(confirm.isEnabled());

		grid.performItemClick(null, 1, 1);
		grid.performItemClick(null, 0, 0);
		assertTrue(confirm.isEnabled());
		assertEquals("确认选择(2)", confirm.getText().toString());
		confirm.performClick();
		idle();

		StubServer.Call post = server.calls().stream().filter(c -> "updateUserProfile".equals(c.name)).findFirst().get();
		assertEquals("42", post.param("userId"));
		assertEquals("旅行,电影", post.param("interest"));
		assertEquals("Lin", post.param("nickname"));
		assertEquals("杭州", post.param("city"));
		assertEquals("2", post.param("sex"));
		assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, UserSession.currentUser.getUserSetting());
		assertTrue(activity.isFinishing());
	}
}
