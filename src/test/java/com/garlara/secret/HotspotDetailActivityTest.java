package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.TextureView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.entity.HotspotComment;
import com.garlara.secret.entity.User;
import com.garlara.secret.fragment.HotspotCommentFragment;
import com.garlara.secret.fragment.HotspotConversationFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A hot topic's page: its text, the view count sent to the server, its comments and the way to add one. */
@RunWith(RobolectricTestRunner.class)
public class HotspotDetailActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/hotspot").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		GuidanceActivityTest.resetPreferences();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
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

	/** The comment list's rows as laid out now. */
	private static List<View> rows(HotspotDetailActivity activity) {
		ListView list = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof HotspotCommentFragment) {
				list = ((PullToRefreshListView) f.getView().findViewById(R.id.refresh_view)).getRefreshableView();
			}
		}
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(list.getChildAt(i));
		}
		return rows;
	}

	private static boolean showsComment(HotspotDetailActivity activity, String text) {
		return rows(activity).stream().anyMatch(r -> r.findViewById(R.id.tv_comment) != null
				&& text.equals(((TextView) r.findViewById(R.id.tv_comment)).getText().toString()));
	}

	/** Opens topic 12 as the hot list hands it over and waits for its comments. */
	private static HotspotDetailActivity openNightMarket() throws Exception {
		Hotspot hotspot = new Hotspot();
		hotspot.setTopicid(12);
		hotspot.setTitle("Night market reopens");
		hotspot.setDescription("Stalls are back on the river bank.");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotspotDetailActivity.class).putExtra("hotspot", hotspot);
		HotspotDetailActivity activity = Robolectric.buildActivity(HotspotDetailActivity.class, intent).setup().get();
		await(() -> activity.viewPager.getAdapter() != null && showsComment(activity, "Finally!"));
		return activity;
	}

	/** Opens a topic on screen, leaves it with back while its video is not playing, and gives its player's state. */
	private static <T extends Activity> ShadowMediaPlayer.State playerAfterLeaving(Class<T> screen) {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Hotspot hotspot = new Hotspot();
		hotspot.setTopicid(12);
		hotspot.setTitle("Night market reopens");
		ActivityController<T> controller = Robolectric.buildActivity(screen,
				new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("hotspot", hotspot)).setup();
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		return players.get(0).getState();
	}

	/** Opens a video topic on screen, whose video takes five seconds to load, and sees the screen go on while it loads and the video play once loaded, or wait paused when the user left meanwhile. */
	private static <T extends Activity> void videoLoadsWhileTheScreenGoesOn(Class<T> screen, boolean leaveWhileLoading) {
		String url = "http://127.0.0.1/videos/night-market.mp4";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 5000));
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Hotspot hotspot = new Hotspot();
		hotspot.setTopicid(12);
		hotspot.setTitle("Night market reopens");
		hotspot.setContentType(1);
		hotspot.setVideoUrl(url);
		ActivityController<T> controller = Robolectric.buildActivity(screen,
				new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("hotspot", hotspot)).setup();
		T activity = controller.get();
		long before = SystemClock.uptimeMillis();
		((TextureView) activity.findViewById(R.id.textureview)).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 270);
		assertTrue(SystemClock.uptimeMillis() - before < 5000);
		if (leaveWhileLoading) {
			controller.pause().stop();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(leaveWhileLoading ? ShadowMediaPlayer.State.PREPARED : ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		assertEquals(leaveWhileLoading ? View.VISIBLE : View.GONE, activity.findViewById(R.id.iv_video_pause).getVisibility());
	}

	@Test
	public void topicShowsItsCommentsAndANewCommentComesOnTop() throws Exception {
		HotspotDetailActivity activity = openNightMarket();
		assertEquals("Night market reopens", ((TextView) activity.findViewById(R.id.tv_hotspot_title)).getText().toString());
		assertEquals("Stalls are back on the river bank.", ((TextView) activity.findViewById(R.id.tv_hotspot_desc)).getText().toString());
		assertEquals("12", server.calls().stream().filter(c -> "updateDailyTopic".equals(c.name)).findFirst().get().param("topicid"));
		assertTrue(showsComment(activity, "Finally!"));

		rows(activity).stream().<View>map(r -> r.findViewById(R.id.rl_publish)).filter(v -> v != null).findFirst().get().performClick();
		ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(HotspotAddCommentActivity.class.getName(), add.intent.getComponent().getClassName());
		assertEquals(12, add.intent.getIntExtra("topicid", 0));

		HotspotComment mine = new HotspotComment();
		mine.setTopicid(12);
		mine.setComment("See you there");
		shadowOf(activity).receiveResult(add.intent, 10, new Intent().putExtra("comment", mine));
		assertTrue(showsComment(activity, "See you there"));
		assertTrue(showsComment(activity, "Finally!"));
	}

	@Test
	public void aCommentPublishedFromTheCommentTabComesOnTop() throws Exception {
		HotspotDetailActivity activity = openNightMarket();
		HotspotCommentFragment comments = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof HotspotCommentFragment) {
				comments = (HotspotCommentFragment) f;
			}
		}
		comments.onClick(rows(activity).stream().<View>map(r -> r.findViewById(R.id.rl_publish)).filter(v -> v != null).findFirst().get());
		ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(HotspotAddCommentActivity.class.getName(), add.intent.getComponent().getClassName());
		assertEquals(12, add.intent.getIntExtra("topicid", 0));

		HotspotComment mine = new HotspotComment();
		mine.setTopicid(12);
		mine.setComment("See you there");
		shadowOf(activity).receiveResult(add.intent, 10, new Intent().putExtra("comment", mine));
		assertEquals(1, rows(activity).stream().filter(r -> r.findViewById(R.id.tv_comment) != null
				&& "See you there".equals(((TextView) r.findViewById(R.id.tv_comment)).getText().toString())).count());
		assertTrue(showsComment(activity, "Finally!"));
	}

	@Test
	public void commentsSentFromATopicRebuiltWhileTheyWereWrittenLeaveTheTopicOpen() throws Exception {
		Hotspot hotspot = new Hotspot();
		hotspot.setTopicid(12);
		hotspot.setTitle("Night market reopens");
		hotspot.setDescription("Stalls are back on the river bank.");
		ActivityController<HotspotDetailActivity> controller = Robolectric.buildActivity(HotspotDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HotspotDetailActivity.class).putExtra("hotspot", hotspot)).setup();
		await(() -> controller.get().viewPager.getAdapter() != null && showsComment(controller.get(), "Finally!"));
		rows(controller.get()).stream().<View>map(r -> r.findViewById(R.id.rl_publish)).filter(v -> v != null).findFirst().get().performClick();
		ShadowActivity.IntentForResult add = shadowOf(controller.get()).getNextStartedActivityForResult();
		HotspotComment mine = new HotspotComment();
		mine.setTopicid(12);
		mine.setComment("See you there");

		controller.recreate();
		controller.get().onActivityResult(add.requestCode, Activity.RESULT_OK, new Intent().putExtra("comment", mine));
		await(() -> controller.get().viewPager.getAdapter() != null && showsComment(controller.get(), "Finally!"));
		rows(controller.get()).stream().<View>map(r -> r.findViewById(R.id.rl_publish)).filter(v -> v != null).findFirst().get().performClick();
		add = shadowOf(controller.get()).getNextStartedActivityForResult();
		shadowOf(controller.get()).receiveResult(add.intent, Activity.RESULT_OK, new Intent().putExtra("comment", mine));
		assertFalse(controller.get().isFinishing());
		assertTrue(showsComment(controller.get(), "Finally!"));
	}

	@Test
	public void aNewIntentShowsItsOwnTopic() throws Exception {
		Hotspot first = new Hotspot();
		first.setTopicid(12);
		first.setTitle("Night market reopens");
		first.setDescription("Stalls are back.");
		Hotspot second = new Hotspot();
		second.setTopicid(13);
		second.setTitle("Bridge closed");
		second.setDescription("Take the ferry.");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotspotDetailActivity.class);
		ActivityController<HotspotDetailActivity> controller = Robolectric.buildActivity(HotspotDetailActivity.class,
				new Intent(intent).putExtra("hotspot", first)).setup();
		controller.newIntent(new Intent(intent).putExtra("hotspot", second));
		assertEquals("Bridge closed", ((TextView) controller.get().findViewById(R.id.tv_hotspot_title)).getText().toString());
	}

	@Test
	public void aNewIntentLetsGoOfTheFirstTopicsPlayer() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Hotspot first = new Hotspot();
		first.setTopicid(12);
		first.setTitle("Night market reopens");
		Hotspot second = new Hotspot();
		second.setTopicid(13);
		second.setTitle("Bridge closed");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotspotDetailActivity.class);
		ActivityController<HotspotDetailActivity> controller = Robolectric.buildActivity(HotspotDetailActivity.class,
				new Intent(intent).putExtra("hotspot", first)).setup();
		controller.newIntent(new Intent(intent).putExtra("hotspot", second));
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
	}

	@Test
	public void theOlderPageCountsNoOffsetWhileItsSpacerRowIsAtTheTop() throws Exception {
		Hotspot hotspot = new Hotspot();
		hotspot.setTopicid(12);
		hotspot.setTitle("Night market reopens");
		hotspot.setDescription("Stalls are back.");
		HotspotDetailActivityOld activity = Robolectric.buildActivity(HotspotDetailActivityOld.class,
				new Intent(RuntimeEnvironment.getApplication(), HotspotDetailActivityOld.class).putExtra("hotspot", hotspot)).setup().get();
		await(() -> activity.getSupportFragmentManager().getFragments().size() > 0);
		ListView list = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof HotspotConversationFragment) {
				list = ((PullToRefreshListView) f.getView().findViewById(R.id.refresh_view)).getRefreshableView();
			}
		}
		list.setSelectionFromTop(1, 0);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 50);
		assertEquals(1, list.getFirstVisiblePosition());
		assertEquals(0, activity.getScrollY(list));
	}

	@Test
	public void leavingATopicWhoseVideoIsNotPlayingReleasesItsPlayer() {
		assertEquals(ShadowMediaPlayer.State.END, playerAfterLeaving(HotspotDetailActivity.class));
	}

	@Test
	public void leavingATopicOnTheOlderPageWhoseVideoIsNotPlayingReleasesItsPlayer() {
		assertEquals(ShadowMediaPlayer.State.END, playerAfterLeaving(HotspotDetailActivityOld.class));
	}

	@Test
	public void aTopicsVideoLoadsWhileTheScreenGoesOnAndThenPlays() {
		videoLoadsWhileTheScreenGoesOn(HotspotDetailActivity.class, false);
	}

	@Test
	public void aTopicsVideoOnTheOlderPageLoadsWhileTheScreenGoesOnAndThenPlays() {
		videoLoadsWhileTheScreenGoesOn(HotspotDetailActivityOld.class, false);
	}

	@Test
	public void aTopicsVideoLoadedAfterTheUserLeftWaitsPaused() {
		videoLoadsWhileTheScreenGoesOn(HotspotDetailActivity.class, true);
		videoLoadsWhileTheScreenGoesOn(HotspotDetailActivityOld.class, true);
	}
}
