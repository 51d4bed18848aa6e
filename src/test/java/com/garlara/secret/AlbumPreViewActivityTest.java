package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;

import com.garlara.secret.api.UserSession;

import java.io.File;
import java.nio.file.Files;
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

/** Previewing a photo picked for upload, and taking it out again with the preview's delete button. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPreViewActivityTest {

	@Before
	public void setUp() {
		ChatActivityTest.signIn("8117");
	}

	@After
	public void tearDown() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void deletingInThePreviewRemovesThePhotoFromTheUpload() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumUploadActivity.class);
		intent.putExtra("albumType", 0);
		intent.putExtra("changeMode", 1);
		AlbumUploadActivity upload = Robolectric.buildActivity(AlbumUploadActivity.class, intent).setup().get();
		GridView grid = (GridView) upload.findViewById(R.id.gv_album);
		grid.performItemClick(null, 0, 0);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
		File picked = File.createTempFile("picked", ".jpg");
		Files.write(picked.toPath(), new byte[] {1, 2, 3});
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(picked.getPath());
		shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", paths));
		assertEquals(2, upload.photos.size());

		grid.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult open = shadowOf(upload).getNextStartedActivityForResult();
		assertEquals(picked.getPath(), open.intent.getStringExtra("path"));
		AlbumPreViewActivity preview = Robolectric.buildActivity(AlbumPreViewActivity.class, open.intent).setup().get();
		preview.findViewById(R.id.iv_delete).performClick();
		assertTrue(preview.isFinishing());

		shadowOf(upload).receiveResult(open.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
		assertEquals(1, upload.photos.size());
		assertTrue(upload.photos.get(0).isDefault());
	}
}
