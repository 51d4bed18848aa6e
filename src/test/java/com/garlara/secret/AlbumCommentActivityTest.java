package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garlara.secret.api.ServerEnv;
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

/** An album's comments: a pull-up whose answer fails leaves the next pull-up asking for the same page. */
@RunWith(RobolectricTestRunner.class)
public class AlbumCommentActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/albumcomment").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
	}

	private List<StubServer.Call> loads(int count) throws InterruptedException {
		for (int i = 0; i < 100 && server.calls().size() < count; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return server.calls().stream().filter(c -> "getUserAlbumLog".equals(c.name)).collect(Collectors.toList());
	}

	@Test
	public void aFailedPullUpIsAskedAgainForTheSamePage() throws Exception {
		// Nothing in the app opens this screen; it reads only the album id.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumCommentActivity.class).putExtra("albumId", 5);
		AlbumCommentActivity activity = Robolectric.buildActivity(AlbumCommentActivity.class, intent).setup().get();
		loads(1);

		activity.onPullUpToRefresh(activity.refreshView);
		loads(2);
		// the failed answer reaches the screen on the main thread some time after the server sent it
		for (int i = 0; i < 100 && activity.pageIndex != 1; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		activity.onPullUpToRefresh(activity.refreshView);
		List<StubServer.Call> calls = loads(3);
		assertEquals(3, calls.size());
		assertEquals("5", calls.get(2).param("albumId"));
		assertEquals(calls.get(1).param("page"), calls.get(2).param("page"));
	}
}
