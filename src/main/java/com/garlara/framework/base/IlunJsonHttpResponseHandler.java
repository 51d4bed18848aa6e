package com.garlara.framework.base;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.garlara.framework.util.IlunToast;
import com.garlara.framework.util.Logger;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.LoginHelper;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * JSON 应答的回调：把 FinalHttp 的字符串应答解析成 JSONObject 交给子类
 *
 * A reply that is not a JSON object counts as a failure. With notifyFailure set, a failed request
 * is told to the user with the network-error toast.
 */
public class IlunJsonHttpResponseHandler extends AjaxCallBack<Object> {

	public static final int STATUS_OK = 200;

	private final boolean notifyFailure;

	public IlunJsonHttpResponseHandler(boolean notifyFailure) {
		this.notifyFailure = notifyFailure;
	}

	@Override
	public void onSuccess(Object result) {
		super.onSuccess(result);
		String text = result == null ? "" : result.toString();
		try {
			onSuccess(STATUS_OK, null, new JSONObject(text));
		} catch (JSONException exp) {
			Logger.error("IlunJsonHttpResponseHandler", "not json: " + text);
			onFailure(STATUS_OK, null, exp, null);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		onFailure(errorNo, null, t, null);
	}

	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
	}

	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		if (notifyFailure) {
			IlunToast.toast(R.string.toast_network_error);
		}
	}

	/**
	 * 会话过期（700）时重新登录
	 */
	public void checkToLogin(JSONObject response) {
		if (response != null && response.optInt("code") == ApiResponse.CODE_700) {
			new LoginHelper(BaseApplication.getInstance()).login(null);
		}
	}
}
