package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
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
import org.robolectric.shadows.ShadowAlertDialog;

/** The blacklist from the user centre: lists the blocked users from the server and takes a confirmed one off. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/blacklist").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8101");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private boolean called(String name) {
		return server.calls().stream().anyMatch(c -> name.equals(c.name));
	}

	private StubServer.Call call(String name) {
		return server.calls().stream().filter(c -> name.equals(c.name)).findFirst().get();
	}

	@Test
	public void listsBlockedUsersAndRemovesAConfirmedOne() throws Exception {
		BlacklistActivity activity = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
		waitFor(() -> activity.adapter.getCount() == 2);
		assertEquals("8101", call("blacklist").param("userId"));
		ListView list = activity.refreshView.getRefreshableView();
		assertEquals("Ann", ((TextView) activity.adapter.getView(0, null, list).findViewById(R.id.tv_topic)).getText().toString());

		// row 1 is the first user (row 0 is the pull-to-refresh header); the dialog's confirm takes it off
		list.performItemClick(null, 1, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> called("blacklist_user"));
		assertEquals("501", call("blacklist_user").param("friendId"));
		assertEquals("1", call("blacklist_user").param("action"));
		assertEquals(1, activity.adapter.getCount());

		// a masked member is taken off by conversation and member id
		list.performItemClick(null, 1, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> called("childRelation"));
		assertEquals("33", call("childRelation").param("cid"));
		assertEquals("4", call("childRelation").param("childId"));
		assertEquals(0, activity.adapter.getCount());
	}
}
