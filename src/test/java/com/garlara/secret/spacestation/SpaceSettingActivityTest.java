package com.garlara.secret.spacestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.BaseDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.SpaceStationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.SpaceStation;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The sponsor's settings of a space station: the station's name from the server, renaming it, and quitting it. */
@RunWith(RobolectricTestRunner.class)
public class SpaceSettingActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		BaseDao.createdTables.clear();
		TableInfo.get(Conversation.class).setCheckDatabese(false);
		TableInfo.get(SpaceStation.class).setCheckDatabese(false);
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
	public void renamesTheStationOnTheServerAndOnTheDevice() throws Exception {
		Conversation station = new Conversation();
		station.setCid(9);
		station.setSid(55);
		station.setConversationTopic("Moon base");
		ConversationDao conversations = new ConversationDao(RuntimeEnvironment.getApplication());
		conversations.saveConversation(station);
		SpaceStation stored = new SpaceStation();
		stored.setCid(9);
		stored.setSid(55);
		stored.setSponsor("42");
		stored.setScName("Moon base");
		SpaceStationDao stations = new SpaceStationDao(RuntimeEnvironment.getApplication());
		stations.addStation(stored);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpaceSettingActivity.class).putExtra("conversation", station);
		SpaceSettingActivity activity = Robolectric.buildActivity(SpaceSettingActivity.class, intent).setup().get();
		waitFor(() -> activity.spaceInfo != null);
		assertEquals("Moon base", activity.nameView.getText().toString());

		rename(activity, "Mars base");
		assertEquals("空间站名称不能包含空格", ShadowToast.getTextOfLatestToast());
		assertFalse(server.calls().stream().anyMatch(c -> "updateSpacestationName".equals(c.name)));
		rename(activity, "Mars");
		waitFor(() -> "Mars".contentEquals(activity.nameView.getText()));

		StubServer.Call call = server.calls().stream().filter(c -> "updateSpacestationName".equals(c.name)).findFirst().get();
		assertEquals("Mars", call.param("scName"));
		assertEquals("55", call.param("sid"));
		assertEquals("Mars", activity.nameView.getText().toString());
		assertEquals("Mars", stations.findBySid(55).getScName());
		assertEquals("Mars", conversations.findConversation(9, 0, 55).getConversationTopic());
	}

	@Test
	public void quittingTheStationDropsItsChatAndOpensTheGroupChat() throws Exception {
		ConversationDao conversations = new ConversationDao(RuntimeEnvironment.getApplication());
		Conversation group = new Conversation();
		group.setCid(9);
		group.setConversationTopic("Class of 2020");
		conversations.saveConversation(group);
		Conversation station = new Conversation();
		station.setCid(9);
		station.setSid(55);
		station.setConversationTopic("Moon base");
		conversations.saveConversation(station);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpaceSettingActivity.class).putExtra("conversation", station);
		SpaceSettingActivity activity = Robolectric.buildActivity(SpaceSettingActivity.class, intent).setup().get();
		activity.findViewById(R.id.rl_space_quit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		waitFor(activity::isFinishing);

		assertEquals("55", server.calls().stream().filter(c -> "userDeleteSpacestation".equals(c.name)).findFirst().get().param("sid"));
		assertNull(conversations.findConversation(9, 0, 55));
		Conversation opened = (Conversation) shadowOf(activity).getNextStartedActivity().getSerializableExtra("conversation");
		assertEquals(0, opened.getSid());
		assertEquals("Class of 2020", opened.getConversationTopic());
	}

	private static void rename(SpaceSettingActivity activity, String name) {
		activity.findViewById(R.id.rl_space_name).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_content)).setText(name);
		dialog.findViewById(R.id.btn_confirm).performClick();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** The app's database outlives a test in this run: start and leave these tables empty. */
	private static void clearTables() {
		for (BaseDao<?> dao : new BaseDao<?>[] { new ConversationDao(RuntimeEnvironment.getApplication()), new SpaceStationDao(RuntimeEnvironment.getApplication()) }) {
			dao.createTable();
			dao.deleteAll();
		}
	}
}
