package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.io.Serializable;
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

/** A photo opened from a group's photo wall: its owner and counts load from the server, and a like reaches it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoWallShowActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/photowall").toURI()));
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

	private void idle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private static String text(PhotoWallShowActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheOwnerAndCountsAndSendsALike() throws Exception {
		Conversation conversation = new Conversation();
		conversation.setCid(12);
		Secret photo = new Secret();
		photo.setTopicId("t1");
		photo.setOwnerId("7");
		photo.setThumbUrl("t1_thumb.jpg");
		List<Secret> secrets = new ArrayList<Secret>();
		secrets.add(photo);
		// As PhotoWallOtherFragment.startPhotoShow opens it.
		Intent intent = new Intent()
				.putExtra("currentPosition", 0)
				.putExtra("secrets", (Serializable) secrets)
				.putExtra("cid", 12L)
				.putExtra("conversation", conversation)
				.putExtra("isMine", 0);
		PhotoWallShowActivity activity = Robolectric.buildActivity(PhotoWallShowActivity.class, intent).setup().get();
		idle();

		StubServer.Call load = server.calls().stream().filter(c -> "getOneTopic".equals(c.name)).findFirst().get();
		assertEquals("t1", load.param("topicId"));
		assertEquals("12", load.param("cid"));
		assertEquals("Mia", text(activity, R.id.tv_ownerName));
		assertEquals("3", text(activity, R.id.tv_zan));

		activity.findViewById(R.id.ll_zan).performClick();
		idle();
		assertEquals("4", text(activity, R.id.tv_zan));
		StubServer.Call like = server.calls().stream().filter(c -> "t1".equals(c.param("topicID"))).findFirst().get();
		assertEquals("1", like.param("isSupport"));
		assertEquals("42", like.param("userID"));

		// The photo fills the screen; the comment panel waits under it until the comment tab slides the photo up.
		ContactsActivityTest.layOut(activity);
		View display = activity.findViewById(R.id.disPlayView);
		View panel = ((ViewGroup) activity.findViewById(R.id.rl_container)).getChildAt(0);
		assertTrue(activity.findViewById(R.id.vp_album).getHeight() > 0);
		assertEquals(activity.commentHeight, panel.getHeight());
		assertEquals(display.getHeight(), ((View) display.getParent()).getHeight());
		assertEquals(0f, display.getTranslationY(), 0f);
		activity.findViewById(R.id.ll_comment).performClick();
		idle();
		assertEquals(-activity.commentHeight, display.getTranslationY(), 0f);
	}

	@Test
	public void ownerOpeningOneOwnPhotoGetsNoRelationBarAndItsCommentPanel() throws Exception {
		User owner = new User();
		owner.setUserID("7");
		UserSession.setCurrentUser(owner);
		Conversation conversation = new Conversation();
		conversation.setCid(12);
		Secret photo = new Secret();
		photo.setTopicId("t1");
		photo.setOwnerId("7");
		photo.setThumbUrl("t1_thumb.jpg");
		// As Navigator.openPhotoWallShow opens it: one photo, no list.
		Intent intent = new Intent().putExtra("secret", photo).putExtra("conversation", conversation);
		PhotoWallShowActivity activity = Robolectric.buildActivity(PhotoWallShowActivity.class, intent).setup().get();
		idle();
		assertEquals("Mia", text(activity, R.id.tv_ownerName));
		assertEquals(View.GONE, activity.findViewById(R.id.ll_relationship).getVisibility());

		ContactsActivityTest.layOut(activity);
		activity.findViewById(R.id.ll_comment).performClick();
		idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tabs).getVisibility());
		assertEquals(-activity.commentHeight, activity.findViewById(R.id.disPlayView).getTranslationY(), 0f);
		assertTrue(server.calls().stream().anyMatch(c -> "getTopicLog".equals(c.name) && "2".equals(c.param("logType"))));
	}
}
