package com.garlara.secret.module.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.module.music.MusicSearchActivity;
import com.garlara.stub.server.StubServer;

import java.io.File;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A school group's music (from its hot page): the shared songs from the server, played from their address; a song picked in the search is sent to the group. */
@RunWith(RobolectricTestRunner.class)
public class SchoolMusicActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/music").toURI()));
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
		MusicPlayer.getInstance().release();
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

	private List<StubServer.Call> calls(String name) {
		return server.calls().stream().filter(c -> name.equals(c.name)).collect(Collectors.toList());
	}

	@Test
	public void listsTheGroupsMusicAndSharesAPickedSong() throws Exception {
		Conversation conversation = new Conversation();
		conversation.setCid(12);
		conversation.setAuthority(Conversation.USER_TYPE_NORMAL);
		Intent intent = new Intent().putExtra("conversation", conversation);
		SchoolMusicActivity activity = Robolectric.buildActivity(SchoolMusicActivity.class, intent).setup().get();
		idle();
		StubServer.Call load = calls("getConversationTopic").get(0);
		assertEquals("12", load.param("cid"));
		assertEquals("2", load.param("contentType"));
		assertEquals(1, activity.secrets.size());

		// The song's play button plays the server's song address.
		Uri songUrl = Uri.parse("http://music.example/s1.mp3");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, songUrl), new ShadowMediaPlayer.MediaInfo(60000, 0));
		ListView list = activity.refreshView.getRefreshableView();
		activity.adapter.getView(0, null, list).findViewById(R.id.iv_music_play).performClick();
		idle();
		ShadowMediaPlayer player = shadowOf(MusicPlayer.getInstance().getMediaPlayer());
		assertEquals(DataSource.toDataSource(activity, songUrl), player.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

		activity.publishButton.performClick();
		ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MusicSearchActivity.class.getName(), search.intent.getComponent().getClassName());
		String song = "{\"songId\":\"s2\",\"title\":\"Rain\"}";
		shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK,
				new Intent().putExtra("json", song));
		idle();
		StubServer.Call send = calls("sendMessage").get(0);
		assertEquals("12", send.param("cid"));
		assertEquals("47", send.param("chatType"));
		assertEquals(song, send.param("messageDetail"));
		assertEquals(2, calls("getConversationTopic").size());
	}
}
