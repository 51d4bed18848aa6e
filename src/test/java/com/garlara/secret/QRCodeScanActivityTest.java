package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.file.Files;
import java.util.Arrays;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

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

	@Test
	public void aCodeInThePreviewIsRead() throws Exception {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		ActivityController<QRCodeScanActivity> controller = Robolectric.buildActivity(QRCodeScanActivity.class).setup();
		QRCodeScanActivity activity = controller.get();
		SurfaceView surface = (SurfaceView) activity.findViewById(R.id.surface_view);
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}

		// a landscape preview frame (NV21, 640x480 here) with a code in its middle, as the camera hands it on
		int width = activity.cameraManager.getCameraResolution().x;
		int height = activity.cameraManager.getCameraResolution().y;
		byte[] frame = new byte[width * height * 3 / 2];
		Arrays.fill(frame, (byte) 255);
		BitMatrix code = new QRCodeWriter().encode("scanned words", BarcodeFormat.QR_CODE, 160, 160);
		for (int y = 0; y < code.getHeight(); y++) {
			for (int x = 0; x < code.getWidth(); x++) {
				if (code.get(x, y)) {
					frame[((height - code.getHeight()) / 2 + y) * width + (width - code.getWidth()) / 2 + x] = 0;
				}
			}
		}
		activity.decodeHandler.obtainMessage(3, frame).sendToTarget();
		for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("scanned words", shadowOf(dialog).getMessage().toString());
		controller.pause();
	}
}
