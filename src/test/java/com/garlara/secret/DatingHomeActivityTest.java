package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.GridView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Recommended dating users: a locked profile offers an invite, and 立即邀请 fetches the invite link. */
@RunWith(RobolectricTestRunner.class)
public class DatingHomeActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/datinghome").toURI()));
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

	private void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	@Test
	public void invitingFromALockedProfileFetchesTheInviteLink() throws Exception {
		// Nothing in the app opens this screen; it takes no extras.
		DatingHomeActivity activity = Robolectric.buildActivity(DatingHomeActivity.class).setup().get();
		waitFor(() -> activity.users.size() == 1);
		GridView grid = activity.userGrid.getRefreshableView();
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> server.calls().stream().anyMatch(c -> "getInviteFriendInfo".equals(c.name)));
		assertEquals(List.of("42"), server.calls().stream().filter(c -> "getInviteFriendInfo".equals(c.name))
				.map(c -> c.param("userId")).collect(Collectors.toList()));
	}
}
