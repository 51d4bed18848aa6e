package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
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

/** "How to earn growth points", from the user's level page: the server's rule groups in one list. */
@RunWith(RobolectricTestRunner.class)
public class UserLevelRuleActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		GuidanceActivityTest.resetPreferences();
		server = new StubServer(new File(getClass().getResource("/levelprivilege").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		GuidanceActivityTest.resetPreferences();
	}

	@Test
	public void listsTheRulesOfEveryGroupInOrder() throws Exception {
		UserLevelRuleActivity activity = Robolectric.buildActivity(UserLevelRuleActivity.class).setup().get();
		for (int i = 0; i < 100 && activity.ruleItems.size() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		ListView list = (ListView) activity.findViewById(R.id.lv);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Daily sign-in", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("+5 a day", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("Chat", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
	}
}
