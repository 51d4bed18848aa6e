package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A group's picture wall: the group's secrets come from the server; a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class GroupSecretActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/groupsecret").toURI()));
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

	@Test
	public void listsTheGroupsSecretsAndOpensOne() throws Exception {
		Conversation group = new Conversation();
		group.setCid(9);
		group.setConversationTopic("Night owls");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupSecretActivity.class).putExtra("group", group);
		GroupSecretActivity activity = Robolectric.buildActivity(GroupSecretActivity.class, intent).setup().get();
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.refresh_view)).getRefreshableView();
		for (int i = 0; i < 100 && list.getAdapter().getCount() < 2 + list.getHeaderViewsCount(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		ContactsActivityTest.layOut(activity);
		assertTrue(list.getHeight() > 0);
		assertEquals("Night owls", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
		StubServer.Call call = server.calls().get(0);
		assertEquals("secretlist", call.name);
		assertEquals("9", call.param("conversationId"));
		assertEquals("42", call.param("userId"));

		list.performItemClick(null, 2, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(SecretDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("t2", ((Secret) detail.getSerializableExtra("secret")).getTopicId());
	}

	@Test
	public void aSecretWithAShortColourIsListed() throws Exception {
		server.stop();
		File data = Files.createTempDirectory("groupsecret").toFile();
		Files.write(new File(data, "secretlist.json").toPath(), ("{\"code\":200,\"code_msg\":\"\",\"totalPages\":1,\"info\":"
				+ "[{\"topicId\":\"t3\",\"contentText\":\"On white\",\"colorBackground\":true,\"backgroundColor\":\"#fff\"}]}")
				.getBytes(StandardCharsets.UTF_8));
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		Conversation group = new Conversation();
		group.setCid(9);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupSecretActivity.class).putExtra("group", group);
		GroupSecretActivity activity = Robolectric.buildActivity(GroupSecretActivity.class, intent).setup().get();
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.refresh_view)).getRefreshableView();
		for (int i = 0; i < 100 && list.getAdapter().getCount() < 1 + list.getHeaderViewsCount(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		ContactsActivityTest.layOut(activity);
		assertEquals("On white", ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
				.findViewById(R.id.tv_content)).getText().toString());
	}

	@Test
	public void anOwnerWithoutAvatarDoesNotOpenTheLastOwnersAvatar() throws Exception {
		// Ann's secret has an avatar, Bob's has none.
		Conversation group = new Conversation();
		group.setCid(9);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupSecretActivity.class).putExtra("group", group);
		GroupSecretActivity activity = Robolectric.buildActivity(GroupSecretActivity.class, intent).setup().get();
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.refresh_view)).getRefreshableView();
		for (int i = 0; i < 100 && list.getAdapter().getCount() < 2 + list.getHeaderViewsCount(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		ContactsActivityTest.layOut(activity);
		int first = list.getHeaderViewsCount() - list.getFirstVisiblePosition();
		list.getChildAt(first).findViewById(R.id.iv_show_userinfo).performClick();
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		window.dismiss();

		list.getChildAt(first + 1).findViewById(R.id.iv_show_userinfo).performClick();
		window.getContentView().findViewById(R.id.iv_avatar).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
