package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.EduBgPro;
import com.garlara.secret.executor.ConversationGuard;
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

/** Editing the education profile: pick a major from the server's list, grouped by first letter. */
@RunWith(RobolectricTestRunner.class)
public class ChooseProActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/pro").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("8115");
		ConversationGuard.clearEduBgProCache();
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		ConversationGuard.clearEduBgProCache();
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void theTappedMajorGoesBackToTheProfile() throws Exception {
		ChooseProActivity activity = Robolectric.buildActivity(ChooseProActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_pro);
		for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals(3, list.getAdapter().getCount());
		ContactsActivityTest.layOut(activity);
		assertTrue(list.getHeight() > 0);
		assertEquals(3, list.getChildCount());
		View botany = list.getAdapter().getView(2, null, list);
		assertEquals("Botany", ((TextView) botany.findViewById(R.id.title)).getText().toString());
		assertEquals(View.GONE, botany.findViewById(R.id.catalog).getVisibility());
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.catalog).getVisibility());

		botany.performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(13, ((EduBgPro) shadowOf(activity).getResultIntent().getSerializableExtra("pro")).getId());
	}
}
