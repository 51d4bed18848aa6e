package com.garlara.secret.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garlara.framework.util.PreferenceHelper;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Real-name check before a paid school activity (paid already): the form is checked, the photo uploaded, the name and ID verified. */
@RunWith(RobolectricTestRunner.class)
public class UserIdentifyActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		resetPreferences();
		server = new StubServer(new File(getClass().getResource("/wallet").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		user.setPhoneNumber("13800000000");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		resetPreferences();
	}

	private static void resetPreferences() {
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "editor", null);
	}

	private void idle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private void submit(UserIdentifyActivity activity, String name, String id) {
		activity.nameInput.setText(name);
		activity.idNumberInput.setText(id);
		activity.findViewById(R.id.tv_post_button).performClick();
	}

	@Test
	public void checksTheFormUploadsThePhotoAndVerifies() throws Exception {
		// VerifyCallback opens the form with the activity's pay flag.
		Intent intent = new Intent().putExtra("isPay", 1);
		UserIdentifyActivity activity = Robolectric.buildActivity(UserIdentifyActivity.class, intent).setup().get();
		idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		assertEquals("13800000000", activity.phoneView.getText().toString());

		submit(activity, "", "");
		assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
		submit(activity, "张三", "1234");
		assertEquals("请检查你的身份证号码是否为真实资料", ShadowToast.getTextOfLatestToast());
		submit(activity, "张三", "110101199001011234");
		assertEquals("请上传手持身份证照片", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.fl_evidence).performClick();
		ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
		File photo = File.createTempFile("idcard", ".jpg");
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		ArrayList<String> picked = new ArrayList<String>();
		picked.add(photo.getPath());
		shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("data", picked));
		idle();
		submit(activity, "张三", "110101199001011234");
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		StubServer.Call upload = server.calls().stream().filter(c -> "uploadVerifyPhoto".equals(c.name)).findFirst().get();
		assertNotNull(upload.param("photoFile")); // the photo itself is sent
		StubServer.Call verify = server.calls().stream().filter(c -> "verifyCreditAntifraud".equals(c.name)).findFirst().get();
		assertEquals("张三", verify.param("realName"));
		assertEquals("13800000000", verify.param("mobile"));
		assertEquals("110101199001011234", verify.param("idcard"));
		assertEquals("POST", verify.method); // name, phone and ID number in the body, not the URL
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void anIdNumberEndingInXPassesTheCheck() throws Exception {
		UserIdentifyActivity activity = Robolectric.buildActivity(UserIdentifyActivity.class,
				new Intent().putExtra("isPay", 1)).setup().get();
		idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		submit(activity, "张三", "11010119900101123X");
		assertEquals("请上传手持身份证照片", ShadowToast.getTextOfLatestToast());
	}
}
