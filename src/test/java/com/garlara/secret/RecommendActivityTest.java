package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.BaseDao;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.User;
import com.garlara.secret.seek.SeekActivity;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.tsz.afinal.db.table.TableInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "We recommend": people from getRecommendTa open their profile; the pages switch by tab, the others with a search. */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/recommend").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		GuidanceActivityTest.resetPreferences();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
		// The group page reads the chat table, which SplashActivity makes at start.
		BaseDao.createdTables.clear();
		TableInfo.get(Chat.class).setCheckDatabese(false);
		new ChatDao(RuntimeEnvironment.getApplication()).createTable();
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		GuidanceActivityTest.resetPreferences();
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private static String name(GridView grid, int index) {
		grid.measure(0, 0);
		grid.layout(0, 0, 480, 2000);
		View cell = grid.getChildAt(index);
		return cell == null ? null : ((TextView) cell.findViewById(R.id.tv_name)).getText().toString();
	}

	@Test
	public void recommendedPeopleOpenTheirProfileAndTabsSwitchPages() throws Exception {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openRecommend(caller, 0);
		RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.viewpager).getRootView().findViewById(R.id.gv_recommend);
		await(() -> "Cy".equals(name(grid, 1)));
		assertEquals("Bea", name(grid, 0));
		assertEquals("23", server.calls().stream().filter(c -> "getRecommendTa".equals(c.name)).findFirst().get().param("pageSize"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_back).getVisibility());
		assertTrue(activity.findViewById(R.id.tv_recommend_ta).isSelected());

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent profile = shadowOf(activity).getNextStartedActivity();
		assertEquals(com.garlara.secret.module.user.UserProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("77", profile.getStringExtra("userId"));

		assertEquals(View.GONE, activity.findViewById(R.id.iv_more).getVisibility());
		activity.findViewById(R.id.tv_recommend_hotspot).performClick();
		assertEquals(2, activity.viewPager.getCurrentItem());
		assertTrue(activity.findViewById(R.id.tv_recommend_hotspot).isSelected());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_more).getVisibility());
		activity.findViewById(R.id.iv_more).performClick();
		assertEquals(SeekActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
