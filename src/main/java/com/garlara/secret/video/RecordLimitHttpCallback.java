/*
 * Turns the upload-limit reply into at most one RecordLimitCallback call. A successful reply whose
 * info.limit is 0 means allowed and 1 means limited. Any other reply reports error 2, and a
 * transport failure reports error 3 with the server's message.
 */
package com.garlara.secret.video;

import android.util.Log;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class RecordLimitHttpCallback extends HttpCallback{
	
	final RecordLimitChecker.RecordLimitCallback callback;
	
	RecordLimitHttpCallback(RecordLimitChecker.RecordLimitCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(Object jsonObject) {
		// Assumes the HTTP layer delivers the body as a String.
		String jsonString = (String) jsonObject;
		handleResponse(jsonString);
	}
	
	@Override
	public void handleResponse(String jsonString) {
		super.handleResponse(jsonString);
		final ApiResponse root = new ApiResponse(jsonString);
		if (root.isCodeOk()) {
			// Stays -1 when the reply has no info object, which leads to the error branch below.
			int limit = -1;
			
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				JSONObject jsonInfo = jsonObject.optJSONObject("info");
				if (jsonInfo != null) {
					// optInt returns 0 when limit is missing or not a number, so such a reply
					// counts as allowed.
					limit = jsonInfo.optInt("limit");
				}
			} catch (JSONException exception) {
				//Unexpected HTTP result
				if (callback != null) {
					// Reached when the body is not a JSON object, such as plain text. The return
					// skips the limit checks.
					callback.onError(2, "return:"+jsonString);
				}
				return;
			}
			
			Log.e("RecordLimit", "limit = " + limit);
			
			//0:可以拍摄视频 1:限制拍摄视频
			if (limit == 0) {
				if (callback != null) {
					callback.onAllowed();
				}
			} else if (limit == 1) {
				if (callback != null) {
					callback.onLimited();
				}
			} else {
				//Unexpected HTTP result
				if (callback != null) {
					callback.onError(2, "return value error");
				}
			}
		} else {
			//Unexpected HTTP result
			if (callback != null) {
				callback.onError(2, "return:"+jsonString);
			}
		}

	}
	
	@Override
	public void onFailure(Throwable arg0, int statusCode, String responseErrorMsg) {
		super.onFailure(arg0, statusCode, responseErrorMsg);
		
		if (callback != null) {
			callback.onError(3, responseErrorMsg);
		}
	}
	
}
