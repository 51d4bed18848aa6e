package com.garlara.secret.audioAndVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.ContactsActivityTest;
import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.NotificationMessage;
import com.garlara.secret.entity.ShortChatMessage;
import com.garlara.secret.entity.User;
import com.garlara.secret.extra.ChatNotificationDispatcher;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Video call screen: the invite goes out, the engine finds no call service, hanging up ends the call and closes. */
@RunWith(RobolectricTestRunner.class)
public class AVchatActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		File data = Files.createTempDirectory("stub-data").toFile();
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		resetPreferences();
		User me = new User();
		me.setUserID("42");
		UserSession.setCurrentUser(me);
		UserSession.saveUserInfo(RuntimeEnvironment.getApplication(), me);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		UserSession.isInAVChat = false;
		resetPreferences();
	}

	private static void resetPreferences() {
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "editor", null);
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void callerInvitesThenHangsUpAfterTheEngineFindsNoService() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The ring played once the invite is out.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/2131034160")),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The extras AVchatExecutor.openChat passes for a video call (type 0).
		Intent intent = new Intent(app, AVchatActivity.class);
		intent.putExtra("childId", 7L);
		intent.putExtra("cid", 9L);
		intent.putExtra("channelName", "c9_7");
		intent.putExtra("nickname", "Bob");
		intent.putExtra("avatar", "");
		intent.putExtra("netStatus", 1);
		intent.putExtra("type", 0);
		intent.putExtra("token", "tk");
		intent.putExtra("duration", "5");
		intent.putExtra("userId", "7");
		ActivityController<AVchatActivity> controller = Robolectric.buildActivity(AVchatActivity.class, intent).setup();
		AVchatActivity activity = controller.get();
		// The camera preview and the scene pages each get room on the screen.
		ContactsActivityTest.layOut(activity);
		assertTrue(activity.findViewById(R.id.container_main).getHeight() > 0);
		assertTrue(activity.findViewById(R.id.vp_scene_container).getHeight() > 0);

		activity.findViewById(R.id.iv_invite).performClick();
		await(() -> "已发送邀请".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已发送邀请", ShadowToast.getTextOfLatestToast());
		StubServer.Call invite = server.calls().stream().filter(c -> "launchVideo".equals(c.name)).findFirst().get();
		assertEquals("7", invite.param("childId"));
		assertEquals("0", invite.param("videoType"));
		// The engine reports ERROR_NO_SERVICE on the main looper; the screen keeps waiting for the hang-up.
		shadowOf(Looper.getMainLooper()).idle();

		activity.findViewById(R.id.iv_cancel).performClick();
		await(() -> activity.isFinishing());
		StubServer.Call hangup = server.calls().stream().filter(c -> "hangUpVideo".equals(c.name)).findFirst().get();
		assertEquals("7", hangup.param("childId"));
		assertEquals("1", hangup.param("hangType"));
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
	}

	@Test
	public void anInviteFromThePushesIsAnsweredWithItsCallId() throws Exception {
		// a call invitation (1034) with the app in the background, as DoctorService reads it from a push
		ChatMessage invite = JSON.parseObject("{\"type\":1034,\"cid\":9,\"childId\":7,\"posterId\":7,"
				+ "\"nickname\":\"Bob\",\"nvid\":5551234}", ShortChatMessage.class).toChatMessage();
		new ChatNotificationDispatcher(RuntimeEnvironment.getApplication())
				.processNotifications(Collections.singletonList(new NotificationMessage(invite)), true);
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AVchatActivity.class.getName(), call.getComponent().getClassName());
		ActivityController<AVchatActivity> controller = Robolectric.buildActivity(AVchatActivity.class, call).setup();

		controller.get().findViewById(R.id.iv_con).performClick();
		await(() -> server.calls().stream().anyMatch(c -> "agreeNeteaseVideo".equals(c.name)));
		StubServer.Call agree = server.calls().stream().filter(c -> "agreeNeteaseVideo".equals(c.name)).findFirst().get();
		assertEquals("5551234", agree.param("nvid"));
		controller.pause().stop().destroy();
	}
}
