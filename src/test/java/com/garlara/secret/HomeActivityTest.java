package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.garlara.chat.AlbumGuideView;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

/** The home screen of a signed-in user: the front tab shows first, and a tab tap swaps the body. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	private StubServer server;
	private FeatureFlags savedFlags;

	@Before
	public void setUp() throws Exception {
		File data = Files.createTempDirectory("stub-data").toFile();
		// The front page's lists: a user with no friends online yet gets an empty array.
		for (String list : new String[] { "getOnlineFriends", "getRelationCircle" }) {
			Files.write(new File(data, list + ".json").toPath(),
					"{\"code\":200,\"code_msg\":\"\",\"info\":\"[]\"}".getBytes(StandardCharsets.UTF_8));
		}
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		user.setNickname("Ann");
		user.setUserSetting(1);
		UserSession.currentUser = user;
		GuidanceActivityTest.resetPreferences();
		savedFlags = launchTabsWithoutSandbox();
		// The avatar wheel's heart animation loops for ever; frames then run only as the test moves the clock.
		ShadowChoreographer.setPaused(true);
	}

	/**
	 * The tabs run as LocalActivityManager activities; with this flag on, Android 15's launch path asks the package
	 * manager about an SDK sandbox, which Robolectric does not answer. Returns the flags to put back after the test.
	 */
	static FeatureFlags launchTabsWithoutSandbox() {
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		FeatureFlags saved = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		return saved;
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.currentUser = null;
		GuidanceActivityTest.resetPreferences();
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", savedFlags);
	}

	@Test
	public void frontTabShowsFirstAndTabsSwitchTheBody() {
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		FrameLayout body = (FrameLayout) activity.findViewById(R.id.body);

		assertEquals(1, body.getChildCount());
		assertTrue(activity.tabManager.getActivity("FrontActivity") instanceof FrontActivity);
		assertEquals(activity.tabManager.getActivity("FrontActivity").getWindow().getDecorView(), body.getChildAt(0));
		assertTrue(activity.findViewById(R.id.tab0).isSelected());

		activity.findViewById(R.id.tab1).performClick();
		assertEquals(activity.tabManager.getActivity("ConversationsActivity").getWindow().getDecorView(), body.getChildAt(0));
		assertTrue(activity.findViewById(R.id.tab1).isSelected());
		assertFalse(activity.findViewById(R.id.tab0).isSelected());
	}

	@Test
	public void theAlbumGuideShowsOverTheHomeScreenAndSkipClosesIt() {
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		new AlbumGuideView(activity);
		assertTrue(activity.findViewById(R.id.tv_skip).isShown());

		activity.findViewById(R.id.tv_skip).performClick();
		assertNull(activity.findViewById(R.id.tv_skip));
	}
}
