package com.garlara.secret.module.school.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Proving one's school (from the school-access dialog, by school and education id): a photo is required and sent with both ids. */
@RunWith(RobolectricTestRunner.class)
public class UpdateEduEvidenceActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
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
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void sendsThePickedProofWithTheSchoolAndEducation() throws Exception {
		Intent intent = new Intent().putExtra("action", 1).putExtra("schoolId", 7).putExtra("educationId", 70);
		UpdateEduEvidenceActivity activity = Robolectric.buildActivity(UpdateEduEvidenceActivity.class, intent).setup().get();
		activity.findViewById(R.id.tv_post_button).performClick();
		assertEquals("请上传学生证或毕业证照片", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.fl_evidence).performClick();
		ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
		File photo = File.createTempFile("card", ".jpg");
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		ArrayList<String> picked = new ArrayList<String>();
		picked.add(photo.getPath());
		shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("data", picked));
		activity.findViewById(R.id.tv_post_button).performClick();
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		StubServer.Call call = server.calls().get(0);
		assertEquals("updateEducation", call.name);
		assertEquals("70", call.param("id"));
		assertEquals("7", call.param("schoolId"));
		assertEquals("已提交，请等待审核", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}
}
