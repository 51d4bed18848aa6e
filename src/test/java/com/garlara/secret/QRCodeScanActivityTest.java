package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** What a scanned code leads to: a group code joins the group, a web link opens, any other text is only shown. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeScanActivityTest {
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
		UserSession.currentUser = null;
	}

	private QRCodeScanActivity scan(String text) {
		QRCodeScanActivity activity = Robolectric.buildActivity(QRCodeScanActivity.class).create().get();
		activity.handleResult(text);
		return activity;
	}

	@Test
	public void groupCodesJoinLinksOpenAndOtherTextIsShown() throws Exception {
		QRCodeScanActivity group = scan(ForwardUris.HOST_URL + "?QRtype=1&QRdataID=12");
		for (int i = 0; i < 100 && server.calls().isEmpty(); i++) {
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("12", server.calls().get(0).param("cid"));
		assertEquals("42", server.calls().get(0).param("userid"));
		assertTrue(group.isFinishing());

		QRCodeScanActivity link = scan("https://example.org/page");
		Intent web = shadowOf(link).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://example.org/page", web.getStringExtra("url"));

		QRCodeScanActivity text = scan("just some words");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("just some words", shadowOf(dialog).getMessage().toString());
		assertEquals(false, text.isFinishing());
	}
}
