package com.garlara.secret.executor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.garlara.secret.ChatActivityTest;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.util.FileUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The storage check: past 500 MB of cache files it offers to clear the cache. */
@RunWith(RobolectricTestRunner.class)
public class ClearStoreExcutorTest {

	@Before
	public void setUp() {
		ChatActivityTest.signIn("8117");
	}

	@After
	public void tearDown() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private static void confirm() throws InterruptedException {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowAlertDialog.reset();
	}

	@Test
	public void clearingTheCacheKeepsTheChats() throws Exception {
		Conversation conversation = ChatActivityTest.privateChat(117);
		ChatDao.getInstance().saveChat(ChatActivityTest.storedChat(conversation, 1, "keep me"));
		// the check measures the data folder
		File cached = new File(FileUtils.dataRoot, "big-cache");
		cached.getParentFile().mkdirs();
		try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
			file.setLength(501L * 1024 * 1024);
		}

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new ClearStoreExcutor(activity).clearStore(null);
		confirm(); // 您的缓存文件需要清理了
		confirm(); // 清理缓存
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("清理成功 ", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ChatDao.getInstance().countChats(conversation));
	}
}
