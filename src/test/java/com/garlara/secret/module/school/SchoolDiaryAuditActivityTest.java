package com.garlara.secret.module.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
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
import org.robolectric.shadows.ShadowToast;

/** Headlines waiting for review (from the headline list's review entry): the host publishes one; the list reloads and tells the caller. */
@RunWith(RobolectricTestRunner.class)
public class SchoolDiaryAuditActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/toutiao").toURI()));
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

	private List<StubServer.Call> calls(String name) {
		return server.calls().stream().filter(c -> name.equals(c.name)).collect(Collectors.toList());
	}

	@Test
	public void hostPublishesAWaitingHeadline() throws Exception {
		Conversation conversation = new Conversation();
		conversation.setCid(12);
		conversation.setAuthority(300);
		Intent intent = new Intent().putExtra("conversation", conversation);
		SchoolDiaryAuditActivity activity = Robolectric.buildActivity(SchoolDiaryAuditActivity.class, intent).setup().get();
		idle();
		assertEquals("0", calls("getHotTopic").get(0).param("auditStatus"));
		assertEquals("12", calls("getHotTopic").get(0).param("cid"));
		assertEquals(2, activity.audits.size());

		ListView list = activity.refreshView.getRefreshableView();
		// Row 0 of the pull-to-refresh list is its header; row 1 the first headline.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.ll_manager_operation).getVisibility());
		row.findViewById(R.id.tv_agree).performClick();
		idle();
		StubServer.Call audit = calls("auditTopic").get(0);
		assertEquals("t7", audit.param("topicId"));
		assertEquals("1", audit.param("pass"));
		assertEquals("此条头条发布已成功发布", ShadowToast.getTextOfLatestToast());
		assertEquals(2, calls("getHotTopic").size());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}
}
