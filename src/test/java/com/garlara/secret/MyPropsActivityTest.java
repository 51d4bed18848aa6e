package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.BaseDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
import com.garlara.secret.fragment.PropsReceiveFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

/** The couple's props: received ones (getMyProps) are accepted with receiveMyProps; the other tab lists the sent ones. */
@RunWith(RobolectricTestRunner.class)
public class MyPropsActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/props").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		GuidanceActivityTest.resetPreferences();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
		// A pairing prop looks up its chat in the conversation table, which SplashActivity makes at start.
		BaseDao.createdTables.clear();
		TableInfo.get(Conversation.class).setCheckDatabese(false);
		new ConversationDao(RuntimeEnvironment.getApplication()).createTable();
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

	/** The first row of the received list, or null while it is empty. */
	private static View received(MyPropsActivity activity) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof PropsReceiveFragment && f.getView() != null) {
				ListView list = ((PullToRefreshListView) f.getView().findViewById(R.id.refresh_view)).getRefreshableView();
				list.measure(0, 0);
				list.layout(0, 0, 480, 2000);
				return list.getChildCount() > 1 && list.getChildAt(1).findViewById(R.id.tv_name) != null ? list.getChildAt(1) : null;
			}
		}
		return null;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void receivedPropIsAcceptedAndTheSentTabShowsTheOthers() throws Exception {
		MyPropsActivity activity = Robolectric.buildActivity(MyPropsActivity.class).setup().get();
		await(() -> received(activity) != null);
		assertEquals("Bea", text(received(activity), R.id.tv_name));
		assertEquals("查收", text(received(activity), R.id.tv_right));
		assertEquals("0", server.calls().stream().filter(c -> "getMyProps".equals(c.name)).findFirst().get().param("getStatus"));

		received(activity).findViewById(R.id.tv_right).performClick();
		await(() -> "查看".equals(text(received(activity), R.id.tv_right)));
		assertEquals("61", server.calls().stream().filter(c -> "receiveMyProps".equals(c.name)).findFirst().get().param("propsId"));
		assertEquals("查看", text(received(activity), R.id.tv_right));

		activity.actionBar.getSecondTitleView().performClick();
		assertEquals(1, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.fragment_container)).getCurrentItem());
		await(() -> server.calls().stream().anyMatch(c -> "getMyProps".equals(c.name) && "1".equals(c.param("getStatus"))));
		assertEquals(true, server.calls().stream().anyMatch(c -> "getMyProps".equals(c.name) && "1".equals(c.param("getStatus"))));
	}
}
