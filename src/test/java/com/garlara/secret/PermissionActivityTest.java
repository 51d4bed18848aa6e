package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.audioAndVideo.WaitingChatActivity;
import com.garlara.secret.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Before a relation video match: camera and microphone are asked for one by one, then the match waits for the chosen relation. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		UserSession.clearUserInfo(app);
	}

	/** The user allows the permission in the system dialog the row asked for. */
	private static void allow(PermissionActivity activity, int row, String permission, int code) {
		activity.findViewById(row).performClick();
		assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
		activity.onRequestPermissionsResult(code, new String[] {permission},
				new int[] {PackageManager.PERMISSION_GRANTED});
	}

	@Test
	public void bothPermissionsGrantedOpenTheMatchForTheChosenRelation() {
		shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
		// As LevelCheckCallBack opens it for a family relation.
		Intent intent = new Intent(app, PermissionActivity.class)
				.putExtra("relationType", 2)
				.putExtra("statusType", 6)
				.putExtra("ifFirst", false);
		ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class, intent).setup();
		PermissionActivity activity = controller.get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_right).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_mic).getVisibility());

		allow(activity, R.id.rl_right, Manifest.permission.CAMERA, PermissionActivity.PERMISSIONS_REQUEST_CAMERA);
		allow(activity, R.id.rl_mic, Manifest.permission.RECORD_AUDIO, PermissionActivity.PERMISSIONS_REQUEST_RECORD_AUDIO);
		controller.pause().resume();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(WaitingChatActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("relationType", 0));
		assertEquals(6, next.getIntExtra("statusType", 0));
		assertTrue(activity.isFinishing());
	}
}
