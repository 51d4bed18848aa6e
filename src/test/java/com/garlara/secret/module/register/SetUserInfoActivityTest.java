package com.garlara.secret.module.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.secret.entity.UserCard;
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

/** Completing the basic profile (offered after sign-up): whom one likes and the city unlock saving; the server and the card get them. */
@RunWith(RobolectricTestRunner.class)
public class SetUserInfoActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		user.setSex(1);
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.currentCard = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void savesWhomTheUserLikesAndTheCity() throws Exception {
		UserSession.currentCard = new UserCard();
		SetUserInfoActivity activity = Robolectric.buildActivity(SetUserInfoActivity.class).setup().get();
		TextView save = (TextView) activity.findViewById(R.id.tv_button);
		assertFalse(save.isEnabled());

		UserCard card = new UserCard();
		card.setOrientation(2);
		card.setCity("Hangzhou");
		UserSession.currentCard = card;
		activity = Robolectric.buildActivity(SetUserInfoActivity.class).setup().get();
		assertEquals("喜欢女生", activity.orientationText.getText().toString());
		save = (TextView) activity.findViewById(R.id.tv_button);
		assertTrue(save.isEnabled());
		((EditText) activity.findViewById(R.id.et_content)).setText(" hi there ");
		save.performClick();
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		StubServer.Call call = server.calls().stream().filter(c -> "updateUserProfile".equals(c.name)).findFirst().get();
		assertEquals("2", call.param("type"));
		assertEquals("2", call.param("orientation"));
		assertEquals("Hangzhou", call.param("city"));
		assertEquals("hi there", call.param("monologue"));
		assertTrue(activity.isFinishing());
		assertEquals("hi there", UserSession.currentCard.getMonologue());
	}
}
