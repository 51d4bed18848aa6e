package com.garlara.secret.module.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garlara.secret.ContactsActivityTest;
import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Secret;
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
import org.robolectric.shadows.ShadowActivity;

/** A school group's headlines, opened by its host: the server's list, the count waiting for review, a headline's page. */
@RunWith(RobolectricTestRunner.class)
public class SchoolToutiaoActivityTest {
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

	@Test
	public void hostSeesHeadlinesAndTheReviewQueueAndOpensAHeadline() throws Exception {
		Conversation conversation = new Conversation();
		conversation.setCid(12);
		conversation.setAuthority(300);
		Intent intent = new Intent().putExtra("conversation", conversation);
		SchoolToutiaoActivity activity = Robolectric.buildActivity(SchoolToutiaoActivity.class, intent).setup().get();
		for (int i = 0; i < 100 && activity.topics.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		StubServer.Call call = server.calls().get(0);
		assertEquals("getHotTopic", call.name);
		assertEquals("12", call.param("cid"));
		assertEquals("1", call.param("page"));
		assertEquals(2, activity.topics.size());
		assertEquals(View.VISIBLE, activity.auditEntry.getVisibility());
		assertEquals("3", activity.auditNumText.getText().toString());
		// The composer floats over the list instead of taking its room.
		ContactsActivityTest.layOut(activity);
		assertTrue(activity.listView.getHeight() > 0);
		assertTrue(activity.composerLayout.isShown());

		ListAdapter rows = activity.listView.getRefreshableView().getAdapter();
		// Row 0 of the pull-to-refresh list is its header.
		View row = rows.getView(1, null, activity.listView.getRefreshableView());
		assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
		assertEquals("Exam moved to Friday", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
		row.findViewById(R.id.ll_comment).performClick();
		ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
		assertNotNull(detail);
		assertEquals(ToutiaoDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
		assertEquals("t7", ((Secret) detail.intent.getSerializableExtra("secret")).getTopicId());
		assertEquals(12, ((Conversation) detail.intent.getSerializableExtra("conversation")).getCid());

		activity.auditEntry.performClick();
		ShadowActivity.IntentForResult audit = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SchoolDiaryAuditActivity.class.getName(), audit.intent.getComponent().getClassName());
	}
}
