package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.MyRelationship;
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

/** Choosing who gets a face-coin packet ("my face coins" → packet): recent chat partners, a name search, and the packet screen for the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class FaceMoneyPacketSelectActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/packetselect").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8218");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void picksARecentPartnerOrASearchedOneForThePacket() throws Exception {
		FaceMoneyPacketSelectActivity activity = Robolectric.buildActivity(FaceMoneyPacketSelectActivity.class).setup().get();
		for (int i = 0; i < 100 && activity.recentList.size() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		ListView recent = (ListView) activity.findViewById(R.id.lv_recent);
		View dan = activity.recentAdapter.getView(0, null, recent);
		assertEquals("Dan", ((TextView) dan.findViewById(R.id.tv_name)).getText().toString());
		// row 0 is the relation header
		recent.performItemClick(dan, 1, 0);
		Intent packet = shadowOf(activity).getNextStartedActivity();
		assertEquals(FaceMoneyPacketActivity.class.getName(), packet.getComponent().getClassName());
		assertEquals(1, packet.getIntExtra("type", 0));
		assertEquals("74", packet.getStringExtra("userId"));
		assertEquals(500, ((MyRelationship) packet.getSerializableExtra("relation")).getCid());

		((EditText) activity.findViewById(R.id.et_search)).setText("Ev");
		assertEquals(1, activity.searchList.size());
		assertEquals("Eve", activity.searchList.get(0).getNickName());
	}
}
