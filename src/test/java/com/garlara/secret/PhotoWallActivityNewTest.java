package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A group's photo wall (from the chat): the others' photos load by category and a tapped one opens full screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoWallActivityNewTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/photowall").toURI()));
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

	private void idle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	@Test
	public void othersPhotosLoadByCategoryAndOpenFullScreen() throws Exception {
		Conversation group = new Conversation();
		group.setCid(12);
		// As Navigator.openPhotoWall opens it from the group chat.
		PhotoWallActivityNew activity = Robolectric.buildActivity(PhotoWallActivityNew.class,
				new Intent().putExtra("group", group)).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.fragment_container);
		pager.setCurrentItem(1);
		idle();

		StubServer.Call page = server.calls().stream()
				.filter(c -> "getConversationTopic".equals(c.name) && "1".equals(c.param("ownerType"))).findFirst().get();
		assertEquals("12", page.param("cid"));
		View others = ((FragmentViewPagerAdapter) pager.getAdapter()).getItem(1).getView();
		LinearLayout newest = (LinearLayout) others.findViewById(R.id.ll_0);
		assertEquals(View.VISIBLE, newest.getVisibility());
		GridView grid = ((PullToRefreshGridView) newest.getChildAt(1)).getRefreshableView();
		assertEquals(2, grid.getAdapter().getCount());

		grid.performItemClick(null, 1, 1);
		ShadowActivity.IntentForResult show = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PhotoWallShowActivity.class.getName(), show.intent.getComponent().getClassName());
		assertEquals(1, show.intent.getIntExtra("currentPosition", 0));
		assertEquals(12L, show.intent.getLongExtra("cid", 0));
		@SuppressWarnings("unchecked")
		List<Secret> secrets = (List<Secret>) show.intent.getSerializableExtra("secrets");
		assertEquals("p2", secrets.get(1).getTopicId());
	}

	@Test
	public void theWallStillLoadsAfterTheScreenIsRecreated() throws Exception {
		Conversation group = new Conversation();
		group.setCid(12);
		// A rotation: the system rebuilds the activity and restores both pages from their saved state.
		ActivityController<PhotoWallActivityNew> controller = Robolectric.buildActivity(PhotoWallActivityNew.class,
				new Intent().putExtra("group", group)).setup();
		idle();
		server.clearCalls();
		((ViewPager) controller.recreate().get().findViewById(R.id.fragment_container)).setCurrentItem(1);
		idle();

		StubServer.Call page = server.calls().stream()
				.filter(c -> "getConversationTopic".equals(c.name) && "1".equals(c.param("ownerType"))).findFirst().get();
		assertEquals("12", page.param("cid"));
	}
}
