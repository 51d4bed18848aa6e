package com.garlara.framework.base;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据请求的回调形式（BaseActivity.getDataManager() 发出的请求）
 */
public class DataManager {

	/**
	 * An OK reply hands its info object to onSuccess; a reply with another code goes to onError
	 * (code, message); a request that fails or whose data cannot be read goes to
	 * onDataProviderError (action 0, status, content).
	 */
	public abstract static class DataRequestListener extends HttpCallback {

		@Override
		public void onSuccessResult(ApiResponse apiResponse, String response) {
			super.onSuccessResult(apiResponse, response);
			String info = apiResponse.getInfo();
			try {
				onSuccess(info != null && info.trim().startsWith("{") ? new JSONObject(info) : new JSONObject(response));
			} catch (JSONException exp) {
				onDataProviderError(0, apiResponse.getCode(), response);
			}
		}

		@Override
		public void onServerError(ApiResponse apiResponse, String response) {
			super.onServerError(apiResponse, response);
			onError(apiResponse.getCode(), apiResponse.getCodeMsg());
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			onDataProviderError(0, errorNo, strMsg);
		}

		public abstract void onSuccess(JSONObject data);

		public void onDataProviderError(int action, int statusCode, String content) {
		}

		public void onError(int action, String message) {
		}
	}
}
