package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Adding photos to one's album, from the album's add cell: picked photos go up to the server into the chosen album. */
@RunWith(RobolectricTestRunner.class)
public class AlbumUploadActivityTest {
	private StubServer server;
	private File data;

	@Before
	public void setUp() throws Exception {
		data = Files.createTempDirectory("stub-data").toFile();
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8116");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	/** The add cell, 从相册选择, and the album screen hands back one photo. */
	private static void pickOnePhoto(AlbumUploadActivity activity) throws Exception {
		((GridView) activity.findViewById(R.id.gv_album)).performItemClick(null, 0, 0);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PhotoAlbumActivity.class.getName(), pick.intent.getComponent().getClassName());
		File picked = File.createTempFile("picked", ".jpg");
		Files.write(picked.toPath(), new byte[] { 1, 2, 3 });
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(picked.getPath());
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", paths));
		assertEquals(2, activity.photos.size());
	}

	@Test
	public void uploadsAPickedPhotoIntoTheChosenAlbum() throws Exception {
		// the extras UserAlbumActivity passes for the add cell of the public album
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumUploadActivity.class);
		intent.putExtra("albumType", 0);
		intent.putExtra("changeMode", 1);
		AlbumUploadActivity activity = Robolectric.buildActivity(AlbumUploadActivity.class, intent).setup().get();
		pickOnePhoto(activity);

		// switch to the private album and confirm
		activity.findViewById(R.id.iv_private).performClick();
		activity.actionBar.getRightTextView().performClick();
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		StubServer.Call call = server.calls().stream().filter(c -> "updateUserAlbum".equals(c.name)).findFirst().get();
		assertEquals("2", call.param("albumType"));
		assertEquals("8116", call.param("userId"));
		assertTrue(call.param("photoFile").startsWith("(file "));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void aVideoCanBeSentAgainAfterTheLimitCheckFailed() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumUploadActivity.class);
		intent.putExtra("albumType", 0);
		intent.putExtra("changeMode", 1);
		AlbumUploadActivity activity = Robolectric.buildActivity(AlbumUploadActivity.class, intent).setup().get();
		((GridView) activity.findViewById(R.id.gv_album)).performItemClick(null, 0, 0);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(File.createTempFile("picked", ".mp4").getPath());
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", paths).putExtra("video", true));

		// the stand-in's empty answer carries no limit, which the check reports as an error
		for (int tap = 1; tap <= 2; tap++) {
			activity.actionBar.getRightTextView().performClick();
			for (int i = 0; i < 100 && server.calls().stream().filter(c -> "getVideoUploadLimit".equals(c.name)).count() < tap; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals(2, server.calls().stream().filter(c -> "getVideoUploadLimit".equals(c.name)).count());
	}

	@Test
	public void photosCanBeSentAgainAfterTheServerTurnedOneDown() throws Exception {
		Files.write(new File(data, "updateUserAlbum.json").toPath(), "{\"code\":500,\"code_msg\":\"busy\"}".getBytes());
		AlbumUploadActivity activity = Robolectric.buildActivity(AlbumUploadActivity.class).setup().get();
		pickOnePhoto(activity);
		for (int tap = 1; tap <= 2; tap++) {
			activity.actionBar.getRightTextView().performClick();
			for (int i = 0; i < 100 && server.calls().stream().filter(c -> "updateUserAlbum".equals(c.name)).count() < tap; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals(2, server.calls().stream().filter(c -> "updateUserAlbum".equals(c.name)).count());
		assertFalse(activity.isFinishing());
	}
}
