package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.secret.fragment.TopQueenFragment;
import com.garlara.stub.server.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A pair group's ranking, opened from the chat menu with the group's cid: every board asks for that group's ranks. */
@RunWith(RobolectricTestRunner.class)
public class CoupleRankingActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/ranking").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8105");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private boolean called(String name) {
		return server.calls().stream().anyMatch(c -> name.equals(c.name) && "61".equals(c.param("cid")));
	}

	@Test
	public void showsTheGroupsBoards() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoupleRankingActivity.class);
		intent.putExtra("cid", 61L);
		CoupleRankingActivity activity = Robolectric.buildActivity(CoupleRankingActivity.class, intent).setup().get();
		ListView list = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof TopQueenFragment) {
				list = ((PullToRefreshListView) f.getView().findViewById(R.id.refresh_view)).getRefreshableView();
			}
		}
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < 100 && !(called("getCloseCouple") && called("getFavoriteCouple") && rows.getCount() > 2); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// the queen board: first row after the pull-to-refresh header
		assertEquals("Queen Qi", ((TextView) rows.getView(1, null, list).findViewById(R.id.tv_nickname)).getText().toString());
		assertEquals(2, server.calls().stream().filter(c -> "getPopularityPeople".equals(c.name) && "61".equals(c.param("cid"))).count());
		assertEquals(true, called("getCloseCouple"));
		assertEquals(true, called("getFavoriteCouple"));
	}

	@Test
	public void turningTheScreenKeepsTheGroupsBoards() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoupleRankingActivity.class);
		intent.putExtra("cid", 61L);
		ActivityController<CoupleRankingActivity> controller = Robolectric.buildActivity(CoupleRankingActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		server.clearCalls();

		controller.recreate();
		for (int i = 0; i < 100 && !(called("getCloseCouple") && called("getFavoriteCouple")); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals(true, called("getCloseCouple"));
		assertEquals(true, called("getFavoriteCouple"));
		assertEquals(true, server.calls().stream().noneMatch(c -> "0".equals(c.param("cid"))));
	}
}
