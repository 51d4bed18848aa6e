package com.garlara.secret.module.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.CRankUserMsgActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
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

/** A school group's star ranking (from its hot page): members ranked by the server, and what a star said. */
@RunWith(RobolectricTestRunner.class)
public class SchoolStarsActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/stars").toURI()));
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
	public void ranksTheGroupsMembersAndOpensWhatAStarSaid() throws Exception {
		Conversation conversation = new Conversation();
		conversation.setCid(12);
		conversation.setEntityType(1);
		Intent intent = new Intent().putExtra("conversation", conversation);
		SchoolStarsActivity activity = Robolectric.buildActivity(SchoolStarsActivity.class, intent).setup().get();
		for (int i = 0; i < 100 && activity.rankings.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		StubServer.Call call = server.calls().get(0);
		assertEquals("getScUserRanking", call.name);
		assertEquals("12", call.param("cid"));
		assertEquals(2, activity.rankings.size());

		ListView list = activity.refreshView.getRefreshableView();
		ListAdapter rows = list.getAdapter();
		// Row 0 of the pull-to-refresh list is its header; row 1 the first star.
		View first = rows.getView(1, null, list);
		assertEquals("Ann", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("Arts 2020", ((TextView) first.findViewById(R.id.tv_action)).getText().toString());
		assertEquals("发言40", ((TextView) first.findViewById(R.id.tv_talk)).getText().toString());
		TextView said = (TextView) first.findViewById(R.id.tv_sex);
		assertEquals("看她说的话", said.getText().toString());
		said.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CRankUserMsgActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("userId"));
	}
}
