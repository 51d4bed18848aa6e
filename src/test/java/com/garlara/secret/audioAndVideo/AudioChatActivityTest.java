package com.garlara.secret.audioAndVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The voice call page of the caller: a second invite during the call is answered busy; the callee being busy ends the call. */
@RunWith(RobolectricTestRunner.class)
public class AudioChatActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("1001");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		UserSession.isInAVChat = false;
	}

	private void idle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private List<StubServer.Call> hangups() {
		return server.calls().stream().filter(c -> "hangUpVideo".equals(c.name)).collect(Collectors.toList());
	}

	@Test
	public void busyCalleeEndsTheCallAndASecondInviteIsAnsweredBusy() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The ring played while the invite is out.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/2131034160")),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		// AVchatExecutor.openChat starts the call service, which opens the call page.
		Intent call = new Intent(app, AudioService.class);
		call.putExtra("cid", 12L);
		call.putExtra("childId", 3L);
		call.putExtra("nvid", 77L);
		call.putExtra("channelName", "room_12_3");
		call.putExtra("nickname", "Alice");
		call.putExtra("token", "tok");
		call.putExtra("duration", "5");
		call.putExtra("type", 0);
		ServiceController<AudioService> service = Robolectric.buildService(AudioService.class, call).create().startCommand(0, 0);
		Intent page = shadowOf(app).getNextStartedActivity();
		ActivityController<AudioChatActivity> controller = Robolectric.buildActivity(AudioChatActivity.class, page).setup();
		AudioChatActivity activity = controller.get();
		idle();
		assertEquals("Alice", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

		app.sendBroadcast(new Intent("com.garlara.secret.action.invite_av").putExtra("cid", 20L).putExtra("childId", 8L));
		idle();
		assertEquals(1, hangups().size());
		assertEquals("8", hangups().get(0).param("childId"));
		assertEquals("4", hangups().get(0).param("hangType"));

		app.sendBroadcast(new Intent("com.garlara.secret.action.refuse_av").putExtra("hangType", 4));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("对方忙线中", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		service.destroy();
	}
}
