package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.stub.server.StubServer;

import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Moving one of my photos to another album, from the photo's settings: the new album goes to the server and back to the photo screen. */
@RunWith(RobolectricTestRunner.class)
public class AlbumModifyActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8120");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void movesThePhotoToThePrivateAlbum() throws Exception {
		UserPhoto photo = new UserPhoto();
		photo.setImageId(302);
		photo.setAlbumType(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumModifyActivity.class);
		intent.putExtra("photo", photo);
		AlbumModifyActivity activity = Robolectric.buildActivity(AlbumModifyActivity.class, intent).setup().get();

		activity.findViewById(R.id.ll_private).performClick();
		activity.actionBar.getRightTextView().performClick();
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		StubServer.Call call = server.calls().stream().filter(c -> "updateAlbumType".equals(c.name)).findFirst().get();
		assertEquals("302", call.param("albumId"));
		assertEquals("2", call.param("albumType"));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("albumType", -1));
	}
}
