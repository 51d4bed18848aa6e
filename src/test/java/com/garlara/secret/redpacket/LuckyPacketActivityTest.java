package com.garlara.secret.redpacket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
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
import org.robolectric.util.ReflectionHelpers;

/** A red packet opened in a group chat: the amount won, the greeting, and who else got how much. */
@RunWith(RobolectricTestRunner.class)
public class LuckyPacketActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		server = new StubServer(new File(getClass().getResource("/openpacket").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "editor", null);
	}

	@Test
	public void showsTheWinAndTheClaimsAndLeadsToMyPackets() throws Exception {
		Conversation group = new Conversation();
		group.setCid(9);
		group.setConversationTopic("Hiking club");
		// As OpenPacketCallBack opens it once the packet is claimed.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LuckyPacketActivity.class)
				.putExtra("luckyMoney", "5").putExtra("greetings", "Happy new year").putExtra("isFacePacket", false)
				.putExtra("moneyType", 0).putExtra("id", "300").putExtra("conversation", group);
		LuckyPacketActivity activity = Robolectric.buildActivity(LuckyPacketActivity.class, intent).setup().get();
		assertEquals("5", activity.moneyView.getText().toString());
		assertEquals("Happy new year", activity.packetName.getText().toString());
		for (int i = 0; i < 100 && activity.logs.size() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		StubServer.Call call = server.calls().stream().filter(c -> "getScLuckyMoneyLog".equals(c.name)).findFirst().get();
		assertEquals("300", call.param("lmid"));
		assertEquals("9", call.param("cid"));
		assertEquals("已领取2/3个，2个红包共8元", ((TextView) activity.findViewById(R.id.tv_intro)).getText().toString());
		assertEquals(true, activity.logs.get(1).isLuckst());
		assertEquals("Hiking club", ((TextView) activity.findViewById(R.id.tv_conversation_name)).getText().toString());

		activity.findViewById(R.id.btn_check).performClick();
		assertEquals(MyluckPacketActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
