package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ExpandableListView;

import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Forwarding a diary: the user's stored conversations are offered, and the confirmed one gets the diary as a message. */
@RunWith(RobolectricTestRunner.class)
public class ForwardActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/packet").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("8215");
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void forwardsTheDiaryToAChosenConversation() throws Exception {
		Conversation group = new Conversation();
		group.setCid(8150);
		group.setType(Conversation.TYPE_ROOM);
		group.setConversationTopic("Book club");
		ConversationDao.getInstance().saveConversation(group);

		// as a diary's "forward" menu starts it
		String uri = ForwardUris.buildForwardUri(2, "501", null);
		Activity diary = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openForwardWithMsg(diary, uri, "Ann recommends Dee's diary");
		ForwardActivity activity = Robolectric.buildActivity(ForwardActivity.class, shadowOf(diary).getNextStartedActivity()).setup().get();
		waitFor(() -> activity.adapter.getChildrenCount(2) > 0);
		ContactsActivityTest.layOut(activity);
		assertTrue(activity.findViewById(R.id.elv_forwards).getHeight() > 0);
		assertEquals(1, activity.adapter.getChildrenCount(2));

		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.elv_forwards);
		activity.onChildClick(list, null, 2, 0, 0);
		assertTrue(activity.popupWindow.isShowing());
		activity.popupWindow.getContentView().findViewById(R.id.btn_confirm).performClick();
		waitFor(activity::isFinishing);

		StubServer.Call sent = server.calls().stream().filter(c -> "sendMessage".equals(c.name)).findFirst().get();
		assertEquals("8150", sent.param("cid"));
		assertEquals("2", sent.param("chatType"));
		assertEquals(uri, sent.param("message"));
		assertEquals("Ann recommends Dee's diary", sent.param("forwardMsg"));
		assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
	}
}
