package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.HotspotComment;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Writing a comment on a hot topic: it is checked, posted to dailyTopicComment and handed back to the topic page. */
@RunWith(RobolectricTestRunner.class)
public class HotspotAddCommentActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/hotspot").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		GuidanceActivityTest.resetPreferences();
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
		GuidanceActivityTest.resetPreferences();
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** Opens the screen as the topic page's publish row does, and sends the given text. */
	private HotspotAddCommentActivity send(String text) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotspotAddCommentActivity.class).putExtra("topicid", 12);
		HotspotAddCommentActivity activity = Robolectric.buildActivity(HotspotAddCommentActivity.class, intent).setup().get();
		await(() -> activity.avatar != null);
		((EditText) activity.findViewById(R.id.et_content)).setText(text);
		activity.actionBar.getImageButton().performClick();
		return activity;
	}

	private long posts() {
		return server.calls().stream().filter(c -> "dailyTopicComment".equals(c.name)).count();
	}

	@Test
	public void commentIsPostedAndReturnedToTheTopic() throws Exception {
		HotspotAddCommentActivity activity = send("See you there");
		await(() -> activity.isFinishing());

		StubServer.Call post = server.calls().stream().filter(c -> "dailyTopicComment".equals(c.name)).findFirst().get();
		assertEquals("42", post.param("userid"));
		assertEquals("12", post.param("topicid"));
		assertEquals("See you there", post.param("comment"));
		assertEquals("12", server.calls().stream().filter(c -> "getDailyTopicCommentUser".equals(c.name)).findFirst().get().param("topicid"));
		assertEquals(10, shadowOf(activity).getResultCode());
		HotspotComment returned = (HotspotComment) shadowOf(activity).getResultIntent().getSerializableExtra("comment");
		assertEquals("See you there", returned.getComment());
		assertEquals("mask-7.png", returned.getImageUrl());
	}

	@Test
	public void emptyAndRepeatedCommentsAreNotSent() throws Exception {
		send("   ");
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		HotspotAddCommentActivity first = send("Same words");
		await(() -> first.isFinishing());
		assertEquals(1, posts());

		HotspotAddCommentActivity again = send("Same words");
		assertEquals("不可发送重复内容", ShadowToast.getTextOfLatestToast());
		assertEquals(1, posts());
		assertTrue(!again.isFinishing());
	}

	@Test
	public void cancellingTheAlbumPickForANewAvatarKeepsTheScreen() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotspotAddCommentActivity.class).putExtra("topicid", 12);
		HotspotAddCommentActivity activity = Robolectric.buildActivity(HotspotAddCommentActivity.class, intent).setup().get();
		await(() -> activity.avatar != null);
		activity.findViewById(R.id.v_newavatar).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

		// The user backs out of the album without choosing a picture.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(!activity.isFinishing());
	}

	@Test
	public void cancellingTheCameraForANewAvatarStartsNoCrop() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotspotAddCommentActivity.class).putExtra("topicid", 12);
		HotspotAddCommentActivity activity = Robolectric.buildActivity(HotspotAddCommentActivity.class, intent).setup().get();
		await(() -> activity.avatar != null);
		activity.findViewById(R.id.v_newavatar).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;

		shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void choosingTheOwnAvatarInTheMaskPanelPostsUnderIt() throws Exception {
		// Another topic, so the mask state that this choice saves stays out of the other cases.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotspotAddCommentActivity.class).putExtra("topicid", 13);
		HotspotAddCommentActivity activity = Robolectric.buildActivity(HotspotAddCommentActivity.class, intent).setup().get();
		await(() -> activity.avatar != null);
		// The panel starts open as laid out: the first tap closes it, the second opens it again.
		activity.findViewById(R.id.iv_mask).performClick();
		activity.findViewById(R.id.iv_mask).performClick();
		assertTrue(activity.findViewById(R.id.ll_mask).isShown());

		activity.findViewById(R.id.v_avatar).performClick();
		assertEquals(1, activity.cusFaceView.getIsAnonymous());
		assertTrue(!activity.findViewById(R.id.ll_mask).isShown());
	}
}
