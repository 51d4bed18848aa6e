package com.garlara.secret.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.ContactsActivityTest;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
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
import org.robolectric.RuntimeEnvironment;

/** A user's home page as Navigator opens it: card, album and diaries; following another user; one's own schoolmates. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
	private StubServer server;
	private File data;

	@Before
	public void setUp() throws Exception {
		data = Files.createTempDirectory("stub-data").toFile();
		for (File f : new File(getClass().getResource("/profile").toURI()).listFiles()) {
			Files.copy(f.toPath(), new File(data, f.getName()).toPath());
		}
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
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private UserProfileActivity open(String userId) throws InterruptedException {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openUserProfile(caller, userId);
		UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
				shadowOf(caller).getNextStartedActivity()).setup().get();
		idle();
		return activity;
	}

	private void idle() throws InterruptedException {
		for (int i = 0; i < 25; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private StubServer.Call call(String name) {
		return server.calls().stream().filter(c -> name.equals(c.name)).findFirst().orElse(null);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsAnotherUsersPageAndFollowsThem() throws Exception {
		UserProfileActivity activity = open("77");
		assertEquals("77", call("getUserProfile").param("userIds"));
		assertEquals("77", call("getUserAlbum").param("albumUserId"));
		assertEquals("77", call("userDiaryList").param("profileOwnerId"));
		assertEquals("Bea", text(activity, R.id.tv_nickname));
		assertEquals("Hangzhou", text(activity, R.id.tv_city));
		assertEquals("hello there", text(activity, R.id.tv_introduction));
		assertEquals(2, activity.albumPhotos.size());
		assertEquals(1, activity.diaries.size());
		assertEquals("first diary", activity.diaries.get(0).getContentText());
		assertEquals("关注", activity.collectButton.getText().toString());

		Files.write(new File(data, "getUserProfile.json").toPath(), new String(Files.readAllBytes(
				new File(data, "getUserProfile.json").toPath()), StandardCharsets.UTF_8)
				.replace("\"isCollection\":0", "\"isCollection\":1").getBytes(StandardCharsets.UTF_8));
		activity.collectButton.performClick();
		idle();
		StubServer.Call follow = call("updateRelationCollection");
		assertNotNull(follow);
		assertEquals("77", follow.param("oppositeUserId"));
		assertEquals("0", follow.param("action"));
		assertEquals("已关注", activity.collectButton.getText().toString());
	}

	@Test
	public void ownPageShowsSchoolmatesAndOpensThemAll() throws Exception {
		UserProfileActivity activity = open("42");
		assertEquals("42", call("getRecommendMate").param("userId"));
		assertEquals(View.GONE, activity.collectButton.getVisibility());
		// The own album starts with the add-a-photo slot.
		assertEquals(3, activity.albumPhotos.size());
		assertEquals(2, activity.mates.size());
		assertEquals("Cai", activity.mates.get(0).getNickname());
		assertEquals(View.VISIBLE, activity.mateGrid.getVisibility());
		// At 1080x1920 the composer floats over the album and diary list, which keeps its room and rows.
		ContactsActivityTest.layOut(activity);
		ListView list = activity.refreshListView.getRefreshableView();
		assertTrue(list.getHeight() > 0);
		assertTrue(activity.composerLayout.isShown());
		boolean diaryShown = false;
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView content = (TextView) list.getChildAt(i).findViewById(R.id.tv_content);
			diaryShown |= content != null && content.isShown() && "first diary".contentEquals(content.getText());
		}
		assertTrue(diaryShown);

		activity.mateShowAllButton.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(SchoolmatesActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void showsTheDiaryPhotosInTheirRow() throws Exception {
		Files.write(new File(data, "userDiaryList.json").toPath(), ("{\"code\":200,\"code_msg\":\"\",\"info\":[{\"diaryID\":302,"
				+ "\"contentText\":\"trip\",\"contentType\":1,\"diaryOwnerId\":\"77\",\"picture\":\"a.jpg,b.jpg\"}]}")
				.getBytes(StandardCharsets.UTF_8));
		UserProfileActivity activity = open("77");
		ContactsActivityTest.layOut(activity);
		ListView list = activity.refreshListView.getRefreshableView();
		View photo = null;
		for (int i = 0; i < list.getChildCount(); i++) {
			View grid = list.getChildAt(i).findViewById(R.id.staggered);
			if (grid != null && grid.isShown()) {
				photo = ((ViewGroup) grid.findViewById(R.id.v_layout_1)).getChildAt(0);
			}
		}
		// The diary's first photo is laid out at its size, not left at 0x0.
		assertNotNull(photo);
		assertTrue(photo.getWidth() > 0 && photo.getHeight() > 0);
	}
}
