package com.garlara.secret.module.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Action;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Editing a school activity (from its page's menu): the form opens filled in, needs a theme, and the change is sent under the activity's id. */
@RunWith(RobolectricTestRunner.class)
public class ActionCreateActivityTest {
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
	public void editedActivityIsSentUnderItsId() throws Exception {
		Action action = new Action();
		action.setAid(31);
		action.setName("Hiking day");
		action.setDetail("Bring water");
		action.setPlace("West Hill");
		action.setAddress("North gate");
		long day = 24L * 3600 * 1000;
		action.setStartTime(new Date(System.currentTimeMillis() + 2 * day));
		action.setEndTime(new Date(System.currentTimeMillis() + 3 * day));
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openActionEdit(caller, action);
		ActionCreateActivity activity = Robolectric.buildActivity(ActionCreateActivity.class,
				shadowOf(caller).getNextStartedActivity()).setup().get();
		EditText title = (EditText) activity.findViewById(R.id.et_title);
		assertEquals("Hiking day", title.getText().toString());
		assertEquals("West Hill", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());

		title.setText("");
		activity.findViewById(R.id.tv_bottom_button).performClick();
		assertEquals("创建活动需要活动主题", ShadowToast.getTextOfLatestToast());
		assertTrue(server.calls().stream().noneMatch(c -> "updateActivity".equals(c.name)));

		title.setText("Hiking and picnic");
		activity.findViewById(R.id.tv_bottom_button).performClick();
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		StubServer.Call call = server.calls().stream().filter(c -> "updateActivity".equals(c.name)).findFirst().get();
		assertEquals("31", call.param("aid"));
		assertEquals("Hiking and picnic", call.param("name"));
		assertEquals("West Hill", call.param("place"));
		assertEquals("North gate", call.param("address"));
		assertEquals("Bring water", call.param("detail"));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void editStillSavesAfterTheLockedApprovalBoxIsTapped() throws Exception {
		Action action = new Action();
		action.setAid(31);
		action.setName("Hiking day");
		action.setDetail("Bring water");
		action.setPlace("West Hill");
		action.setAddress("North gate");
		action.setApprove(1);
		long day = 24L * 3600 * 1000;
		action.setStartTime(new Date(System.currentTimeMillis() + 2 * day));
		action.setEndTime(new Date(System.currentTimeMillis() + 3 * day));
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openActionEdit(caller, action);
		ActionCreateActivity activity = Robolectric.buildActivity(ActionCreateActivity.class,
				shadowOf(caller).getNextStartedActivity()).setup().get();

		activity.findViewById(R.id.iv_checkbox).performClick();
		assertEquals("需要审核的活动创建后不能再关闭审核", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.tv_bottom_button).performClick();
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		StubServer.Call call = server.calls().stream().filter(c -> "updateActivity".equals(c.name)).findFirst().get();
		assertEquals("1", call.param("approve"));
	}
}
