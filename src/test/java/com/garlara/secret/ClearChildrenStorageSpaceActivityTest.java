package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

/** Clear storage → a conversation's arrow: delete single private chats under it. */
@RunWith(RobolectricTestRunner.class)
public class ClearChildrenStorageSpaceActivityTest {

	@Before
	public void setUp() {
		ChatActivityTest.signIn("8118");
	}

	@After
	public void tearDown() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private static Conversation store(long childId, long time) {
		Conversation c = new Conversation();
		c.setCid(91);
		c.setChildId(childId);
		c.setType(102);
		c.setConversationTopic("chat " + childId);
		c.setLastChatTime(new java.util.Date(time));
		ConversationDao.getInstance().saveConversation(c);
		ChatDao.getInstance().saveChat(ChatActivityTest.storedChat(c, 1, "hi"));
		return c;
	}

	@Test
	public void aPickedPrivateChatIsDeletedAndTheListToldSo() throws Exception {
		Conversation old = store(1, 2000000L);
		store(2, 1000000L);
		Conversation parent = new Conversation();
		parent.setCid(91);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClearChildrenStorageSpaceActivity.class);
		intent.putExtra("parent", parent);
		intent.putExtra("isSelected", false);
		ClearChildrenStorageSpaceActivity activity = Robolectric.buildActivity(ClearChildrenStorageSpaceActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_groups);
		assertEquals(2, list.getAdapter().getCount());

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		activity.findViewById(R.id.tv_delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		for (int i = 0; i < 100 && shadowOf(activity).getResultCode() != Activity.RESULT_OK; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(1, list.getAdapter().getCount());
		assertNull(ConversationDao.getInstance().getConversationByKey(91, 1, 0L));
		assertEquals(0, ChatDao.getInstance().countChats(old));
		assertNotNull(ConversationDao.getInstance().getConversationByKey(91, 2, 0L));
	}
}
