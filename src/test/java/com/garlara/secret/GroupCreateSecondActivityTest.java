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

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Second step of a new group: picture and name are added to the first step's notice and category, the group is created and its chat opens. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateSecondActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/groupcreate").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("8224");
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private static void writePicture(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Picks a gallery picture and answers the crop screen with the cut written where it asked. */
	private void pickPicture(GroupCreateSecondActivity activity) throws Exception {
		activity.findViewById(R.id.v_avatar).performClick();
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

	@Test
	public void createsTheGroupAndOpensItsChat() throws Exception {
		RequestParams first = new RequestParams();
		first.put("categoryid", 12);
		first.put("category", 0);
		first.put("promptContent", "Be kind");
		Activity firstStep = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openGroupCreate(firstStep, first, 2);
		GroupCreateSecondActivity activity = Robolectric.buildActivity(GroupCreateSecondActivity.class,
				shadowOf(firstStep).getNextStartedActivity()).setup().get();
		assertFalse(activity.publishView.isEnabled());
		pickPicture(activity);
		((EditText) activity.findViewById(R.id.et_name)).setText("Chess lovers");
		assertTrue(activity.publishView.isEnabled());

		activity.publishView.performClick();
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
		assertEquals("Chess lovers", server.calls().stream().filter(c -> "searchGroup".equals(c.name)).findFirst().get().param("scName"));
		StubServer.Call create = server.calls().stream().filter(c -> "createGroup".equals(c.name)).findFirst().get();
		assertEquals("Chess lovers", create.param("conversationTopic"));
		assertEquals("12", create.param("categoryid"));
		assertEquals("Be kind", create.param("promptContent"));
		assertFalse(create.param("picture").isEmpty());
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(8170, ((Conversation) chat.getSerializableExtra("conversation")).getCid());
		assertTrue(activity.isFinishing());
	}
}
