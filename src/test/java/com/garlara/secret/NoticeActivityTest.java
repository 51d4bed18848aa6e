package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.BaseDao;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The user centre's notices: stored system notices on one tab, feedback to the team (addfeedback) on the other. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
	private StubServer server;
	private File data;
	private NoticeActivity activity;

	@Before
	public void setUp() throws Exception {
		data = Files.createTempDirectory("stub-data").toFile();
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		GuidanceActivityTest.resetPreferences();
		BaseDao.createdTables.clear();
		TableInfo.get(Chat.class).setCheckDatabese(false);
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
		// A system notice as the push dispatcher stores it (cid -100, category 4).
		Chat notice = new Chat();
		notice.setCid(-100);
		notice.setCate(4);
		notice.setChatIndex(900);
		notice.setPosterId("0");
		notice.setChatTime(new Date());
		notice.setContent("Version 2 is out");
		ChatDao chats = new ChatDao(RuntimeEnvironment.getApplication());
		chats.createTable(); // as SplashActivity does at start
		chats.saveChat(notice);
		// The lists scroll to their last message; frames then run only as the test moves the clock.
		ShadowChoreographer.setPaused(true);
		activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		GuidanceActivityTest.resetPreferences();
		ShadowChoreographer.setPaused(false);
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** The page of the given tab (0 faces talk, 1 system notices). */
	private View page(int tab) {
		List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
		return pages.get(tab).getView();
	}

	private static boolean shows(View root, String text) {
		root.measure(0, 0);
		root.layout(0, 0, 480, 2000);
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return true;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				if (shows(((ViewGroup) root).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void systemTabShowsStoredNotices() {
		activity.findViewById(R.id.s_ll_right).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.s_bottom_right).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.s_bottom_left).getVisibility());
		assertTrue(shows(page(1), "Version 2 is out"));
		assertTrue(!shows(page(0), "Version 2 is out"));
		assertEquals(View.GONE, page(1).findViewById(R.id.footer).getVisibility());
	}

	@Test
	public void feedbackTypedOnTheFirstTabIsSentAndShown() throws Exception {
		View talk = page(0);
		((EditText) talk.findViewById(R.id.et_content)).setText("The app is great");
		talk.findViewById(R.id.btn_post).performClick();
		await(() -> "反馈成功，感谢您的支持".equals(ShadowToast.getTextOfLatestToast()));

		StubServer.Call call = server.calls().stream().filter(c -> "addfeedback".equals(c.name)).findFirst().get();
		assertEquals("42", call.param("userid"));
		assertEquals("The app is great", call.param("content"));
		assertEquals("0", call.param("msgType"));
		assertEquals("反馈成功，感谢您的支持", ShadowToast.getTextOfLatestToast());
		assertTrue(shows(talk, "The app is great"));
	}

	@Test
	public void feedbackTheServerRefusesShowsItsMessage() throws Exception {
		Files.write(new File(data, "addfeedback.json").toPath(),
				"{\"code\":500,\"code_msg\":\"Please try again later\",\"info\":\"\"}".getBytes(StandardCharsets.UTF_8));
		View talk = page(0);
		((EditText) talk.findViewById(R.id.et_content)).setText("The app is great");
		talk.findViewById(R.id.btn_post).performClick();
		await(() -> "Please try again later".equals(ShadowToast.getTextOfLatestToast()));

		assertEquals("Please try again later", ShadowToast.getTextOfLatestToast());
		assertTrue(!shows(talk, "The app is great"));
	}
}
