package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** Starting a chat with a phone contact (the user centre's "invite from contacts", type 102). */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {
	private StubServer server;

	/** The phone's address book: name, number, contact id. */
	public static class AddressBook extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor rows = new MatrixCursor(projection);
			rows.addRow(new Object[] {"Zhang San", "+86 138 0000 0001", 1L});
			rows.addRow(new Object[] {"Li Si", "139 0000 0002", 2L});
			rows.addRow(new Object[] {"No Number", "", 3L});
			return rows;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** Lays the screen out as a 1080x1920 phone shows it. */
	public static void layOut(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 1080, 1920);
	}

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/contacts").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("8112");
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new AddressBook());
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void pickingOneContactStartsAChatWithThem() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class);
		intent.putExtra("type", 102);
		ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_contacts);
		assertEquals(2, list.getAdapter().getCount());
		layOut(activity);
		assertTrue(list.getHeight() > 0);
		assertEquals(2, list.getChildCount());

		int zhang = "Zhang San".equals(((com.garlara.secret.entity.SortContact) list.getAdapter().getItem(0)).getName()) ? 0 : 1;
		list.performItemClick(list.getAdapter().getView(zhang, null, list), zhang, zhang);
		assertEquals("已选择1人", ((TextView) activity.findViewById(R.id.tv_selected_count)).getText().toString());

		activity.findViewById(R.id.text_button).performClick();
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		StubServer.Call call = server.calls().stream().filter(c -> "applyChat".equals(c.name)).findFirst().get();
		assertEquals("13800000001", call.param("phones"));
		assertEquals("102", call.param("type"));
		assertTrue(activity.isFinishing());
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(64, ((Conversation) chat.getSerializableExtra("conversation")).getCid());
		assertNotNull(ConversationDao.getInstance().getConversationByKey(64, 0, 0L));
	}
}
