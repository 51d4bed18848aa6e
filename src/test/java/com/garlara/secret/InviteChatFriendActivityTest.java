package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.BaseDao;
import com.garlara.secret.dao.FriendInfoDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.entity.User;
import com.garlara.secret.fragment.InviteTwofacesFriendFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.tsz.afinal.db.table.TableInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** From a group chat, "invite friends": a picked friend goes to inviteUserToChat and the chat opens again. */
@RunWith(RobolectricTestRunner.class)
public class InviteChatFriendActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		GuidanceActivityTest.resetPreferences();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
		// A fresh database: forget the tables made in earlier tests, then store one friend.
		BaseDao.createdTables.clear();
		TableInfo.get(FriendInfo.class).setCheckDatabese(false);
		FriendInfoDao friends = new FriendInfoDao(RuntimeEnvironment.getApplication());
		friends.createTable();
		friends.deleteAll(); // the database outlives a test class in one run
		FriendInfo bea = new FriendInfo();
		bea.setUserid("42");
		bea.setFriendid("77");
		bea.setFriendName("Bea");
		friends.addFriend(bea);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		GuidanceActivityTest.resetPreferences();
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void pickedFriendIsInvitedAndTheChatReopens() throws Exception {
		Conversation group = new Conversation();
		group.setCid(501);
		group.setType(2);
		android.app.Activity chat = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		Navigator.openInviteChatFriend(chat, group);
		Intent intent = shadowOf(chat).getNextStartedActivity();
		InviteChatFriendActivity activity = Robolectric.buildActivity(InviteChatFriendActivity.class, intent).setup().get();
		InviteTwofacesFriendFragment page = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof InviteTwofacesFriendFragment) {
				page = (InviteTwofacesFriendFragment) f;
			}
		}
		InviteTwofacesFriendFragment friends = page;
		await(() -> friends.friends.size() == 1);
		ListView list = ((PullToRefreshListView) friends.getView().findViewById(R.id.refresh_view)).getRefreshableView();
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		assertEquals("Bea", ((TextView) list.getChildAt(1).findViewById(R.id.tv_topic)).getText().toString());
		// The phone contacts tab beside it shows its list too.
		ContactsActivityTest.layOut(activity);
		assertTrue(activity.contactFragment.getView().findViewById(R.id.lv_contacts).getHeight() > 0);

		list.performItemClick(list.getChildAt(1), 1, 0);
		TextView ok = (TextView) activity.actionBar.getImageButton().getRootView().findViewById(R.id.text_button);
		assertEquals("确定", ok.getText().toString());
		ok.performClick();
		await(() -> activity.isFinishing());

		StubServer.Call invite = server.calls().stream().filter(c -> "inviteUserToChat".equals(c.name)).findFirst().get();
		assertEquals("501", invite.param("cid"));
		assertEquals("77", invite.param("friendIds"));
		assertEquals("42", invite.param("userid"));
		Intent reopened = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), reopened.getComponent().getClassName());
		assertEquals(501, ((Conversation) reopened.getSerializableExtra("conversation")).getCid());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aContactWithoutANameIsListedUnderHash() {
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContactsActivityTest.AddressBook() {
			@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor rows = new MatrixCursor(projection);
				rows.addRow(new Object[] {"", "138 0000 0003", 4L});
				return rows;
			}
		});
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteChatFriendActivity.class);
		InviteChatFriendActivity activity = Robolectric.buildActivity(InviteChatFriendActivity.class, intent).setup().get();
		assertEquals(1, activity.contactFragment.sortContacts.size());
		assertEquals("#", activity.contactFragment.sortContacts.get(0).getSortLetters());
	}
}
