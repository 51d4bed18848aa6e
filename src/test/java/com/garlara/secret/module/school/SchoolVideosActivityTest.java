package com.garlara.secret.module.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.secret.video.VideoRecorderActivity;
import com.garlara.stub.server.StubServer;

import java.io.File;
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

/** A school group's videos (from its hot page): the shared videos from the server; a video recorded to publish is sent to the group. */
@RunWith(RobolectricTestRunner.class)
public class SchoolVideosActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/videos").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
		// The chat tables SplashActivity sets up at launch.
		ConversationDao.getInstance().createTable();
		ChatDao.getInstance().createTable();
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		VideoPlayActivity.sendVideoMessgeLisenter = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void idle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private List<StubServer.Call> calls(String name) {
		return server.calls().stream().filter(c -> name.equals(c.name)).collect(Collectors.toList());
	}

	@Test
	public void listsTheGroupsVideosAndSendsARecordedOne() throws Exception {
		Conversation conversation = new Conversation();
		conversation.setCid(12);
		conversation.setAuthority(Conversation.USER_TYPE_NORMAL);
		Intent intent = new Intent().putExtra("conversation", conversation);
		SchoolVideosActivity activity = Robolectric.buildActivity(SchoolVideosActivity.class, intent).setup().get();
		idle();
		assertEquals("3", calls("getConversationTopic").get(0).param("contentType"));
		assertEquals(1, activity.videos.size());

		activity.publishButton.performClick();
		assertEquals(VideoRecorderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The recorder hands its clip to the preview, whose send goes back to this screen.
		File video = File.createTempFile("clip", ".mp4");
		File cover = File.createTempFile("clip", ".jpg");
		Files.write(video.toPath(), new byte[] { 1, 2, 3 });
		Files.write(cover.toPath(), new byte[] { 4, 5, 6 });
		Intent preview = new Intent().putExtra("videoType", 2)
				.putExtra("videoPath", video.getPath()).putExtra("imagePath", cover.getPath());
		VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, preview).setup().get();
		player.findViewById(R.id.tv_send).performClick();
		idle();
		StubServer.Call send = calls("sendMessage").get(0);
		assertEquals("12", send.param("cid"));
		assertEquals("4", send.param("chatType"));
		assertEquals(2, calls("getConversationTopic").size());
	}
}
