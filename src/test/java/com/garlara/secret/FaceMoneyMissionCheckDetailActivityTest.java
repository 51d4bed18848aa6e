package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** One task answer opened full size from the claim list: picking it there comes back ticked in the list. */
@RunWith(RobolectricTestRunner.class)
public class FaceMoneyMissionCheckDetailActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/missioncheck").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8227");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	/** Intents between activities cross the system as parcels: the screens never share the claim objects. */
	private static Intent parcelled(Intent intent) {
		Parcel parcel = Parcel.obtain();
		try {
			intent.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			return Intent.CREATOR.createFromParcel(parcel);
		} finally {
			parcel.recycle();
		}
	}

	@Test
	public void anAnswerPickedInFullComesBackPicked() throws Exception {
		FaceMoneyMissionCheckActivity list = Robolectric.buildActivity(FaceMoneyMissionCheckActivity.class,
				new Intent().putExtra("luckyId", "L5")).setup().get();
		for (int i = 0; i < 100 && list.adapter == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		list.adapter.getView(1, null, list.gridView).performClick();
		ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(1, opened.intent.getIntExtra("position", -1));

		FaceMoneyMissionCheckDetailActivity detail = Robolectric.buildActivity(FaceMoneyMissionCheckDetailActivity.class, parcelled(opened.intent)).setup().get();
		assertEquals("Bob", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
		((CheckBox) detail.findViewById(R.id.checkbox)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("确认发送(1)", ((TextView) detail.findViewById(R.id.btn_send)).getText().toString());
		detail.findViewById(R.id.iv_back).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

		shadowOf(list).receiveResult(opened.intent, Activity.RESULT_OK, parcelled(shadowOf(detail).getResultIntent()));
		assertEquals(0, list.missions.get(0).getIsChecked());
		assertEquals(1, list.missions.get(1).getIsChecked());
		assertEquals("9", list.missions.get(1).getTaskId());
	}
}
