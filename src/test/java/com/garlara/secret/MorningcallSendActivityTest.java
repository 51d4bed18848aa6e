package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.MorningCall;
import com.garlara.secret.entity.MorningCallDetail;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;
import com.garlara.view.CustomStackView;

import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A morning call picked from its category's list: the card at the front of the stack is the one priced and sent. */
@RunWith(RobolectricTestRunner.class)
public class MorningcallSendActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("morningcall").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private static MorningCallDetail card(int mcid, int price) {
		MorningCallDetail detail = new MorningCallDetail();
		detail.setMcid(mcid);
		detail.setCallNum(price);
		detail.setCallContent("mc" + mcid + ".png");
		return detail;
	}

	@Test
	public void swipingToAnotherCardPricesAndSendsThatCard() throws Exception {
		MorningCall call = new MorningCall();
		call.setCategory(1);
		List<MorningCallDetail> cards = new ArrayList<MorningCallDetail>();
		cards.add(card(11, 0));
		cards.add(card(12, 5));
		call.setMcList(cards);
		// As DetailClickListener opens it for the first card.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MorningcallSendActivity.class)
				.putExtra("position", 0).putExtra("datas", call).putExtra("cid", 30L).putExtra("childId", 0L);
		MorningcallSendActivity activity = Robolectric.buildActivity(MorningcallSendActivity.class, intent).setup().get();
		assertEquals("免费", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());

		((CustomStackView) activity.findViewById(R.id.sv)).showNext();
		assertEquals("5面币", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
		activity.findViewById(R.id.tv_exchange).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btn_confirm).performClick();
		for (int i = 0; i < 100 && server.calls().isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		StubServer.Call sent = server.calls().get(0);
		assertEquals("sendMorningCall", sent.name);
		assertEquals("12", sent.param("mcid"));
		assertEquals("5", sent.param("coinsNum"));
		assertEquals("30", sent.param("cid"));
	}
}
