package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

/** Sending a photo from the phone's album into a chat: folder list, the folder's photos, the preview's send. */
@RunWith(RobolectricTestRunner.class)
public class ChatAlbumActivityTest {
	private static final List<String> PHOTOS = new ArrayList<String>();

	/** The phone's media store: id and file path of each photo, newest first. */
	public static class MediaStoreImages extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor rows = new MatrixCursor(projection);
			for (int i = 0; i < PHOTOS.size(); i++) rows.addRow(new Object[] {i + 1, PHOTOS.get(i)});
			return rows;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	private final List<String> sent = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		File root = Files.createTempDirectory("album").toFile();
		File camera = new File(root, "Camera"), shots = new File(root, "Screenshots");
		camera.mkdirs();
		shots.mkdirs();
		PHOTOS.clear();
		for (File f : new File[] {new File(camera, "a.jpg"), new File(shots, "b.png"), new File(camera, "c.jpg")}) {
			f.createNewFile();
			PHOTOS.add(f.getPath());
		}
		PHOTOS.add(new File(camera, "gone.jpg").getPath());
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreImages());
		ChatPhotoPreviewActivity.sendPhotoMessgeLisenter = sent::add;
	}

	@After
	public void tearDown() {
		ChatPhotoPreviewActivity.sendPhotoMessgeLisenter = null;
	}

	private static void idle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void aPhotoPickedFromAFolderIsSentAndTheAlbumCloses() throws Exception {
		ChatAlbumActivity album = Robolectric.buildActivity(ChatAlbumActivity.class).setup().get();
		ListView folders = (ListView) album.findViewById(R.id.lv_folders);
		for (int i = 0; i < 20 && folders.getAdapter().getCount() == 0; i++) idle();
		assertEquals(3, folders.getAdapter().getCount());
		assertEquals("所有图片", album.folders.get(0).getName());
		assertEquals(3, album.folders.get(0).getPhotos().size());
		assertEquals("Camera", album.folders.get(1).getName());
		assertEquals(2, album.folders.get(1).getPhotos().size());

		folders.performItemClick(folders.getAdapter().getView(1, null, folders), 1, 1);
		Intent grid = shadowOf(album).getNextStartedActivity();
		ChatAlbumPhotoActivity photos = Robolectric.buildActivity(ChatAlbumPhotoActivity.class, grid).setup().get();
		GridView gv = (GridView) photos.findViewById(R.id.gv_photo);
		assertEquals(2, gv.getAdapter().getCount());
		gv.performItemClick(gv.getAdapter().getView(1, null, gv), 1, 1);

		Intent preview = shadowOf(photos).getNextStartedActivity();
		assertEquals(PHOTOS.get(2), preview.getStringExtra("photoPath"));
		ChatPhotoPreviewActivity previewScreen = Robolectric.buildActivity(ChatPhotoPreviewActivity.class, preview).setup().get();
		previewScreen.findViewById(R.id.tv_send).performClick();
		assertEquals(List.of(PHOTOS.get(2)), sent);
		assertTrue(album.isFinishing());
		assertTrue(photos.isFinishing());
		assertTrue(previewScreen.isFinishing());
	}

	@Test
	public void theAllPhotosFolderOfAPhoneWithFifteenThousandPicturesOpens() throws Exception {
		File camera = new File(Files.createTempDirectory("album").toFile(), "DCIM/Camera");
		camera.mkdirs();
		PHOTOS.clear();
		for (int i = 0; i < 15000; i++) {
			File f = new File(camera, "IMG_20190101_120000_" + i + ".jpg");
			f.createNewFile();
			PHOTOS.add(f.getPath());
		}
		ChatAlbumActivity album = Robolectric.buildActivity(ChatAlbumActivity.class).setup().get();
		ListView folders = (ListView) album.findViewById(R.id.lv_folders);
		for (int i = 0; i < 100 && folders.getAdapter().getCount() == 0; i++) idle();
		assertEquals(15000, album.folders.get(0).getPhotos().size());

		folders.performItemClick(folders.getAdapter().getView(0, null, folders), 0, 0);
		Intent grid = shadowOf(album).getNextStartedActivity();
		// Android hands the intent to the new screen through a binder transaction of at most 1 MB.
		Parcel parcel = Parcel.obtain();
		grid.writeToParcel(parcel, 0);
		assertTrue(parcel.dataSize() < 1024 * 1024);
		parcel.recycle();
		ChatAlbumPhotoActivity photos = Robolectric.buildActivity(ChatAlbumPhotoActivity.class, grid).setup().get();
		assertEquals(15000, ((GridView) photos.findViewById(R.id.gv_photo)).getAdapter().getCount());
	}
}
