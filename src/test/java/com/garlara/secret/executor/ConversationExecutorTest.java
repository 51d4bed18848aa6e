package com.garlara.secret.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.BaseDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;
import com.garlara.view.UProgressDialog;

import java.nio.file.Files;
import java.time.Duration;

import net.tsz.afinal.db.table.TableInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Opening a conversation that is not stored yet: it is fetched from the server behind a waiting dialog. */
@RunWith(RobolectricTestRunner.class)
public class ConversationExecutorTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		resetPreferences();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
		BaseDao.createdTables.clear();
		TableInfo.get(Conversation.class).setCheckDatabese(false);
		ConversationDao conversations = new ConversationDao(RuntimeEnvironment.getApplication());
		conversations.createTable();
		conversations.deleteAll(); // the database outlives a test class in one run
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		resetPreferences();
	}

	/** PreferenceHelper keeps the first test's preferences in static fields; each test starts from its own. */
	private static void resetPreferences() {
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "editor", null);
	}

	@Test
	public void waitingDialogClosesWhenTheServerAnswers() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new ConversationExecutor(activity).openConversation(700);
		for (int i = 0; i < 100 && server.calls().isEmpty(); i++) {
			Thread.sleep(20);
		}
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}

		assertEquals("700", server.calls().get(0).param("cid"));
		Dialog waiting = ShadowDialog.getLatestDialog();
		assertTrue(waiting instanceof UProgressDialog);
		assertFalse(waiting.isShowing());
	}
}
