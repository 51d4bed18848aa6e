package com.garlara.secret;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.module.zxing.camera.CameraManager;
import com.garlara.module.zxing.decode.DecodeThread;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.executor.ConversationExcutor;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Map;

/**
 * Scans a QR code with the camera. A group code (QRtype 1) joins or opens the group, a user card
 * (QRtype 3) opens the user's profile, a web link opens in the web screen; any other text is shown
 * in a dialog.
 */
public class QRCodeScanActivity extends IlunActivity implements SurfaceHolder.Callback {

	SurfaceView surfaceView;
	CameraManager cameraManager;
	DecodeThread decodeThread;
	Handler decodeHandler;
	boolean hasSurface;
	boolean scanning;

	/** 1: a frame was decoded (obj is the Result); 2: nothing found, so the next frame is asked for. */
	final Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				scanning = false;
				handleResult(((Result) msg.obj).getText());
			} else if (msg.what == 2 && scanning) {
				cameraManager.requestPreviewFrame();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_scan);
		initAndActionBar();
		surfaceView = (SurfaceView) findViewById(R.id.surface_view);
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("扫一扫");
	}

	@Override
	protected void onResume() {
		super.onResume();
		cameraManager = new CameraManager(getApplicationContext());
		SurfaceHolder holder = surfaceView.getHolder();
		if (hasSurface) {
			startCamera(holder);
		} else {
			holder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		stopCamera();
		if (!hasSurface) {
			surfaceView.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	private void startCamera(SurfaceHolder holder) {
		try {
			cameraManager.openDriver(holder);
		} catch (IOException e) {
			showToast("无法打开相机");
			return;
		} catch (RuntimeException e) {
			showToast("无法打开相机");
			return;
		}
		decodeThread = new DecodeThread(resultHandler, cameraManager);
		decodeThread.start();
		decodeHandler = decodeThread.getHandler();
		cameraManager.setPreviewHandler(decodeHandler);
		cameraManager.startPreview();
		scanning = true;
		cameraManager.requestPreviewFrame();
	}

	private void stopCamera() {
		scanning = false;
		if (decodeHandler != null) {
			decodeHandler.obtainMessage(4).sendToTarget();
			decodeHandler = null;
		}
		resultHandler.removeMessages(1);
		resultHandler.removeMessages(2);
		if (cameraManager != null) {
			cameraManager.stopPreview();
			cameraManager.closeDriver();
		}
	}

	final void handleResult(String text) {
		if (TextUtils.isEmpty(text)) {
			restartScan();
			return;
		}
		if (text.startsWith(ForwardUris.HOST_URL) && text.contains("?")) {
			Map<String, String> params = ForwardUris.parseQueryParams(text.substring(text.indexOf('?') + 1));
			String type = params.get("QRtype");
			String dataId = params.get("QRdataID");
			if ("1".equals(type) && !TextUtils.isEmpty(dataId)) {
				new ConversationExcutor(this).isExsitAndJoinChat(ImageUtils.parseLongSafe(dataId));
				finish();
				return;
			}
			if ("3".equals(type) && !TextUtils.isEmpty(dataId)) {
				Navigator.openUserProfile(this, dataId);
				finish();
				return;
			}
		}
		if (text.startsWith("http://") || text.startsWith("https://")) {
			Navigator.openWeb(this, text);
			finish();
			return;
		}
		new AlertDialog.Builder(this).setTitle("扫描结果").setMessage(text)
				.setPositiveButton("确定", new QRScanDismissListener(this)).setOnDismissListener(new RescanListener()).show();
	}

	final void restartScan() {
		if (cameraManager != null && !scanning && decodeHandler != null) {
			scanning = true;
			cameraManager.requestPreviewFrame();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			startCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/** Scanning goes on once the shown text is closed. */
	class RescanListener implements android.content.DialogInterface.OnDismissListener {
		@Override
		public void onDismiss(android.content.DialogInterface dialog) {
			restartScan();
		}
	}
}
