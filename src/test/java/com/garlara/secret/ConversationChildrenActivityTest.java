package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** "My private chats" under one conversation: open a private chat, or move chats into a private chat group. */
@RunWith(RobolectricTestRunner.class)
public class ConversationChildrenActivityTest {

	@Before
	public void setUp() {
		ChatActivityTest.signIn("8113");
	}

	@After
	public void tearDown() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private static Conversation store(long cid, long childId, long parentId, String topic) {
		Conversation c = new Conversation();
		c.setCid(cid);
		c.setChildId(childId);
		c.setParentId(parentId);
		c.setType(102);
		c.setConversationTopic(topic);
		ConversationDao.getInstance().saveConversation(c);
		return c;
	}

	/** Opens the list the way the conversation screen does, with the parent conversation. */
	private static ConversationChildrenActivity open(long cid) {
		Conversation parent = new Conversation();
		parent.setCid(cid);
		parent.setConversationTopic("walkers");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationChildrenActivity.class);
		intent.putExtra("parent", parent);
		return Robolectric.buildActivity(ConversationChildrenActivity.class, intent).setup().get();
	}

	private static void tap(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aPrivateChatOpensInTheChatScreen() {
		store(71, 1, -1, "Ann");
		ConversationChildrenActivity activity = open(71);
		ListView list = (ListView) activity.findViewById(R.id.lv_groups);
		assertEquals(1, list.getAdapter().getCount());
		tap(list, 0);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(1, ((Conversation) chat.getSerializableExtra("conversation")).getChildId());
	}

	@Test
	public void pickedChatsMoveIntoAnExistingGroup() {
		store(72, -5, 5, "Close friends");
		store(72, 2, -1, "Bob");
		ConversationChildrenActivity activity = open(72);
		ListView list = (ListView) activity.findViewById(R.id.lv_groups);
		assertEquals(2, list.getAdapter().getCount());
		int bob = ((Conversation) list.getAdapter().getItem(0)).getChildId() == 2 ? 0 : 1;

		activity.findViewById(R.id.imageButton).performClick();
		tap(list, bob);
		activity.findViewById(R.id.tv_move_to).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView groups = (ListView) dialog.findViewById(R.id.lv_content);
		assertEquals(2, groups.getAdapter().getCount());
		tap(groups, 0);

		assertEquals(5, ConversationDao.getInstance().getConversationByKey(72, 2, 0L).getParentId());
		assertEquals(1, list.getAdapter().getCount());
	}
}
