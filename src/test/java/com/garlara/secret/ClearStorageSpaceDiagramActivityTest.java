package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.util.FileUtils;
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
import org.robolectric.shadows.ShadowDialog;

/** Storage space, from the settings: shows how much the cache takes and empties it on confirm. */
@RunWith(RobolectricTestRunner.class)
public class ClearStorageSpaceDiagramActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("8109");
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void showsTheCacheSizeAndClearsIt() throws Exception {
		File cached = new File(FileUtils.jsonDirectory, "cached-list");
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);

		ClearStorageSpaceDiagramActivity activity = Robolectric.buildActivity(ClearStorageSpaceDiagramActivity.class).setup().get();
		TextView cacheSize = (TextView) activity.findViewById(R.id.tv_cache_size);
		waitFor(() -> cacheSize.getText().length() > 0);
		// other screens may have cached files too: at least the 3 MB written here
		String shown = cacheSize.getText().toString();
		assertTrue(shown, shown.endsWith("M") && Double.parseDouble(shown.replace("M", "")) >= 3.0);

		activity.findViewById(R.id.tv_clear).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> "0.00M".contentEquals(cacheSize.getText()));
		assertEquals("0.00M", cacheSize.getText().toString());
		assertFalse(cached.exists());
	}

	@Test
	public void clearingTheCacheKeepsTheChats() throws Exception {
		Conversation conversation = ChatActivityTest.privateChat(109);
		ChatDao.getInstance().saveChat(ChatActivityTest.storedChat(conversation, 1, "keep me"));
		File cached = new File(FileUtils.jsonDirectory, "cached-list");
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), new byte[1024]);

		ClearStorageSpaceDiagramActivity activity = Robolectric.buildActivity(ClearStorageSpaceDiagramActivity.class).setup().get();
		activity.findViewById(R.id.tv_clear).performClick();
		// 清理缓存不会删除聊天记录，确定清理？
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> !cached.exists());

		assertFalse(cached.exists());
		assertEquals(1, ChatDao.getInstance().countChats(conversation));
	}
}
