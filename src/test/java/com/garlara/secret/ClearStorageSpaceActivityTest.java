package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings → storage → clear chats: pick conversations and delete them with their messages. */
@RunWith(RobolectricTestRunner.class)
public class ClearStorageSpaceActivityTest {

	@Before
	public void setUp() {
		ChatActivityTest.signIn("8114");
	}

	@After
	public void tearDown() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private static Conversation store(long cid, String topic, long time) {
		Conversation c = new Conversation();
		c.setCid(cid);
		c.setType(Conversation.TYPE_ROOM);
		c.setConversationTopic(topic);
		c.setLastChatTime(new java.util.Date(time));
		ConversationDao.getInstance().saveConversation(c);
		ChatDao.getInstance().saveChat(ChatActivityTest.storedChat(c, 1, "old news"));
		return c;
	}

	@Test
	public void aPickedConversationIsDeletedWithItsMessages() throws Exception {
		Conversation old = store(81, "old group", 2000000L);
		store(82, "kept group", 1000000L);
		ClearStorageSpaceActivity activity = Robolectric.buildActivity(ClearStorageSpaceActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_groups);
		assertEquals(2, list.getAdapter().getCount());
		ContactsActivityTest.layOut(activity);
		assertTrue(list.getHeight() > 0);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		activity.findViewById(R.id.tv_delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		for (int i = 0; i < 100 && list.getAdapter().getCount() != 1; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		assertEquals(1, list.getAdapter().getCount());
		assertNull(ConversationDao.getInstance().getConversationByKey(81, 0, 0L));
		assertEquals(0, ChatDao.getInstance().countChats(old));
		assertNotNull(ConversationDao.getInstance().getConversationByKey(82, 0, 0L));
	}
}
