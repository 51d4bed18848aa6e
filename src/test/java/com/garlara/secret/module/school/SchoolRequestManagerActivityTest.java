package com.garlara.secret.module.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garlara.secret.PhotoAlbumActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Applying to manage a school group (from its member list): a reason is needed; a picked photo is uploaded and its address sent along. */
@RunWith(RobolectricTestRunner.class)
public class SchoolRequestManagerActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/manager").toURI()));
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
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void sendsTheReasonWithTheUploadedPhoto() throws Exception {
		Conversation conversation = new Conversation();
		conversation.setCid(12);
		Intent intent = new Intent().putExtra("conversation", conversation);
		SchoolRequestManagerActivity activity = Robolectric.buildActivity(SchoolRequestManagerActivity.class, intent).setup().get();
		activity.findViewById(R.id.tv_post_button).performClick();
		assertEquals("请填写申请理由", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.fl_evidence).performClick();
		ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PhotoAlbumActivity.class.getName(), album.intent.getComponent().getClassName());
		File photo = File.createTempFile("evidence", ".jpg");
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		List<String> picked = new ArrayList<String>();
		picked.add(photo.getPath());
		shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("data", (ArrayList<String>) picked));

		((EditText) activity.findViewById(R.id.et_reason)).setText("I run the class notices");
		activity.findViewById(R.id.tv_post_button).performClick();
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertEquals("uploadShowImage", server.calls().get(0).name);
		StubServer.Call apply = server.calls().get(1);
		assertEquals("applyConversationManager", apply.name);
		assertEquals("12", apply.param("cid"));
		assertEquals("I run the class notices", apply.param("reason"));
		assertEquals("http://127.0.0.1/e.jpg", apply.param("picUrl"));
		assertEquals("申请提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
