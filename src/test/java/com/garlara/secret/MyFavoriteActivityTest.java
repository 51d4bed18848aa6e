package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user centre's favourites: listed from getMyFavorite, opened in the web page, deleted after a confirm. */
@RunWith(RobolectricTestRunner.class)
public class MyFavoriteActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/favorite").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		GuidanceActivityTest.resetPreferences();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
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

	/** The first favourite row, or null when the list shows none. */
	private static View row(MyFavoriteActivity activity) {
		ListView list = activity.listView.getRefreshableView();
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i).findViewById(R.id.tv_title) != null) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void favouriteIsListedOpenedAndDeleted() throws Exception {
		MyFavoriteActivity activity = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
		await(() -> row(activity) != null);
		StubServer.Call load = server.calls().stream().filter(c -> "getMyFavorite".equals(c.name)).findFirst().get();
		assertEquals("1", load.param("page"));
		assertEquals("Ten first-date tips", ((TextView) row(activity).findViewById(R.id.tv_title)).getText().toString());

		row(activity).findViewById(R.id.rl_link).performClick();
		Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WebCommonActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://example.invalid/tips", web.getStringExtra("url"));
		assertEquals("88", web.getStringExtra("sourceId"));

		row(activity).findViewById(R.id.tv_delete).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btn_confirm).performClick();
		await(() -> row(activity) == null);
		assertEquals("5", server.calls().stream().filter(c -> "deleteFavorite".equals(c.name)).findFirst().get().param("id"));
		assertEquals(null, row(activity));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The empty note shares the screen with the list, which can still be pulled.
		ContactsActivityTest.layOut(activity);
		assertTrue(activity.emptyLayout.isShown());
		assertTrue(activity.listView.getHeight() > 0);
	}
}
