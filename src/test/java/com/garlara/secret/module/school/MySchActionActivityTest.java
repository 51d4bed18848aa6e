package com.garlara.secret.module.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

/** My school activities (from the user centre): joined and organized lists from the server; a tapped one opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MySchActionActivityTest {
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

	@Test
	public void listsJoinedAndOrganizedActivitiesAndOpensOne() throws Exception {
		MySchActionActivity activity = Robolectric.buildActivity(MySchActionActivity.class).setup().get();
		for (int i = 0; i < 100 && server.calls().size() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		for (int i = 0; i < 10; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		List<String> types = server.calls().stream().filter(c -> "getMyActivity".equals(c.name))
				.map(c -> c.param("type")).sorted().collect(Collectors.toList());
		assertEquals(List.of("0", "1"), types);

		// The first tab is the activities the user joined.
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		Fragment joined = ((FragmentViewPagerAdapter) pager.getAdapter()).getItem(0);
		ListView list = ((PullToRefreshListView) joined.getView().findViewById(R.id.refresh_view)).getRefreshableView();
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(2, rows.getCount());
		View row = rows.getView(0, null, list);
		assertEquals("Hiking day", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("待付款", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
		View second = rows.getView(1, null, list);
		assertEquals("已解散", ((TextView) second.findViewById(R.id.tv_status)).getText().toString());

		// Row 0 of the pull-to-refresh list is its header; row 1 the first activity.
		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(ActionDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(31, next.getIntExtra("aid", 0));
		assertEquals("h.jpg", next.getStringExtra(ActionDetailActivity.KEY_THUMB));
	}
}
