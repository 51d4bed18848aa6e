package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.DeletedConversationDao;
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

/** The user centre's "my topics": listed from getUserJoinConversations; a deleted one is kept out by its cid. */
@RunWith(RobolectricTestRunner.class)
public class MyConversationsActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/myconversations").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		GuidanceActivityTest.resetPreferences();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
		// The database outlives a test class in one run: no topic is marked deleted yet.
		DeletedConversationDao deleted = new DeletedConversationDao(RuntimeEnvironment.getApplication());
		deleted.createTable();
		deleted.deleteAll();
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

	/** The first-page loads (the stand-in answers every page alike, so later pages are left out). */
	private List<StubServer.Call> loads() {
		return server.calls().stream().filter(c -> "getUserJoinConversations".equals(c.name) && "1".equals(c.param("page")))
				.collect(Collectors.toList());
	}

	@Test
	public void topicsAreListedAndADeletedOneIsSentAsExcluded() throws Exception {
		MyConversationsActivity activity = Robolectric.buildActivity(MyConversationsActivity.class).setup().get();
		await(() -> activity.conversations.size() == 1);
		ListView list = activity.conversationList.getRefreshableView();
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		View row = list.getChildAt(1);
		assertEquals("Late-night snacks", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("42", loads().get(0).param("userid"));
		assertEquals("", loads().get(0).param("cids"));

		list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(0);
		await(() -> loads().size() == 2);
		assertEquals("301", loads().get(1).param("cids"));
	}
}
