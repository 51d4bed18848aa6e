package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.fragment.ChatFragment;
import com.garlara.stub.server.StubServer;

import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two-faces forum: its group opens as a chat with settings, any other entry shows the ranking. */
@RunWith(RobolectricTestRunner.class)
public class TwofaceConversationActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		GuidanceActivityTest.resetPreferences();
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("8404");
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		GuidanceActivityTest.resetPreferences();
	}

	@Test
	public void forumGroupOpensAsAChatWithItsSettings() {
		Conversation forum = new Conversation();
		forum.setCid(1);
		forum.setConversationTopic("Two faces");
		forum.setType(103);
		ConversationDao.getInstance().saveConversation(forum); // the user's groups are on the device
		TwofaceConversationActivity activity = open(forum);

		assertEquals("两面论坛", ((TextView) activity.findViewById(R.id.tv_bar_title)).getText().toString());
		assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChatFragment));
		activity.findViewById(R.id.iv_setting).performClick();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatSettingActivity.class.getName(), settings.getComponent().getClassName());
		assertEquals(1, ((Conversation) settings.getSerializableExtra("conversation")).getCid());
	}

	@Test
	public void otherEntryShowsTheRanking() {
		TwofaceConversationActivity activity = open(new Conversation());
		assertEquals("两面排行榜", ((TextView) activity.findViewById(R.id.tv_bar_title)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.iv_setting).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.iv_more).getVisibility());
	}

	private static TwofaceConversationActivity open(Conversation conversation) {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openTwofaceConversation(caller, conversation);
		TwofaceConversationActivity activity = Robolectric
				.buildActivity(TwofaceConversationActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return activity;
	}

	@Test
	public void theForumsMoreMenuShowsBelowItsButtonAndSearches() {
		Conversation forum = new Conversation();
		forum.setCid(1);
		forum.setType(103);
		ConversationDao.getInstance().saveConversation(forum);
		TwofaceConversationActivity activity = open(forum);
		View more = activity.findViewById(R.id.iv_more);
		assertTrue(more.isShown());
		more.performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		TextView search = (TextView) menu.getContentView().findViewById(R.id.tv_search);
		assertEquals("搜索", search.getText().toString());
		search.performClick();
		assertTrue(!menu.isShowing());
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()); // the search dialog
	}
}
