package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.EduBgSchool;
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

/** Picking a school while editing one's education: typed text searches the schools of the degree, the tapped one goes back. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSchoolActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/school").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8114");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void searchesSchoolsAndHandsBackThePickedOne() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseSchoolActivity.class);
		intent.putExtra("degreeId", 2);
		ChooseSchoolActivity activity = Robolectric.buildActivity(ChooseSchoolActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.et_search)).setText("北京");
		ListView list = (ListView) activity.findViewById(R.id.lv_schools);
		for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		StubServer.Call call = server.calls().stream().filter(c -> "searchSchool".equals(c.name)).findFirst().get();
		assertEquals("北京", call.param("keyword"));
		assertEquals("2", call.param("degreeId"));
		assertEquals("北京师范大学", list.getAdapter().getItem(1));

		list.performItemClick(null, 1, 0);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(1002, ((EduBgSchool) shadowOf(activity).getResultIntent().getSerializableExtra("school")).getSchoolId());
	}
}
