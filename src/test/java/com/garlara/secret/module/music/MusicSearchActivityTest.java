package com.garlara.secret.module.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Song;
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

/** Picking a song (for a diary or a school group): search by keyword, tap a result, its details go back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class MusicSearchActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/songs").toURI()));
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

	@Test
	public void searchesAndHandsTheTappedSongBack() throws Exception {
		MusicSearchActivity activity = Robolectric.buildActivity(MusicSearchActivity.class).setup().get();
		activity.keywordInput.setText("rain");
		activity.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		idle();
		StubServer.Call search = server.calls().get(0);
		assertEquals("searchSong", search.name);
		assertEquals("rain", search.param("keyword"));
		assertEquals("1", search.param("page"));
		assertEquals(2, activity.songs.size());

		ListView list = activity.refreshView.getRefreshableView();
		// Row 0 of the pull-to-refresh list is its header; row 2 the second song.
		list.performItemClick(null, 2, 0);
		idle();
		assertEquals("s2", server.calls().get(1).param("songId"));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Song song = (Song) shadowOf(activity).getResultIntent().getSerializableExtra("song");
		assertEquals("Rain", song.getTitle());
		assertEquals("http://127.0.0.1/rain.mp3", song.getSongUrl());
		assertTrue(shadowOf(activity).getResultIntent().getStringExtra("json").contains("rain.mp3"));
	}
}
