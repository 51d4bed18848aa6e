package com.garlara.secret.spacestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.BaseDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.SpaceStationDao;
import com.garlara.secret.dao.PushTagDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.PushTag;
import com.garlara.secret.entity.User;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A space station's info, opened from its chat by a member: its level, reporting it, and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class SpaceInfoActivityTest {
	private StubServer server;
	private ConversationDao conversations;
	private Conversation station;

	@Before
	public void setUp() throws Exception {
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		BaseDao.createdTables.clear();
		TableInfo.get(Conversation.class).setCheckDatabese(false);
		TableInfo.get(PushTag.class).setCheckDatabese(false);
		server = new StubServer(new File(getClass().getResource("/space").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
		clearTables();
		conversations = new ConversationDao(RuntimeEnvironment.getApplication());
		Conversation group = new Conversation();
		group.setCid(9);
		conversations.saveConversation(group);
		station = new Conversation();
		station.setCid(9);
		station.setSid(55);
		conversations.saveConversation(station);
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
	public void showsTheLevelAndSendsAReport() throws Exception {
		SpaceInfoActivity activity = open();
		waitFor(() -> activity.spaceInfo != null);
		assertEquals("55", server.calls().stream().filter(c -> "getSpacestationInfo".equals(c.name)).findFirst().get().param("sid"));
		ImageView level = (ImageView) activity.findViewById(R.id.iv_space_level);
		assertEquals(R.drawable.ic_spacelevel_small_2, shadowOf(level.getDrawable()).getCreatedFromResId());

		activity.findViewById(R.id.rl_tipoff).performClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		waitFor(() -> server.calls().stream().anyMatch(c -> "tipoffScSpacestation".equals(c.name)));
		StubServer.Call report = server.calls().stream().filter(c -> "tipoffScSpacestation".equals(c.name)).findFirst().get();
		assertEquals("55", report.param("sid"));
		assertEquals("4", report.param("tipoffType"));
	}

	@Test
	public void leavingRemovesTheStationAndReturnsToTheGroupChat() throws Exception {
		SpaceInfoActivity activity = open();
		activity.findViewById(R.id.rl_space_quit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		waitFor(activity::isFinishing);

		StubServer.Call quit = server.calls().stream().filter(c -> "userDeleteSpacestation".equals(c.name)).findFirst().get();
		assertEquals("9", quit.param("cid"));
		assertEquals("55", quit.param("sid"));
		assertNull(conversations.findConversation(9, 0, 55));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
		Conversation main = (Conversation) next.getSerializableExtra("conversation");
		assertEquals(9, main.getCid());
		assertEquals(0, main.getSid());
		assertTrue(activity.isFinishing());
	}

	private SpaceInfoActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpaceInfoActivity.class).putExtra("conversation", station);
		return Robolectric.buildActivity(SpaceInfoActivity.class, intent).setup().get();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** The app's database outlives a test in this run: start and leave these tables empty. */
	private static void clearTables() {
		for (BaseDao<?> dao : new BaseDao<?>[] { new ConversationDao(RuntimeEnvironment.getApplication()), new SpaceStationDao(RuntimeEnvironment.getApplication()), new PushTagDao(RuntimeEnvironment.getApplication()) }) {
			dao.createTable();
			dao.deleteAll();
		}
	}
}
