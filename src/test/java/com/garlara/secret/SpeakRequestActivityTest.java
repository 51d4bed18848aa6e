package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.BaseDao;
import com.garlara.secret.dao.SpeakRequestDao;
import com.garlara.secret.entity.SpeakRequest;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.tsz.afinal.db.table.TableInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Requests to speak in the user's conversations: granting some of them sends the count and keeps the rest waiting. */
@RunWith(RobolectricTestRunner.class)
public class SpeakRequestActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		GuidanceActivityTest.resetPreferences();
		BaseDao.createdTables.clear();
		TableInfo.get(SpeakRequest.class).setCheckDatabese(false);
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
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
		GuidanceActivityTest.resetPreferences();
	}

	@Test
	public void grantingPartOfARequestLeavesTheRestWaiting() throws Exception {
		SpeakRequest request = new SpeakRequest();
		request.setCid(9);
		request.setDemandNum(3);
		request.setScTitle("Hiking club");
		SpeakRequestDao requests = new SpeakRequestDao(RuntimeEnvironment.getApplication());
		requests.saveOrIncrement(request); // as a pushed request is stored

		SpeakRequestActivity activity = Robolectric.buildActivity(SpeakRequestActivity.class).setup().get();
		View row = activity.adapter.getView(0, null, activity.dataListView);
		assertEquals("3", ((TextView) row.findViewById(R.id.tv_requestNum)).getText().toString());
		assertEquals("Hiking club", ((TextView) row.findViewById(R.id.tv_topic)).getText().toString());

		row.findViewById(R.id.iv_permitpart).performClick();
		EditText count = (EditText) row.findViewById(R.id.et_permitNum);
		count.setText("5");
		row.findViewById(R.id.btn_ensure).performClick();
		assertEquals("允许人数超出请求人数", ShadowToast.getTextOfLatestToast());
		count.setText("1");
		row.findViewById(R.id.btn_ensure).performClick();
		waitFor(() -> server.calls().size() > 0 && activity.requests.size() == 1 && activity.requests.get(0).getDemandNum() == 2);

		assertEquals(1, server.calls().size());
		StubServer.Call call = server.calls().get(0);
		assertEquals("agreeConversationUserDemand", call.name);
		assertEquals("42", call.param("userid"));
		assertEquals("9", call.param("cid"));
		assertEquals("1", call.param("demandNum"));
		List<SpeakRequest> stored = requests.loadAll();
		assertEquals(1, stored.size());
		assertEquals(2, stored.get(0).getDemandNum());
		assertTrue(activity.dataListView.getAdapter().getCount() > 0);
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** The app's database outlives a test in this run: start and leave these tables empty. */
	private static void clearTables() {
		for (BaseDao<?> dao : new BaseDao<?>[] { new SpeakRequestDao(RuntimeEnvironment.getApplication()) }) {
			dao.createTable();
			dao.deleteAll();
		}
	}
}
