package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.BaseDao;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.SystemMessageUnreadDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.User;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;

import net.tsz.afinal.db.table.TableInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * System messages: the category menu marks a category with unread messages, opens that category's messages,
 * and reading them clears the mark.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {

	@Before
	public void signIn() {
		GuidanceActivityTest.resetPreferences();
		BaseDao.createdTables.clear();
		TableInfo.get(Chat.class).setCheckDatabese(false);
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
		// The list scrolls to its last message; with no real layout that scroll never ends, so frames run only as the test moves the clock.
		ShadowChoreographer.setPaused(true);
		clearTables();
	}

	@After
	public void signOut() {
		clearTables();
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		GuidanceActivityTest.resetPreferences();
		ShadowChoreographer.setPaused(false);
	}

	@Test
	public void aSpaceInvitationMessageOpensThatSpacesInvitations() {
		Chat chat = new Chat();
		chat.setCid(-100);
		chat.setCate(3);
		chat.setChatIndex(502);
		chat.setPosterId("0");
		chat.setChatTime(new Date());
		chat.setContent("Bea invited you to her space");
		chat.setContentDetail("content://2faces/systemmessage/type=18&dataID=55");
		new ChatDao(RuntimeEnvironment.getApplication()).saveChat(chat);

		SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class,
				new Intent().putExtra("cate", 3)).setup().get();
		ListView list = (ListView) ((com.handmark.pulltorefresh.library.PullToRefreshListView) messages
				.findViewById(R.id.refresh_view)).getRefreshableView();
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		row.findViewById(R.id.lay_content).performClick();
		Intent invites = shadowOf(messages).getNextStartedActivity();
		assertEquals(com.garlara.secret.spacestation.SpaceInvitationAcitivity.class.getName(),
				invites.getComponent().getClassName());
		assertEquals(55L, invites.getLongExtra("cid", 0L));
	}

	@Test
	public void unreadCategoryOpensItsMessagesWhichThenCountAsRead() {
		Chat chat = new Chat();
		chat.setCid(-100);
		chat.setCate(3);
		chat.setChatIndex(501);
		chat.setPosterId("0");
		chat.setChatTime(new Date());
		chat.setContent("Bea liked your photo");
		new ChatDao(RuntimeEnvironment.getApplication()).saveChat(chat);

		ActivityController<SystemMessageCateActivity> menu = Robolectric.buildActivity(SystemMessageCateActivity.class).setup();
		assertEquals(View.VISIBLE, menu.get().findViewById(R.id.iv_redpoint_interaction).getVisibility());
		assertEquals(View.GONE, menu.get().findViewById(R.id.iv_redpoint_support).getVisibility());
		menu.get().findViewById(R.id.rl_interaction).performClick();
		Intent intent = shadowOf(menu.get()).getNextStartedActivity();
		assertEquals(SystemMessageActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("cate", 0));
		menu.pause();

		ActivityController<SystemMessageActivity> messages = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup();
		ListView list = (ListView) ((com.handmark.pulltorefresh.library.PullToRefreshListView) messages.get()
				.findViewById(R.id.refresh_view)).getRefreshableView();
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("Bea liked your photo", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
		assertEquals(View.GONE, messages.get().findViewById(R.id.footer).getVisibility());
		// At 1080x1920 (after a frame has attached the window) the message list shows its row; the emoji and function panels start closed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		ContactsActivityTest.layOut(messages.get());
		assertTrue(list.getHeight() > 0);
		assertEquals(1, list.getChildCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		assertEquals(View.GONE, messages.get().findViewById(R.id.ll_functionview).getVisibility());
		assertTrue(!messages.get().findViewById(R.id.et_content).isShown()); // a read-only category has no input
		assertEquals(View.GONE, messages.get().findViewById(R.id.ll_facechoose).getVisibility());
		messages.get().findViewById(R.id.btn_face).performClick();
		assertEquals(View.VISIBLE, messages.get().findViewById(R.id.ll_facechoose).getVisibility());
		messages.pause();

		assertTrue(new SystemMessageUnreadDao(RuntimeEnvironment.getApplication()).getUnreadCounts().isEmpty());
		menu.resume();
		assertEquals(View.GONE, menu.get().findViewById(R.id.iv_redpoint_interaction).getVisibility());
	}

	@Test
	public void recordedVideoIsSentAsTheVideoAndItsCoverAsTheScreenshot() throws Exception {
		File data = Files.createTempDirectory("sysmsg").toFile();
		File cover = new File(data, "cover.jpg");
		File clip = new File(data, "clip.mp4");
		Files.write(cover.toPath(), new byte[] { 1, 2, 3 });
		Files.write(clip.toPath(), new byte[] { 4, 5, 6, 7, 8 });
		StubServer server = new StubServer(Files.createTempDirectory("sysmsgserver").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		try {
			ActivityController<SystemMessageActivity> messages = Robolectric.buildActivity(SystemMessageActivity.class).setup();
			messages.get().findViewById(R.id.rl_video).performClick();
			// As VideoPlayActivity hands back a recorded clip: the cover image first, then the video.
			VideoPlayActivity.sendVideoMessgeLisenter.sendVideoMessage(cover.getPath(), clip.getPath());
			for (int i = 0; i < 100 && server.calls().isEmpty(); i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			StubServer.Call sent = server.calls().get(0);
			assertEquals("addfeedback", sent.name);
			assertEquals("4", sent.param("msgType"));
			assertEquals("(file clip.mp4, 5 bytes)", sent.param("videoFile"));
			assertEquals("(file cover.jpg, 3 bytes)", sent.param("videoScreenShotFile"));
		} finally {
			VideoPlayActivity.sendVideoMessgeLisenter = null;
			server.stop();
			ServerEnv.serverUrl = null;
		}
	}

	/** The app's database outlives a test in this run: start and leave these tables empty. */
	private static void clearTables() {
		for (BaseDao<?> dao : new BaseDao<?>[] { new ChatDao(RuntimeEnvironment.getApplication()) }) {
			dao.createTable();
			dao.deleteAll();
		}
	}
}
