package com.garlara.secret.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.garlara.secret.util.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口回调：成功时给出应答的 info（JSON 对象），之后 onFinish；失败或错误码时 onFailFinish
 *
 * Made with a screen as context it shows a progress dialog while the request runs.
 */
public class RequestCallBackHandler extends HttpCallback {

	private final Context screen;
	private ProgressDialog dialog;

	public RequestCallBackHandler() {
		this(null);
	}

	public RequestCallBackHandler(Context screen) {
		this.screen = screen;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (screen instanceof Activity && !((Activity) screen).isFinishing()) {
			dialog = ProgressDialog.show(screen, null, null, true, false);
		}
	}

	private void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}

	@Override
	public void handleResponse(String response) {
		dismiss();
		super.handleResponse(response);
	}

	@Override
	public void onSuccessResult(ApiResponse apiResponse, String response) {
		super.onSuccessResult(apiResponse, response);
		JSONObject object;
		try {
			String info = apiResponse.getInfo();
			object = info != null && info.trim().startsWith("{") ? new JSONObject(info) : new JSONObject(response);
		} catch (JSONException exp) {
			object = new JSONObject();
		}
		onSuccess(object);
		onFinish();
	}

	@Override
	public void onServerError(ApiResponse apiResponse, String response) {
		super.onServerError(apiResponse, response);
		onFailFinish();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		dismiss();
		onFailFinish();
	}

	public void onSuccess(JSONObject object) {
	}

	public void onFinish() {
	}

	public void onFailFinish() {
	}
}
