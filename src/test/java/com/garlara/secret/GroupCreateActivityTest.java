package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Starting a group chat from the group list's "create" button: category, cropped picture and topic create the group, whose chat opens. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// a fresh install: no group categories cached by an earlier screen
		new File(MediaFileUtils.jsonDir, MediaFileUtils.md5("EXTRA_CON_CATE")).delete();
		server = new StubServer(new File(getClass().getResource("/groupcreate").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("8216");
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** Picks a gallery picture and answers the crop screen with the cut written where it asked. */
	private void pickPicture(GroupCreateActivity activity) throws Exception {
		activity.findViewById(R.id.iv_avatar).performClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
		ShadowActivity screen = shadowOf(activity);
		Intent gallery = screen.getNextStartedActivityForResult().intent;
		File picked = new File(activity.getCacheDir(), "picked.png");
		writePicture(picked);
		screen.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = screen.getNextStartedActivityForResult().intent;
		Uri output = crop.getParcelableExtra("output");
		writePicture(new File(output.getPath()));
		screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", output));
	}

	private static void writePicture(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void createsTheGroupAndOpensItsChat() throws Exception {
		GroupCreateActivity activity = Robolectric.buildActivity(GroupCreateActivity.class).setup().get();
		waitFor(() -> activity.categories.size() == 2);
		ContactsActivityTest.layOut(activity);
		assertTrue(activity.findViewById(R.id.pager).getHeight() > 0);
		activity.findViewById(R.id.btn_next1).performClick();
		assertEquals("请选择话题分类", ShadowToast.getTextOfLatestToast());

		GridView grid = (GridView) activity.findViewById(R.id.gv_conversation_type);
		grid.performItemClick(null, 1, 1);
		activity.findViewById(R.id.btn_next1).performClick();
		pickPicture(activity);
		activity.findViewById(R.id.btn_next2).performClick();
		((EditText) activity.findViewById(R.id.et_name)).setText("Weekend runs");
		activity.findViewById(R.id.btn_next3).performClick();
		assertTrue(activity.confirmButton.isEnabled());

		activity.confirmButton.performClick();
		Intent chat = null;
		for (int i = 0; i < 100 && chat == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
				if (next.getComponent() != null && ChatActivity.class.getName().equals(next.getComponent().getClassName())) {
					chat = next;
				}
			}
		}
		assertEquals("Weekend runs", server.calls().stream().filter(c -> "getRelationConversation".equals(c.name)).findFirst().get().param("scName"));
		StubServer.Call apply = server.calls().stream().filter(c -> "applyChat".equals(c.name)).findFirst().get();
		assertEquals("8216", apply.param("userID"));
		assertEquals("Weekend runs", apply.param("conversationTopic"));
		assertEquals("12", apply.param("categoryid"));
		assertEquals("jpeg", apply.param("suffix"));
		assertFalse(apply.param("picture").isEmpty());
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(8160, ((Conversation) chat.getSerializableExtra("conversation")).getCid());
		assertTrue(activity.isFinishing());
	}
}
