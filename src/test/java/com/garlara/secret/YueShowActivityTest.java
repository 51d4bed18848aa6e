package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** After a won boy-girl game, "show" the partner: their name and coins, a private chat with them, or their profile. */
@RunWith(RobolectricTestRunner.class)
public class YueShowActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		GuidanceActivityTest.resetPreferences();
		server = new StubServer(new File(getClass().getResource("/yueshow").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("8405");
		UserSession.currentUser.setUserSetting(1);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		GuidanceActivityTest.resetPreferences();
	}

	@Test
	public void showsThePartnerAndOpensAChatOrTheirProfile() throws Exception {
		// As the game's result dialog opens it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YueShowActivity.class)
				.putExtra("pairUserId", "77").putExtra("surplusMoney", 30);
		YueShowActivity activity = Robolectric.buildActivity(YueShowActivity.class, intent).setup().get();
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		TextView nickname = (TextView) root.getChildAt(1);
		waitFor(() -> "Bea".contentEquals(nickname.getText()));
		assertEquals("Bea", nickname.getText().toString());
		assertEquals("你们一起赢下了这一局，TA本局30面币", ((TextView) root.getChildAt(2)).getText().toString());

		root.getChildAt(4).performClick(); // 看看TA
		Intent profile = shadowOf(activity).getNextStartedActivity();
		assertEquals("77", profile.getStringExtra("userId"));

		View chat = root.getChildAt(3); // 约TA
		chat.performClick();
		waitFor(activity::isFinishing);
		StubServer.Call create = server.calls().stream().filter(c -> "createPrivateChat".equals(c.name)).findFirst().get();
		assertEquals("77", create.param("chatUserid"));
		assertEquals("8405", create.param("userid"));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(8405, ((Conversation) next.getSerializableExtra("conversation")).getCid());
		assertNotNull(ConversationDao.getInstance().findConversation(8405, 3, 0));
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}
}
