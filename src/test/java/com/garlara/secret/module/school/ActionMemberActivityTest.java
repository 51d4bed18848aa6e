package com.garlara.secret.module.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Action;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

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

/** The organizer reviews sign-ups (from the activity page's pending count): both lists load, an approved sign-up leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class ActionMemberActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/action").toURI()));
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
	public void organizerApprovesASignUp() throws Exception {
		Action action = new Action();
		action.setAid(31);
		action.setIsOrganizer(1);
		Intent intent = new Intent().putExtra("action", action).putExtra("page", 1).putExtra("key", 2);
		ActionMemberActivity activity = Robolectric.buildActivity(ActionMemberActivity.class, intent).setup().get();
		idle();
		List<String> types = server.calls().stream().filter(c -> "actionMemberList".equals(c.name))
				.map(c -> c.param("type")).sorted().collect(Collectors.toList());
		assertEquals(List.of("0", "1"), types);
		assertEquals("31", server.calls().get(0).param("aid"));

		// A free activity has two tabs; the pending count opens the sign-ups, the first.
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		View page = ((FragmentViewPagerAdapter) pager.getAdapter()).getItem(0).getView();
		ListView list = ((PullToRefreshListView) page.findViewById(R.id.refresh_view)).getRefreshableView();
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(2, rows.getCount());
		View row = rows.getView(0, null, list);
		assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

		server.clearCalls();
		row.findViewById(R.id.tv_agree).performClick();
		idle();
		StubServer.Call audit = server.calls().get(0);
		assertEquals("actionMemberAudit", audit.name);
		assertEquals("71", audit.param("auid"));
		assertEquals("1", audit.param("pass"));
		assertEquals(1, rows.getCount());
		assertEquals(1, activity.keyValue);
	}
}
