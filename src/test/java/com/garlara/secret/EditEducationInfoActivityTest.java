package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.EduBgPro;
import com.garlara.secret.entity.EduBgSchool;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding a school from the front page's "edit education" button: degree, school, year and real name go to the server. */
@RunWith(RobolectricTestRunner.class)
public class EditEducationInfoActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/education").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8209");
		UserSession.setCurrentUser(user);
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

	private void pickFromList(int index) {
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(index);
	}

	@Test
	public void addsTheChosenSchoolAndReturnsToTheCaller() throws Exception {
		// as FrontActivity.openEditEducation starts it for a user without a known real name
		Intent intent = new Intent().putExtra("action", EditEducationInfoActivity.ACTION_ADD);
		EditEducationInfoActivity activity = Robolectric.buildActivity(EditEducationInfoActivity.class, intent).setup().get();
		waitFor(() -> activity.degreeList != null);
		activity.findViewById(R.id.tv_edu_bg).performClick();
		pickFromList(0);
		assertEquals("High school", ((TextView) activity.findViewById(R.id.tv_edu_bg)).getText().toString());

		activity.findViewById(R.id.tv_school).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChooseSchoolActivity.class.getName(), chooser.getComponent().getClassName());
		assertEquals(2, chooser.getIntExtra("degreeId", 0));
		EduBgSchool school = new EduBgSchool();
		school.setId(77);
		school.setName("No. 2 High School");
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("school", school));

		activity.findViewById(R.id.tv_grade).performClick();
		pickFromList(2);
		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 2);
		((EditText) activity.findViewById(R.id.et_name)).setText("lei99");
		assertTrue(activity.findViewById(R.id.tv_post).isEnabled());
		activity.findViewById(R.id.tv_post).performClick();
		assertEquals("真实姓名不符合规则", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		((EditText) activity.findViewById(R.id.et_name)).setText("李雷");
		activity.findViewById(R.id.tv_post).performClick();
		waitFor(activity::isFinishing);
		StubServer.Call add = server.calls().stream().filter(c -> "addEducation".equals(c.name)).findFirst().get();
		assertEquals("8209", add.param("userId"));
		assertEquals("李雷", add.param("realName"));
		assertEquals("2", add.param("degreeId"));
		assertEquals("77", add.param("schoolId"));
		assertEquals(year, add.param("grade"));
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void anotherSchoolAsksForTheCollegeAgain() throws Exception {
		Intent intent = new Intent().putExtra("action", EditEducationInfoActivity.ACTION_ADD);
		EditEducationInfoActivity activity = Robolectric.buildActivity(EditEducationInfoActivity.class, intent).setup().get();
		waitFor(() -> activity.degreeList != null);
		activity.findViewById(R.id.tv_edu_bg).performClick();
		pickFromList(1);
		EduBgSchool school = new EduBgSchool();
		school.setId(78);
		school.setName("Normal University");
		activity.findViewById(R.id.tv_school).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("school", school));
		activity.findViewById(R.id.tv_department).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
		pickFromList(0);
		EduBgPro major = new EduBgPro();
		major.setId(9);
		major.setName("Physics");
		activity.findViewById(R.id.tv_pro).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("pro", major));
		activity.findViewById(R.id.tv_grade).performClick();
		pickFromList(2);
		((EditText) activity.findViewById(R.id.et_name)).setText("李雷");
		assertTrue(activity.findViewById(R.id.tv_post).isEnabled());

		// the college belonged to the first school, so it is cleared and must be chosen again
		school = new EduBgSchool();
		school.setId(79);
		school.setName("Institute of Technology");
		activity.findViewById(R.id.tv_school).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("school", school));
		assertEquals("", ((TextView) activity.findViewById(R.id.tv_department)).getText().toString());
		assertFalse(activity.findViewById(R.id.tv_post).isEnabled());
	}
}
