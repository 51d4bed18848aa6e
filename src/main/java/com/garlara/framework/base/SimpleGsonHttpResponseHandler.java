package com.garlara.framework.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.garlara.secret.api.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 接口应答的回调：OK 时把 info（JSON 对象）交给 onSuccess(JSONObject)，否则提示服务器的信息
 *
 * With showDialog a progress dialog shows while the request runs.
 */
public class SimpleGsonHttpResponseHandler extends AjaxCallBack<Object> {

	private final Context context;
	private final boolean showDialog;
	private ProgressDialog dialog;

	public SimpleGsonHttpResponseHandler(Context context, boolean showDialog) {
		this.context = context;
		this.showDialog = showDialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
			dialog = ProgressDialog.show(context, null, null, true, false);
		}
	}

	private void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}

	@Override
	public void onSuccess(Object result) {
		super.onSuccess(result);
		dismiss();
		String text = result == null ? "" : result.toString();
		ApiResponse response = new ApiResponse(text);
		if (!response.isCodeOk()) {
			onError(response.getCodeMsg());
			return;
		}
		try {
			String info = response.getInfo();
			onSuccess(info != null && info.trim().startsWith("{") ? new JSONObject(info) : new JSONObject(text));
		} catch (JSONException exp) {
			onSuccess(new JSONObject());
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		dismiss();
		onError(strMsg);
	}

	public void onSuccess(JSONObject dataObject) {
	}

	// 失败：提示服务器给的信息
	public void onError(String message) {
		if (context != null && !TextUtils.isEmpty(message)) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
}
