package com.garlara.secret;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.secret.util.PageJump;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A profile's photos, opened at the tapped one: pages through them and saves the one shown on a long press. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
	private static final byte[] PHOTO = { 1, 2, 3, 4, 5, 6, 7, 8 };
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		File data = Files.createTempDirectory("stub-data").toFile();
		Files.write(new File(data, "p1.jpg").toPath(), new byte[] { 9, 9 });
		Files.write(new File(data, "p2.jpg").toPath(), PHOTO);
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8110");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void opensAtTheTappedPhotoAndSavesIt() throws Exception {
		String second = server.getBaseUrl() + "p2.jpg";
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		PageJump.openAlbum(caller, server.getBaseUrl() + "p1.jpg," + second, 1);
		AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_album);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());

		// long press on the photo shown, then 保存图片
		View shown = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				shown = pager.getChildAt(i);
			}
		}
		assertNotNull(shown);
		ImageView photo = (ImageView) shown;
		for (int i = 0; i < 100 && photo.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		long now = SystemClock.uptimeMillis();
		shown.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);

		File saved = new File(MediaFileUtils.ensurePhotoDir() + MediaFileUtils.md5(second) + ".jpg");
		for (int i = 0; i < 100 && !(saved.exists() && saved.length() == PHOTO.length); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertArrayEquals(PHOTO, Files.readAllBytes(saved.toPath()));
	}
}
