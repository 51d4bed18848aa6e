package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.GridView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.CustomEmojiDao;
import com.garlara.secret.entity.CustomEmojj;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Saved stickers, from the chat's sticker panel: lists them after the add entry and deletes the selected ones. */
@RunWith(RobolectricTestRunner.class)
public class CustomEmojjActivityMainTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8117");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private static File savedSticker(File dir, String name) throws Exception {
		File big = new File(dir, name + "-big.png");
		File small = new File(dir, name + "-small.png");
		Files.write(big.toPath(), new byte[] { 1 });
		Files.write(small.toPath(), new byte[] { 2 });
		CustomEmojj emojj = new CustomEmojj();
		emojj.setBigEmojj(big.getPath());
		emojj.setSmallEmojj(small.getPath());
		CustomEmojiDao.initDb().addEmoji(emojj);
		return big;
	}

	@Test
	public void deletesTheSelectedStickers() throws Exception {
		File dir = Files.createTempDirectory("stickers").toFile();
		File first = savedSticker(dir, "cat");
		File second = savedSticker(dir, "dog");
		CustomEmojjActivityMain activity = Robolectric.buildActivity(CustomEmojjActivityMain.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gvCustomEmojj);
		assertEquals(3, grid.getAdapter().getCount()); // the add entry and the two stickers

		activity.actionBar.getRightTextView().performClick(); // 编辑
		assertEquals(2, grid.getAdapter().getCount());
		activity.findViewById(R.id.tv_select_all).performClick();
		activity.findViewById(R.id.tv_delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(0, grid.getAdapter().getCount());
		assertTrue(CustomEmojiDao.getInstance().findAll().isEmpty());
		assertFalse(first.exists());
		assertFalse(second.exists());
	}
}
