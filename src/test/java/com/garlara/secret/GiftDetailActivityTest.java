package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Gift;
import com.garlara.secret.entity.User;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A gift opened from a private chat's gift shop: shown from the server, given to the chat partner after payment. */
@RunWith(RobolectricTestRunner.class)
public class GiftDetailActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/gift").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8202");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		PayTask.setNextResult(null);
	}

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private boolean called(String name) {
		return server.calls().stream().anyMatch(c -> name.equals(c.name));
	}

	private StubServer.Call call(String name) {
		return server.calls().stream().filter(c -> name.equals(c.name)).findFirst().get();
	}

	/** Opens the gift as the chat's gift shop does and confirms the give dialog. */
	private GiftDetailActivity giveToChatPartner() throws InterruptedException {
		Conversation chat = new Conversation();
		chat.setCid(300);
		chat.setChildId(5);
		Gift gift = new Gift();
		gift.setCommodityId(62);
		Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openGiftDetailFull(shop, gift, 62, "77", chat, null, "Bea", "bea.png");
		GiftDetailActivity activity = Robolectric.buildActivity(GiftDetailActivity.class,
				shadowOf(shop).getNextStartedActivity()).setup().get();
		TextView name = (TextView) activity.findViewById(R.id.tv_name);
		waitFor(() -> "Teddy bear".contentEquals(name.getText()));
		assertEquals("62", call("getOneCommodity").param("commodityId"));
		assertEquals("77", call("getOneCommodity").param("sendUserId"));
		assertEquals("¥30.00", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());

		activity.findViewById(R.id.tv_right).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		dialog.findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("77", call("makeCommodityOrder").param("receUserId"));
		assertEquals("62", call("makeCommodityOrder").param("commodityId"));
		assertEquals("5", call("makeCommodityOrder").param("childId"));
		return activity;
	}

	@Test
	public void anUnpaidGiftIsNotSent() throws Exception {
		giveToChatPartner();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(false, called("sendMessage"));
	}

	@Test
	public void aPaidGiftIsSentIntoTheChat() throws Exception {
		PayTask.setNextResult("resultStatus={9000};memo={};result={}");
		giveToChatPartner();
		waitFor(() -> called("sendMessage"));
		assertTrue(ShadowToast.showedToast("支付成功"));
		StubServer.Call sent = call("sendMessage");
		assertEquals("30", sent.param("chatType"));
		assertEquals("300", sent.param("cid"));
		assertEquals("5", sent.param("childId"));
		assertEquals("a bear", sent.param("message"));
	}
}
