package com.garlara.secret.spacestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.BaseDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.SpaceInviteDao;
import com.garlara.secret.dao.SpaceStationDao;
import com.garlara.secret.dao.PushTagDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.PushTag;
import com.garlara.secret.entity.SpaceInvite;
import com.garlara.secret.entity.SpaceStation;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;

import net.tsz.afinal.db.table.TableInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Invitations to space stations received in a group chat: joining one stores the station and marks the invite handled. */
@RunWith(RobolectricTestRunner.class)
public class SpaceInvitationAcitivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		BaseDao.createdTables.clear();
		for (Class<?> table : new Class<?>[] { Conversation.class, PushTag.class, SpaceStation.class, SpaceInvite.class }) {
			TableInfo.get(table).setCheckDatabese(false);
		}
		server = new StubServer(new File(getClass().getResource("/space").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
		clearTables();
	}

	@After
	public void tearDown() {
		clearTables();
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "editor", null);
	}

	@Test
	public void joiningAnInviteStoresTheStationAndMarksItHandled() throws Exception {
		SpaceInvite invite = new SpaceInvite();
		invite.setCid(9);
		invite.setSid(55);
		invite.setNickName("Bea");
		SpaceInviteDao invites = new SpaceInviteDao(RuntimeEnvironment.getApplication());
		invites.save(invite);

		Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openActivityWithCid(chat, SpaceInvitationAcitivity.class, 9);
		SpaceInvitationAcitivity activity = Robolectric
				.buildActivity(SpaceInvitationAcitivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
		assertEquals(1, activity.adapter.getCount());
		View row = activity.adapter.getView(0, null, null);
		assertEquals("Bea", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("加入", ((TextView) row.findViewById(R.id.tv_button)).getText().toString());

		row.findViewById(R.id.tv_button).performClick();
		for (int i = 0; i < 100 && !activity.invites.get(0).isDeal(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		StubServer.Call join = server.calls().stream().filter(c -> "joinScSpacestation".equals(c.name)).findFirst().get();
		assertEquals("9", join.param("cid"));
		assertEquals("55", join.param("sid"));
		assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(new ConversationDao(activity).getConversationBySid(55));
		assertEquals("Moon base", new SpaceStationDao(activity).findBySid(55).getScName());
		assertTrue(invites.findBySid(55).isDeal());
		assertEquals("已处理", ((TextView) activity.adapter.getView(0, null, null).findViewById(R.id.tv_button)).getText().toString());
	}

	/** The app's database outlives a test in this run: start and leave these tables empty. */
	private static void clearTables() {
		for (BaseDao<?> dao : new BaseDao<?>[] { new ConversationDao(RuntimeEnvironment.getApplication()), new SpaceStationDao(RuntimeEnvironment.getApplication()), new SpaceInviteDao(RuntimeEnvironment.getApplication()), new PushTagDao(RuntimeEnvironment.getApplication()) }) {
			dao.createTable();
			dao.deleteAll();
		}
	}
}
