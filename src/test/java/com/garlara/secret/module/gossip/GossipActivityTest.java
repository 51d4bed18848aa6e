package com.garlara.secret.module.gossip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Gossip;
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
import org.robolectric.shadows.ShadowActivity;

/** Gossip home: the recommended notes come from the server, a tapped note opens its page, and what that page did comes back. */
@RunWith(RobolectricTestRunner.class)
public class GossipActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		File data = Files.createTempDirectory("stub-data").toFile();
		Files.write(new File(data, "getNoteList.json").toPath(),
				("{\"code\":200,\"code_msg\":\"\",\"info\":\"{\\\"unreadNum\\\":3}\",\"info2\":\"["
						+ "{\\\"id\\\":5,\\\"content\\\":\\\"first note\\\",\\\"commentNum\\\":2,\\\"userId\\\":\\\"9\\\"},"
						+ "{\\\"id\\\":6,\\\"content\\\":\\\"second note\\\",\\\"commentNum\\\":0,\\\"userId\\\":\\\"8\\\"}]\"}")
						.getBytes(StandardCharsets.UTF_8));
		server = new StubServer(data);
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
		UserSession.currentUser = null;
	}

	@Test
	public void listsTheServersNotesAndOpensATappedOne() throws Exception {
		GossipActivity activity = Robolectric.buildActivity(GossipActivity.class).setup().get();
		GossipRecommendFragment fragment = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof GossipRecommendFragment) {
				fragment = (GossipRecommendFragment) f;
			}
		}
		assertNotNull(fragment);
		for (int i = 0; i < 100 && fragment.gossips.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		StubServer.Call call = server.calls().get(0);
		assertEquals("getNoteList", call.name);
		assertEquals("42", call.param("userId"));
		assertEquals(2, fragment.gossips.size());
		assertEquals("first note", fragment.gossips.get(0).getContent());
		assertEquals(2, fragment.adapter.getCount());

		// Row 1 of the pull-to-refresh list is the first note (row 0 is its header).
		fragment.listViewInner.performItemClick(null, 2, 0);
		ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		assertNotNull(next);
		assertEquals(GossipDetailActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(6, ((Gossip) next.intent.getSerializableExtra("gossip")).getId());

		// The note was deleted on its page: it leaves the list.
		shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("type", 2));
		assertEquals(1, fragment.gossips.size());
		assertEquals(5, fragment.gossips.get(0).getId());
	}

	@Test
	public void aNoteLikedOnItsPageReplacesItsRowInTheRelatedList() throws Exception {
		GossipActivity activity = Robolectric.buildActivity(GossipActivity.class).setup().get();
		activity.currentPage = 1;
		GossipRelatedFragment fragment = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof GossipRelatedFragment) {
				fragment = (GossipRelatedFragment) f;
			}
		}
		assertNotNull(fragment);
		for (int i = 0; i < 100 && (fragment.gossips == null || fragment.gossips.size() < 3); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		// Index 0 is the banner placeholder; row 2 is the first note.
		assertEquals(3, fragment.gossips.size());
		fragment.listView.performItemClick(new View(activity), 2, 0);
		ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		Gossip liked = (Gossip) next.intent.getSerializableExtra("gossip");
		liked.setLike(1);
		liked.setLikeNum(1);
		shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK,
				new Intent().putExtra("type", 1).putExtra("gossip", liked));
		assertEquals(3, fragment.gossips.size());
		assertEquals(5, fragment.gossips.get(1).getId());
		assertEquals(1, fragment.gossips.get(1).getLikeNum());
		assertEquals(6, fragment.gossips.get(2).getId());
	}
}
