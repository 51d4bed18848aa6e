package com.garlara.secret.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garlara.secret.api.ApiResponse;

/**
 * 带进度框的接口回调
 *
 * While the request runs a progress dialog shows the given message (and icon). An OK reply hands
 * its info object (or, without one, the whole reply) to successProcess; a server error or a
 * failed request goes to failProcess, which by default shows the message as a toast.
 */
public abstract class LoadingProcessCallback extends HttpCallback {

	protected final Activity activity;
	private final String message;
	private final int iconRes;
	private ProgressDialog dialog;

	public LoadingProcessCallback(Activity activity) {
		this(activity, "", 0);
	}

	public LoadingProcessCallback(Activity activity, String message) {
		this(activity, message, 0);
	}

	public LoadingProcessCallback(Activity activity, int messageRes, int iconRes) {
		this(activity, activity.getString(messageRes), iconRes);
	}

	public LoadingProcessCallback(Activity activity, String message, int iconRes) {
		this.activity = activity;
		this.message = message;
		this.iconRes = iconRes;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (activity != null && !activity.isFinishing()) {
			dialog = new ProgressDialog(activity);
			dialog.setMessage(message);
			if (iconRes != 0) {
				dialog.setIcon(iconRes);
			}
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	private void dismiss() {
		if (dialog != null && dialog.isShowing() && activity != null && !activity.isFinishing()) {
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
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		dismiss();
		failProcess(errorNo, "", strMsg, null);
	}

	@Override
	public void onSuccessResult(ApiResponse apiResponse, String response) {
		super.onSuccessResult(apiResponse, response);
		successProcess(toJson(apiResponse.getInfo(), response));
	}

	@Override
	public void onServerError(ApiResponse apiResponse, String response) {
		super.onServerError(apiResponse, response);
		failProcess(ApiResponse.CODE_OK, String.valueOf(apiResponse.getCode()), apiResponse.getCodeMsg(),
				toJson(null, response));
	}

	private static JSONObject toJson(String info, String response) {
		try {
			if (!TextUtils.isEmpty(info) && info.trim().startsWith("{")) {
				return JSON.parseObject(info);
			}
			return JSON.parseObject(response);
		} catch (Exception exp) {
			return new JSONObject();
		}
	}

	public abstract void successProcess(JSONObject json);

	public void failProcess(int statusCode, String resultCode, String strMsg, JSONObject jsonResponse) {
		if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(strMsg)) {
			Toast.makeText(activity, strMsg, Toast.LENGTH_SHORT).show();
		}
	}

	// 把应答的数据转成实体
	public <T> T onParsing(JSONObject json, Class<T> clazz) {
		return json == null ? null : JSON.toJavaObject(json, clazz);
	}
}
