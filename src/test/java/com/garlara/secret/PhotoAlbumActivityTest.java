package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.garlara.module.album.PhotoFragment;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The album picker: the device's photos grouped in folders, a folder's grid, and the chosen photos handed back. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumActivityTest {
	/** The device's media store, holding the pictures of the test's folder and no videos. */
	public static class MediaStoreProvider extends ContentProvider {
		static String[] pictures = new String[0];

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			if (uri.getPath().contains("images")) {
				for (int i = 0; i < pictures.length; i++) {
					cursor.addRow(new Object[] { i + 1, pictures[i] });
				}
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		File camera = new File(Files.createTempDirectory("dcim").toFile(), "Camera");
		camera.mkdirs();
		File first = new File(camera, "a.jpg");
		File second = new File(camera, "b.jpg");
		Files.write(first.toPath(), new byte[] { 1 });
		Files.write(second.toPath(), new byte[] { 2 });
		// The second path is gone from the disk: the picker leaves it out.
		MediaStoreProvider.pictures = new String[] { first.getPath(), new File(camera, "gone.jpg").getPath(), second.getPath() };
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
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
		UserSession.currentUser = null;
	}

	private void idle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private PhotoAlbumActivity activity;

	/** Opens the picker and the Camera folder's grid. */
	private GridView openCameraFolder(int maxSize) throws InterruptedException {
		Intent intent = new Intent().putExtra("maxSize", maxSize).putExtra("video", 0);
		activity = Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup().get();
		ListView folders = (ListView) activity.findViewById(R.id.listView);
		for (int i = 0; i < 50 && folders.getAdapter().getCount() == 0; i++) {
			idle();
		}
		// "All photos" first, then the Camera folder.
		assertEquals(2, folders.getAdapter().getCount());
		folders.performItemClick(null, 1, 0);
		idle();

		PhotoFragment grid = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof PhotoFragment) {
				grid = (PhotoFragment) f;
			}
		}
		return (GridView) grid.getView().findViewById(R.id.gridview);
	}

	private void tick(GridView gridView, int position) {
		View cell = gridView.getAdapter().getView(position, null, gridView);
		cell.findViewById(R.id.selectImage).performClick();
	}

	@Test
	public void aPhotoPickedFromAFolderIsHandedBack() throws Exception {
		GridView gridView = openCameraFolder(2);
		assertEquals(2, gridView.getAdapter().getCount());
		tick(gridView, 1);
		assertEquals(1, activity.selectedPhotos.size());

		activity.confirmButton.performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		List<?> paths = (List<?>) shadowOf(activity).getResultIntent().getSerializableExtra("data");
		assertEquals(1, paths.size());
		assertTrue(String.valueOf(paths.get(0)).endsWith("Camera/b.jpg"));
	}

	@Test
	public void noMorePhotosThanAllowedCanBePickedAndAPickCanBeUndone() throws Exception {
		GridView gridView = openCameraFolder(1);
		tick(gridView, 0);
		tick(gridView, 1);
		assertEquals("最多选择1张图片！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, activity.selectedPhotos.size());
		assertTrue(activity.selectedPhotos.get(0).getOriginalPath().endsWith("a.jpg"));

		tick(gridView, 0);
		tick(gridView, 1);
		assertEquals(1, activity.selectedPhotos.size());
		assertTrue(activity.selectedPhotos.get(0).getOriginalPath().endsWith("b.jpg"));
	}
}
