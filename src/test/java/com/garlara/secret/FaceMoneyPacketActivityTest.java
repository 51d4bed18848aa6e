package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A face-coin red packet from a group chat's packet button: amount, count and wish are sent into the group once confirmed. */
@RunWith(RobolectricTestRunner.class)
public class FaceMoneyPacketActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/packet").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		// signed in with the chat tables the launcher sets up
		ChatActivityTest.signIn("8208");
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private FaceMoneyPacketActivity openFromGroupChat() {
		Conversation group = new Conversation();
		group.setCid(400);
		group.setType(103);
		group.setConversationTopic("Night owls");
		// as the chat's packet button starts it for a group
		Intent intent = new Intent().putExtra("type", 0).putExtra("conversation", group);
		return Robolectric.buildActivity(FaceMoneyPacketActivity.class, intent).setup().get();
	}

	private void fill(FaceMoneyPacketActivity activity, String amount, String count) {
		((EditText) activity.findViewById(R.id.et_num_amount)).setText(amount);
		((EditText) activity.findViewById(R.id.et_num_packet)).setText(count);
	}

	@Test
	public void sendsTheConfirmedPacketIntoTheGroup() throws Exception {
		FaceMoneyPacketActivity activity = openFromGroupChat();
		assertEquals("Night owls", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
		assertFalse(activity.findViewById(R.id.btn_send).isEnabled());
		fill(activity, "50", "5");
		((EditText) activity.findViewById(R.id.et_postscript)).setText("good luck");
		assertTrue(activity.findViewById(R.id.btn_send).isEnabled());

		activity.findViewById(R.id.btn_send).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		StubServer.Call sent = server.calls().stream().filter(c -> "sendMessage".equals(c.name)).findFirst().get();
		assertEquals("26", sent.param("chatType"));
		assertEquals("400", sent.param("cid"));
		assertEquals("5", sent.param("coinsNum"));
		assertEquals("50", sent.param("totalCoins"));
		assertEquals("good luck", sent.param("message"));
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aZeroCountOrAmountIsRefused() throws Exception {
		FaceMoneyPacketActivity activity = openFromGroupChat();
		fill(activity, "50", "0");
		activity.findViewById(R.id.btn_send).performClick();
		assertEquals("面币个数不能为0", ShadowToast.getTextOfLatestToast());
		fill(activity, "0", "5");
		activity.findViewById(R.id.btn_send).performClick();
		assertEquals("面币总额不能为0", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ShadowDialog.getLatestDialog());
		assertEquals(0, server.calls().size());
	}

	@Test
	public void aCashPacketOfNoPartsIsRefused() throws Exception {
		Conversation group = new Conversation();
		group.setCid(400);
		group.setType(103);
		Intent intent = new Intent().putExtra("type", 0).putExtra("moneyType", FaceMoneyPacketActivity.PACKET_TYPE_CASH)
				.putExtra("conversation", group);
		FaceMoneyPacketActivity activity = Robolectric.buildActivity(FaceMoneyPacketActivity.class, intent).setup().get();
		fill(activity, "10", "0");
		activity.findViewById(R.id.btn_send).performClick();
		assertEquals("红包个数不能为0", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ShadowDialog.getLatestDialog());
	}
}
