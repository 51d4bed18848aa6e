package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.LevelInfo;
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

/** My level (from the level popup or a chat card): level, growth and privileges from the server; the rule page opens. */
@RunWith(RobolectricTestRunner.class)
public class MyLevelActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/level").toURI()));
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

	private static String text(MyLevelActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsLevelGrowthAndPrivilegesAndOpensTheRules() throws Exception {
		MyLevelActivity activity = Robolectric.buildActivity(MyLevelActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyLevelActivity.class)).setup().get();
		idle();

		assertEquals("12级", text(activity, R.id.tv_level));
		assertEquals("当前成长值: 340", text(activity, R.id.tv_schedule));
		assertEquals("lv.12", text(activity, R.id.tv_left));
		assertEquals("lv.13", text(activity, R.id.tv_right));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_privilege_current).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_privilege_more).getVisibility());
		// The header and the two granted and one locked privilege.
		assertEquals(4, ((ListView) activity.findViewById(R.id.lv)).getAdapter().getCount());

		activity.findViewById(R.id.rl_rule).performClick();
		assertEquals(UserLevelRuleActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aLevelWithoutPrivilegesLeavesNoRowsBehind() throws Exception {
		MyLevelActivity activity = Robolectric.buildActivity(MyLevelActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyLevelActivity.class)).setup().get();
		idle();
		ListView list = (ListView) activity.findViewById(R.id.lv);
		assertEquals(4, list.getCount());

		LevelInfo none = new LevelInfo();
		none.setUserLevel(12);
		activity.showLevel(none);
		assertEquals(1, list.getCount());
	}
}
