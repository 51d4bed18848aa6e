package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
import com.garlara.secret.extra.ActionMessage;
import com.garlara.secret.extra.ChatWatcher;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The message tab: ConversationsActivity lists the group conversations stored for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		File data = Files.createTempDirectory("stub-data").toFile();
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("7304");
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private static Conversation group(long cid, String topic, long lastChat, int isExit) {
		Conversation conversation = new Conversation();
		conversation.setCid(cid);
		conversation.setIsExit(isExit);
		conversation.setType(Conversation.TYPE_ROOM);
		conversation.setConversationTopic(topic);
		conversation.setLastChatTime(new Date(lastChat));
		ConversationDao.getInstance().saveConversation(conversation);
		return conversation;
	}

	private static void idle() throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	private static ListView openList() throws InterruptedException {
		ConversationsActivity activity = Robolectric.buildActivity(ConversationsActivity.class).setup().get();
		idle();
		ContactsActivityTest.layOut(activity);
		return (ListView) activity.findViewById(R.id.lv_groups);
	}

	@Test
	public void storedGroupsAreListedNewestFirst() throws Exception {
		long now = System.currentTimeMillis();
		group(7, "hiking club", now - 60000, 0);
		group(8, "night owls", now, 0);

		ListView list = openList();
		assertTrue(list.getHeight() > 0);
		ListAdapter adapter = list.getAdapter();
		// the system conversation first, then the stored groups by their last chat
		assertEquals(3, adapter.getCount());
		assertEquals(-100, ((Conversation) adapter.getItem(0)).getCid());
		assertEquals("night owls", ((Conversation) adapter.getItem(1)).getConversationTopic());
		assertEquals("hiking club", ((Conversation) adapter.getItem(2)).getConversationTopic());
	}

	@Test
	public void groupsLeftOrOfAnotherUserAreNotListed() throws Exception {
		// the database outlives a test: this one signs in a user of its own
		User me = new User();
		me.setUserID("7306");
		UserSession.setCurrentUser(me);
		long now = System.currentTimeMillis();
		group(11, "left long ago", now, 1);
		group(12, "still in", now - 1000, 0);
		User other = new User();
		other.setUserID("7305");
		UserSession.setCurrentUser(other);
		group(13, "someone else's", now, 0);
		UserSession.setCurrentUser(me);

		ListAdapter adapter = openList().getAdapter();
		assertEquals(2, adapter.getCount());
		assertEquals("still in", ((Conversation) adapter.getItem(1)).getConversationTopic());
	}

	@Test
	public void deletingAGroupDeletesTheOnePressedWhenANewMessageMovesTheList() throws Exception {
		User me = new User();
		me.setUserID("7307");
		UserSession.setCurrentUser(me);
		long now = System.currentTimeMillis();
		group(21, "hiking club", now - 60000, 0);
		group(22, "night owls", now - 30000, 0);
		ListView list = openList();
		assertEquals("hiking club", ((Conversation) list.getAdapter().getItem(2)).getConversationTopic());
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);

		// while the dialog is open a message in another group puts that group on top
		group(23, "book swap", now, 0);
		new ChatWatcher(RuntimeEnvironment.getApplication()).doHandlerAction(new ActionMessage(2, null));
		idle();
		assertEquals("book swap", ((Conversation) list.getAdapter().getItem(1)).getConversationTopic());

		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
		idle();
		ListAdapter adapter = list.getAdapter();
		assertEquals(3, adapter.getCount());
		assertEquals("book swap", ((Conversation) adapter.getItem(1)).getConversationTopic());
		assertEquals("night owls", ((Conversation) adapter.getItem(2)).getConversationTopic());
	}
}
