package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

/** The sender of a task packet, from the packet in the chat, picks whose task answers win, up to the packets left. */
@RunWith(RobolectricTestRunner.class)
public class FaceMoneyMissionCheckActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/missioncheck").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8223");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private CheckBox tick(FaceMoneyMissionCheckActivity activity, int row) {
		CheckBox box = (CheckBox) activity.adapter.getView(row, null, activity.gridView).findViewById(R.id.checkbox);
		box.setChecked(true);
		return box;
	}

	@Test
	public void releasesThePacketsToThePickedAnswers() throws Exception {
		// as the task packet in the chat starts it
		Intent intent = new Intent().putExtra("luckyId", "L5");
		FaceMoneyMissionCheckActivity activity = Robolectric.buildActivity(FaceMoneyMissionCheckActivity.class, intent).setup().get();
		for (int i = 0; i < 100 && activity.adapter == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals("L5", server.calls().get(0).param("luckyId"));
		View first = activity.adapter.getView(0, null, activity.gridView);
		assertEquals("a joke", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());

		activity.findViewById(R.id.btn_send).performClick();
		assertEquals("至少选择一个用户", ShadowToast.getTextOfLatestToast());
		activity.checkAllBox.setChecked(true);
		assertEquals("最多只能发放2个红包了", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.checkAllBox.isChecked());

		tick(activity, 0);
		tick(activity, 2);
		assertFalse(tick(activity, 1).isChecked());
		activity.findViewById(R.id.btn_send).performClick();
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		StubServer.Call release = server.calls().stream().filter(c -> "completeLuckyMoneyTask".equals(c.name)).findFirst().get();
		assertEquals("L5", release.param("luckyId"));
		assertEquals("7,12", release.param("taskIds"));
		assertEquals("发放成功", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
