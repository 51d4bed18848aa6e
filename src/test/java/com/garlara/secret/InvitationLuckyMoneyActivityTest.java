package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.widget.GridView;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Inviting friends to a group's lucky money: the last share tile copies the invitation with its link. */
@RunWith(RobolectricTestRunner.class)
public class InvitationLuckyMoneyActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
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

	@Test
	public void copyTileCopiesTheInvitationWithTheGroupsLink() {
		Activity group = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openInvitationLuckyMoney(group, "501");
		InvitationLuckyMoneyActivity activity = Robolectric.buildActivity(InvitationLuckyMoneyActivity.class,
				shadowOf(group).getNextStartedActivity()).setup().get();
		GridView tiles = (GridView) activity.findViewById(R.id.g_share_plate);
		tiles.measure(0, 0);
		tiles.layout(0, 0, 480, 2000);
		int copy = tiles.getAdapter().getCount() - 1;
		tiles.performItemClick(tiles.getChildAt(copy), copy, 0);

		assertEquals("复制链接成功", ShadowToast.getTextOfLatestToast());
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
		String prefix = activity.getString(R.string.invitation_lmcontent) + " ";
		assertTrue(copied.startsWith(prefix));
		Uri link = Uri.parse(copied.substring(prefix.length()));
		assertTrue(link.toString().startsWith(server.getBaseUrl()));
		assertTrue(link.getPath().endsWith("luckmoney/index.jsp"));
		assertEquals("501", link.getQueryParameter("cid"));
		assertEquals("42", link.getQueryParameter("userid"));
	}
}
