package com.garlara.secret.module.gossip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.secret.ContactsActivityTest;
import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Writing a gossip note (from the gossip home's action bar): the 140-character limit, friends-only, and publishing. */
@RunWith(RobolectricTestRunner.class)
public class GossipEditActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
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

	@Test
	public void publishesAFriendsOnlyNoteOfAtMost140Characters() throws Exception {
		GossipEditActivity activity = Robolectric.buildActivity(GossipEditActivity.class).setup().get();
		ContactsActivityTest.layOut(activity);
		assertTrue(activity.findViewById(R.id.et_gossip_content).getHeight() > 0);
		assertEquals(View.GONE, activity.findViewById(R.id.ll_facechoose).getVisibility());
		View face = activity.findViewById(R.id.btn_face);
		assertTrue(face.getWidth() > 0 && face.getHeight() > 0);
		face.performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_facechoose).getVisibility());
		activity.actionBar.getImageButton().getRootView().findViewById(R.id.text_button).performClick();
		assertEquals("请输入文字后在发布", ShadowToast.getTextOfLatestToast());
		assertTrue(server.calls().isEmpty());

		EditText content = (EditText) activity.findViewById(R.id.et_gossip_content);
		content.setText(new String(new char[150]).replace('\0', 'x'));
		assertEquals(140, content.getText().length());
		assertEquals("140/140", ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString());
		content.setText("who left the lights on");
		assertEquals("22/140", ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString());

		activity.findViewById(R.id.iv_authority).performClick();
		activity.actionBar.getImageButton().getRootView().findViewById(R.id.text_button).performClick();
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		StubServer.Call call = server.calls().get(0);
		assertEquals("publishNote", call.name);
		assertEquals("42", call.param("userId"));
		assertEquals("1", call.param("type"));
		assertEquals("who left the lights on", call.param("content"));
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
