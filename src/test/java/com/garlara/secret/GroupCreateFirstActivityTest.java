package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.MediaFileUtils;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** First step of a new group from "earn face coins" or "my groups": the group's notice and category go on to the next step. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateFirstActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// a fresh install: no group categories cached by an earlier screen
		new File(MediaFileUtils.jsonDir, MediaFileUtils.md5("EXTRA_CON_CATE")).delete();
		server = new StubServer(new File(getClass().getResource("/groupcreate").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8220");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void noticeAndCategoryGoOnToTheNextStep() throws Exception {
		GroupCreateFirstActivity activity = Robolectric.buildActivity(GroupCreateFirstActivity.class).setup().get();
		Dialog notice = ShadowDialog.getLatestDialog();
		notice.findViewById(R.id.btn_confirm).performClick();
		assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) notice.findViewById(R.id.et_content)).setText(" Be kind, no ads ");
		notice.findViewById(R.id.btn_confirm).performClick();
		assertFalse(notice.isShowing());

		for (int i = 0; i < 100 && activity.categories.size() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		android.view.View next = activity.actionBar.getImageButton().getRootView().findViewById(R.id.text_button);
		assertFalse(next.isEnabled());
		((GridView) activity.findViewById(R.id.gv_cate)).performItemClick(null, 1, 1);
		next.performClick();
		Intent second = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupCreateSecondActivity.class.getName(), second.getComponent().getClassName());
		RequestParams params = (RequestParams) second.getSerializableExtra("params");
		assertEquals("12", params.getString("categoryid"));
		assertEquals("Be kind, no ads", params.getString("promptContent"));
	}
}
