package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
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
import org.robolectric.shadows.ShadowToast;

/** Clear storage, from the storage screen's clear-chats row: clear the cache, clear the chats. */
@RunWith(RobolectricTestRunner.class)
public class ClearStorageSpaceMainActivityTest {

	@Before
	public void setUp() {
		ChatActivityTest.signIn("8119");
	}

	@After
	public void tearDown() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void clearingTheCacheKeepsTheChats() throws Exception {
		Conversation conversation = ChatActivityTest.privateChat(119);
		ChatDao.getInstance().saveChat(ChatActivityTest.storedChat(conversation, 1, "keep me"));

		ClearStorageSpaceMainActivity activity = Robolectric.buildActivity(ClearStorageSpaceMainActivity.class).setup().get();
		activity.findViewById(R.id.rl_clear_cache).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		assertEquals("清理成功 ", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ChatDao.getInstance().countChats(conversation));
	}
}
