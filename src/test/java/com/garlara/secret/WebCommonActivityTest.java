package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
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

/** A link shared in a chat: shown only when the server allows it, and it can be reported from the menu. */
@RunWith(RobolectricTestRunner.class)
public class WebCommonActivityTest {
	private StubServer server;
	private File data;

	@Before
	public void setUp() throws Exception {
		GuidanceActivityTest.resetPreferences();
		data = Files.createTempDirectory("stub-data").toFile();
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		GuidanceActivityTest.resetPreferences();
	}

	@Test
	public void allowedLinkIsShownAndCanBeReported() throws Exception {
		WebCommonActivity activity = open(1);
		waitFor(() -> shadowOf(activity.webView).getLastLoadedUrl() != null);
		assertEquals("http://127.0.0.1/news.html", shadowOf(activity.webView).getLastLoadedUrl());
		StubServer.Call status = server.calls().get(0);
		assertEquals("getUrlStatus", status.name);
		assertEquals("http://127.0.0.1/news.html", status.param("url"));
		assertEquals("3", status.param("sourceType"));

		activity.menuButton.performClick();
		((ListView) activity.popupMenu.getContentView()).performItemClick(null, 2, 2);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.Call report = server.calls().stream().filter(c -> "tipoffUsers".equals(c.name)).findFirst().get();
		assertEquals("77", report.param("userID"));
		assertEquals("42", report.param("reportUserId"));
		assertEquals("2", report.param("tipoff_type"));
		assertEquals("http://127.0.0.1/news.html", report.param("url"));
		assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void blockedLinkShowsAnErrorInsteadOfThePage() throws Exception {
		WebCommonActivity activity = open(0);
		waitFor(() -> activity.emptyLayout.getVisibility() == View.VISIBLE && server.calls().size() > 0);
		assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
		assertEquals(View.GONE, activity.webView.getVisibility());
		assertNull(shadowOf(activity.webView).getLastLoadedUrl());
	}

	private WebCommonActivity open(int status) throws Exception {
		Files.write(new File(data, "getUrlStatus.json").toPath(),
				("{\"code\":200,\"code_msg\":\"\",\"info\":\"{\\\"status\\\":" + status + "}\"}").getBytes(StandardCharsets.UTF_8));
		Navigator.openWebCommon("http://127.0.0.1/news.html", 3, "12", "77");
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(WebCommonActivity.class, intent).setup().get();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}
}
