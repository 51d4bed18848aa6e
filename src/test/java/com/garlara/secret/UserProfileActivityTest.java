package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.secret.fragment.DiaryListFragment;
import com.garlara.stub.server.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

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
import org.robolectric.android.controller.ActivityController;

/** Another user's profile, opened by user id: the screen asks the server for that user and shows the answer. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
	private StubServer server;
	private File data;

	@Before
	public void setUp() throws Exception {
		data = Files.createTempDirectory("stub-data").toFile();
		Files.write(new File(data, "getDatingUserProfile.json").toPath(),
				("{\"code\":200,\"code_msg\":\"\",\"info\":\"{\\\"userId\\\":\\\"77\\\",\\\"nickname\\\":\\\"Bea\\\","
						+ "\\\"city\\\":\\\"Hangzhou\\\",\\\"monologue\\\":\\\"hello there\\\",\\\"sex\\\":2}\"}")
						.getBytes(StandardCharsets.UTF_8));
		Files.write(new File(data, "getUserAlbum.json").toPath(),
				"{\"code\":200,\"code_msg\":\"\",\"info\":\"[]\"}".getBytes(StandardCharsets.UTF_8));
		server = new StubServer(data);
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

	@Test
	public void showsTheProfileOfTheUserItIsHanded() throws Exception {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openUserProfile(caller, "77");
		Intent intent = shadowOf(caller).getNextStartedActivity();
		UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
		TextView nickname = (TextView) activity.findViewById(R.id.tv_nickname);
		for (int i = 0; i < 100 && !"Bea".contentEquals(nickname.getText()); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		// the info tab (its fragment is made 300 ms after the cover is shown) at 1080x1920
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		ContactsActivityTest.layOut(activity);
		assertTrue(activity.findViewById(R.id.listView).getHeight() > 0);

		StubServer.Call call = server.calls().stream().filter(c -> "getDatingUserProfile".equals(c.name)).findFirst().get();
		assertEquals("77", call.param("profileOwnerId"));
		assertEquals("42", call.param("userId"));
		assertEquals("Bea", nickname.getText().toString());
		assertEquals("Hangzhou", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
		assertEquals("hello there", ((TextView) activity.findViewById(R.id.tv_introduction)).getText().toString());
	}

	@Test
	public void theMoreMenuOpensWhenTheProfileDidNotLoad() throws Exception {
		Files.write(new File(data, "getDatingUserProfile.json").toPath(),
				"{\"code\":500,\"code_msg\":\"busy\",\"info\":\"\"}".getBytes(StandardCharsets.UTF_8));
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openUserProfile(caller, "77");
		UserProfileActivity activity = Robolectric
				.buildActivity(UserProfileActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		for (int i = 0; i < 100 && server.calls().stream().noneMatch(c -> "getDatingUserProfile".equals(c.name)); i++) {
			Thread.sleep(20);
		}
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

		activity.findViewById(R.id.imageButton).performClick();

		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		assertEquals(View.GONE, menu.getContentView().findViewById(R.id.ll_tipoff).getVisibility());
	}

	@Test
	public void ownPageWithNoDiariesShowsItsAddRowOnceAfterComingBack() throws Exception {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openUserProfile(caller, "42");
		ActivityController<UserProfileActivity> controller = Robolectric
				.buildActivity(UserProfileActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
		awaitDiaryList();
		ListView diaries = null;
		for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
			if (f instanceof DiaryListFragment) {
				diaries = ((PullToRefreshListView) f.getView().findViewById(R.id.refresh_view)).getRefreshableView();
			}
		}
		int footers = diaries.getFooterViewsCount();
		server.clearCalls();

		// back from another screen: the still empty list is asked for again
		controller.pause().resume();
		awaitDiaryList();
		ContactsActivityTest.layOut(controller.get());
		assertEquals(footers, diaries.getFooterViewsCount());
	}

	private void awaitDiaryList() throws InterruptedException {
		for (int i = 0; i < 100 && server.calls().stream().noneMatch(c -> "userDiaryList".equals(c.name)); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}
}
